/*
 * Fetches the member list as a JSON array with Volley and shows it in a RecyclerView. onCreateView
 * binds the views. When online it shows the progress bar, sets the static DATA_URL and calls
 * Members; offline it shows the no-internet panel and a toast. Members queues the request on the
 * queue from ImageAdapter. A reply goes to ParseJSonResponse, which builds one Alumni per element
 * and installs a new adapter, while an error hides the bar and toasts. The recycler has no adapter
 * until a reply arrives.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.pellavex.adapters.Alumni_Membership_Adapter;
import com.pellavex.models.Alumni;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the lifetime members fetched as a JSON array from WebEndPoints.MEMBERS_URL, numbered from
 * 1, one row per array element.
 */
public class Alumni_Membership_Fragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;

    JsonArrayRequest RequestOfJSonArray;

    RequestQueue requestQueue;

    List<Alumni> listOfdataAdapter;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;

    RecyclerView mRecyclerView;

    /**
     * Static, so its value is shared by all instances; onCreateView sets it just before Members
     * reads it.
     */
    public static String DATA_URL;

    /**
     * JSON keys read from each array element by ParseJSonResponse.
     */
    String Name = "name";
    String Course = "course";
    String Batch = "batch";

    RecyclerView.Adapter recyclerViewadapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_membership, container, false);
        mContext = getActivity();
        mRecyclerView = view.findViewById(R.id.recycler_Membership);
        mProgressBar = view.findViewById(R.id.progress_Membership);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Membership);
        mProgressBar.setClickable(false);
        // Created fresh each time the view is built, so a recreated view starts from an empty
        // list.
        listOfdataAdapter = new ArrayList<>();
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            DATA_URL = WebEndPoints.MEMBERS_URL;
            Members();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        return view;
    }

    /**
     * Builds a GET request for a JSON array at DATA_URL and adds it to the queue; the listeners
     * fire later with the parsed array or the error.
     */
    public void Members() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity, "No Members found..!", Toast.LENGTH_SHORT).show();
                    }
                });

        // Uses the request queue held by ImageAdapter's instance; Volley delivers both listeners
        // on the main thread, so they can change the views.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    public void ParseJSonResponse(JSONArray array) {
        // Row numbers are i + 1, so the first element is numbered "1" and the tenth "10".
        for (int i = 0; i < array.length(); i++) {
            Alumni alumni = new Alumni();
            JSONObject json = null;
            // If an element lacks a key, getString throws, the remaining setters are skipped, and
            // the partly filled Alumni is still added, so every element keeps its numbered row.
            try {
                json = array.getJSONObject(i);
                alumni.setSNo(Integer.toString(i + 1));
                alumni.setName(json.getString(Name));
                alumni.setCourse(json.getString(Course));
                alumni.setBatch(json.getString(Batch));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listOfdataAdapter.add(alumni);
        }
        // Each reply installs a new adapter; with an empty array the list stays empty and only the
        // progress bar is hidden.
        recyclerViewadapter = new Alumni_Membership_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
