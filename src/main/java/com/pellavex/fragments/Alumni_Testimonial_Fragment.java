/*
 * Lets the logged-in user write a testimonial and post it with their stored mobile number to
 * WebEndPoints.TESTIMONIAL_URL. The mobile is read from default SharedPreferences when the view is
 * created. Tapping Post trims the text, checks it is non-empty and checks connectivity. It then
 * starts an AsyncTask that shows a blocking progress dialog and posts mobile and testimonial. On
 * success the task clears the stored sp_testimonial value and leaves the screen with
 * onBackPressed.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.util.HashMap;

public class Alumni_Testimonial_Fragment extends Fragment {

    Activity mActivity;
    View view;
    final Bundle b = new Bundle();
    ProgressDialog progressDialog;
    Context mContext;
    String finalResult,mobile,course,testimonial, sp_mobile, name;
    String ParseResult;
    String FinalJSonObject;
    HashMap<String, String> ResultHash = new HashMap<>();
    /**
     * POST fields, refilled on the worker thread before each send, so a repeated post overwrites
     * both keys.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HttpParse httpParse = new HttpParse();
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String HttpURL = WebEndPoints.TESTIMONIAL_URL;
    
    EditText mEditText_Testimonial;
    Button mButton_Post;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_alumni_testimonial, container, false);
        // mContext switches to the host activity, which the progress dialog and the preference
        // lookup below use.
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read once per view creation; it is null when no sp_mobile preference is stored.
        sp_mobile = prefs.getString("sp_mobile", null);

        // Initialization
        Initialiation();

        // On Click Events
        mButton_Post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Post_Testimonial();
            }
        });

        return view;
    }

    private void Initialiation() {
        mEditText_Testimonial = view.findViewById(R.id.et_Alum_Testimonial);
        mButton_Post = view.findViewById(R.id.btn_Post_Testimonial);
    }

    public void Post_Testimonial(){
        mobile = sp_mobile;
        // trim drops leading and trailing whitespace, so text made only of spaces becomes empty
        // and fails validate.
        testimonial = mEditText_Testimonial.getText().toString().trim().replace(" ", " ");

        // The upload starts only when validate passes and the device is online; otherwise the
        // field shows its error or a Toast appears instead.
        if(!validate()){

            validate();
        }else {
            if(AppUtils.isOnline(mContext)){
                PostTestimonial(mobile,testimonial);
            }else {
                Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the testimonial field that Post_Testimonial assigns, so it must run after that
     * assignment.
     */
    public boolean validate(){
        boolean valid = true;

        // Sets the error on the testimonial field and returns false for empty text.
        if(testimonial.length() == 0 || testimonial.equals("")) {
            mEditText_Testimonial.setError("Please Fill Your Feedback Here");
            valid = false;
        }
        return valid;
    }

    private void PostTestimonial(String mobileNumber, String testimonial) {
        @SuppressLint("StaticFieldLeak")
        class PostTestimonialClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = ProgressDialog.show(mContext, "Sharing Message", "Please Wait..", true, true);
                // Turns off the cancelable true passed to show, so the dialog stays up until
                // onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Once the form has left its activity (e.g. on rotation), nothing is shown.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Only these two literal replies count as failure and are toasted as they are; any
                // other reply is treated as sent.
                if (result.equals("Error") || result.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                } else {
                    // Putting null for sp_testimonial removes that key from the preferences, so
                    // later reads of it give their default.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("sp_testimonial",null);
                    editor.apply();
                    Toast.makeText(mContext, "Sent Successfully", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mContext, "Thank you for sharing..", Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                }
            }
            @Override
            protected String doInBackground (String...params){
                // params[0] and params[1] follow the order passed to execute: mobile first, then
                // the testimonial text.
                hashMap.put("mobile", params[0]);
                hashMap.put("testimonial", params[1]);
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new PostTestimonialClass().execute(mobileNumber, testimonial);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title, using the activity captured in onCreate.
        mActivity.setTitle("Testimonial");
    }

    
}
