/*
 * Shows an edit form for the user's work details, with one set of fields for an employee and one
 * for a student, and posts the chosen set to the work-update endpoint. onCreateView reads identity
 * and work values from default shared preferences, fills both field sets only when all six work
 * values are present, and wires the switch and the save button. A save runs Update_Data, then
 * validate, then UpdateData, whose background task posts nine named fields through HttpParse. On a
 * reply that is not one of three error strings, it clears two preference keys and navigates back.
 * The switch state lives in current_status, which Update_Data reads to decide which field set to
 * collect.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.util.HashMap;

public class Work_Info_Fragment extends Fragment {

    EditText mEditText_Designation, mEditText_Experience, mEditText_Domain;
    EditText mEditText_Official_No, mEditText_Enterprise, mEditText_Office_Location;
    EditText mEditText_Course, mEditText_Year, mEditText_Department;
    EditText mEditText_Office_No, mEditText_College, mEditText_College_Location;
    Button mButton;

    Switch mASwitch;
    LinearLayout mLinearLayout_Employee, mLinearLayout_Student;
    Context mContext;
    Activity mActivity;
    ProgressDialog progressDialog;
    View view;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String mobile, email, sp_designation, sp_experience, sp_domain, sp_official_no, sp_enterprise, sp_off_location;
    /**
     * current_status starts as "Employee", so a save before any switch change reads the employee
     * fields. designation through office_location are filled by Update_Data and then read by
     * validate.
     */
    String current_status = "Employee", designation, experience, domain, official_no, enterprise,  office_location;

    HashMap<String, String> ResultHash = new HashMap<String, String>();

    String  FinalJSonObject, ParseResult, finalResult;

    HttpParse httpParse = new HttpParse();

    final Bundle b = new Bundle();

    /**
     * The URL is read once, when the fragment is constructed.
     */
    String HttpURL = WebEndPoints.UPDATE_WORK_URL;

    /**
     * This one map is reused for every save; each background run overwrites the same nine keys
     * before posting.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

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
        view = inflater.inflate(R.layout.fragment_working_info, container, false);
        // This replaces the context taken in onCreate. The activity is what the preferences,
        // toasts and progress dialog below use.
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // mobile and email are never shown in the form; they are sent back unchanged with each
        // update, and are null if the keys were never stored.
        mobile = prefs.getString("sp_mobile", null);
        email = prefs.getString("sp_email", null);
        sp_designation = prefs.getString("sp_designation", null);
        sp_experience = prefs.getString("sp_experience", null);
        sp_domain = prefs.getString("sp_domain", null);
        sp_official_no = prefs.getString("sp_official_no", null);
        sp_enterprise = prefs.getString("sp_enterprise", null);
        sp_off_location = prefs.getString("sp_off_location", null);

        // Must run after the inflate above and before the block below, since both the lookups and
        // the setText calls depend on the view.
        Initialization();

        // Both field sets are filled from the same six keys, so the student course field shows
        // sp_designation, the year field shows sp_experience, and so on. If any one key is
        // missing, neither set is filled.
        if (sp_designation != null && sp_domain != null && sp_experience != null &&
                sp_official_no != null && sp_enterprise != null && sp_off_location != null) {

            mEditText_Designation.setText(sp_designation);
            mEditText_Experience.setText(sp_experience);
            mEditText_Domain.setText(sp_domain);
            mEditText_Official_No.setText(sp_official_no);
            mEditText_Enterprise.setText(sp_enterprise);
            mEditText_Office_Location.setText(sp_off_location);

            mEditText_Course.setText(sp_designation);
            mEditText_Year.setText(sp_experience);
            mEditText_Department.setText(sp_domain);
            mEditText_Office_No.setText(sp_official_no);
            mEditText_College.setText(sp_enterprise);
            mEditText_College_Location.setText(sp_off_location);

        }

        // Only visibility and current_status change here; text typed into the hidden set is kept
        // and simply not read on save.
        mASwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mLinearLayout_Employee.setVisibility(View.GONE);
                    mLinearLayout_Student.setVisibility(View.VISIBLE);
                    current_status = "Student";
                } else {
                    mLinearLayout_Student.setVisibility(View.GONE);
                    mLinearLayout_Employee.setVisibility(View.VISIBLE);
                    current_status = "Employee";
                }
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Data();
            }
        });

        return view;
    }

    private void Initialization() {

        mASwitch = view.findViewById(R.id.switch_Desig);
        mLinearLayout_Employee = view.findViewById(R.id.LL_Employee);
        mLinearLayout_Student = view.findViewById(R.id.LL_Student);

        mEditText_Designation = view.findViewById(R.id.et_Designation);
        mEditText_Experience = view.findViewById(R.id.et_Experience);
        mEditText_Domain = view.findViewById(R.id.et_Domain);
        mEditText_Official_No = view.findViewById(R.id.et_Official_No);
        mEditText_Enterprise = view.findViewById(R.id.et_Enterprise);
        mEditText_Office_Location = view.findViewById(R.id.et_Office_Location);

        mEditText_Course = view.findViewById(R.id.et_Course);
        mEditText_Year = view.findViewById(R.id.et_Year);
        mEditText_Department = view.findViewById(R.id.et_Department);
        mEditText_Office_No = view.findViewById(R.id.et_College_No);
        mEditText_College = view.findViewById(R.id.et_College_Name);
        mEditText_College_Location = view.findViewById(R.id.et_College_Location);

        mButton = view.findViewById(R.id.btn_Save_Info);
    }

    /**
     * Collects the visible field set into the shared fields, checks them, and sends only if
     * validate passes and the device is online.
     */
    public void Update_Data() {

        if (current_status.equals("Employee")) {
            designation = mEditText_Designation.getText().toString().trim();
            experience = mEditText_Experience.getText().toString().trim();
            domain = mEditText_Domain.getText().toString().trim();
            official_no = mEditText_Official_No.getText().toString().trim();
            // Enterprise is upper-cased, so "acme works" is sent as "ACME WORKS". Students also
            // get the department upper-cased.
            enterprise = mEditText_Enterprise.getText().toString().toUpperCase().trim();
            office_location = mEditText_Office_Location.getText().toString().trim();
        } else if (current_status.equals("Student")) {
            designation = mEditText_Course.getText().toString().trim();
            experience = mEditText_Year.getText().toString().trim();
            domain = mEditText_Department.getText().toString().toUpperCase().trim();
            official_no = mEditText_Office_No.getText().toString().trim();
            enterprise = mEditText_College.getText().toString().toUpperCase().trim();
            office_location = mEditText_College_Location.getText().toString().trim();
        }

        // validate shows its own toast on failure, so returning here is silent beyond that and
        // nothing is sent.
        if (!validate()) {
            return;
        } else {
            if (AppUtils.isOnline(mContext)) {
                UpdateData(mobile, email, current_status, designation, experience, domain, official_no, enterprise, office_location);
            } else {
                Toast.makeText(mContext, "Need Internet Access..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fails if any of the six trimmed values is empty. For example, a year field holding only
     * spaces trims to "" and blocks the save.
     */
    public boolean validate() {

        boolean valid = false;

        if (designation.equals("") || designation.equals(null)
                || experience.equals("") || experience.equals(null)
                || domain.equals("") || domain.equals(null)
                || official_no.equals("") || official_no.equals(null)
                || enterprise.equals("") || enterprise.equals(null)
                || office_location.equals("") || office_location.equals(null)) {

            Toast.makeText(mActivity, "ALL FIELDS ARE MANDATORY", Toast.LENGTH_SHORT).show();

        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * The parameters shadow the fields of the same names. Their order must match the params
     * indices 0 to 8 read in doInBackground.
     */
    private void UpdateData(final String mobile, final String email, final String current_status,
                            final String designation, final String experience, final String domain,
                            final String official_no, final String enterprise, final String office_location) {

        @SuppressLint("StaticFieldLeak")
        class UpdateDataClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // show is called with cancelable true, but the next two lines turn that off, so
                // the dialog can only be closed by the dismiss in onPostExecute.
                progressDialog = ProgressDialog.show(mContext, "Updating Profile", "Please Wait..", true, true);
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
                // Dismissal comes after the isAdded check, so a detached fragment leaves the
                // dialog as it is.
                progressDialog.dismiss();

                // Success is decided by exclusion: any reply other than these three exact strings
                // counts as an update.
                if (httpResponseMsg.equals("Sorry Try Again Later..!") || httpResponseMsg.equals("Error") || httpResponseMsg.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    // Putting null for a key removes it from SharedPreferences. With sp_experience
                    // gone, the next onCreateView fails the all-present check and leaves both
                    // field sets empty.
                    editor.putString("sp_current_status", null);
                    editor.putString("sp_experience", null);
                    editor.apply();

                    Toast.makeText(mContext, "Updated Successfully", Toast.LENGTH_SHORT).show();

                    // Closes this form by letting the activity handle a back press, as if the user
                    // had pressed back.
                    mActivity.onBackPressed();

                }

            }

            @Override
            protected String doInBackground(String... params) {

                // The map keys are the request field names. Each value comes from the position
                // given at execute, for example params[2] is current_status.
                hashMap.put("mobile", params[0]);
                hashMap.put("email", params[1]);
                hashMap.put("current_status", params[2]);
                hashMap.put("designation", params[3]);
                hashMap.put("experience", params[4]);
                hashMap.put("domain", params[5]);
                hashMap.put("official_no", params[6]);
                hashMap.put("enterprise", params[7]);
                hashMap.put("office_location", params[8]);

                // Runs on the background thread. The reply string is returned to onPostExecute on
                // the main thread.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        new UpdateDataClass().execute(mobile, email, current_status, designation, experience, domain, official_no, enterprise, office_location);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time the view is created, so the title is set again after any re-creation.
        mActivity.setTitle("Work Info");
    }
}
