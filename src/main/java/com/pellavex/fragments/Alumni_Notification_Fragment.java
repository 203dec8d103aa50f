/*
 * Fetches notifications for the mobile number stored in preferences as a JSON array and lists them
 * in a RecyclerView. onCreateView builds DATA_URL from that number and, when online, queues a
 * Volley request through Support_List. Offline, it shows a no-internet panel and a toast instead.
 * On success, ParseJSonResponse turns each array element into a Student row and sets a new
 * Alumni_Notification_Adapter; on failure, the no-notification panel replaces the heading.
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
import com.pellavex.adapters.Alumni_Notification_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alumni_Notification_Fragment extends Fragment {

    View view;
    final Bundle fragmentArguments = new Bundle();

    RecyclerView mRecyclerView;

    RequestQueue requestQueue;

    ProgressBar mProgressBar;

    /**
     * JSON keys read from each array element; ParseJSonResponse maps them onto Student setters,
     * with support_id going into Student_Id.
     */
    String Support_Id = "support_id";
    String Support_Name = "support_name";
    String Support_Type = "support_type";
    String Support_Amount = "support_amount";
    String Name = "name",Mobile = "mobile",Status = "status",Date = "last_update";
    String name,mobile,status,student_id;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Static, so every instance of this fragment shares it. onCreateView must set it before
     * calling Support_List, which reads it when building the request.
     */
    public static String DATA_URL;

    JsonArrayRequest RequestOfJSonArray;

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;

    RecyclerView.Adapter recyclerViewadapter;

    List<Student> listOfdataAdapter;

    LinearLayout mLinearLayout,mLinearLayout_No,mLinearLayout_Heading;

    Context mContext;
    Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_notification, container, false);
        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Of the two values read from default preferences, only mobile is used, as the last part
        // of DATA_URL.
        name = prefs.getString("sp_name",null);
        mobile = prefs.getString("sp_mobile",null);

        mRecyclerView = view.findViewById(R.id.recycler_Notification);

        mProgressBar = view.findViewById(R.id.progress_Notification);

        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Notification);
        mLinearLayout_No = view.findViewById(R.id.LL_No_Notification);
        mLinearLayout_Heading = view.findViewById(R.id.Notify_Heading);

        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<Student>();
        listOfdataAdapter.clear();

        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Example: if sp_mobile holds 12345, the request goes to NOTIFICATION_URL followed
            // directly by 12345, with no separator added here.
            DATA_URL = WebEndPoints.NOTIFICATION_URL + mobile;
            Support_List();
        }
        else
        {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        return view;
    }

    /**
     * Builds a GET request for DATA_URL and adds it to the app's queue. Volley calls the listeners
     * back later on the main thread, and they touch the views found in onCreateView.
     */
    public void Support_List(){
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        ParseJSonResponse(response);
                        // An empty array also lands here: no rows are added, yet the heading is
                        // shown and the no-notification panel is hidden.
                        mLinearLayout_No.setVisibility(View.GONE);
                        mLinearLayout_Heading.setVisibility(View.VISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, HTTP and array parse failures all come here. The progress bar
                        // is hidden in this branch because ParseJSonResponse, which hides it on
                        // success, is not called.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout_No.setVisibility(View.VISIBLE);
                        mLinearLayout_Heading.setVisibility(View.GONE);
                    }
                });

        // Every call to this method uses the app's one queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();

        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array){

        // Row numbers start at 1: element 0 gets SNo "1", element 1 gets "2".
        for(int i = 0; i<array.length(); i++) {

            Student student = new Student();
            JSONObject json = null;
            try {

                json = array.getJSONObject(i);
                student.setSNo(Integer.toString(i+1));
                student.setStudent_Id(json.getString(Support_Id));
                student.setSupport_Name(json.getString(Support_Name));
                student.setType_of_Help(json.getString(Support_Type));
                student.setAmount(json.getString(Support_Amount));
                student.setStatus(json.getString(Status));
                student.setStart_Date(json.getString(Date));


            } catch (JSONException e) {

                // A missing key stops filling this Student at that field, but the partly filled
                // object is still added below.
                e.printStackTrace();
            }
            listOfdataAdapter.add(student);
        }
        // A new adapter is built on each response, over the list object that onCreateView created.
        recyclerViewadapter = new Alumni_Notification_Adapter(listOfdataAdapter, mContext);

        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so the activity title is set whenever this screen is
        // shown.
        mActivity.setTitle("Notification");
    }

}
