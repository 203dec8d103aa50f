/*
 * Shows an intro screen after login and, when any of twelve cached profile fields is missing from
 * the default SharedPreferences, downloads the profile with a Volley JSON array request and writes
 * every field back. onCreateView reads the cached values into the sp_ fields, builds DATA_URL from
 * the stored mobile and calls Get_User, whose response goes to ParseJSonResponse, which overwrites
 * the sp_ fields and saves them. Parsing also stores IsFirst as false, which LoginFragment reads
 * to decide whether to open this screen or HomeFragment. The button replaces this screen with
 * HomeFragment through loadFragment whether or not the download has finished.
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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Intro_Fragment extends Fragment {

    Button mButton;
    Context mContext;
    Activity mActivity;
    View view;
    boolean IsFirst;
    boolean IsLogin;
    SharedPreferences prefs;
    RequestQueue requestQueue ;
    /**
     * Cached profile values: onCreateView loads them from preferences and ParseJSonResponse
     * replaces them with server values, and both the read and the write use the same sp_ key
     * names.
     */
    String sp_name,sp_mobile,sp_email,sp_degree,sp_department,sp_course,sp_shift,sp_classmate,
            sp_batch,sp_image,sp_address,sp_zip,sp_location,sp_country,sp_current_status,sp_testimonial,
            sp_designation,sp_domain,sp_experience,sp_official_no,sp_enterprise,sp_off_location;
    SharedPreferences.Editor editor;
    final Bundle fragmentArguments = new Bundle();
    JsonArrayRequest RequestOfJSonArray ;
    /**
     * JSON key names read by ParseJSonResponse; each must be present in every server object,
     * because a missing key makes getString throw, and the fields after it in that object are then
     * not assigned.
     */
    String Name = "name" ;
    String Mobile = "mobile" ;

    String Email = "email" ;

    String Degree = "degree" ;

    String Department = "department" ;

    String Course = "course" ;

    String Shift = "shift" ;

    String Batch = "batch" ;

    String Classmate  ="classmate";

    String Image = "image" ;

    String Address = "address" ;

    String Location = "location" ;

    String Country = "country" ;

    String Zipcode = "zipcode" ;

    String Status = "current_status" ;

    String Designation  ="designation";

    String Experience  ="experience";

    String Domain  ="domain";

    String Official_No  ="official_no";

    String Enterprise  ="enterprise";

    String Off_Location  ="office_location";

    String Testimonial  ="testimonial";
    /**
     * Static, so every instance shares it; onCreateView must assign it before Get_User builds the
     * request from it.
     */
    public static String DATA_URL ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        // Kept for onViewCreated, which sets the activity title through it.
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_intro, container, false);
        // The context is taken again from the activity here; it backs both the preference lookups
        // and the Volley queue.
        mContext=getActivity();
        prefs= PreferenceManager.getDefaultSharedPreferences(mContext);
        IsLogin=prefs.getBoolean("IsLogin",false);
        sp_name=prefs.getString("sp_name",null);
        sp_mobile=prefs.getString("sp_mobile",null);
        sp_email=prefs.getString("sp_email",null);
        sp_degree=prefs.getString("sp_degree",null);
        sp_department=prefs.getString("sp_department",null);
        sp_course=prefs.getString("sp_course",null);
        sp_shift=prefs.getString("sp_shift",null);
        sp_batch=prefs.getString("sp_batch",null);
        sp_classmate=prefs.getString("sp_classmate",null);
        sp_image=prefs.getString("sp_image",null);
        sp_address=prefs.getString("sp_address",null);
        sp_location=prefs.getString("sp_location",null);
        sp_country=prefs.getString("sp_country",null);
        sp_zip=prefs.getString("sp_zip",null);
        sp_current_status=prefs.getString("sp_current_status",null);
        sp_designation=prefs.getString("sp_designation",null);
        sp_experience=prefs.getString("sp_experience",null);
        sp_domain=prefs.getString("sp_domain",null);
        sp_official_no=prefs.getString("sp_official_no",null);
        sp_enterprise=prefs.getString("sp_enterprise",null);
        sp_off_location=prefs.getString("sp_off_location",null);
        sp_testimonial=prefs.getString("sp_testimonial",null);

        // Fetch the profile from the server when any stored field is missing
        if (sp_name==null||sp_email==null||sp_degree==null||sp_department==null||sp_course==null||sp_shift==null||sp_batch==null||
                sp_classmate==null||sp_image==null||sp_testimonial==null||sp_current_status==null||sp_location==null){
            // Only the fields in the condition above trigger a fetch, so a missing sp_zip alone
            // does not. Offline, nothing is fetched and the cached values stay as they are.
            if (AppUtils.isOnline(mContext)) {

                // The stored mobile is used as the user key; Java string concatenation turns a
                // null sp_mobile into the text null, so the URL then ends in that word.
                DATA_URL = WebEndPoints.HOME_URL + sp_mobile;
                Get_User();
            }
        }
        mButton=view.findViewById(R.id.btn_Intro);
        // Navigation does not wait for Get_User to finish.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new HomeFragment());
            }
        });
        return view;
    }
    /**
     * Queues a GET for DATA_URL on the queue returned by ImageAdapter.getInstance; Volley delivers
     * the parsed array on the main thread, straight to ParseJSonResponse.
     */
    public void Get_User(){
        RequestOfJSonArray =new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                     }
                },
                new Response.ErrorListener() {
                    // Failures are ignored: preferences keep their cached values and no message is
                    // shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue= ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray jsonArray) {
        // Each element overwrites the same sp_ fields, so the last object wins; with two objects,
        // the second one's values are saved. If the second one lacks testimonial, its other keys
        // are already assigned when getString throws, so the saved set mixes the second object's
        // fields with the first object's testimonial.
        for(int i = 0; i<jsonArray.length(); i++){
             try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                sp_name = jsonObject.getString(Name);
                sp_mobile=jsonObject.getString(Mobile);
                 sp_email = jsonObject.getString(Email);
                 sp_degree = jsonObject.getString(Degree);
                 sp_department = jsonObject.getString(Department);
                 sp_course = jsonObject.getString(Course);
                 sp_shift = jsonObject.getString(Shift);
                 sp_batch = jsonObject.getString(Batch);
                 sp_classmate = jsonObject.getString(Classmate);
                 sp_image = jsonObject.getString(Image);
                 sp_address = jsonObject.getString(Address);
                 sp_location = jsonObject.getString(Location);
                 sp_country = jsonObject.getString(Country);
                 sp_zip = jsonObject.getString(Zipcode);
                 sp_current_status = jsonObject.getString(Status);
                 sp_designation = jsonObject.getString(Designation);
                 sp_domain = jsonObject.getString(Domain);
                 sp_experience = jsonObject.getString(Experience);
                 sp_official_no = jsonObject.getString(Official_No);
                 sp_enterprise = jsonObject.getString(Enterprise);
                 sp_off_location = jsonObject.getString(Off_Location);
                 sp_testimonial = jsonObject.getString(Testimonial);


            } catch (JSONException e) {
                // A bad element is logged and skipped, and the loop carries on with the next one.
                e.printStackTrace();
            }
        }

        PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(mContext);
        // commit writes IsFirst synchronously and returns whether the write succeeded; that
        // boolean, not the login state, is what ends up in IsLogin. Storing false here makes
        // LoginFragment open HomeFragment instead of this screen on later logins.
        IsLogin=preferences.edit().putBoolean("IsFirst",false).commit();


        // All 22 fields are written even when the array was empty, in which case the values first
        // read from preferences are stored back; putString with a null value removes that key.
        SharedPreferences.Editor editor = preferences.edit();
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
        editor.putString("sp_address", sp_address);
        editor.putString("sp_location", sp_location);
        editor.putString("sp_country", sp_country);
        editor.putString("sp_zip", sp_zip);
        editor.putString("sp_current_status", sp_current_status);
        editor.putString("sp_designation", sp_designation);
        editor.putString("sp_domain", sp_domain);
        editor.putString("sp_experience", sp_experience);
        editor.putString("sp_official_no", sp_official_no);
        editor.putString("sp_enterprise", sp_enterprise);
        editor.putString("sp_off_location", sp_off_location);
        editor.putString("sp_testimonial", sp_testimonial);

        // apply writes asynchronously, unlike the commit above, so the IsFirst flag reaches disk
        // before these fields do.
        editor.apply();
    }
    /**
     * Replaces the contents of R.id.container_home with slide animations and passes the shared
     * fragmentArguments bundle, which nothing in this class fills.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(fragmentArguments);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home,fragment)
                    .commit();

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on mActivity, which was captured in onCreate; that callback runs before
        // onViewCreated.
        mActivity.setTitle("SHC Alumni");

    }
}
