/*
 * Lets the user change their email address. The field is prefilled from the saved sp_email
 * preference, and pressing Update validates the entry and, when online, posts it with the saved
 * mobile number to the mail edit endpoint. An AsyncTask shows a blocking progress dialog and posts
 * in the background. Its onPostExecute treats any reply other than "Error" or "Something Went
 * Wrong" as success and then goes back.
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
import android.util.Patterns;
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

public class Edit_Mail_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;

    final Bundle b = new Bundle();
    EditText mEditText_Mail;
    Button mButton_Update;
    /**
     * Values read from preferences once, in onCreateView, before the views are set up.
     */
    String sp_mobile, sp_email;
    String mobile, email;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    HashMap<String, String> ResultHash = new HashMap<>();
    String ParseResult;
    HttpParse httpParse = new HttpParse();
    String FinalJSonObject;
    String finalResult;
    /**
     * Endpoint that every mail update posts to.
     */
    String HttpURL = WebEndPoints.MAIL_EDIT_URL;
    /**
     * Reused by each post; both keys are rewritten on every call.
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
        view = inflater.inflate(R.layout.fragment_edit_mail, container, false);
        mContext = getActivity();
        // Preferences are read before Initialiation, because it uses sp_email to prefill the
        // field.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_email = prefs.getString("sp_email", null);
        Initialiation();
        mButton_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Mail();
            }
        });
        return view;
    }
  /*
        init method to All the assignment of the views.*/

    private void Initialiation() {
        mEditText_Mail = view.findViewById(R.id.et_Alum_Mail_Edit);
        mButton_Update = view.findViewById(R.id.btn_Update_Mail);
        // When no mail has been saved, the field is left empty for the user to fill.
        if (sp_email != null) {
            mEditText_Mail.setText(sp_email);
        }
    }

    // Reads the entered mail id and sends it for update.
    public void Update_Mail() {
        // The saved mobile number identifies whose email the server should change.
        mobile = sp_mobile;
        email = mEditText_Mail.getText().toString().trim().replace(" ", " ");

        // Nothing is sent unless validation passes; validation errors appear on the field itself.
        if (!validate()) {
            validate();
        } else {
            if (AppUtils.isOnline(mContext)) {
                UpdateMail(mobile, email);
            } else {
                Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
        Validate method used for avoiding empty and invalid mail ids.*/


    public boolean validate() {
        // An empty entry fails both checks. setError is called twice, so the second message, "NOT
        // AN VALID MAIL ID", is the one that remains shown.
        boolean valid = true;
        if (email.length() == 0 || email.equals("")) {
            mEditText_Mail.setError("Please Fill Your Email");
            valid = false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEditText_Mail.setError("NOT AN VALID MAIL ID");
            valid = false;
        }

        return valid;
    }

    /**
     * Wraps the post in a local AsyncTask, passing mobile and email through execute in the order
     * that doInBackground reads.
     */
    private void UpdateMail(final String mobile, final String email) {
        @SuppressLint("StaticFieldLeak")
        class UpdateMailClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is made non-cancelable, so it stays up until onPostExecute dismisses
                // it.
                progressDialog = ProgressDialog.show(mContext, "Updating Mail ID", "Please Wait..", true, true);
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
                // Only these two reply strings count as failure and are shown to the user.
                if (s.equals("Error") || s.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("sp_email", null);
                    editor.apply();
                    Toast.makeText(mContext, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    // Returns to the previous screen after a successful update.
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // params[0] is the mobile and params[1] is the email, matching the execute call
                // below.
                hashMap.put("mobile", params[0]);
                hashMap.put("email", params[1]);
                // postRequest blocks on the background thread, and its reply is passed to
                // onPostExecute.
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new UpdateMailClass().execute(mobile, email);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the activity title each time the view is created, using the activity captured in
        // onCreate.
        mActivity.setTitle("Update Email");
    }
}
