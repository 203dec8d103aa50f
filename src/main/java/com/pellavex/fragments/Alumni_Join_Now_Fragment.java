/*
 * Collects a membership application and posts it to the join endpoint in the background.
 * onCreateView reads the saved profile from default SharedPreferences, binds the views through
 * Initialize, prefills the text fields and fills both spinners in Set_Value, then wires the button
 * to Join_Now. Join_Now copies the trimmed inputs into fields and stops if validate fails or the
 * device is offline. Otherwise it hands the inputs to JoinNow, whose AsyncTask fills the shared
 * hashMap, posts it with HttpParse and toasts the reply. Initialize must run before Set_Value and
 * the listener, since both use the views it binds.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.util.HashMap;

/**
 * Membership form, prefilled from the profile stored in default SharedPreferences. The membership
 * type and its amount are chosen on the form, and the form is posted to JOIN_NOW_URL.
 */
public class Alumni_Join_Now_Fragment extends Fragment {

    Button mButton_Join_Now;
    Context mContext;
    Activity mActivity;
    EditText mEditText_Name, mEditText_Email, mEditText_Mobile, mEditText_Course, mEditText_Batch;
    Spinner mSpinner_Type, mSpinner_Amount;
    /**
     * Snapshot of the form taken by Join_Now on each click; validate reads these fields, so they
     * must be set before it runs.
     */
    String name, mobile, email, course, batch, type, amount;

    /**
     * Read from WebEndPoints when the fragment is constructed; every submission posts to this
     * address.
     */
    String HttpURL = WebEndPoints.JOIN_NOW_URL;
    /**
     * Profile values read in onCreateView; each is null when its key was never saved, and setText
     * then leaves that field empty.
     */
    String sp_name, sp_mobile, sp_email, sp_course, sp_batch;

    View view;
    ProgressDialog progressDialog;

    String finalResult;
    /**
     * Shared by every submission; each post writes the same seven keys, so a later post overwrites
     * all values from an earlier one.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HttpParse httpParse = new HttpParse();

    SharedPreferences prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_join_now, container, false);
        // Replaces the value from onCreate with the hosting activity, which the preferences,
        // spinner adapters, toasts and progress dialog then use.
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp_name = prefs.getString("sp_name", null);
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_email = prefs.getString("sp_email", null);
        sp_course = prefs.getString("sp_course", null);
        sp_batch = prefs.getString("sp_batch", null);

        // Order matters: Set_Value and the click listener below dereference the views that
        // Initialize binds.
        Initialize();
        Set_Value();

        mButton_Join_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Join_Now();
            }
        });

        return view;
    }

    private void Initialize() {
        mEditText_Name = view.findViewById(R.id.et_JN_Name);
        mEditText_Mobile = view.findViewById(R.id.et_JN_Mobile);
        mEditText_Email = view.findViewById(R.id.et_JN_Email);
        mEditText_Course = view.findViewById(R.id.et_JN_Course);
        mEditText_Batch = view.findViewById(R.id.et_JN_Batch);

        mSpinner_Type = view.findViewById(R.id.spin_JN_Type);
        mSpinner_Amount = view.findViewById(R.id.spin_JN_Amount);

        mButton_Join_Now = view.findViewById(R.id.btn_JN_Join);
    }

    /**
     * Fills the five text fields from the saved profile and gives each spinner an adapter built
     * from its string-array resource.
     */
    public void Set_Value() {
        mEditText_Name.setText(sp_name);
        mEditText_Mobile.setText(sp_mobile);
        mEditText_Email.setText(sp_email);
        mEditText_Course.setText(sp_course);
        mEditText_Batch.setText(sp_batch);

        // Spinner Membership Type
        ArrayAdapter<CharSequence> adapter_Type = ArrayAdapter.createFromResource(mContext, R.array.membership_type, R.layout.spinner_item);
        // The closed spinner is drawn with R.layout.spinner_item and the open list with the
        // platform dropdown row.
        adapter_Type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // validate rejects the entry "Membership Type", so that text in the array acts as the
        // prompt and is not a valid choice.
        mSpinner_Type.setAdapter(adapter_Type);
        // Spinner Amount
        ArrayAdapter<CharSequence> adapter_Amount = ArrayAdapter.createFromResource(mContext, R.array.membership_amount, R.layout.spinner_item);
        adapter_Amount.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Amount.setAdapter(adapter_Amount);
    }

    /**
     * Reads the form, validates it and submits it only when the device is online; a failed check
     * returns before any network check.
     */
    public void Join_Now() {
        name = mEditText_Name.getText().toString().trim();
        mobile = mEditText_Mobile.getText().toString().trim();
        email = mEditText_Email.getText().toString().trim();
        course = mEditText_Course.getText().toString().trim();
        batch = mEditText_Batch.getText().toString().trim();
        // getSelectedItem returns the displayed text, so type and amount are sent as the labels
        // shown, not as positions.
        type = mSpinner_Type.getSelectedItem().toString();
        amount = mSpinner_Amount.getSelectedItem().toString();

        if (!validate()) {
            return;
        }
        if (AppUtils.isOnline(mContext)) {
            JoinNow(name, mobile, email, course, batch, type, amount);
        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each spinner's prompt item counts as no choice. One toast appears for every missing choice.
     */
    public boolean validate() {
        // Every check runs even after one fails, so all problems are flagged at once; email,
        // course and batch are not checked and may be sent empty.
        boolean valid = true;
        if (name.length() == 0) {
            mEditText_Name.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (mobile.length() == 0) {
            mEditText_Mobile.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        // An exact, case-sensitive match against the prompt text; any other entry passes.
        if (type.equals("Membership Type")) {
            Toast.makeText(mActivity, "Choose Your Membership Type", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (amount.equals("Amount")) {
            Toast.makeText(mActivity, "Choose The Amount", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    private void JoinNow(final String name, final String mobile, final String email, final String course,
                         final String batch, final String type, final String amount) {
        // Declared inside JoinNow so it can use the fragment's fields; the suppression covers the
        // reference to the fragment that the task holds while it runs.
        @SuppressLint("StaticFieldLeak")
        class JoinNowClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created cancelable, then both flags are turned off, so neither
                // back nor a tap outside dismisses it; only onPostExecute does.
                progressDialog = ProgressDialog.show(mContext, "Joining", "Please Wait..", true, true);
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
                // The reply is shown as it comes: "Joined Successfully", "Already a Member" or a
                // failure text.
                Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... params) {
                // params follow the order of the execute call below: name, mobile, email, course,
                // batch, type, amount; reordering either side swaps the posted values.
                hashMap.put("name", params[0]);
                hashMap.put("mobile", params[1]);
                hashMap.put("email", params[2]);
                hashMap.put("course", params[3]);
                hashMap.put("batch", params[4]);
                hashMap.put("type", params[5]);
                hashMap.put("amount", params[6]);

                // Runs off the main thread; the returned text arrives in onPostExecute as
                // httpResponseMsg.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        // Each valid click starts a new task.
        new JoinNowClass().execute(name, mobile, email, course, batch, type, amount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the title here relies on mActivity captured in onCreate, which runs before the
        // view exists.
        mActivity.setTitle("Join Now");
    }
}
