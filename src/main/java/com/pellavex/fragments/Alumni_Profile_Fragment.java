/*
 * Shows an alumni profile, either from values cached in the default shared preferences or from a
 * server response. onCreateView reads the cached values into the sp_ fields and binds the views.
 * It then calls Set_Value when the check passes, or otherwise, if the device is online, builds
 * DATA_URL and queues a Volley request. On success, ParseJSonResponse overwrites the same sp_
 * fields, writes them back to preferences and calls Set_Value, so both paths display through one
 * method. The edit icons and the picture button each swap in another fragment through
 * loadFragment.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.CircleTransform;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alumni_Profile_Fragment extends Fragment {

    View view;
    Context mContext;
    Activity mActivity;

    /**
     * One Bundle instance is handed to every fragment opened by loadFragment; nothing in this
     * class puts values into it, so they receive it empty.
     */
    final Bundle arguments = new Bundle();

    CircleImageView img_Profile;
    TextView mTextView_Name, mTextView_Mobile, mTextView_Message, mTextView_Course;
    TextView mTextView_Email, mTextView_Batch, mTextView_Work_Experience, mTextView_Location;
    ImageView mImageView_Mail_Edit, mImageView_Testimonial, mImageView_Work, mImageView_Residence_Info;
    FloatingActionButton mFloatingActionButton;

    /**
     * These fields hold values either read from preferences or parsed from the response; Set_Value
     * shows whatever they hold at the moment it runs.
     */
    String sp_name, sp_mobile, sp_email, sp_degree;
    String sp_Designation, sp_Experience, sp_Domain;
    String sp_image, sp_location, sp_shift;
    String sp_Enterprise, sp_Office_Location, sp_Official_No;
    String sp_current_status, sp_course, sp_batch, sp_experience;
    String sp_address, sp_zipcode, sp_country, sp_testimonial;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    JsonArrayRequest RequestOfJSonArray;
    /**
     * Static, so it is shared by all instances; it is set just before Get_User, which reads it
     * when building the request.
     */
    public static String DATA_URL;
    RequestQueue requestQueue;

    /**
     * Only ParseJSonResponse fills these; Work holds HTML markup with <b> tags that Set_Value
     * renders through Html.fromHtml.
     */
    String Work, Work_Error, Location_Error;

    // The different JSON TAGs which we will use to store the values we get  from server
    String Name = "name";
    String Mobile = "mobile";
    String Email = "email" ;
    String Degree = "degree";
    String Course = "course";
    String Shift = "shift";
    String Batch = "batch";
    String Image = "image";
    String Location = "location";
    String Country = "country";
    String Status = "current_status";
    String Designation = "designation";
    String Experience = "experience";
    String Domain = "domain" ;
    String Official_No = "official_no";
    String Enterprise = "enterprise";
    String Office_Location = "office_location";
    String Testimonial = "testimonial";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mActivity captured here is later used for the window title and the error toast.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_alumni_profile, container, false);
        // mContext is replaced by the host activity; the preferences lookup and Picasso both use
        // it.
        mContext = getActivity();

        //------------------Get Shared Preferences-------------------
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key yields the null default, which the check below treats as an absent value.
        sp_image = prefs.getString("sp_image", null);
        sp_name = prefs.getString("sp_name", null);
        sp_mobile = prefs.getString("sp_mobile", null);
        sp_email = prefs.getString("sp_email", null);
        sp_degree = prefs.getString("sp_degree", null);
        sp_course = prefs.getString("sp_course", null);
        sp_shift = prefs.getString("sp_shift", null);
        sp_batch = prefs.getString("sp_batch", null);
        sp_location = prefs.getString("sp_location", null);
        sp_country = prefs.getString("sp_country", null);
        sp_address = prefs.getString("sp_address", null);
        sp_zipcode = prefs.getString("sp_zip", null);
        sp_testimonial = prefs.getString("sp_testimonial", null);
        sp_current_status = prefs.getString("sp_current_status", null);

        // Must run before Set_Value and the listener setup, since both dereference the view fields
        // it assigns.
        Initialize();

        // The stored profile is shown only when every listed value is stored; otherwise the
        // profile is fetched.
        if(sp_name!=null && sp_email!=null && sp_degree!=null && sp_course!=null
                && sp_shift!=null && sp_batch!=null && sp_image!=null
                && sp_location!=null && sp_current_status!=null
                && sp_experience!=null && sp_testimonial!=null && sp_address!=null && sp_zipcode!=null){

            Set_Value();
        }
        else {
            //--------------Internet Connection Check-----------------
            if (AppUtils.isOnline(mContext)){
                // The stored mobile number is appended to the base endpoint. When the device is
                // offline, neither branch runs: no request is made and the views keep their layout
                // contents.
                DATA_URL = WebEndPoints.HOME_URL+sp_mobile;
                Get_User();
            }
        }

        // Each click below replaces this fragment and pushes it on the back stack, so Back returns
        // here.
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Profile_Picture_Fragment());

            }
        });

        mImageView_Mail_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new Edit_Mail_Fragment());
            }
        });

        mImageView_Testimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new Alumni_Testimonial_Fragment());
            }
        });

        mImageView_Residence_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new Residence_Info_Fragment());
            }
        });

        mImageView_Work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(new Work_Info_Fragment());
            }
        });

        return view;
    }

    //initializing the xml object of Alumni profile fragment page...
    public void Initialize(){

        img_Profile = view.findViewById(R.id.Civ_Profile_Image);
        mTextView_Name = view.findViewById(R.id.txt_Profile_Name);
        mTextView_Mobile = view.findViewById(R.id.txt_Profile_Mobile);
        mTextView_Email = view.findViewById(R.id.txt_Profile_Email);
        mTextView_Course = view.findViewById(R.id.txt_Profile_Course);
        mTextView_Batch = view.findViewById(R.id.txt_Profile_Batch);
        mTextView_Location = view.findViewById(R.id.txt_Profile_Address);
        mTextView_Work_Experience = view.findViewById(R.id.txt_Profile_Work);
        mTextView_Message = view.findViewById(R.id.txt_Profile_Testimonial);
        mFloatingActionButton = view.findViewById(R.id.Fab_Change_Profile);
        mImageView_Mail_Edit = view.findViewById(R.id.img_Mail_Edit);
        mImageView_Testimonial = view.findViewById(R.id.img_Testimonial);
        mImageView_Work = view.findViewById(R.id.img_Work_Info);
        mImageView_Residence_Info = view.findViewById(R.id.img_Address_Info);
    }

    //Set_Value shows the alumni profile information in the views
    @SuppressLint("SetTextI18n")
    public void Set_Value(){
        // Both cache policies are off, so the picture is fetched again each time rather than
        // served from Picasso's memory cache or the HTTP cache; the progress animation shows while
        // loading and the thumb drawable on failure.
        Picasso.with(mContext).
                load(sp_image).
                memoryPolicy(MemoryPolicy.NO_CACHE).
                networkPolicy(NetworkPolicy.NO_CACHE).
                centerCrop().
                transform(new CircleTransform(50,0)).
                fit().noFade().
                placeholder(R.drawable.progress_animation).
                error(R.drawable.thumb).
                into(img_Profile);

        mTextView_Name.setText(sp_name);
        mTextView_Mobile.setText(sp_mobile);
        mTextView_Email.setText(sp_email);
        mTextView_Course.setText(sp_course);
        mTextView_Batch.setText(sp_batch);

        // Null or empty shows a prompt; otherwise the text is wrapped in doubled apostrophes, e.g.
        // "Great years" becomes '' Great years ''.
        if(TextUtils.isEmpty(sp_testimonial)){
            mTextView_Message.setText("Say about your college life");
        }
        else {
            mTextView_Message.setText("'' " + sp_testimonial + " ''");
        }

        // Location_Error is set only by the parse step, when the parsed location is empty.
        if(TextUtils.isEmpty(sp_location)){
            mTextView_Location.setText(Location_Error);
        }
        else{

            // For location "Pune" and country "India" this shows "Lives in Pune, India" with both
            // names in bold.
            String s = "Lives in <b>"+sp_location+"</b>, "+ "<b>"+sp_country+"</b>";
            mTextView_Location.setText(Html.fromHtml(s));
        }

        if (TextUtils.isEmpty(sp_current_status)){
            mTextView_Work_Experience.setText(Work_Error);
        }
        else{
            // Both statuses show the same Work field, because the parse step already built
            // different wording for each; any other status leaves the view unchanged.
            if(sp_current_status.equals("Employee")){
                mTextView_Work_Experience.setText(Html.fromHtml(Work));
            }
            else if(sp_current_status.equals("Student")){
                mTextView_Work_Experience.setText(Html.fromHtml(Work));
            }
        }

    }

    /**
     * Sends a request to whatever DATA_URL holds now; the response is handled later, after
     * onCreateView has returned.
     */
    public void Get_User(){

        //Creating a json array request
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        //calling the method ParseJSonResponse for parsing the json response
                        ParseJSonResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    // The views keep whatever they showed before the request.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a toast is shown; there is no retry.
                        Toast.makeText(mActivity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                });

        //getting the request queue
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();

        //adding json array request to request queue
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {


        // Each element overwrites the same fields, so with several objects the last one wins. An
        // empty array skips the loop, and the current field values are stored and shown as they
        // are.
        for (int i = 0; i < array.length(); i++) {

            // A missing key throws at that point; the partly read profile is then neither stored
            // nor shown.
            try {

                //getting json object from current index
                JSONObject json = array.getJSONObject(i);

                sp_name = json.getString(Name);
                sp_mobile = json.getString(Mobile);
                sp_email = json.getString(Email);
                sp_degree = json.getString(Degree);
                sp_course = json.getString(Course);
                sp_shift = json.getString(Shift);
                sp_batch = json.getString(Batch);
                sp_image = json.getString(Image);
                sp_location = json.getString(Location);
                sp_country = json.getString(Country);
                sp_current_status = json.getString(Status);
                sp_experience = json.getString(Experience);
                sp_testimonial = json.getString(Testimonial);

                // A non-empty location does not clear an earlier message, but Set_Value reads it
                // only when the location is empty.
                if(sp_location.equals("")){
                    Location_Error = "Residence Details is Missing";
                }

                // An empty status skips the work keys, so an object without them does not throw
                // here.
                if(sp_current_status.equals("")){
                    Work_Error = "Work Info is Missing";
                }
                else {

                    // sp_Experience and sp_experience read the same "experience" key; the
                    // lower-case one is stored in preferences, the capitalised one goes into Work.
                    sp_Designation = json.getString(Designation);
                    sp_Experience = json.getString(Experience);
                    sp_Domain = json.getString(Domain);
                    sp_Official_No = json.getString(Official_No);
                    sp_Enterprise = json.getString(Enterprise);
                    sp_Office_Location = json.getString(Office_Location);

                    if(sp_current_status.equals("Employee")){

                        // Designation "Analyst", domain "Finance", enterprise "Firm", experience
                        // "4" give "Working as a <b>Analyst</b> in <b>Finance</b> at <b>Firm</b>
                        // for past <b>4</b> Years".
                        Work = "Working as a " + "<b>"+sp_Designation+"</b>" + " in " + "<b>"+sp_Domain+"</b>"
                                + " at " + "<b>"+sp_Enterprise+"</b>" + " for past " + "<b>"+sp_Experience+"</b>"
                                + " Years";
                    }
                    else if(sp_current_status.equals("Student")){
                        // Designation "B.Sc", enterprise "College", office location "City" give
                        // "Studying <b>B.Sc</b> at <b>College</b>, <b>City</b>."; any other status
                        // keeps Work from an earlier parse, or null.
                        Work = "Studying " + "<b>" + sp_Designation + "</b>" + " at " + "<b>" + sp_Enterprise + "</b>"
                                + ", " + "<b>" + sp_Office_Location + "</b>" + ".";
                    }
                }

            }catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        //Storing the parsed data in shared preferences
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();

        // Keys match those read in onCreateView, so the next view creation can find these values.
        edit.putString("sp_name",sp_name);
        edit.putString("sp_email", sp_email);
        edit.putString("sp_mobile", sp_mobile);
        edit.putString("sp_degree", sp_degree);
        edit.putString("sp_course", sp_course);
        edit.putString("sp_shift", sp_shift);
        edit.putString("sp_batch", sp_batch);
        edit.putString("sp_location", sp_location);
        edit.putString("sp_country", sp_country);
        edit.putString("sp_image", sp_image);
        edit.putString("sp_current_status", sp_current_status);
        edit.putString("sp_experience", sp_experience);
        edit.putString("sp_testimonial", sp_testimonial);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no result; the display then refreshes from the fields just parsed.
        edit.apply();

        //-------------After parsing the json data-------------
        Set_Value();
    }

    /**
     * Opens the given fragment in place of this one, attaching the shared arguments Bundle first.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(arguments);
            // The first two animations play when moving forward and the last two when the entry is
            // popped; addToBackStack(null) records the swap without a name so Back undoes it.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,
                            R.anim.enter_from_left,R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity was assigned in onCreate, which runs before this callback, so it is set when
        // the title is changed.
        mActivity.setTitle("Alumni - Profile");
    }

}
