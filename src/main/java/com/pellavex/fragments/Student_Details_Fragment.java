/*
 * Shows one student's help request and bank details, which arrive as fragment arguments, and lets
 * the logged-in user accept that request. onCreateView runs Get_Data, Initialiation and Set_Value
 * in that order: the arguments and the saved login name and mobile are read into fields, the views
 * are looked up in the inflated layout, and then the fields are written into those views. The
 * accept button, when the device is online, goes through Accept to Support, which posts the
 * student and supporter fields to the accept endpoint on a background task and leaves the screen
 * on success. Two header rows each open or close one details section, and a boolean per section
 * remembers its state.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.HttpParse;
import com.pellavex.utils.WebEndPoints;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class Student_Details_Fragment extends Fragment {

    View view;
    Context mContext;
    Activity mActivity;

    TextView mTextView_Std_ID, mTextView_Name, mTextView_Mobile, mTextView_Type, mTextView_Amount, mTextView_Descrip,
            mTextView_Deg, mTextView_S_Date, mTextView_E_Date, mTextView_Family,
            mTextView_Dep, mTextView_Batch, mTextView_Year, mTextView_Duration,
            mTextView_Acc_Type, mTextView_Acc_Holder, mTextView_Acc_No,
            mTextView_Bank, mTextView_Ifsc, mTextView_Branch,
            mTextView_Tez, mTextView_Paytm;

    Button mButton;
    CircleImageView img_Profile;

    /**
     * Filled from the arguments bundle in Get_Data; any key missing from the bundle leaves its
     * field null.
     */
    String Student_Id, Name, Mobile, Type_of_Help, Description, Start_Date, End_Date, Duration, Amount,
            Acc_Holder, Acc_No, Ifsc_Code, ParseResult, Tez_Id, Paytm, Branch,
            Family_Bg, Status, Bank, Acc_Type, Degree, Department, Batch, Year, Image;

    String FinalJSonObject, student_id;

    LinearLayout LL_Student_Details, LL_Account_Details, LL_Other_Info, LL_Account_Info;

    /**
     * name and mobile are the logged-in user's values from preferences. status and the support_
     * fields are set by Accept just before posting, and finalResult receives the server reply in
     * the background task.
     */
    String name, mobile, status, finalResult, support_name, support_type, support_amount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;

    HashMap<String, String> ResultHash = new HashMap<>();
    /**
     * Helper that performs the blocking POST from doInBackground.
     */
    HttpParse httpParse = new HttpParse();

    String HttpURL = WebEndPoints.STUDENT_ACCEPT_URL;
    /**
     * The same map is reused for every post; each run puts the same seven keys, so values from an
     * earlier post are overwritten rather than left behind.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    ImageView img_Student_Viewmore, img_Account_Viewmore;

    final Bundle argumentBundle = new Bundle();

    /**
     * Both sections start closed. Each flag flips on every tap of its header and decides which
     * icon is shown.
     */
    boolean isOpened_Student = false;
    boolean isOpened_Account = false;

    // Constructor..
    public Student_Details_Fragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and activity are captured here. mActivity is used later in onViewCreated to set
        // the title.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_student_details, container, false);

        // Set Context..
        mContext = getActivity();

        // -----------------------------------Function---------------------------------------------

        Get_Data();                 // Get All Student Details ..
        // Must run before Set_Value and the listener setup below, because both use the view
        // references it fills; without it those fields would still be null.
        Initialiation();            // All Variables Id..
        Set_Value();                // Set Value..

        // ----------------------------------------------------------------------------------------

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked here and again inside Accept before the post is started.
                if (AppUtils.isOnline(mContext)) {
                    Accept();
                } else {
                    Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // ----------------------------------------------------------------------------------------

        LL_Other_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the first tap finds the flag false, shows the section, sets the flag
                // true and swaps in the view-less icon. A second tap takes the else branch and
                // reverses all three steps.
                if (!isOpened_Student) {
                    LL_Student_Details.setVisibility(View.VISIBLE);
                    isOpened_Student = true;
                    img_Student_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_less));
                } else {
                    LL_Student_Details.setVisibility(View.GONE);
                    isOpened_Student = false;
                    img_Student_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_more));
                }
            }
        });


        // ----------------------------------------------------------------------------------------

        LL_Account_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the student section, but driven by its own flag, so the two
                // sections open and close independently.
                if (!isOpened_Account) {
                    LL_Account_Details.setVisibility(View.VISIBLE);
                    isOpened_Account = true;
                    img_Account_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_less));
                } else {
                    LL_Account_Details.setVisibility(View.GONE);
                    isOpened_Account = false;
                    img_Account_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_more));
                }
            }
        });


        // ----------------------------------------------------------------------------------------

        return view;
    }


    // Function..
    public void Get_Data() {

        // Prefrence Manager as Shared Prefrences..
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Get All Data..
        name = prefs.getString("sp_name", null);            // Login User Name..
        mobile = prefs.getString("sp_mobile", null);        // Login User Mobile..

        // Get All Arguments..
       Student_Id = getArguments().getString("Student_Id");
       Name = getArguments().getString("Name");
       Degree = getArguments().getString("Degree");
       Department = getArguments().getString("Department");
       Batch = getArguments().getString("Batch");
       Year = getArguments().getString("Year");
       Mobile = getArguments().getString("Mobile");
       Type_of_Help = getArguments().getString("Type_of_Help");
       Description = getArguments().getString("Description");
       Start_Date = getArguments().getString("Start_Date");
       End_Date = getArguments().getString("End_Date");
       Duration = getArguments().getString("Duration");
       Amount = getArguments().getString("Amount");
       Acc_Holder = getArguments().getString("Acc_Holder");
       Bank = getArguments().getString("Bank");
       Acc_No = getArguments().getString("Acc_No");
       Ifsc_Code = getArguments().getString("Ifsc_Code");
       Acc_Type = getArguments().getString("Acc_Type");
       Branch = getArguments().getString("Branch");
       Tez_Id = getArguments().getString("Tez_Id");
       Paytm = getArguments().getString("Paytm");
       Family_Bg = getArguments().getString("Family_Bg");
       Image = getArguments().getString("Image");
       Status = getArguments().getString("Status");

    }

    /**
     * Copies view references out of the view inflated in onCreateView, so it can only run after
     * that inflate.
     */
    public void Initialiation() {

        // Find All Layout Id..
        img_Profile = view.findViewById(R.id.Civ_Student_Image);              // Profile Image..
        mTextView_Std_ID = view.findViewById(R.id.txt_Student_ID);                   // Student ID..
        mTextView_Name = view.findViewById(R.id.txt_S_Name);                         // Student Name..
        mTextView_Mobile = view.findViewById(R.id.txt_S_Mobile);                     // Student Mobile..
        mTextView_Type = view.findViewById(R.id.txt_S_Type);                         // Student Type of Help..
        mTextView_Amount = view.findViewById(R.id.txt_S_Amount);                     // Student Amount..
        mTextView_Deg = view.findViewById(R.id.txt_S_Degree);                        // Student Degree..
        mTextView_Descrip = view.findViewById(R.id.txt_S_Descrip);                   // Student Description..
        mTextView_S_Date = view.findViewById(R.id.txt_S_SDate);                      // Student Start Date..
        mTextView_Family = view.findViewById(R.id.txt_S_Family);                     // Student Family Background..

        mTextView_Acc_Holder = view.findViewById(R.id.txt_S_A_Holder);               // Acc Holder Name..
        mTextView_Acc_No = view.findViewById(R.id.txt_S_A_No);                       // Acc Number..
        mTextView_Acc_Type = view.findViewById(R.id.txt_S_A_Type);                   // Acc Type..
        mTextView_Bank = view.findViewById(R.id.txt_S_Bank);                         // Bank..
        mTextView_Ifsc = view.findViewById(R.id.txt_S_Ifsc);                         // Ifsc Code..
        mTextView_Branch = view.findViewById(R.id.txt_S_Branch);                     // Branch..
        mTextView_Tez = view.findViewById(R.id.txt_S_Tez);                           // Tez Id..
        mTextView_Paytm = view.findViewById(R.id.txt_S_Paytm);                       // Paytm..

        mButton = view.findViewById(R.id.btn_S_Accept);                                // Accept Button..

        // For Toggle Layout..
        LL_Student_Details = view.findViewById(R.id.LL_Student_Details);
        LL_Account_Details = view.findViewById(R.id.LL_Account_Details);
        LL_Other_Info = view.findViewById(R.id.LL_Other_Info);
        LL_Account_Info = view.findViewById(R.id.LL_Account_Info);
        img_Student_Viewmore = view.findViewById(R.id.img_Student_View_more);
        img_Account_Viewmore = view.findViewById(R.id.img_Account_View_more);

    }

    /**
     * Writes the argument values into the views. Picasso loads the Image URL asynchronously into
     * the circular image, while all the text is set at once.
     */
    @SuppressLint("SetTextI18n")
    public void Set_Value() {

        // Set Value..
        Picasso.with(mContext)
                .load(Image)
                .noFade()
                .into(img_Profile);    // Student Image..
        mTextView_Std_ID.setText(Student_Id);                   // Student ID..
        mTextView_Name.setText(Name);                           // Student Name..
        mTextView_Mobile.setText(Mobile);                       // Student Mobile..
        mTextView_Type.setText(Type_of_Help);                   // Student Type of Help..
        mTextView_Amount.setText(Amount);                       // Student Amount..
        // Builds one line from four fields. For example, Year "Third", Degree "B.Sc", Department
        // "Physics" and Batch "A" give "Third, B.Sc Physics, A"; a null field appears as the text
        // "null".
        mTextView_Deg.setText(Year + ", " + Degree + " " + Department + ", " + Batch);  // Student Degree..
        mTextView_Descrip.setText(Description);                 // Student Description..
        // Start and end are joined into one label, for example "From: " plus the start value plus
        // " To: " plus the end value.
        mTextView_S_Date.setText("From: " + Start_Date + " To: " + End_Date);        // Student Start Date..
        mTextView_Family.setText(Family_Bg);                    // Student Family Background..

        mTextView_Acc_Holder.setText(Acc_Holder);               // Acc Holder Name..
        mTextView_Acc_No.setText(Acc_No);                       // Acc Number..
        mTextView_Acc_Type.setText(Acc_Type);                   // Acc Type..
        mTextView_Bank.setText(Bank);                           // Bank..
        mTextView_Ifsc.setText(Ifsc_Code);                      // Ifsc Code..
        mTextView_Branch.setText(Branch);                       // Branch..
        mTextView_Tez.setText(Tez_Id);                          // Tez Id..
        mTextView_Paytm.setText(Paytm);                         // Paytm..


    }

    /**
     * Copies the displayed student's id, name, help type and amount into the fields passed to
     * Support. The status sent is always "Accepted".
     */
    public void Accept() {

        // Assign Value..
        student_id = Student_Id;
        status = "Accepted";

        support_name = Name;
        support_type = Type_of_Help;
        support_amount = Amount;

        // Check For Internet..
        if (AppUtils.isOnline(mContext)) {
            // If Online Then Simply Call the Accept Status Function..
            this.Support(student_id, support_name, support_type, support_amount, name, mobile, status);
        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }

    }

    // Function..
    private void Support(final String student_id, final String support_name, final String support_type,
                         final String support_amount, final String name,
                         final String mobile, final String status) {

        // Creating a android os class  for posting data to a server
        @SuppressLint("StaticFieldLeak")
        class SupportClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Show Progress Dialog..
                progressDialog = ProgressDialog.show(mContext, "Accepting Support", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String finalResult) {
                super.onPostExecute(finalResult);
                // Runs on the main thread after the post. A fragment detached meanwhile (e.g. by
                // rotation) has no activity and its dialog's window is gone, so nothing is done.
                if (!isAdded()) {
                    return;
                }
                // The dialog is closed before either outcome is reported. Any reply other than
                // "Error" or "Something Went Wrong" counts as success.
                progressDialog.dismiss();

                // Check For Result..
                if (!finalResult.equals("Error") && !finalResult.equals("Something Went Wrong")) {
                    // If Get Response Success..
                    Toast.makeText(mContext, "Thanks for your support..", Toast.LENGTH_LONG).show();
                    // Hands the back action to the activity, which leaves this details screen
                    // after a successful accept.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(mContext, finalResult, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Fill HashMap with the request parameters..
                hashMap.put("student_id", params[0]);
                hashMap.put("support_name", params[1]);
                hashMap.put("support_type", params[2]);
                hashMap.put("support_amount", params[3]);
                hashMap.put("name", params[4]);
                hashMap.put("mobile", params[5]);
                hashMap.put("status", params[6]);

                // Generating server response as Final String..
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }

        // Starts the task. The seven values must keep this order, because doInBackground maps them
        // to keys by position.
        new SupportClass().execute(student_id, support_name, support_type, support_amount, name, mobile, status);
    }





    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set Title of Current Fragment..
        mActivity.setTitle("Student Details");

    }





}
