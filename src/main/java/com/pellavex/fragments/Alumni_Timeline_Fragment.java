/*
 * Fetches the signed-in user's support records as a JSON array and lists them. onCreateView reads
 * sp_mobile from default SharedPreferences and binds the views. When online it builds DATA_URL
 * from TIMELINE_URL and the mobile number and calls Timeline_List; offline it shows the
 * no-internet panel and a toast. Timeline_List queues the Volley request. A reply is parsed into
 * Student rows and hides the empty panel, and an error hides the progress bar and shows the empty
 * panel instead.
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
import com.pellavex.adapters.Alumni_Timeline_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the supports the signed-in user gave, fetched from TIMELINE_URL with sp_mobile.
 */
public class Alumni_Timeline_Fragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;
    RecyclerView mRecyclerView ;
    RecyclerView.Adapter recyclerViewadapter ;
    List<Student> listOfdataAdapter;
    SharedPreferences prefs;
    RequestQueue requestQueue ;
    String mobile;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout,mLinearLayout_No;
    JsonArrayRequest RequestOfJSonArray ;
    /**
     * Static and shared by all instances; written in onCreateView just before Timeline_List reads
     * it.
     */
    public static String DATA_URL ;
    /**
     * JSON keys read from each array element by ParseJSonResponse.
     */
    String Name = "name" ;
    String Amount = "amount" ;
    String Type_of_Help = "type_of_help" ;
    String Start_Date = "start_date" ;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_alumni_timeline, container, false);
        mContext=getActivity();
        prefs= PreferenceManager.getDefaultSharedPreferences(mContext);
        // Null when no mobile was saved; Java string concatenation then appends the text "null" to
        // TIMELINE_URL.
        mobile=prefs.getString("sp_mobile",null);
        mRecyclerView=view.findViewById(R.id.recycler_Timeline);
        mProgressBar=view.findViewById(R.id.progress_Timeline);
        mLinearLayout=view.findViewById(R.id.LL_No_Internet_Timeline);
        mLinearLayout_No=view.findViewById(R.id.LL_No_Timeline);
        mProgressBar.setClickable(false);
        listOfdataAdapter = new ArrayList<>();
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            // For example, a stored mobile of 9876543210 yields TIMELINE_URL followed directly by
            // those digits; no separator is added here.
            DATA_URL=WebEndPoints.TIMELINE_URL+mobile;
            Timeline_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        mRecyclerView.setHasFixedSize(false);
        return view;
    }
    /**
     * Queues a GET for a JSON array at DATA_URL on the queue held by ImageAdapter's instance;
     * Volley calls one of the two listeners on the main thread.
     */
    public void Timeline_List(){
        RequestOfJSonArray =new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing runs first, then the empty panel is hidden; an empty array still
                        // hides it and leaves a blank list.
                        ParseJSonResponse(response);
                        mLinearLayout_No.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure, whether network or a reply that is not a JSON array, is
                        // shown the same way as no records.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout_No.setVisibility(View.VISIBLE);
                    }
                });
        requestQueue= ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray jsonArray) {
        for(int i = 0; i<jsonArray.length(); i++){
            final Student student = new Student();

            // Unlike the membership list, a row is added only if all four keys parse, so a bad
            // element is skipped rather than shown half filled.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                student.setName(jsonObject.getString(Name));
                student.setAmount(jsonObject.getString(Amount));
                student.setType_of_Help(jsonObject.getString(Type_of_Help));
                student.setStart_Date(jsonObject.getString(Start_Date));
                listOfdataAdapter.add(student);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each reply installs a new adapter over the accumulated list, then hides the progress
        // bar.
        recyclerViewadapter = new Alumni_Timeline_Adapter(listOfdataAdapter,mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Timeline");
    }
}
