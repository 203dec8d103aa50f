/*
 * Collects an alumni registration: initials and name, mobile, email, a degree with its course and
 * shift, batch years and a photo taken with the camera or picked from the gallery. The degree
 * spinner's selection decides which course and shift spinners are shown and which lists they hold.
 * Sign_Up reads every widget into fields, derives course, department, shift and batch from the
 * degree, and stops if validate finds a problem. Otherwise it encodes the photo as Base64 JPEG and
 * an AsyncTask posts all values to the sign-up endpoint. A non-error reply saves the profile in
 * default SharedPreferences and replaces this screen with the intro or home fragment.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.capture_image.ConnectionDetector;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as its own spinner listener. Only the degree spinner is registered, so onItemSelected
 * always reacts to a degree change.
 */
public class Signup_Fragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Declared but never assigned here; connectivity checks go through AppUtils.isOnline instead.
     */
    ConnectionDetector cd;

    View view;
    TextView mTextView_Login;
    EditText mEditText_Initial, mEditText_Name, mEditText_Mobile, mEditText_Email;
    Spinner mSpinner_Degree, mSpinner_Courses, mSpinner_Shift, mSpinner_From, mSpinner_To;

    ProgressDialog progressDialog;
    SharedPreferences.Editor editor;
    /**
     * Read from the "IsFirst" preference in onCreateView (false when missing). After a successful
     * sign-up it picks the intro fragment when true and the home fragment otherwise.
     */
    public boolean IsFirst;
    SharedPreferences prefs;

    Button mButton_Signup, mButton_Choose;

    /**
     * Filled by Sign_Up from the widgets and then read by validate and SignUp, so Sign_Up must set
     * them before either runs. batch and classmate are set only when both batch years are
     * non-empty; otherwise they keep whatever they held before.
     */
    String image, initial, full_name, name, mobile, email, batch, from, to, degree, course, department, shift, classmate;
    String HttpURL = WebEndPoints.SIGN_UP_URL;
    /**
     * finalResult holds the server reply from the last request; it is written on the background
     * thread and returned to onPostExecute.
     */
    String FinalJSonObject, ParseResult, finalResult;

    Context mContext;
    Activity mActivity;

    /**
     * Starts true and is saved under "IsLogin" on success. It is then overwritten with the boolean
     * that commit() returns, which is true when the write succeeded.
     */
    public boolean IsLogin = true;

    HashMap<String, String> ResultHash = new HashMap<>();

    HttpParse httpParse = new HttpParse();
    /**
     * One map is shared by every sign-up request. Each run overwrites the same ten keys before
     * posting, so no older values remain in it.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Set to 1 just before the gallery intent starts. onActivityResult tests the literal 1, so the
     * two values must stay equal.
     */
    private int PICK_IMAGE_REQUEST;
    ImageView mImageView;
    /**
     * bitmap is what validate requires and what Sign_Up encodes. bitmapRotate is only the camera
     * preview after rotation.
     */
    private Bitmap bitmap, bitmapRotate;
    File file;
    String fname, imagepath = "";

    private ProgressDialog pDialog;

    private Boolean upflag = false;

    private Uri selectedImage = null;

    /**
     * The same Bundle instance is handed to every fragment that loadFragment opens.
     */
    final Bundle fragmentArguments = new Bundle();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host context and activity once for toasts, dialogs, content-resolver queries
        // and the title set in onViewCreated.
        mContext = getContext();
        mActivity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_signup, container, false);

        // Reassigned to the activity because SharedPreferences, adapters and dialogs below all
        // need a context that exists as soon as the view is inflated.
        mContext = getActivity();
        /**
         *
         * INITIATING SHARED PREFERENCES
         *
         * */
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        IsFirst = prefs.getBoolean("IsFirst", false);

        // Must run before SetSpinnerData and the listeners below, because they dereference the
        // widget fields it fills.
        Initialization();

        SetSpinnerData();


        // The "login here" link swaps this fragment out for the login form through the same
        // replace transaction used after sign-up.
        mTextView_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new LoginFragment());
            }
        });


        mButton_Choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when AppUtils reports the device online; offline, a toast
                // is shown and no photo can be picked, which in turn blocks validation.
                if (AppUtils.isOnline(mContext)) {
                    showFileChooser();
                } else {
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The button does all of its work in Sign_Up: it reads, derives, validates and then posts.
        mButton_Signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sign_Up();
            }
        });


        return view;
    }


    /**
     * Looks up every view from the inflated layout and stores it in a field; a missing id in
     * R.layout.fragment_signup would leave a field null and fail later on first use.
     */
    private void Initialization() {
        mTextView_Login = view.findViewById(R.id.txt_login_here);

        mEditText_Initial = view.findViewById(R.id.et_initial);
        mEditText_Name = view.findViewById(R.id.et_name);
        mEditText_Mobile = view.findViewById(R.id.et_mobile);
        mEditText_Email = view.findViewById(R.id.et_email);

        mSpinner_Degree = view.findViewById(R.id.spin_Degree);
        mSpinner_Courses = view.findViewById(R.id.spin_Course);
        mSpinner_Shift = view.findViewById(R.id.spin_Shift);
        mSpinner_From = view.findViewById(R.id.spin_From);
        mSpinner_To = view.findViewById(R.id.spin_To);

        mImageView = view.findViewById(R.id.img_Captured);
        mButton_Choose = view.findViewById(R.id.btn_Choose);
        mButton_Signup = view.findViewById(R.id.btn_signup);

        // Forces the initials field to upper case as the user types; Sign_Up upper-cases it again
        // when reading.
        mEditText_Initial.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }


    /**
     * Gives each spinner its starting list from string-array resources, all using
     * R.layout.spinner_item and the platform drop-down row.
     */
    private void SetSpinnerData() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext,
                R.array.courses, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Degree.setAdapter(adapter);
        // Registering the listener here makes Android call onItemSelected for the initial
        // selection too, so the course and shift spinners take the state that matches the first
        // degree entry on start-up.
        mSpinner_Degree.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> BatchFROM = ArrayAdapter.createFromResource(mContext,
                R.array.batch_from, R.layout.spinner_item);
        BatchFROM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_From.setAdapter(BatchFROM);

        ArrayAdapter<CharSequence> BatchTO = ArrayAdapter.createFromResource(mContext,
                R.array.batch_to, R.layout.spinner_item);
        BatchTO.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_To.setAdapter(BatchTO);

        ArrayAdapter<CharSequence> sciencecourse = ArrayAdapter.createFromResource(mContext,
                R.array.science_courses, R.layout.spinner_item);
        sciencecourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The course and shift lists set here are only defaults; onItemSelected replaces them
        // whenever a degree is chosen.
        mSpinner_Courses.setAdapter(sciencecourse);

        ArrayAdapter<CharSequence> shift = ArrayAdapter.createFromResource(mContext,
                R.array.shift, R.layout.spinner_item);
        shift.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_Shift.setAdapter(shift);
    }


    /**
     * Compares the selected degree text against fixed labels and sets the course and shift
     * spinners' enabled state, visibility and adapter for that degree. Every new adapter resets
     * that spinner's selection to its first entry, so changing the degree clears any course or
     * shift picked earlier. A label that matches no branch leaves both spinners as they were. The
     * labels must match the R.array.courses entries exactly, and Sign_Up repeats the same list.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder entry hides both dependent spinners, so nothing can be chosen until a
        // real degree is picked.
        if (mSpinner_Degree.getSelectedItem().equals("Select Degree")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.GONE);
        } else if (mSpinner_Degree.getSelectedItem().equals("PUC")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftpuc = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftpuc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftpuc);
        } else if (mSpinner_Degree.getSelectedItem().equals("B.Sc.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> sciencecourse = ArrayAdapter.createFromResource(mContext,
                    R.array.science_courses, R.layout.spinner_item);
            sciencecourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(sciencecourse);
            ArrayAdapter<CharSequence> shiftbsc = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbsc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbsc);
        } else if (mSpinner_Degree.getSelectedItem().equals("B.A.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> artscourse = ArrayAdapter.createFromResource(mContext,
                    R.array.arts_courses, R.layout.spinner_item);
            artscourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(artscourse);
            ArrayAdapter<CharSequence> shiftbsc = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbsc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbsc);
        } else if (mSpinner_Degree.getSelectedItem().equals("BBA")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftbba = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbba.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbba);
        } else if (mSpinner_Degree.getSelectedItem().equals("BCA")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftbca = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbca.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbca);
        } else if (mSpinner_Degree.getSelectedItem().equals("B.Com.")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftbcom = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbcom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbcom);
        } else if (mSpinner_Degree.getSelectedItem().equals("B.Com. (CA)")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftbcca = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftbcca.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftbcca);
        } else if (mSpinner_Degree.getSelectedItem().equals("M.Sc.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> pgsciencecourse = ArrayAdapter.createFromResource(mContext,
                    R.array.pg_science_courses, R.layout.spinner_item);
            pgsciencecourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(pgsciencecourse);
            ArrayAdapter<CharSequence> shiftmsc = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftmsc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftmsc);
        } else if (mSpinner_Degree.getSelectedItem().equals("MBA")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.GONE);
        } else if (mSpinner_Degree.getSelectedItem().equals("MCA")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.GONE);
        } else if (mSpinner_Degree.getSelectedItem().equals("MCA ( LATERAL ENTRY )")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.GONE);
        } else if (mSpinner_Degree.getSelectedItem().equals("MSW")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftmsw = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftmsw.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftmsw);
        } else if (mSpinner_Degree.getSelectedItem().equals("M.A.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> pgartscourse = ArrayAdapter.createFromResource(mContext,
                    R.array.arts_courses, R.layout.spinner_item);
            pgartscourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(pgartscourse);
            ArrayAdapter<CharSequence> shiftpg = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftpg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftpg);
        } else if (mSpinner_Degree.getSelectedItem().equals("M.Com.")) {
            mSpinner_Courses.setEnabled(false);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.GONE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> shiftpgcom = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            shiftpgcom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(shiftpgcom);
        } else if (mSpinner_Degree.getSelectedItem().equals("M.Phil.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.GONE);
            ArrayAdapter<CharSequence> researchcourse = ArrayAdapter.createFromResource(mContext,
                    R.array.research_courses, R.layout.spinner_item);
            researchcourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(researchcourse);
        } else if (mSpinner_Degree.getSelectedItem().equals("Ph.D.")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(false);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.GONE);
            ArrayAdapter<CharSequence> researchcourse = ArrayAdapter.createFromResource(mContext,
                    R.array.research_courses, R.layout.spinner_item);
            researchcourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(researchcourse);
            ArrayAdapter<CharSequence> phdshift = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            phdshift.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(phdshift);
        } else if (mSpinner_Degree.getSelectedItem().equals("DIPLOMA")) {
            mSpinner_Courses.setEnabled(true);
            mSpinner_Shift.setEnabled(true);
            mSpinner_Courses.setVisibility(View.VISIBLE);
            mSpinner_Shift.setVisibility(View.VISIBLE);
            ArrayAdapter<CharSequence> diplomacourse = ArrayAdapter.createFromResource(mContext,
                    R.array.diploma_courses, R.layout.spinner_item);
            diplomacourse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Courses.setAdapter(diplomacourse);
            ArrayAdapter<CharSequence> diplomashift = ArrayAdapter.createFromResource(mContext,
                    R.array.shift, R.layout.spinner_item);
            diplomashift.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner_Shift.setAdapter(diplomashift);
        }
    }

    /**
     * Only the course spinner is hidden here; the shift spinner keeps its state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        mSpinner_Courses.setEnabled(false);
        mSpinner_Courses.setVisibility(View.GONE);
    }


    /**
     * Reads the form into fields, then builds the values the server expects from the degree.
     * course joins degree and subject where one exists, department names the owning department,
     * and shift is either read from the spinner or fixed. For example, degree "B.Sc." with a
     * course item such as "Physics " gives course "B.Sc. Physics" and department "Physics". After
     * validate passes, the request runs only if the device is online.
     */
    public void Sign_Up() {

        initial = mEditText_Initial.getText().toString().toUpperCase().replace(" ", " ");
        full_name = mEditText_Name.getText().toString().replace(" ", " ");
        mobile = mEditText_Mobile.getText().toString().replace(" ", " ");
        email = mEditText_Email.getText().toString().replace(" ", " ");

        // Spinner items are CharSequence resources, so toString() gives the text that the branch
        // comparisons below use.
        degree = mSpinner_Degree.getSelectedItem().toString();

        // With initial "K" and name "Ravi", name becomes "K Ravi". It is never empty, even when
        // both inputs are, because of the joining space.
        name = initial + " " + full_name;

        // Degrees without subjects use the degree itself as course, and usually as department too.
        if (degree.equals("PUC")) {
            course = "PUC";
            department = course;
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("B.Sc.")) {
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
            department = mSpinner_Courses.getSelectedItem().toString().trim();
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("B.A.")) {
            // Here the course text is appended untrimmed, so whitespace in the arts list entries
            // reaches course, while department is trimmed.
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString();
            department = mSpinner_Courses.getSelectedItem().toString().trim();
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("BBA")) {
            course = degree;
            department = course;
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("BCA")) {
            course = degree;
            department = course;
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("B.Com.")) {
            // Both commerce degrees report department "Commerce", not the degree label.
            course = degree;
            department = "Commerce";
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("B.Com. (CA)")) {
            course = degree;
            department = course;
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("M.Sc.")) {
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString();
            department = mSpinner_Courses.getSelectedItem().toString().trim();
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("MBA")) {
            course = degree;
            department = course;
            shift = "AICTE";
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("MCA")) {
            course = degree;
            department = course;
            shift = "AICTE";
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("MCA ( LATERAL ENTRY )")) {
            course = degree;
            department = "MCA";
            shift = "AICTE";
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("MSW")) {
            course = degree;
            department = course;
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("M.A.")) {
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
            department = mSpinner_Courses.getSelectedItem().toString().trim();
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (degree.equals("M.Com.")) {
            course = degree;
            department = "Commerce";
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (mSpinner_Degree.getSelectedItem().equals("M.Phil.")) {
            // Three M.Phil. subjects are assigned to the department of the matching master's
            // programme (MBA, MCA, MSW); any other subject is its own department.
            if (mSpinner_Courses.getSelectedItem().equals("Management")) {
                course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
                department = "MBA";
                shift = "Shift II";
                from = mSpinner_From.getSelectedItem().toString();
                to = mSpinner_To.getSelectedItem().toString();
            } else if (mSpinner_Courses.getSelectedItem().equals("Computer Applications")) {
                course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
                department = "MCA";
                shift = "Shift II";
                from = mSpinner_From.getSelectedItem().toString();
                to = mSpinner_To.getSelectedItem().toString();
            } else if (mSpinner_Courses.getSelectedItem().equals("Social Work")) {
                course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
                department = "MSW";
                shift = "Shift II";
                from = mSpinner_From.getSelectedItem().toString();
                to = mSpinner_To.getSelectedItem().toString();
            } else {
                course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
                department = mSpinner_Courses.getSelectedItem().toString().trim();
                shift = "Shift II";
                from = mSpinner_From.getSelectedItem().toString();
                to = mSpinner_To.getSelectedItem().toString();
            }
        } else if (mSpinner_Degree.getSelectedItem().equals("Ph.D.")) {
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
            department = mSpinner_Courses.getSelectedItem().toString().trim();
            shift = "Shift II";
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else if (mSpinner_Degree.getSelectedItem().equals("DIPLOMA")) {
            course = degree + " " + mSpinner_Courses.getSelectedItem().toString().trim();
            department = "DIPLOMA";
            shift = mSpinner_Shift.getSelectedItem().toString();
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        } else {
            // No degree chosen yet: leave the fields empty so validation reports it
            course = "";
            department = "";
            shift = "";
            // Batch years are still read here, so a missing degree is reported without hiding a
            // missing batch error.
            from = mSpinner_From.getSelectedItem().toString();
            to = mSpinner_To.getSelectedItem().toString();
        }

        // Example: from "2015" and to "2018" give batch "2015-2018" and classmate "2015".
        if (!from.equals("") && !to.equals("")) {
            batch = from + "-" + to;
            classmate = from;
        }


        // validate shows its own messages, so returning here needs no further feedback.
        if (!validate()) {
            return;
        } else {
            if (AppUtils.isOnline(mContext)) {
                // bitmap is non-null at this point because validate rejects a null one.
                image = getStringImage(bitmap);
                SignUp(name, mobile, email, degree, department, course, shift, batch, classmate, image);
            } else {
                Toast.makeText(mContext, "Need Internet Access..", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs every check without stopping at the first failure, so the user sees all problems at
     * once, and returns true only when none fired. When several EditTexts fail, the last
     * requestFocus wins, so focus lands on the lowest failing field. Required order: Sign_Up must
     * already have filled initial, full_name, mobile, email, degree, course, shift, from and to.
     */
    public boolean validate() {
        boolean valid = true;


        // A photo is required; without one the encoder in Sign_Up would receive null.
        if (bitmap == null){
            Toast.makeText(mContext, "Please Pick New Image", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (initial.length() == 0) {
            mEditText_Initial.requestFocus();
            mEditText_Initial.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }

        if (full_name.length() == 0) {
            mEditText_Name.requestFocus();
            mEditText_Name.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }

        if (name.equals("")) {
            Toast.makeText(mActivity, "PLEASE PROVIDE NAME", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (mobile.length() == 0) {
            mEditText_Mobile.requestFocus();
            mEditText_Mobile.setError("FIELD CANNOT BE EMPTY");
            valid = false;
        }

        // An empty number fails both this and the previous check, so this message replaces the
        // earlier error text.
        if (mobile.length() < 10) {
            mEditText_Mobile.requestFocus();
            mEditText_Mobile.setError("SHOULD HAVE ATLEAST 10 DIGIT");
            valid = false;
        }

        if (email.equals("") || email.length() == 0) {
            mEditText_Email.requestFocus();
            mEditText_Email.setError("SHOULD HAVE 10 DIGIT");
            valid = false;
        }

        // Uses the platform e-mail pattern; this error replaces the emptiness message set just
        // above for an empty address.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEditText_Email.setError("NOT AN VALID MAIL ID");
            valid = false;
        }

        if (degree.equals("") || degree.equals("Select Degree")) {
            Toast.makeText(mActivity, "Please Select Degree", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // Course is "" only in the no-degree branch, and "Select Course" only when the placeholder
        // subject is appended to nothing. For a degree like "B.Sc." it would read "B.Sc. Select
        // Course", so this equality never sees it.
        if (course.equals("") || course.equals("Select Course")) {
            Toast.makeText(mActivity, "Please Select Course", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (shift.equals("") || shift.equals("Select Shift")) {
            Toast.makeText(mActivity, "Please Select Shift", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // "From" and "To" are checked as the placeholder entries of the batch-year spinners.
        if (from.equals("") || to.equals("") || from.equals("From") || to.equals("To")) {
            Toast.makeText(mActivity, "Please Select Batch", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }


    /**
     * Posts the ten registration values on a background thread and handles the reply on the main
     * thread. The parameters are final so the local AsyncTask class can capture them in
     * onPostExecute when it stores the profile.
     */
    @SuppressLint("StaticFieldLeak")
    private void SignUp(final String name, final String mobile, final String email, final String degree,
                        final String department, final String course, final String shift,
                        final String batch, final String classmate, final String image) {

        // execute passes the values as varargs, and doInBackground reads them by position (0 name
        // through 9 image), so both lists must keep the same order.
        class SignUpClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the request starts and made non-cancelable, so the user cannot
                // dismiss it or resubmit while the post is in flight.
                progressDialog = ProgressDialog.show(mContext, "Signing Up", "Please Wait..", true, true);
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

                // Only these three exact reply strings count as failures; any other reply text,
                // including an unexpected body, is treated as a successful registration.
                if (s.equals("User Already Exists") || s.equals("Error") || s.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Registered Successfully", Toast.LENGTH_SHORT).show();
                    // Looks preferences up again from mContext instead of using the prefs field.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    IsLogin = prefs.edit().putBoolean("IsLogin", IsLogin).commit();

                    // The profile keys "sp_name" through "sp_classmate" hold the values sent to
                    // the server, including the derived department, course, shift and batch.
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putString("sp_name", name);
                    editor.putString("sp_email", email);
                    editor.putString("sp_mobile", mobile);
                    editor.putString("sp_degree", degree);
                    editor.putString("sp_department", department);
                    editor.putString("sp_course", course);
                    editor.putString("sp_shift", shift);
                    editor.putString("sp_batch", batch);
                    editor.putString("sp_classmate", classmate);
                    editor.apply();
                    Toast.makeText(mContext, "Welcome " + name, Toast.LENGTH_LONG).show();
                    // Users with IsFirst set see the intro fragment after registering; everyone
                    // else goes straight to the home fragment.
                    if (IsFirst == true) {
                        loadFragment(new Intro_Fragment());
                    } else {
                        loadFragment(new HomeFragment());
                    }

                }

            }

            @Override
            protected String doInBackground(String... values) {
                hashMap.put("name", values[0]);
                hashMap.put("mobile", values[1]);
                hashMap.put("email", values[2]);
                hashMap.put("degree", values[3]);
                hashMap.put("department", values[4]);
                hashMap.put("course", values[5]);
                hashMap.put("shift", values[6]);
                hashMap.put("batch", values[7]);
                hashMap.put("classmate", values[8]);
                hashMap.put("image", values[9]);

                // HttpParse.postRequest sends the map to WebEndPoints.SIGN_UP_URL and its string
                // result becomes the argument of onPostExecute.
                finalResult = httpParse.postRequest(hashMap, HttpURL);

                return finalResult;
            }
        }

        new SignUpClass().execute(name, mobile, email, degree, department, course, shift, batch, classmate, image);
    }


    /**
     * Offers camera, gallery or cancel. Both sources start an activity for a result that
     * onActivityResult receives under request code 101 (camera) or 1 (gallery).
     */
    private void showFileChooser() {
        final CharSequence[] items = {"Capture Image", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices are matched by their label text, so renaming an entry in items means
                // changing these comparisons too.
                if (items[which].equals("Capture Image")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 101);
                    // The sign-up button is made visible as soon as a source is picked, before any
                    // image comes back.
                    mButton_Signup.setVisibility(View.VISIBLE);
                } else if (items[which].equals("Choose from Library")) {
                    PICK_IMAGE_REQUEST = 1;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_IMAGE_REQUEST);
                    mButton_Signup.setVisibility(View.VISIBLE);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Compresses the bitmap to JPEG at quality 50 in memory and returns it as Base64 text.
     * Base64.DEFAULT inserts line breaks in the output. A null bitmap would throw, which is why
     * validate runs first.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }


    /**
     * Stores the chosen photo in bitmap and shows a preview. Request 1 loads the full gallery
     * image from the returned Uri. Request 101 takes the camera result, rotates the preview and
     * prepares a file name. Any exception, such as a missing extras bundle, is printed and
     * swallowed, so a failed pick only leaves the previous bitmap in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri filePath = data.getData();
                    try {
                        //getting image from gallery
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);
                        mImageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 101) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        selectedImage = data.getData();
                        // When the camera returns no "data" extra, String.valueOf of the null
                        // value is the text "null", so the full image is loaded from the returned
                        // Uri; otherwise the small bitmap carried in the extra is used.
                        if (String.valueOf(data.getExtras().get("data")).equals("null")) {
                            bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), selectedImage);
                        } else {
                            bitmap = (Bitmap) data.getExtras().get("data");
                        }

                        // Rotates the preview by the orientation of the newest media-store image.
                        // An orientation of 0 still produces a new, unrotated copy; only the
                        // preview shows the rotated copy, while Sign_Up later encodes bitmap.
                        if (getImageOrientation() >= 0) {
                            bitmapRotate = rotateImage(bitmap, getImageOrientation());
                        } else {
                            bitmapRotate = bitmap;
                            bitmap.recycle();
                        }
                        mImageView.setVisibility(View.VISIBLE);
                        mImageView.setImageBitmap(bitmapRotate);

                        // Creates the "SHCAA" directory under external storage when missing and
                        // picks a random name; a random value of 42 gives fname "SHCAA42.jpg".
                        String path = Environment.getExternalStorageDirectory() + "/SHCAA/";
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        Random r = new Random();
                        int random = r.nextInt(10000);
                        fname = "SHCAA" + random + ".jpg";
                        imagepath = path + "/SHCAA/" + fname;
                        file = new File(dir, fname);
                        upflag = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the try block so the base class sees every result, including ones that
        // threw above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rotates around the origin and lets createBitmap translate the result back into view with
     * filtering on. A 90-degree turn of a 640x480 image gives a 480x640 bitmap.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    // Orientation of the most recently added image in external storage
    private int getImageOrientation() {
        // Sorting by _ID descending makes the first row the most recently added image.
        final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.ORIENTATION};
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";

        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageColumns, null, null, imageOrderBy);

        // With no images in the store the method returns 0, which rotateImage treats as no
        // rotation.
        if (cursor.moveToFirst()) {
            int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            System.out.println("orientation===" + orientation);
            cursor.close();
            return orientation;
        } else {
            cursor.close();
            return 0;
        }
    }


    /**
     * Puts the given fragment in R.id.container_home in place of the current one, with slide
     * animations for both entering and back navigation. The transaction is not added to the back
     * stack.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        if (fragment != null) {
            // Set Arguments
            fragment.setArguments(fragmentArguments);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .commit();
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Sets the host activity's title once the view exists, using the activity cached in onCreate.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Alumni Sign Up");
    }

}
