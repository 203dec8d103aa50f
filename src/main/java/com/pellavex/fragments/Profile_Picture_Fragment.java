/*
 * The Choose button opens a dialog that starts the camera with request code 101 or the gallery
 * picker with request code 1. onActivityResult turns the result into the bitmap field and shows it
 * as a preview. The Upload button needs that bitmap and a connection; it encodes the bitmap with
 * getStringImage and passes the mobile and the text to UploadPicture, whose AsyncTask posts them
 * through HttpParse off the main thread. Any reply except the two error strings counts as success:
 * sp_image is cleared from preferences and the activity goes back. The bitmap field is the only
 * state carried from picking to uploading.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Lets the signed-in user pick a new photo from the camera or the gallery and posts it, Base64
 * encoded, with sp_mobile to WebEndPoints.PROFILE_PICTURE_URL.
 */
public class Profile_Picture_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;

    ImageView mImageView;
    Button mButton_Choose, mButton_Upload;
    String sp_mobile, image;
    /**
     * Null until a pick succeeds; each later pick replaces it.
     */
    private Bitmap bitmap;

    SharedPreferences prefs;
    ProgressDialog progressDialog;
    HttpParse httpParse = new HttpParse();
    String finalResult;
    String HttpURL = WebEndPoints.PROFILE_PICTURE_URL;
    /**
     * One map per fragment, reused by every upload; each post overwrites its "mobile" and "image"
     * entries.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_picture, container, false);
        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read once here; the upload sends whatever value it had at this time.
        sp_mobile = prefs.getString("sp_mobile", null);

        mImageView = view.findViewById(R.id.img_Profile_Picture);
        mButton_Choose = view.findViewById(R.id.btn_Choose_Picture);
        mButton_Upload = view.findViewById(R.id.btn_Upload_Picture);

        mButton_Choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });

        mButton_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is checked before the connection, so without a picture the user is
                // told to pick one even when offline.
                if (bitmap == null) {
                    Toast.makeText(mContext, "Please Pick New Image", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isOnline(mContext)) {
                    image = getStringImage(bitmap);
                    UploadPicture(sp_mobile, image);
                } else {
                    Toast.makeText(mContext, "Need Internet Access..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void showFileChooser() {
        final CharSequence[] items = {"Capture Image", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices are matched by their label text, so these strings must stay identical to
                // those in items.
                if (items[which].equals("Capture Image")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 101 and the 1 below are the codes onActivityResult uses to tell the two
                    // sources apart.
                    startActivityForResult(intent, 101);
                } else if (items[which].equals("Choose from Library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Compresses to JPEG at quality 50, then encodes to Base64 with DEFAULT flags, which adds a
     * line break every 76 characters. Every 3 bytes become 4 characters, so a 30,000-byte JPEG
     * becomes 40,000 characters before the breaks. Runs on the main thread when Upload is tapped.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any failure, such as an unreadable Uri or a camera result with no extras bundle, is
        // caught and printed, and the previous bitmap and preview stay as they were.
        try {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri filePath = data.getData();
                    //getting image from gallery
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);
                    mImageView.setImageBitmap(bitmap);
                }
            } else if (requestCode == 101) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Some camera apps return only a Uri, with no "data" extra.
                    if (String.valueOf(data.getExtras().get("data")).equals("null")) {
                        bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData());
                    } else {
                        // Without an output Uri, the camera returns only a small thumbnail bitmap
                        // in this extra.
                        bitmap = (Bitmap) data.getExtras().get("data");
                    }
                    mImageView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void UploadPicture(final String mobile, final String image) {
        @SuppressLint("StaticFieldLeak")
        class UploadPictureClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // show() is passed cancelable true, but the next two lines make the dialog ignore
                // Back and outside taps, so it stays until onPostExecute dismisses it.
                progressDialog = ProgressDialog.show(mContext, "Updating Profile Picture", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Once the form has left its activity (e.g. on rotation), nothing is shown.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Only these two exact replies are failures; any other text, including an empty
                // one, is treated as success.
                if (s.equals("Error") || s.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    // Putting null removes sp_image, so readers fall back to their default until
                    // it is written again, for example by HomeFragment's profile refresh.
                    editor.putString("sp_image", null);
                    editor.apply();
                    Toast.makeText(mContext, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    // Leaves this screen through the activity's Back handling.
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // params are the mobile and the image passed to execute, in that order. This runs
                // off the main thread, so no views are touched here.
                hashMap.put("mobile", params[0]);
                hashMap.put("image", params[1]);
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new UploadPictureClass().execute(mobile, image);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Profile Picture");
    }
}
