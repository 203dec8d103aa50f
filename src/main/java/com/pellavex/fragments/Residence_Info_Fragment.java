/*
 * Prefills an editable residence form from the default shared preferences, checks that all four
 * entries are non-empty after trimming, and posts them with the stored mobile on a background
 * AsyncTask. Update_Residence reads the fields, validate marks each empty one, and UpdateResidence
 * shows a blocking progress dialog and sends the request. On a reply other than the two error
 * strings, it writes the new values back to preferences and leaves the screen. The prefs field and
 * the view references are set in onCreateView, so they exist before the button can start an
 * update.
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

/**
 * Lets the signed-in user change the stored residence. The fields are prefilled from sp_address,
 * sp_location, sp_country and sp_zip, and the entries are posted with sp_mobile to
 * WebEndPoints.UPDATE_RESIDENCE_URL.
 */
public class Residence_Info_Fragment extends Fragment {
    /**
     * Set from getContext in onCreate and set again to the hosting activity in onCreateView; the
     * dialog and the toasts use it.
     */
    Context mContext;
    View view;
    Activity mActivity;

    EditText mEditText_Address, mEditText_Location, mEditText_Country, mEditText_Zipcode;
    Button mButton_Update;
    /**
     * Read once each time the view is created; any of these is null when its key was never stored,
     * and setText with null shows an empty field.
     */
    String sp_mobile, sp_address, sp_location, sp_country, sp_zip;
    /**
     * Trimmed copies of the form, taken on each tap; validate reads these, so they must be filled
     * before it runs.
     */
    String mobile, address, location, country, zipcode;

    SharedPreferences prefs;
    ProgressDialog progressDialog;
    HttpParse httpParse = new HttpParse();
    String finalResult;
    String HttpURL = WebEndPoints.UPDATE_RESIDENCE_URL;
    /**
     * A field shared by every request made from this form, so each update overwrites the same five
     * keys.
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
        view = inflater.inflate(R.layout.fragment_residence_info, container, false);
        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // sp_mobile is not shown in the form; it is sent unchanged with the request to identify
        // the user.
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_address = prefs.getString("sp_address", null);
        sp_location = prefs.getString("sp_location", null);
        sp_country = prefs.getString("sp_country", null);
        sp_zip = prefs.getString("sp_zip", null);
        // Must run before the listener below is attached, because it is what assigns
        // mButton_Update.
        Initialiation();
        mButton_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Residence();
            }
        });
        return view;
    }

    private void Initialiation() {
        mEditText_Address = view.findViewById(R.id.et_Alum_Address);
        mEditText_Location = view.findViewById(R.id.et_Alum_Location);
        mEditText_Country = view.findViewById(R.id.et_Alum_Country);
        mEditText_Zipcode = view.findViewById(R.id.et_Alum_Zipcode);
        mButton_Update = view.findViewById(R.id.btn_Update_Residence);
        mEditText_Address.setText(sp_address);
        mEditText_Location.setText(sp_location);
        mEditText_Country.setText(sp_country);
        mEditText_Zipcode.setText(sp_zip);
    }

    // Reads the entered residence and sends it for update.
    public void Update_Residence() {
        mobile = sp_mobile;
        // Trimming makes an entry of only spaces count as empty in validate.
        address = mEditText_Address.getText().toString().trim();
        location = mEditText_Location.getText().toString().trim();
        country = mEditText_Country.getText().toString().trim();
        zipcode = mEditText_Zipcode.getText().toString().trim();

        // An invalid form stops here with inline errors and sends nothing; the online check comes
        // second, so an offline user with blank fields sees the field errors rather than the
        // toast.
        if (validate()) {
            if (AppUtils.isOnline(mContext)) {
                UpdateResidence(mobile, address, location, country, zipcode);
            } else {
                Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean validate() {
        boolean valid = true;
        // Each field is checked instead of stopping at the first blank one, so all empty fields
        // get their error at once; a blank country and zip mark both and return false.
        if (address.equals("")) {
            mEditText_Address.setError("Please Fill Your Address");
            valid = false;
        }
        if (location.equals("")) {
            mEditText_Location.setError("Please Fill Your Location");
            valid = false;
        }
        if (country.equals("")) {
            mEditText_Country.setError("Please Fill Your Country");
            valid = false;
        }
        if (zipcode.equals("")) {
            mEditText_Zipcode.setError("Please Fill Your Zip Code");
            valid = false;
        }
        return valid;
    }

    private void UpdateResidence(final String mobile, final String address, final String location,
                                 final String country, final String zipcode) {
        @SuppressLint("StaticFieldLeak")
        class UpdateResidenceClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last two arguments make the dialog indeterminate and cancelable, but the
                // next two lines turn cancelling off, so it stays until onPostExecute dismisses
                // it.
                progressDialog = ProgressDialog.show(mContext, "Updating Residence", "Please Wait..", true, true);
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
                // Only these two exact strings count as failure; any other reply, even an empty
                // one, takes the success branch.
                if (s.equals("Error") || s.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    // The profile fetches the location again; it does not fetch the other three,
                    // so they are stored as sent.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("sp_location", null);
                    editor.putString("sp_address", address);
                    editor.putString("sp_country", country);
                    editor.putString("sp_zip", zipcode);
                    editor.apply();
                    Toast.makeText(mContext, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    // Leaves the form only on success; after a failure the form stays open for
                    // another try.
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Indexes follow the order of the execute call below (mobile, address, location,
                // country, zipcode); reordering either side sends values under the wrong keys.
                hashMap.put("mobile", params[0]);
                hashMap.put("address", params[1]);
                hashMap.put("location", params[2]);
                hashMap.put("country", params[3]);
                hashMap.put("zipcode", params[4]);
                // Blocking network call on the worker thread; its result is passed to
                // onPostExecute as s.
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new UpdateResidenceClass().execute(mobile, address, location, country, zipcode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity was captured in onCreate, which runs before the view is created.
        mActivity.setTitle("Residence Info");
    }
}
