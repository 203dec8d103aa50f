/*
 * Collects a job posting from a form, checks it and sends it to a web endpoint in the background.
 * The view is inflated and its widgets are bound and filled before any listener is attached. Three
 * date fields open pickers that share one Calendar and write dd/MM/yyyy text, and the salary
 * spinner shows or hides the salary-type row. Pressing post reads every field and spinner into
 * string fields, splits the end date into day, month and year, and then runs validate, which needs
 * those fields to be read already. Only a valid form with network access is posted, along with the
 * poster's profile values from default shared preferences, and a successful reply leaves the
 * screen.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The fragment is the item listener for the salary spinner only; the other spinners are read just
 * once, when the user posts.
 */
public class Post_Job_Fragment extends Fragment implements AdapterView.OnItemSelectedListener {

    Activity mActivity;
    Context mContext;

    Button mButton_Post;

    Spinner mSpinner_Experience_From;
    Spinner mSpinner_Experience_To;
    Spinner mSpinner_Salary;
    Spinner mSpinner_Salary_Type;
    Spinner mSpinner_Time;

    EditText mEditText_Title;
    EditText mEditText_Type;
    EditText mEditText_Salary;
    EditText mEditText_Qualification;
    EditText mEditText_Openings;
    EditText mEditText_Location;
    EditText mEditText_Domain;
    EditText mEditText_Industry;
    EditText mEditText_Description;
    EditText mEditText_Start;
    EditText mEditText_End;
    EditText mEditText_Interview_Date;
    EditText mEditText_Venue;
    EditText mEditText_Contact_Person;
    EditText mEditText_Contact_Mobile;
    EditText mEditText_Contact_Mail;
    EditText mEditText_Contact_Url;

    LinearLayout mLinearLayout_Salary;

    String title;
    String type;
    String experience;
    String salary;
    String salary_type;
    String qualification;
    String openings;
    String location;
    String domain;
    String industry_name;
    String description;
    String start_date;
    String e_date;
    String e_month;
    String e_year;
    String end_date;
    String date;
    String time;
    String venue;
    String contact_person;
    String contact_mobile;
    String contact_mail;
    String contact_url;
    String name;
    String mobile;
    String email;
    String department;
    String batch;

    /**
     * Zero-padded two-digit month and day written by Split_Date and copied into e_month and e_date
     * before posting.
     */
    String month;
    String day;
    String c_date;
    String c_month;

    String ParseResult;
    HashMap<String, String> ResultHash = new HashMap<String, String>();
    String FinalJSonObject;
    HttpParse httpParse = new HttpParse();

    /**
     * Every post goes to this single endpoint through httpParse.
     */
    String HttpURL = WebEndPoints.POST_JOB_URL;
    String finalResult ;
    /**
     * One map is reused by every post, so each run overwrites the same 27 keys in place.
     */
    HashMap<String,String> hashMap = new HashMap<>();

    String exp_from;
    String exp_to;

    /**
     * The inflated root that Initialiation searches; it is set in onCreateView before that call.
     */
    View view;

    SharedPreferences.Editor editor;
    SharedPreferences prefs ;

    /**
     * Poster profile values read once in onCreateView; each is null when its key was never stored,
     * and they are sent as name, mobile, email, department and batch.
     */
    String sp_name;
    String sp_mobile;
    String sp_email;
    String sp_department;
    String sp_batch;

    ProgressDialog progressDialog;

    final Bundle b = new Bundle();

    /**
     * Written by Split_Date on each call; the three update methods each use their own local
     * formatter instead.
     */
    SimpleDateFormat sdf;
    Date split_date;

    int m,d,y;

    /**
     * Shared by all three date pickers, so whichever date was picked last is where the next picker
     * opens, whatever field it belongs to.
     */
    Calendar calendar;

    /**
     * Outputs of Split_Date: zero-based month, day of month and year of the last date parsed,
     * reset to 0 at the start of each call.
     */
    int mm=0;
    int dd=0;
    int yy=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reassigns mContext from getActivity, so this early value is replaced before
        // any listener or dialog uses it.
        mContext = getContext();
        // Used for the toasts in validate and the button handler, and for setting the title in
        // onViewCreated.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_post_job, container, false);

        mContext = getActivity();

        calendar = Calendar.getInstance();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // getString returns the null default for any key that is absent, so a missing profile
        // entry is posted as null.
        sp_name = prefs.getString("sp_name",null);
        sp_mobile = prefs.getString("sp_mobile",null);
        sp_email = prefs.getString("sp_email",null);
        sp_department = prefs.getString("sp_department",null);
        sp_batch = prefs.getString("sp_batch",null);

        // Widgets must be bound before SetSpinnerData and the listeners below touch them;
        // otherwise those calls would act on null fields.
        Initialiation();

        SetSpinnerData();

        // Each listener copies the picked date into the shared calendar before its update method
        // formats calendar.getTime(); monthOfYear is zero-based like Calendar.MONTH, so it is
        // stored unchanged.
        DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStart_Date();
            }
        };

        DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEnd_Date();
            }
        };

        DatePickerDialog.OnDateSetListener interviewDateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateInt_Date();
            }
        };

        mEditText_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the date in the shared calendar: today on first use, and afterwards the
                // last date picked in any of the three fields.
                new DatePickerDialog(mContext, startDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        mEditText_End.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(mContext, endDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        mEditText_Interview_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(mContext, interviewDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        mButton_Post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, a tap only shows a toast. Post_Job checks connectivity again after
                // validation, just before sending.
                if (!AppUtils.isOnline(mContext)){
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }else{
                    Post_Job();
                }
            }
        });

        return view;
    }

    /**
     * Binds every form widget from the inflated view, so it must run after view is assigned and
     * before any field is read.
     */
    public void Initialiation(){
        mEditText_Title = view.findViewById(R.id.et_Job_Title);
        mEditText_Type = view.findViewById(R.id.et_Job_Type);
        mEditText_Salary = view.findViewById(R.id.et_Job_Salary_Other);
        mEditText_Qualification = view.findViewById(R.id.et_Job_Qualification);
        mEditText_Openings = view.findViewById(R.id.et_Job_Openings);
        mEditText_Location = view.findViewById(R.id.et_Job_Location);
        mEditText_Domain = view.findViewById(R.id.et_Job_Domain);
        mEditText_Industry = view.findViewById(R.id.et_Job_Industry);
        mEditText_Description = view.findViewById(R.id.et_Job_Description);
        mEditText_Start = view.findViewById(R.id.et_Job_Start);
        mEditText_End = view.findViewById(R.id.et_Job_To);
        mEditText_Interview_Date = view.findViewById(R.id.et_Job_On);
        mEditText_Venue = view.findViewById(R.id.et_Job_Venue);
        mEditText_Contact_Person = view.findViewById(R.id.et_Job_Contact_Person);
        mEditText_Contact_Mobile = view.findViewById(R.id.et_Job_Contact_Mobile);
        mEditText_Contact_Mail = view.findViewById(R.id.et_Job_Contact_Mail);
        mEditText_Contact_Url = view.findViewById(R.id.et_Job_Contact_Url);

        mSpinner_Experience_From = view.findViewById(R.id.spin_Experience_From);
        mSpinner_Experience_To = view.findViewById(R.id.spin_Experience_To);
        mSpinner_Salary = view.findViewById(R.id.spin_Job_Salary);
        mSpinner_Salary_Type = view.findViewById(R.id.spin_Job_Salary_Type);
        mSpinner_Time = view.findViewById(R.id.spin_Job_Time);

        mLinearLayout_Salary = view.findViewById(R.id.LL_Salary_Type);

        mButton_Post = view.findViewById(R.id.btn_Post_Job);
    }

    /**
     * Each spinner gets its own adapter built from a string-array resource, and both experience
     * spinners load the same array. Only the salary spinner is given a selection listener, which
     * this fragment handles.
     */
    private void SetSpinnerData() {
        ArrayAdapter adapter = ArrayAdapter.createFromResource(mContext, R.array.experience,
                R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Experience_From.setAdapter(adapter);

        ArrayAdapter adapter2 = ArrayAdapter.createFromResource(mContext, R.array.experience,
                R.layout.spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Experience_To.setAdapter(adapter2);

        ArrayAdapter adapter3 = ArrayAdapter.createFromResource(mContext, R.array.salary,
                R.layout.spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Salary.setAdapter(adapter3);
        mSpinner_Salary.setOnItemSelectedListener(this);

        ArrayAdapter adapter4 = ArrayAdapter.createFromResource(mContext, R.array.salary_type,
                R.layout.spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Salary_Type.setAdapter(adapter4);

        ArrayAdapter adapter5 = ArrayAdapter.createFromResource(mContext, R.array.int_time,
                R.layout.spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Time.setAdapter(adapter5);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (mSpinner_Salary.getSelectedItem().equals("Choose Salary")) {
            mLinearLayout_Salary.setVisibility(View.GONE);
        } else if (mSpinner_Salary.getSelectedItem().equals("Not Disclosed")) {
            mLinearLayout_Salary.setVisibility(View.GONE);
        } else if (mSpinner_Salary.getSelectedItem().equals("Other")) {
            mLinearLayout_Salary.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Hides the salary-type row when the spinner ends up with no selection, the same result as
        // the placeholder choices.
        mLinearLayout_Salary.setVisibility(View.GONE);
    }

    /**
     * Formats the shared calendar as dd/MM/yyyy with the UK locale; for example, 5 March 2024
     * becomes "05/03/2024", which is the pattern Split_Date parses.
     */
    private void updateStart_Date() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        mEditText_Start.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Same formatting as updateStart_Date; the text written here is what Post_Job later splits
     * into e_date, e_month and e_year.
     */
    private void updateEnd_Date() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        mEditText_End.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Same formatting again, written into the interview-date field and sent as date.
     */
    private void updateInt_Date() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        mEditText_Interview_Date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Splits a dd/MM/yyyy string into the zero-padded day and month strings plus the year in yy.
     * Example: "07/03/2024" parses to mm=2, dd=7, yy=2024, giving month "03" and day "07".
     */
    @SuppressLint("SimpleDateFormat")
    public void Split_Date(String date1){
        mm=0;
        dd=0;
        yy=0;
        // An empty or unparsable string throws here and is caught. mm, dd and yy then stay 0, and
        // month and day keep the values from the previous successful call, or null before any.
        try {
            // A default SimpleDateFormat is lenient, so an out-of-range value such as "31/02/2024"
            // does not throw. It rolls past the 29 days of February 2024 and parses as 2 March
            // 2024.
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            split_date = sdf.parse(date1);
            // A fresh default Calendar uses the same time zone the format parsed in, so the fields
            // read back match the typed date.
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(split_date);
            mm=parsed.get(Calendar.MONTH);
            dd=parsed.get(Calendar.DATE);
            yy=parsed.get(Calendar.YEAR);

            // Calendar.MONTH is zero-based, so each value maps to the next month number; for
            // example, "15/11/2024" gives mm=10 and month "11".
            if (mm==0){
                month="01";
            }
            if (mm==1){
                month="02";
            }
            if (mm==2){
                month="03";
            }
            if (mm==3){
                month="04";
            }
            if (mm==4){
                month="05";
            }
            if (mm==5){
                month="06";
            }
            if (mm==6){
                month="07";
            }
            if (mm==7){
                month="08";
            }
            if (mm==8){
                month="09";
            }
            if (mm==9){
                month="10";
            }
            if (mm==10){
                month="11";
            }
            if (mm==11){
                month="12";
            }

            // Days 1 to 9 get a leading zero, and 10 to 31 fall through to the else and print as
            // is; for example, dd=15 gives "15".
            if (dd==1) {
                day="01";
            } else  if (dd==2){
                day="02";
            } else if (dd==3) {
                day="03";
            }
            else if (dd==4) {
                day="04";
            }
            else if (dd==5) {
                day="05";
            }
            else if (dd==6) {
                day="06";
            }
            else if (dd==7) {
                day="07";
            }
            else if (dd==8) {
                day="08";
            }
            else if (dd==9) {
                day="09";
            }
            else {
                day= Integer.toString(dd);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks every value that Post_Job has read and returns false if any check fails. It does not
     * stop at the first failure, so every bad field gets its error or toast, and because each one
     * calls requestFocus, the last failing text field in this order keeps focus. It must run after
     * Post_Job fills the strings.
     */
    public boolean validate() {
        boolean valid = true;

        if (title.length() == 0) {
            mEditText_Title.requestFocus();
            mEditText_Title.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (type.length() == 0) {
            mEditText_Type.requestFocus();
            mEditText_Type.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        // An empty string or the "No of years" entry at either end counts as no experience given.
        if (exp_from.equals("") || exp_to.equals("") || exp_from.equals("No of years") || exp_to.equals("No of years")) {
            Toast.makeText(mActivity, "PLEASE PROVIDE EXPERIENCE", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // Rejects an empty salary, which "Other" gives when its free-text amount is blank, as well
        // as the "Choose Salary" placeholder.
        if (salary.equals("") || salary.equals("Choose Salary")) {
            Toast.makeText(mActivity, "PLEASE PROVIDE SALARY INFORMATION", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // The salary type is only required for the "Other" choice; the other choices set
        // salary_type to "-", which passes.
        if (salary.equals("Other")) {
            if (salary_type.equals("") || salary_type.equals("Salary Type")) {
                Toast.makeText(mActivity, "PLEASE PROVIDE SALARY TYPE", Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        if (qualification.length() == 0) {
            mEditText_Qualification.requestFocus();
            mEditText_Qualification.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (openings.length() == 0) {
            mEditText_Openings.requestFocus();
            mEditText_Openings.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (location.length() == 0) {
            mEditText_Location.requestFocus();
            mEditText_Location.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (domain.length() == 0) {
            mEditText_Domain.requestFocus();
            mEditText_Domain.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (industry_name.length() == 0) {
            mEditText_Industry.requestFocus();
            mEditText_Industry.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (description.length() == 0) {
            mEditText_Description.requestFocus();
            mEditText_Description.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (qualification.length() == 0) {
            mEditText_Qualification.requestFocus();
            mEditText_Qualification.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        // Start, end and interview dates are only checked for emptiness here; their text comes
        // from the pickers in dd/MM/yyyy form.
        if (start_date.length() == 0 || start_date.equals("")) {
            mEditText_Start.requestFocus();
            mEditText_Start.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (end_date.length() == 0 || end_date.equals("")) {
            mEditText_End.requestFocus();
            mEditText_End.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (date.length() == 0 || date.equals("")) {
            mEditText_Interview_Date.requestFocus();
            mEditText_Interview_Date.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (venue.length() == 0 || venue.equals("")) {
            mEditText_Venue.requestFocus();
            mEditText_Venue.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        // "Reporting Time" is the time spinner's placeholder and is rejected like an empty value.
        if (time.length() == 0 || time.equals("")) {
            Toast.makeText(mActivity, "PROVIDE VALID TIME", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (time.equals("Reporting Time")) {
            Toast.makeText(mActivity, "PROVIDE VALID TIME", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (contact_person.length() == 0 || contact_person.equals("")) {
            mEditText_Contact_Person.requestFocus();
            mEditText_Contact_Person.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (contact_mobile.length() == 0 || contact_mobile.equals("")) {
            mEditText_Contact_Mobile.requestFocus();
            mEditText_Contact_Mobile.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        if (contact_mail.length() == 0 || contact_mail.equals("")) {
            mEditText_Contact_Mail.requestFocus();
            mEditText_Contact_Mail.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }
        // This check runs even when the mail is empty, so an empty field ends up showing this
        // message, because setError replaces the earlier one.
        if (!Patterns.EMAIL_ADDRESS.matcher(contact_mail).matches()) {
            mEditText_Contact_Mail.requestFocus();
            mEditText_Contact_Mail.setError("NOT AN VALID MAIL ID");
            valid = false;
        }
        if (contact_url.length() == 0 || contact_url.equals("")) {
            mEditText_Contact_Url.requestFocus();
            mEditText_Contact_Url.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }

        return valid;
    }

    /**
     * Reads the whole form into fields, builds the experience range and end-date parts, validates,
     * and then posts. It is called from the post button after that button's own connectivity
     * check.
     */
    public void Post_Job(){
        // Title and domain are sent in upper case; the other text fields are only trimmed.
        title = mEditText_Title.getText().toString().toUpperCase().trim();
        type = mEditText_Type.getText().toString().trim();

        qualification = mEditText_Qualification.getText().toString().trim();
        openings = mEditText_Openings.getText().toString().trim();
        location = mEditText_Location.getText().toString().trim();
        domain = mEditText_Domain.getText().toString().toUpperCase().trim();
        industry_name = mEditText_Industry.getText().toString().trim();
        description = mEditText_Description.getText().toString().trim();
        start_date = mEditText_Start.getText().toString().trim();
        end_date = mEditText_End.getText().toString().trim();
        date = mEditText_Interview_Date.getText().toString().trim();
        venue = mEditText_Venue.getText().toString().trim();
        contact_person = mEditText_Contact_Person.getText().toString().trim();
        contact_mobile = mEditText_Contact_Mobile.getText().toString().trim();
        contact_mail = mEditText_Contact_Mail.getText().toString().trim();
        contact_url = mEditText_Contact_Url.getText().toString().trim();
        // getSelectedItem is read directly, so the spinner adapters must be set, as SetSpinnerData
        // does, before posting.
        exp_from =mSpinner_Experience_From.getSelectedItem().toString().trim();
        exp_to = mSpinner_Experience_To.getSelectedItem().toString().trim();
        // For example, the items "2" and "5" give "2 - 5"; validate still checks exp_from and
        // exp_to separately.
        experience = exp_from + " - " + exp_to;
        // "Choose Salary" and "Not Disclosed" send the spinner text as the salary with salary_type
        // "-". Only "Other" reads the free-text amount and the salary-type spinner.
        if (mSpinner_Salary.getSelectedItem().equals("Choose Salary")) {
            salary = mSpinner_Salary.getSelectedItem().toString().trim();
            salary_type = "-";
        } else if (mSpinner_Salary.getSelectedItem().equals("Not Disclosed")) {
            salary = mSpinner_Salary.getSelectedItem().toString().trim();
            salary_type = "-";
        } else if (mSpinner_Salary.getSelectedItem().equals("Other")) {
            salary = mEditText_Salary.getText().toString().trim();
            salary_type = mSpinner_Salary_Type.getSelectedItem().toString().trim();
        }
        time = mSpinner_Time.getSelectedItem().toString().trim();

        // Poster details come from the preferences loaded in onCreateView, not from the form.
        name = sp_name;
        mobile = sp_mobile;
        email = sp_email;
        department = sp_department;
        batch = sp_batch;

        // Runs before validate, so an empty end date leaves e_year as "0" and keeps the day and
        // month from any earlier call; validate then rejects the empty field before anything is
        // sent. For example, "07/03/2024" gives e_date "07", e_month "03" and e_year "2024".
        Split_Date(end_date);
        e_date=day;
        e_month=month;
        e_year=Integer.toString(yy);

        // Returns with the errors and toasts from validate still showing; nothing is sent.
        if (!validate()) {
            return;
        } else{
            if (!AppUtils.isOnline(mContext)){
                Toast.makeText(mContext, "Need Internet Access..", Toast.LENGTH_SHORT).show();
            }else {
                PostJob(title, type, experience, salary, salary_type, qualification, openings, location,
                        domain, industry_name, description, start_date, e_date, e_month, e_year, date, time,
                        venue, contact_person, contact_mobile, contact_mail, contact_url, name,
                        mobile, email, department, batch);
            }
        }
    }

    /**
     * Passes the 27 values through AsyncTask.execute, and their order there must match the params
     * indexes read in doInBackground.
     */
    private void PostJob(final String title, final String type, final String experience, final String salary,
                         final String salary_type, final String qualification, final String openings,
                         final String location, final String domain, final String industry_name,
                         final String description, final String start_date, final String e_date,
                         final String e_month, final String e_year, final String date, final String time,
                         final String venue, final String contact_person, final String contact_mobile,
                         final String contact_mail, final String contact_url, final String name,
                         final String mobile, final String email, final String department,
                         final String batch) {

        // A local AsyncTask whose callbacks use this fragment's fields; onPreExecute and
        // onPostExecute run on the main thread, and doInBackground runs on a worker thread.
        @SuppressLint("StaticFieldLeak")
        class PostJobClass extends AsyncTask<String, Void, String>{

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shown as cancelable, then both cancel paths are switched off, so the dialog
                // stays up until onPostExecute dismisses it.
                progressDialog = ProgressDialog.show(mContext,"Posting Job","Please Wait..",true,true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);

                // A form left while the post ran has no activity, and its dialog no window.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();

                // Only these two exact replies count as failures and are shown as they are. Any
                // other text counts as success: it shows a toast and calls onBackPressed, which
                // leaves the form.
                if (httpResponseMsg.equals("Error") || httpResponseMsg.equals("Something Went Wrong")){
                    Toast.makeText(mContext,httpResponseMsg,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "Posted Successfully", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {

                // Keys are filled from params in the order of execute, from index 0 (title) to 26
                // (batch). Adding a field means changing the signature, the execute call and these
                // indexes together.
                hashMap.put("title",params[0]);
                hashMap.put("type",params[1]);
                hashMap.put("experience",params[2]);
                hashMap.put("salary",params[3]);
                hashMap.put("salary_type",params[4]);
                hashMap.put("qualification",params[5]);
                hashMap.put("openings",params[6]);
                hashMap.put("location",params[7]);
                hashMap.put("domain",params[8]);
                hashMap.put("industry_name",params[9]);
                hashMap.put("description",params[10]);
                hashMap.put("start_date",params[11]);
                hashMap.put("e_date",params[12]);
                hashMap.put("e_month",params[13]);
                hashMap.put("e_year",params[14]);
                hashMap.put("date",params[15]);
                hashMap.put("time",params[16]);
                hashMap.put("venue",params[17]);
                hashMap.put("contact_person",params[18]);
                hashMap.put("contact_mobile",params[19]);
                hashMap.put("contact_mail",params[20]);
                hashMap.put("contact_url",params[21]);
                hashMap.put("name",params[22]);
                hashMap.put("mobile",params[23]);
                hashMap.put("email",params[24]);
                hashMap.put("department",params[25]);
                hashMap.put("batch",params[26]);

                // A blocking request on the worker thread; its string reply is returned and handed
                // to onPostExecute on the main thread.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        // Arguments are listed in the same order as PostJob's parameters, which is the order
        // doInBackground reads them.
        new PostJobClass().execute(title,type,experience,salary,salary_type,qualification,openings,location,domain,
                industry_name,description, start_date, e_date, e_month, e_year, date, time, venue, contact_person,
                contact_mobile,contact_mail, contact_url, name, mobile,email,department,batch);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so coming back to this form sets the activity title
        // again.
        mActivity.setTitle("Post Job");
    }
}
