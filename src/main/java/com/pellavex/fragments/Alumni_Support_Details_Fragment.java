/*
 * Shows the details of one alumni support request, passed in as fragment arguments, and lets the
 * logged-in user accept it. onCreateView does three steps in order. Get_Data reads the arguments
 * and the stored user, Initialize binds the views, and Set_Value fills them. It then wires the
 * accept button and two expandable sections. Accepting sends the request fields, the user's name
 * and mobile, and the status "Accepted" to WebEndPoints.ALUMNI_ACCEPT_URL from an AsyncTask. A
 * blocking progress dialog shows while it runs, and on success the screen is left with
 * onBackPressed.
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

public class Alumni_Support_Details_Fragment extends Fragment {

    Activity mActivity;
    View view;
    Context mContext;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    final Bundle b = new Bundle();
    ProgressDialog progressDialog;

    //Alumni Details
    String Alumni_Id,Image,Name,Mobile,Type_of_Help,Description,Start_Date,End_Date,Duration,Status;

    //Account Details
    String  Acc_Holder,Acc_No,Acc_Type,Bank,Branch,Ifsc_Code,Tez_Id,Paytm, Amount;

    String name, mobile;
    String alumni_id,support_name,support_type,support_amount,status;
    /**
     * Holds the server reply from the latest accept; doInBackground stores it here and also
     * returns it to onPostExecute.
     */
    String finalResult ;
    /**
     * Endpoint for accept requests, fixed when the fragment is constructed.
     */
    String HttpURL = WebEndPoints.ALUMNI_ACCEPT_URL;
    String ParseResult;
    String FinalJSonObject;
    HashMap<String, String> ResultHash = new HashMap<>();
    /**
     * POST fields for the accept request, filled on the worker thread in doInBackground; a second
     * accept reuses this map and overwrites each key.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HttpParse httpParse = new HttpParse();

    // Expand/collapse state of the detail sections
    boolean isOpened_Alumni = false;
    /**
     * Both flags start false, so the first tap on a section header shows its section and switches
     * its arrow to the view-less icon.
     */
    boolean isOpened_Account = false;

    //UI
    TextView mTextView_Alumni_ID,mTextView_Name,mTextView_Dep,mTextView_Deg,mTextView_Year,mTextView_Batch,mTextView_Mobile,mTextView_Type,mTextView_Descrip,mTextView_Duration,mTextView_S_Date,mTextView_E_Date,mTextView_Acc_Holder,mTextView_Acc_No,mTextView_Acc_Type,mTextView_Bank,mTextView_Ifsc,mTextView_Branch,mTextView_Amount;
    CircleImageView img_Profile;
    Button mButton;
    LinearLayout LL_Alumni_Details, LL_Other_Info,LL_Account_Details, LL_Account_Info;
    ImageView img_Alumni_Viewmore,img_Account_Viewmore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view =  inflater.inflate(R.layout.fragment_alumni_support_details, container, false);
        // mContext is reset to the host activity here, so the preference lookup, the Toasts and
        // the progress dialog all use an activity context.
        mContext = getActivity();

        // Order matters: Get_Data fills the string fields and Initialize fills the view fields,
        // and Set_Value reads both, so calling Set_Value earlier would call setText on null views.
        Get_Data();

        Initialize();

        Set_Value();

        // On Click Events
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isOnline(mContext)) {
                   // Accept checks connectivity again before uploading, so it shows the same Toast
                   // when offline even if called from elsewhere.
                   Accept();
                } else {
                    Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each tap flips the section's visibility, isOpened_Alumni and the arrow icon together.
        // The flag has to stay in step with the layout's visibility or the icon will point the
        // wrong way.
        LL_Other_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isOpened_Alumni){
                    LL_Alumni_Details.setVisibility(View.VISIBLE);
                    isOpened_Alumni = true;
                    img_Alumni_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_less));
                }else {
                    LL_Alumni_Details.setVisibility(View.GONE);
                    isOpened_Alumni = false;
                    img_Alumni_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_more));

                }
            }
        });

        // Works like the alumni section above, but for the account block and isOpened_Account.
        LL_Account_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isOpened_Account){
                    LL_Account_Details.setVisibility(View.VISIBLE);
                    isOpened_Account = true;
                    img_Account_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_less));
                }else {
                    LL_Account_Details.setVisibility(View.GONE);
                    isOpened_Account= false;
                    img_Account_Viewmore.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_more));
                }
            }
        });

        return view;
    }

    /**
     * Reads the user's name and mobile from the default SharedPreferences keys sp_name and
     * sp_mobile, which give null when absent. Each request field comes from the argument Bundle by
     * the same key as its field name, and a missing key leaves that field null.
     */
    public void Get_Data() {

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        //sharedpreferencs to get the logined User with his details
        name = prefs.getString("sp_name", null);
        mobile = prefs.getString("sp_mobile", null);

        Alumni_Id = getArguments().getString("Alumni_Id");
        Name = getArguments().getString("Name");
        Mobile = getArguments().getString("Mobile");
        Type_of_Help = getArguments().getString("Type_of_Help");
        Description = getArguments().getString("Description");
        Start_Date  = getArguments().getString("Start_Date");
        End_Date = getArguments().getString("End_Date");
        Duration = getArguments().getString("Duration");


        Amount = getArguments().getString("Amount");
        //Account Details
        Acc_Holder = getArguments().getString("Acc_Holder");
        Bank = getArguments().getString("Bank");
        Acc_No = getArguments().getString("Acc_No");
        Ifsc_Code =  getArguments().getString("Ifsc_Code");
        Acc_Type = getArguments().getString("Acc_Type");
        Branch = getArguments().getString("Branch");
        Tez_Id = getArguments().getString("Tez_Id");
        Paytm = getArguments().getString("Paytm");
        Image = getArguments().getString("Image");

        Status = getArguments().getString("Status");

    }

    /**
     * Looks up each bound view by id in the layout inflated by onCreateView, so it must run after
     * view is assigned.
     */
    public void Initialize() {
        img_Profile = view.findViewById(R.id.Civ_Alm_Image);
        mTextView_Alumni_ID = view.findViewById(R.id.txt_Alm_ID);
        mTextView_Name = view.findViewById(R.id.txt_Alm_Name);
        mTextView_Mobile = view.findViewById(R.id.txt_Alm_Mobile);
        mTextView_Type = view.findViewById(R.id.txt_Alm_Type);
        mTextView_Amount = view.findViewById(R.id.txt_Alm_Amount);

        mTextView_Descrip = view.findViewById(R.id.txt_Alm_Descrip);
        mTextView_S_Date = view.findViewById(R.id.txt_Alm_SDate);
        mTextView_E_Date = view.findViewById(R.id.txt_Alm_EDate);
        mTextView_Duration = view.findViewById(R.id.txt_Alm_Duration);

        mTextView_Acc_Holder = view.findViewById(R.id.txt_Alm_A_Holder);
        mTextView_Acc_No = view.findViewById(R.id.txt_Alm_A_No);
        mTextView_Acc_Type = view.findViewById(R.id.txt_Alm_A_Type);
        mTextView_Bank = view.findViewById(R.id.txt_Alm_Bank);
        mTextView_Ifsc= view.findViewById(R.id.txt_Alm_Ifsc);
        mTextView_Branch = view.findViewById(R.id.txt_Alm_Branch);

        mButton = view.findViewById(R.id.btn_Alm_Accept);

        LL_Alumni_Details = view.findViewById(R.id.LL_Alm_Details);
        LL_Account_Details = view.findViewById(R.id.LL_Account_Details_Alm);
        LL_Other_Info  = view.findViewById(R.id.LL_Other_Info_Alm);
        LL_Account_Info = view.findViewById(R.id.LL_Account_Info_Alm);
        img_Alumni_Viewmore = view.findViewById(R.id.img_Alm_View_more);
        img_Account_Viewmore = view.findViewById(R.id.img_Account_View_more_Alm);

    }

    @SuppressLint("SetTextI18n")
    public void Set_Value() {

        // Picasso loads the Image URL string in the background and puts it into the round profile
        // view when ready; noFade skips the fade-in animation.
        Picasso.with(mContext)
                .load(Image)
                .noFade()
                .into(img_Profile);

        mTextView_Alumni_ID.setText(Alumni_Id);
        mTextView_Name.setText(Name);
        mTextView_Mobile.setText(Mobile);
        mTextView_Type.setText(Type_of_Help);
        mTextView_Amount.setText(Amount);
        mTextView_Descrip.setText(Description);

        // Joins the two dates into one line: for example, Start_Date "s" and End_Date "e" give
        // "From: s To: e". A null date prints as the word null in this concatenation.
        mTextView_S_Date.setText("From: "+Start_Date +" To: "+End_Date);
        mTextView_Duration.setText(Duration);

        mTextView_Acc_Holder.setText(Acc_Holder);
        mTextView_Acc_No.setText(Acc_No);
        mTextView_Acc_Type.setText(Acc_Type);
        mTextView_Bank.setText(Bank);
        mTextView_Ifsc.setText(Ifsc_Code);
        mTextView_Branch.setText(Branch);

    }

    /**
     * Copies the displayed request into the upload fields and fixes the status to "Accepted". The
     * values then go to Support in the order that doInBackground reads as params[0] to params[6]:
     * id, name, type, amount, user name, user mobile, status.
     */
    public void Accept(){
        alumni_id = Alumni_Id;
        status = "Accepted";
        support_name = Name;
        support_type = Type_of_Help;
        support_amount = Amount;

        if (AppUtils.isOnline(mContext)) {
            Support(alumni_id,support_name,support_type,support_amount,name, mobile, status);
        } else {
            Toast.makeText(mContext, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Defines and starts a local AsyncTask. onPreExecute shows the dialog on the UI thread,
     * doInBackground posts the form on a worker thread, and onPostExecute handles the reply back
     * on the UI thread.
     */
    private void Support(String alumniId,String supportName,String supportType,String supportAmount,String userName,String userMobile,String supportStatus) {
        @SuppressLint("StaticFieldLeak")
        class SupportClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is indeterminate. The setCancelable(false) call after show overrides
                // the cancelable true passed to it, so neither back nor an outside tap can close
                // the dialog before the reply arrives.
                progressDialog = ProgressDialog.show(mContext, "Accepting Support", "Please Wait..", true, true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A fragment detached meanwhile (e.g. by rotation) has no activity and its
                // dialog's window is gone, so nothing is done.
                if (!isAdded()) {
                    return;
                }
                progressDialog.dismiss();
                // Only the two literal replies "Error" and "Something Went Wrong" count as failure
                // and are shown as they are; any other reply is treated as a successful accept.
                if (result.equals("Error") || result.equals("Something Went Wrong")) {
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Thanks for your support..", Toast.LENGTH_LONG).show();
                    // Leaves the details screen the same way the back key would once the accept
                    // succeeds.
                    getActivity().onBackPressed();
                }
            }
            @Override
            protected String doInBackground(String... params) {
                // These keys are the form field names the server receives; each index must line up
                // with the argument order passed to execute below.
                hashMap.put("alumni_id", params[0]);
                hashMap.put("support_name", params[1]);
                hashMap.put("support_type", params[2]);
                hashMap.put("support_amount", params[3]);
                hashMap.put("name", params[4]);
                hashMap.put("mobile", params[5]);
                hashMap.put("status", params[6]);
                // postRequest sends the map to HttpURL, and its returned string becomes result in
                // onPostExecute.
                finalResult = httpParse.postRequest(hashMap, HttpURL);
                return finalResult;
            }
        }
        new SupportClass().execute(alumniId,supportName,supportType,supportAmount,userName, userMobile, supportStatus);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity captured in onCreate to set the host's title once the view exists.
        mActivity.setTitle("Alumni Details");
    }


}
