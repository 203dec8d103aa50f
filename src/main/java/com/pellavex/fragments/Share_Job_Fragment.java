/*
 * Collects a job title, a company name and a photo, and posts them with the stored name and mobile
 * as one form request. The photo comes from showFileChooser, which starts the camera or the
 * gallery for a result; onActivityResult turns that result into the bitmap field and shows it as a
 * preview. Share_Job then trims the text and calls validate, which needs all three inputs.
 * getStringImage turns the bitmap into Base64 JPEG text, and ShareJob sends everything on an
 * AsyncTask behind a non-cancelable progress dialog and leaves the screen on success. The bitmap
 * field carries the picked image from picking to sharing.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Share-a-job form for the shared-job list: job title, company name and a photo from the camera or
 * the gallery. Posts to SHARE_JOB_URL with the stored name and mobile, and goes back on success.
 */
public class Share_Job_Fragment extends Fragment {

    View view;
    Context mContext;
    Activity mActivity;
    EditText mEditText_Title, mEditText_Company;
    ImageView mImageView;
    Button mButton_Choose, mButton_Share;
    /**
     * photo holds the Base64 text built at share time; sp_name and sp_mobile come from preferences
     * in onCreateView and are null if they were never stored.
     */
    String job_title, company_name, photo, sp_name, sp_mobile;
    String HttpURL = WebEndPoints.SHARE_JOB_URL;
    String finalResult;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    /**
     * Shared by every request, so the same five keys are overwritten each time.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HttpParse httpParse = new HttpParse();
    /**
     * Null until an image comes back from the camera or the gallery; validate refuses to share
     * while it is null, so getStringImage never receives null.
     */
    private Bitmap bitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_job, container, false);
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp_name = prefs.getString("sp_name", null);
        sp_mobile = prefs.getString("sp_mobile", null);

        mEditText_Title = view.findViewById(R.id.et_Share_Job_Title);
        mEditText_Company = view.findViewById(R.id.et_Share_Job_Company);
        mImageView = view.findViewById(R.id.img_Share_Job);
        mButton_Choose = view.findViewById(R.id.btn_Share_Job_Choose);
        mButton_Share = view.findViewById(R.id.btn_Share_Job);

        // Only opens the chooser; the chosen image arrives later through onActivityResult.
        mButton_Choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });

        mButton_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share_Job();
            }
        });

        return view;
    }

    public void Share_Job() {
        job_title = mEditText_Title.getText().toString().trim();
        company_name = mEditText_Company.getText().toString().trim();

        if (!validate()) {
            return;
        }
        // The photo is encoded only after validation and the online check, so no JPEG work is done
        // for a form that will not be sent.
        if (AppUtils.isOnline(mContext)) {
            photo = getStringImage(bitmap);
            ShareJob(job_title, company_name, photo, sp_name, sp_mobile);
        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean validate() {
        boolean valid = true;
        // All three checks run. When both text fields are empty, each requests focus in turn, so
        // the company field ends up focused. A missing image has no text field to show an error,
        // so it gets a toast instead.
        if (bitmap == null) {
            Toast.makeText(mContext, "Please Pick New Image", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (job_title.length() == 0) {
            mEditText_Title.requestFocus();
            mEditText_Title.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (company_name.length() == 0) {
            mEditText_Company.requestFocus();
            mEditText_Company.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        return valid;
    }

    @SuppressLint("StaticFieldLeak")
    private void ShareJob(final String job_title, final String company_name, final String photo, final String name, final String mobile) {

        class ShareJobClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Cancelable is passed as true and then switched off, so the user cannot dismiss
                // the dialog; only onPostExecute closes it.
                progressDialog = ProgressDialog.show(mContext, "Sharing", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                // Once the form has left its activity (e.g. on rotation), nothing is shown.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                // Any reply other than these two exact strings counts as success.
                if (httpResponseMsg.equals("Error") || httpResponseMsg.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Shared Successfully", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Indexes follow the execute call below: title, company, photo, name, mobile.
                hashMap.put("job_title", params[0]);
                hashMap.put("company_name", params[1]);
                hashMap.put("photo", params[2]);
                hashMap.put("name", params[3]);
                hashMap.put("mobile", params[4]);

                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        new ShareJobClass().execute(job_title, company_name, photo, name, mobile);
    }

    private void showFileChooser() {
        // The choices are matched below by their label text, so a label changed here must also be
        // changed in onClick.
        final CharSequence[] items = {"Capture Image", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("Capture Image")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Codes 101 and 1 are the requestCode values that onActivityResult tells
                    // apart; the activity is started from the fragment, so the result comes back
                    // to this fragment.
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
     * Compresses the image as JPEG at quality 50 and Base64-encodes it, as Signup_Fragment does.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 50 gives a smaller Base64 string in the request body at the cost of detail;
        // Base64.DEFAULT also inserts line breaks into the output.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    /**
     * Request 1 is the gallery, 101 the camera. The camera's small bitmap comes in the "data" extra;
     * where a camera app returns only a Uri, the image is loaded from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a null intent keeps the earlier bitmap.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri filePath = data.getData();
                // For the gallery, requestCode 1 fails this test, so the Uri branch is taken.
                if (requestCode == 101 && data.getExtras() != null && data.getExtras().get("data") != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else if (filePath != null) {
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);
                }
                // If neither branch assigned a bitmap, this shows the one already held again,
                // which may be null.
                mImageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                // If loading from the Uri fails, bitmap keeps its earlier value and the preview is
                // not updated.
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity was captured in onCreate.
        mActivity.setTitle("Share Job");
    }
}
