/*
 * Posts a feedback message for the signed-in user. onCreateView reads name, mobile and course from
 * the default shared preferences and wires the post button to Post_Feedback. Post_Feedback trims
 * the text, validates it and, if the device is online, starts an AsyncTask. The task shows a
 * progress dialog, sends four form fields through HttpParse.postRequest to FEEDBACK_URL on a
 * background thread, and then on the main thread either shows the returned error text or thanks
 * the user and leaves via onBackPressed.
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

public class Tab_Leave_Feedback_Fragment extends Fragment {

    View view;

    final Bundle bundle = new Bundle();

    Context mContext;
    Activity mActivity;

    ProgressDialog progressDialog;

    EditText mEditText_Feedback;

    /**
     * Values captured when Post is pressed. feedback must be set before validate() runs, because
     * validate() reads it.
     */
    String name, mobile, course, feedback;

    Button mButton_Post;

    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    String sp_name, sp_mobile, sp_course;

    HashMap<String, String> ResultHash = new HashMap<>();

    String ParseResult;
    HttpParse httpParse = new HttpParse();
    String FinalJSonObject;
    String HttpURL = WebEndPoints.FEEDBACK_URL;
    String finalResult;
    /**
     * A field reused by every post. The same four keys are overwritten each time, so no extra keys
     * build up.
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_leave_feedback,
                container, false);

        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Each value is null when the key was never stored, and is passed to the task unchanged.
        sp_name = prefs.getString("sp_name", null);
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_course = prefs.getString("sp_course", null);

        // Must run before the listener is attached, because it is what assigns mButton_Post.
        Initialiation();

        mButton_Post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Post_Feedback();
            }
        });

        return view;
    }

    private void Initialiation() {
        mEditText_Feedback = view.findViewById(R.id.et_Alum_Feedback);
        mButton_Post = view.findViewById(R.id.btn_Post_Feedback);
    }

    public void Post_Feedback() {

        name = sp_name;
        mobile = sp_mobile;
        course = sp_course;
        feedback = mEditText_Feedback.getText().toString().trim().replace(" ", " ");

        if (!validate()) {
            validate();
        } else {
            if (AppUtils.isOnline(mContext)) {
                PostFeedback(name, course, mobile, feedback);
            } else {
                Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean validate() {
        boolean valid = true;

        // The text is already trimmed, so input made only of spaces counts as empty. It sets an
        // error on the field and no request is sent.
        if (feedback.length() == 0 || feedback.equals("")) {
            mEditText_Feedback.setError("Please Fill Your Feedback Here");
            valid = false;
        }
        return valid;
    }

    /**
     * The argument order (name, course, mobile, feedback) matches params[0] to params[3] in
     * doInBackground.
     */
    private void PostFeedback(final String name, final String course, final String mobile, final String feedback) {

        @SuppressLint("StaticFieldLeak")
        class PostFeedbackClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created cancelable and then made non-cancelable, so the user
                // cannot dismiss it by Back or by touching outside while the post runs.
                progressDialog = ProgressDialog.show(mContext, "Posting Feedback", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);

                // Once the tab has left its activity (e.g. on rotation), nothing is shown.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                // Only these two exact strings count as failure. Any other response text,
                // including an empty one, takes the success path.
                if (httpResponseMsg.equals("Error") || httpResponseMsg.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Sent Successfully", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mContext, "Thanks for your feedback..", Toast.LENGTH_LONG).show();

                    // After a successful post the user is sent back from this screen; the failure
                    // path stays so the text can be resent.
                    Tab_Leave_Feedback_Fragment.this.getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Form field names sent to the server, filled from the execute() arguments in
                // order.
                hashMap.put("name", params[0]);
                hashMap.put("course", params[1]);
                hashMap.put("mobile", params[2]);
                hashMap.put("feedback", params[3]);
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }

        new PostFeedbackClass().execute(name, course, mobile, feedback);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the title on the activity captured in onCreate, each time the view is created.
        mActivity.setTitle("Feedback");
    }
}
