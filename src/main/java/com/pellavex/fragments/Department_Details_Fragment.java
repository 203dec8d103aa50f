/*
 * Shows one department help request, passed in as fragment arguments, and lets the signed-in user
 * accept it by posting to the server. onCreateView runs Get_Data, Initialize and Set_Value in that
 * order: arguments and the saved user name and mobile are read into string fields, views are
 * looked up, and then the views are filled. Two header rows each toggle a detail panel (department
 * info and account info), and each panel tracks its open state in its own boolean flag. The accept
 * button gathers the request fields and the user's name and mobile and hands them to a local
 * AsyncTask. That task posts them, then either toasts the error reply or thanks the user and goes
 * back.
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

/**
 * Holds the request's data as plain string fields so that the view setup and the accept step read
 * the same values without going back to the arguments.
 */
public class Department_Details_Fragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;

    final Bundle b = new Bundle();

    /*-----------References For Arguments-------------*/
    String Dept_Id, Name, Mobile, Type_of_Help, Description, Start_Date, End_Date, Duration, Amount, Acc_Holder, Bank, Acc_No, Ifsc_Code, Acc_Type, Branch, Tez_Id, Paytm, Image, Status;

    /*------------References For Views-------------*/
    TextView mTextView_Dept_ID, mTextView_Name, mTextView_Mobile, mTextView_Type, mTextView_Amount, mTextView_Descrip, mTextView_S_Date, mTextView_E_Date, mTextView_Duration, mTextView_Acc_Holder, mTextView_Acc_No, mTextView_Acc_Type, mTextView_Bank, mTextView_Ifsc, mTextView_Branch, mTextView_Batch, mTextView_Year, mTextView_Dep, mTextView_Deg;
    LinearLayout LL_Dept_Details, LL_Account_Details, LL_Account_Info, LL_Other_Info;
    ImageView img_Dept_Viewmore, img_Account_Viewmore;
    CircleImageView img_Profile;
    Button mButton;
    /**
     * Open state of the department detail panel. It starts false, so the first tap on its header
     * shows the panel.
     */
    boolean isOpened_Dept = false;
    boolean isOpened_Account = false;

    /*------------References For Accepting Support---------*/
    String mobile, name, dept_id, support_name, support_type, support_amount, status;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Kept as a field so that onPreExecute can show the dialog and onPostExecute, in the same
     * local task, can dismiss it.
     */
    ProgressDialog progressDialog;
    HashMap<String, String> ResultHash = new HashMap<>();
    String ParseResult;
    HttpParse httpParse = new HttpParse();
    String FinalJSonObject;
    String finalResult;
    /**
     * Endpoint that every accept request posts to.
     */
    String HttpURL = WebEndPoints.DEPARTMENT_ACCEPT_URL;
    /**
     * Reused by every post. Each doInBackground call writes all seven keys, so a later accept
     * replaces every value from an earlier one.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Captures the context and activity early; onViewCreated uses mActivity to set the title.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets this fragment take part in the activity's options menu.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_department_details, container, false);
        mContext = getActivity();
        // Order matters: Initialize needs the inflated view, and Set_Value writes fields filled by
        // Get_Data into views found by Initialize.
        Get_Data();
        Initialize();
        Set_Value();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks connectivity before Accept, so offline taps only produce a toast and no
                // task is started.
                if (AppUtils.isOnline(mContext)) {
                    Accept();
                } else {
                    Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the department header flips LL_Dept_Details between VISIBLE and GONE and keeps
        // isOpened_Dept in step with it.
        LL_Other_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpened_Dept) {
                    LL_Dept_Details.setVisibility(View.VISIBLE);
                    isOpened_Dept = true;
                    // Swaps the arrow so the icon matches the panel: view-less while open,
                    // view-more while closed.
                    img_Dept_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_less));
                } else {
                    LL_Dept_Details.setVisibility(View.GONE);
                    isOpened_Dept = false;
                    img_Dept_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_more));
                }
            }
        });
        // Works the same way for the account panel, using its own flag so that each panel opens
        // independently.
        LL_Account_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return view;
    }

    /**
     * The fragment must be created with an arguments Bundle, because getArguments() is
     * dereferenced for each key. A key that is absent gives a null string.
     */
    public void Get_Data() {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // sp_name and sp_mobile are null if they were never saved. They are sent in the post as
        // name and mobile to identify who accepted.
        name = prefs.getString("sp_name", null);
        mobile = prefs.getString("sp_mobile", null);
        Dept_Id = getArguments().getString("Dept_Id");
        Name = getArguments().getString("Name");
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
        Image = getArguments().getString("Image");
        Status = getArguments().getString("Status");
    }

    /**
     * Must run after inflation, since every lookup searches the inflated view.
     */
    public void Initialize() {
        img_Profile = view.findViewById(R.id.Civ_Dept_Image);
        mTextView_Dept_ID = view.findViewById(R.id.txt_Dept_ID);
        mTextView_Name = view.findViewById(R.id.txt_D_Name);
        mTextView_Mobile = view.findViewById(R.id.txt_D_Mobile);
        mTextView_Type = view.findViewById(R.id.txt_D_Type);
        mTextView_Amount = view.findViewById(R.id.txt_D_Amount);
        mTextView_Descrip = view.findViewById(R.id.txt_D_Descrip);
        mTextView_S_Date = view.findViewById(R.id.txt_D_SDate);
        mTextView_E_Date = view.findViewById(R.id.txt_D_EDate);
        mTextView_Duration = view.findViewById(R.id.txt_D_Duration);
        mTextView_Acc_Holder = view.findViewById(R.id.txt_D_A_Holder);
        mTextView_Acc_No = view.findViewById(R.id.txt_D_A_No);
        mTextView_Acc_Type = view.findViewById(R.id.txt_D_A_Type);
        mTextView_Bank = view.findViewById(R.id.txt_D_Bank);
        mTextView_Ifsc = view.findViewById(R.id.txt_D_Ifsc);
        mTextView_Branch = view.findViewById(R.id.txt_D_Branch);
        mButton = view.findViewById(R.id.btn_D_Accept);
        LL_Dept_Details = view.findViewById(R.id.LL_Dept_Details);
        LL_Account_Details = view.findViewById(R.id.LL_Account_Details_Dept);
        LL_Other_Info = view.findViewById(R.id.LL_Other_Info_Dept);
        LL_Account_Info = view.findViewById(R.id.LL_Account_Info_Dept);
        img_Dept_Viewmore = view.findViewById(R.id.img_Dept_View_more);
        img_Account_Viewmore = view.findViewById(R.id.img_Account_View_more_Dept);

    }

    @SuppressLint("SetTextI18n")
    public void Set_Value() {
        // Picasso loads the Image URL asynchronously into the round profile view; noFade shows the
        // image without the fade-in.
        Picasso.with(mContext).load(Image).noFade().into(img_Profile);
        mTextView_Dept_ID.setText(Dept_Id);
        mTextView_Name.setText(Name);
        mTextView_Mobile.setText(Mobile);
        mTextView_Type.setText(Type_of_Help);
        mTextView_Amount.setText(Amount);
        mTextView_Descrip.setText(Description);
        // Start and end share one line as "From: <start> To: <end>". A missing value prints as
        // "null" because of string concatenation.
        mTextView_S_Date.setText("From: " + Start_Date + " To: " + End_Date);
        mTextView_Duration.setText(Duration);
        mTextView_Acc_Holder.setText(Acc_Holder);
        mTextView_Acc_No.setText(Acc_No);
        mTextView_Acc_Type.setText(Acc_Type);
        mTextView_Bank.setText(Bank);
        mTextView_Ifsc.setText(Ifsc_Code);
        mTextView_Branch.setText(Branch);
    }

    /**
     * Copies the displayed request into the accept fields and fixes the status to "Accepted"
     * before posting.
     */
    public void Accept() {
        dept_id = Dept_Id;
        status = "Accepted";
        support_name = Name;
        support_type = Type_of_Help;
        support_amount = Amount;

        if (AppUtils.isOnline(mContext)) {
            Support(dept_id, support_name, support_type, support_amount, name, mobile, status);
        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the post in a local AsyncTask. The seven values travel through execute as varargs in a
     * fixed order, which doInBackground reads back by index.
     */
    private void Support(final String dept_id, final String support_name, final String support_type, final String support_amount, final String name, final String mobile, final String status) {
        @SuppressLint("StaticFieldLeak")
        class SupportClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows an indeterminate dialog and then makes it non-cancelable, so the user
                // cannot dismiss it while the post is running.
                progressDialog = ProgressDialog.show(mContext, "Accepting Support", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A fragment detached meanwhile (e.g. by rotation) has no activity and its
                // dialog's window is gone, so nothing is done.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Only these two reply strings count as failure. Any other reply from the server
                // is treated as a successful accept.
                if (s.equals("Error") || s.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Thanks for your support..", Toast.LENGTH_LONG).show();
                    // Returns to the previous screen once the accept succeeds.
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Indexes 0 to 6 match the argument order of the execute call at the end of
                // Support.
                hashMap.put("dept_id", params[0]);
                hashMap.put("support_name", params[1]);
                hashMap.put("support_type", params[2]);
                hashMap.put("support_amount", params[3]);
                hashMap.put("name", params[4]);
                hashMap.put("mobile", params[5]);
                hashMap.put("status", params[6]);
                // postRequest blocks on this background thread, and its reply becomes the argument
                // to onPostExecute.
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new SupportClass().execute(dept_id, support_name, support_type, support_amount, name, mobile, status);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the activity title each time this fragment's view is created.
        mActivity.setTitle("Department Details");
    }
}
