/*
 * Shows the list of support responses. onCreateView reads the saved name and mobile from default
 * shared preferences, binds the views and, when online, points the static DATA_URL at the alumni
 * response endpoint and calls Support_List. That method queues a JSON array GET whose success
 * handler passes the array to ParseJSonResponse, which maps each entry to a Student with a running
 * serial number and shows them through a new Student_Response_Adapter. Failure hides the spinner
 * and shows the no-response layout; offline, no request is made and the no-internet layout and a
 * toast appear.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.adapters.Student_Response_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Alumni_Response_Fragment extends Fragment {

    /**
     * Static, so one value is shared by every instance of this class; Support_List reads it, so it
     * must be assigned before that call.
     */
    public static String DATA_URL;
    Context mContext;
    Activity mActivity;
    View view;
    final Bundle argumentBundle = new Bundle();
    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    List<Student> listOfdataAdapter;
    LinearLayout mLinearLayout;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout_No;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String name, mobile;

    /**
     * JSON keys read by ParseJSonResponse for each entry.
     */
    String Support_Id = "support_id";
    String Support_Name = "support_name";
    String Support_Type = "support_type";
    String Support_Amount = "support_amount";
    String Name = "name";
    String Mobile = "mobile";
    String Status = "status";
    String Date = "last_update";

    String student_id, status;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        mContext = getContext ();
        mActivity = getActivity ();
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_tab_alumni_response,container,false);
        mContext = getActivity ();

        // Read from the activity context just assigned; either value is null when that key has
        // never been saved.
        prefs = PreferenceManager.getDefaultSharedPreferences (mContext);
        name = prefs.getString ("sp_name", null);
        mobile = prefs.getString ("sp_mobile", null);

        mRecyclerView = view.findViewById (R.id.recycler_Alumni_Response);
        mProgressBar = view.findViewById (R.id.progress_Alumni_Response);
        mLinearLayout = view.findViewById (R.id.LL_No_Internet_Alumni_Response);
        mLinearLayout_No = view.findViewById (R.id.LL_No_Response_Alumni);
        mProgressBar.setClickable (false);

        listOfdataAdapter = new ArrayList<> ();
        listOfdataAdapter.clear ();

        // Checked once per view creation; offline, nothing is queued and the list stays empty
        // until the view is created again.
        if(AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility (View.GONE);
            mProgressBar.setVisibility (View.VISIBLE);
            listOfdataAdapter.clear();
            // Must come before Support_List, which builds its request from DATA_URL.
            DATA_URL = WebEndPoints.ALUMNI_RES_URL;
            Support_List();

        }
        else{

            mProgressBar.setVisibility (View.GONE);
            mLinearLayout.setVisibility (View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        mRecyclerView.setHasFixedSize (false);
        return view;
    }



    /**
     * Queues one GET for DATA_URL on the app's one queue. Volley runs both listeners on the main thread.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest (DATA_URL, new Response.Listener<JSONArray> () {

            @Override
            public void onResponse (JSONArray response) {

                // Hidden on every success, even for an empty array, so an empty response shows an
                // empty list rather than the no-response layout.
                mLinearLayout_No.setVisibility (View.GONE);

                ParseJSonResponse (response);

            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {

                // Any Volley error, including a body that is not a JSON array, lands here and
                // shows the no-response layout.
                mProgressBar.setVisibility (View.GONE);
                mLinearLayout_No.setVisibility (View.VISIBLE);
            }
        });

        // Looked up on each call through the activity context set in onCreateView.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add (RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void  ParseJSonResponse (JSONArray arrayStudent) {

        for (int i = 0; i < arrayStudent.length (); i++) {

            Student student = new Student ();

            JSONObject json = null;

            try {
                json = arrayStudent.getJSONObject (i);

                // Serial number is the 1-based position in the response array, e.g. the first
                // entry gets 1 and the third gets 3; every entry is counted, including ones with a
                // missing key.
                student.setSNo (Integer.toString (i + 1));
                student.setStudent_Id (json.getString (Support_Id));
                // support_name fills the Student name, while the name key below fills the
                // support-name field.
                student.setName (json.getString (Support_Name));
                student.setType_of_Help (json.getString (Support_Type));
                student.setAmount (json.getString (Support_Amount));
                student.setSupport_Name (json.getString (Name));
                student.setStatus (json.getString (Status));
                // last_update is stored through the start-date setter, so the date travels in that
                // field.
                student.setStart_Date (json.getString (Date));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // Added outside the try, so every array entry becomes a row: if a key is missing, the
            // fields set before it are kept and the setters after it are not called.
            listOfdataAdapter.add (student);
        }

        // A new adapter over the filled list is built on each response, and setting it refreshes
        // the rows.
        recyclerViewadapter = new Student_Response_Adapter (listOfdataAdapter, mContext);

        mRecyclerView.setAdapter (recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged ();
        // Hidden only after the adapter is in place; the error listener is the other path that
        // hides it.
        mProgressBar.setVisibility (View.GONE);

    }

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
    }
}
