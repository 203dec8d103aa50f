/*
 * Shows an event booking form for an alumnus, prefilled from profile values kept in the default
 * SharedPreferences. If the stored profile is incomplete and the device is online, the form is
 * filled with what is stored. A Volley request then fetches the profile from HOME_URL plus the
 * stored mobile number, writes it to preferences and refills the form. Pressing the button reads
 * the text fields and five spinners, checks that each spinner has a real choice, and posts twelve
 * values from a background AsyncTask. The server's reply text picks the outcome; a success
 * replaces this form with Bookings_Fragment.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alumni_BookNow_Fragment extends Fragment {

    /**
     * Static, so the profile URL built here is shared by every instance of this fragment.
     */
    public static String DATA_URL;
    Button mButton_Book_Now;
    Context mContext;
    Activity mActivity;
    EditText mEditText_Name, mEditText_Email, mEditText_Mobile, mEditText_Course, mEditText_Batch;
    Spinner mSpinner_Arr_Date, mSpinner_Arr_Time, mSpinner_Accom, mSpinner_Food, mSpinner_Persons;
    /**
     * Values gathered by Book_Now for one submission; degree and department come from the stored
     * profile, not from the form.
     */
    String name, mobile, email, degree, department, course, batch, arr_date, arr_time, accommodation, food_type, persons;

    /**
     * Endpoint that receives the booking post.
     */
    String HttpURL = WebEndPoints.EVENT_URL;
    /**
     * Mirrors the IsBooked preference; after a booking reply it holds the result of commit, which
     * is true when the write succeeded.
     */
    Boolean IsBooked;
    /**
     * Profile values from preferences or the server; Set_Value copies five of them into the form.
     */
    String sp_name, sp_mobile, sp_email, sp_degree, sp_department, sp_course, sp_shift, sp_batch, sp_classmate, sp_image;

    View view;
    ProgressDialog progressDialog;

    String finalResult;
    /**
     * Form data for the post, reused between submissions, so each run overwrites the same twelve
     * keys.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HttpParse httpParse = new HttpParse();
    String ParseResult;
    HashMap<String, String> ResultHash = new HashMap<>();
    String FinalJSonObject;

    /**
     * Handed as arguments to the fragment loaded after a successful booking; nothing here adds
     * entries to it.
     */
    final Bundle fragmentArguments = new Bundle();

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;

    /**
     * JSON keys read from each profile object by ParseJSonResponse.
     */
    String Name = "name";
    String Mobile = "mobile";
    String Email = "email";
    String Degree = "degree";
    String Department = "department";
    String Course = "course";
    String Shift = "shift";
    String Batch = "batch";
    String Classmate = "classmate";
    String Image = "image";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView replaces mContext with getActivity(); mActivity is kept for toasts and the
        // title.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_book_now, container, false);
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Only the booking flag and seven profile values are read back here; shift, classmate and
        // image are saved by ParseJSonResponse but not read.
        IsBooked = prefs.getBoolean("IsBooked", false);
        sp_name = prefs.getString("sp_name", null);
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_email = prefs.getString("sp_email", null);
        sp_degree = prefs.getString("sp_degree", null);
        sp_course = prefs.getString("sp_course", null);
        sp_department = prefs.getString("sp_department", null);
        sp_batch = prefs.getString("sp_batch", null);

        // The views must be looked up before Set_Value or the button listener use them.
        Initialize();
        // All six fields must be stored to skip the network. Mobile is not checked. Spinner
        // adapters are attached in Set_Value, so every branch runs it: a fetch fills the form
        // again when it completes.
        if (sp_name != null && sp_email != null && sp_course != null && sp_batch != null && sp_degree != null && sp_department != null) {
            Set_Value();
        } else if (AppUtils.isOnline(mContext)) {
            // The stored mobile number is the lookup key appended to the profile URL.
            DATA_URL = WebEndPoints.HOME_URL + sp_mobile;
            // The form is filled with the partial stored values first, so it is usable while the
            // request runs.
            Set_Value();
            Get_User();
        } else {
            // Offline with an incomplete profile, the form shows whatever was stored and the user
            // types the rest.
            Set_Value();
        }
        mButton_Book_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Book_Now();
            }
        });

        return view;
    }

    private void Initialize() {
        mEditText_Name = view.findViewById(R.id.et_AA_Name);
        mEditText_Mobile = view.findViewById(R.id.et_AA_Mobile);
        mEditText_Email = view.findViewById(R.id.et_AA_Email);
        mEditText_Course = view.findViewById(R.id.et_AA_Course);
        mEditText_Batch = view.findViewById(R.id.et_AA_Batch);

        mSpinner_Arr_Date = view.findViewById(R.id.spin_AA_ArrDate);
        mSpinner_Arr_Time = view.findViewById(R.id.spin_AA_ArrTime);
        mSpinner_Accom = view.findViewById(R.id.spin_AA_Accom);
        mSpinner_Food = view.findViewById(R.id.spin_AA_Food);
        mSpinner_Persons = view.findViewById(R.id.spin_AA_Persons);

        mButton_Book_Now = view.findViewById(R.id.btn_AA_Book);

    }

    /**
     * Fills five text fields from the sp_ values and attaches a new adapter to each spinner.
     * Running it again, as ParseJSonResponse does, puts every spinner back on its first entry.
     */
    public void Set_Value() {
        mEditText_Name.setText(sp_name);
        mEditText_Mobile.setText(sp_mobile);
        mEditText_Email.setText(sp_email);
        mEditText_Course.setText(sp_course);
        mEditText_Batch.setText(sp_batch);

        // Spinner Date
        ArrayAdapter<CharSequence> adapter_Date = ArrayAdapter.createFromResource(mContext, R.array.arr_date, R.layout.spinner_item);
        adapter_Date.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Arr_Date.setAdapter(adapter_Date);
        // Spinner Time
        ArrayAdapter<CharSequence> adapter_Time = ArrayAdapter.createFromResource(mContext, R.array.arr_time, R.layout.spinner_item);
        adapter_Time.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Arr_Time.setAdapter(adapter_Time);
        // Spinner Accommodation
        ArrayAdapter<CharSequence> adapter_Accom = ArrayAdapter.createFromResource(mContext, R.array.accommodation, R.layout.spinner_item);
        adapter_Accom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Accom.setAdapter(adapter_Accom);
        // Spinner Food
        ArrayAdapter<CharSequence> adapter_Food = ArrayAdapter.createFromResource(mContext, R.array.food, R.layout.spinner_item);
        adapter_Food.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Food.setAdapter(adapter_Food);
        // Spinner Persons
        ArrayAdapter<CharSequence> adapter_Persons = ArrayAdapter.createFromResource(mContext, R.array.persons, R.layout.spinner_item);
        adapter_Persons.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Persons.setAdapter(adapter_Persons);
    }

    public void Get_User() {
        // Volley delivers both callbacks on the main thread, so the parse can update views
        // directly.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the form keeps the values it was filled with from
                        // preferences.
                        Toast.makeText(mActivity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                });
        // Each call uses the app's one request queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {
        // Every object overwrites the same fields, so only the last object's values survive; an
        // empty array leaves the earlier values in place.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                sp_name = json.getString(Name);
                sp_mobile = json.getString(Mobile);
                sp_email = json.getString(Email);
                sp_degree = json.getString(Degree);
                sp_department = json.getString(Department);
                sp_course = json.getString(Course);
                sp_shift = json.getString(Shift);
                sp_batch = json.getString(Batch);
                sp_classmate = json.getString(Classmate);
                sp_image = json.getString(Image);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All ten values are written, including any still null, and then the form is refilled;
        // apply finishes the disk write in the background.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("sp_name", sp_name);
        editor.putString("sp_email", sp_email);
        editor.putString("sp_mobile", sp_mobile);
        editor.putString("sp_degree", sp_degree);
        editor.putString("sp_department", sp_department);
        editor.putString("sp_course", sp_course);
        editor.putString("sp_shift", sp_shift);
        editor.putString("sp_batch", sp_batch);
        editor.putString("sp_classmate", sp_classmate);
        editor.putString("sp_image", sp_image);
        editor.apply();
        Set_Value();
    }

    public void Book_Now() {
        // Text fields are trimmed; each spinner gives its selected entry's text, which validate
        // compares against the prompt entries.
        name = mEditText_Name.getText().toString().trim().replace(" ", " ");
        mobile = mEditText_Mobile.getText().toString().trim();
        email = mEditText_Email.getText().toString().trim().replace(" ", " ");
        course = mEditText_Course.getText().toString().trim().replace(" ", " ");
        batch = mEditText_Batch.getText().toString().trim().replace(" ", " ");
        arr_date = mSpinner_Arr_Date.getSelectedItem().toString();
        arr_time = mSpinner_Arr_Time.getSelectedItem().toString();
        accommodation = mSpinner_Accom.getSelectedItem().toString();
        food_type = mSpinner_Food.getSelectedItem().toString();
        persons = mSpinner_Persons.getSelectedItem().toString();

        // Degree and department are not on the form, so the stored profile values are sent; they
        // stay null if no profile was ever stored.
        degree = sp_degree;
        department = sp_department;

        // A failed validation has already shown its own toasts, so nothing more is shown here.
        if (!validate()){
            return;

        }else if (AppUtils.isOnline(mContext)) {

            // The argument order must match the index order read in doInBackground.
            BookNow(name, mobile, email, course, degree, department, batch, arr_date, arr_time, accommodation, food_type, persons);

        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks every spinner without stopping at the first failure, and each unmet one shows its own
     * toast. With the date and food spinners left on their prompts, two toasts appear and false is
     * returned.
     */
    public boolean validate() {
        boolean valid = true;
        if (arr_date.length() == 0 || arr_date.equals("Arrival Date")) {
            Toast.makeText(mActivity, "Choose Your Arrival Date", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (arr_time.length() == 0 || arr_time.equals("Arrival Time")) {
            Toast.makeText(mActivity, "Choose Your Arrival Time", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (accommodation.length() == 0 || accommodation.equals("Need Accommodation")) {
            Toast.makeText(mActivity, "Need Accommodation or Not", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (food_type.length() == 0 || food_type.equals("Food Type")) {
            Toast.makeText(mActivity, "Choose Your Food Preference", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (persons.length() == 0 || persons.equals("Persons Accompany")) {
            Toast.makeText(mActivity, "Choose No of Persons", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    private void BookNow(final String name, final String mobile, final String email, final String course,
                         final String degree, final String department, final String batch, final String arr_date,
                         final String arr_time, final String accommodation, final String food_type, final String persons) {
        // Declared locally as an inner class, so it holds a reference to this fragment and uses
        // its fields for the dialog, the form map and the result.
        @SuppressLint("StaticFieldLeak")
        class BookNowClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is made non-cancelable right after show, so the user cannot dismiss
                // it during the post; only onPostExecute closes it.
                progressDialog = ProgressDialog.show(mContext, "Registering", "Please Wait..", true, true);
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

                // The outcome is chosen by exact reply text. This reply marks the user as booked
                // but stays on the form. "Error" or "Something Went Wrong" only show the text, and
                // any other reply counts as success.
                if (httpResponseMsg.equals("User already Registered")) {
                    Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    // commit writes synchronously and returns whether the write succeeded; that
                    // result becomes IsBooked.
                    IsBooked = sharedPreferences.edit().putBoolean("IsBooked", true).commit();

                } else if (httpResponseMsg.equals("Error") || httpResponseMsg.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, httpResponseMsg, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, "Registered Successfully", Toast.LENGTH_SHORT).show();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    IsBooked = sharedPreferences.edit().putBoolean("IsBooked", true).commit();
                    Toast.makeText(mContext, "Waiting for your arrival", Toast.LENGTH_LONG).show();
                    // On success the form is replaced by the bookings screen through loadFragment.
                    loadFragment(new Bookings_Fragment());
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // params arrive in execute order: 0 name, 1 mobile, 2 email, 3 course, 4 degree, 5
                // department, 6 batch, then 7 to 11 arrival date, arrival time, accommodation,
                // food type and persons.
                hashMap.put("name", params[0]);
                hashMap.put("mobile", params[1]);
                hashMap.put("email", params[2]);
                hashMap.put("course", params[3]);
                hashMap.put("degree", params[4]);
                hashMap.put("department", params[5]);
                hashMap.put("batch", params[6]);
                hashMap.put("arr_date", params[7]);
                hashMap.put("arr_time", params[8]);
                hashMap.put("accommodation", params[9]);
                hashMap.put("food_type", params[10]);
                hashMap.put("persons", params[11]);


                // Runs on the background thread; its text reply goes to onPostExecute unchanged.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        new BookNowClass().execute(name, mobile, email, course, degree, department, batch, arr_date, arr_time, accommodation, food_type, persons);
    }

    /**
     * Swaps container_home for the new fragment in the form's place: the form's back-stack entry
     * is popped and the new one added, so Back shows the Alumni menu.
     */
    private void loadFragment(Fragment fragment) {
        // A null fragment is ignored and the back stack is left untouched.
        if (fragment == null) return;
        fragment.setArguments(fragmentArguments);
        getFragmentManager().popBackStack();
        // The four animations are for entering, leaving, and the reverse pair used when Back pops
        // this entry.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.container_home, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity was set in onCreate, which runs before the view is created.
        mActivity.setTitle("Book Now");
    }

}
