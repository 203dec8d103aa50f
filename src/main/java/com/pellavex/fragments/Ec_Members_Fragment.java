/*
 * Downloads the EC member list as a JSON array and shows it in a RecyclerView. onCreateView checks
 * connectivity. When online, it shows the progress bar, sets DATA_URL and starts the Volley
 * request through Ec_Members. When offline, it shows the no-internet layout and a toast. A
 * successful response goes to ParseJSonResponse, which builds the rows, attaches a new adapter and
 * hides the progress bar. A failed request hides the bar and shows a toast.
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
import com.pellavex.adapters.Alumni_Ec_Members_Adapter;
import com.pellavex.models.EcMembers;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ec_Members_Fragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;

    final Bundle b = new Bundle();

    JsonArrayRequest RequestOfJSonArray;

    RequestQueue requestQueue;

    List<EcMembers> listOfdataAdapter;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;

    RecyclerView mRecyclerView;

    /**
     * Static, so it is shared by every instance. It is assigned just before each request, and
     * Ec_Members reads it.
     */
    public static String DATA_URL;

    /**
     * JSON keys read from each member object in ParseJSonResponse.
     */
    String Name = "name";
    String Role = "role";
    String Phone = "phone";
    String Email = "email";

    RecyclerView.Adapter recyclerViewadapter;

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;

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
        view = inflater.inflate(R.layout.fragment_ec_members, container, false);
        mContext = getActivity();
        mRecyclerView = view.findViewById(R.id.recycler_Ec_Members);
        mProgressBar = view.findViewById(R.id.progress_Ec_Members);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Ec_Members);
        // Keeps the progress bar from reacting to taps while loading.
        mProgressBar.setClickable(false);
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.EC_MEMBERS_URL;
            Ec_Members();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        // Lets the RecyclerView's size follow its content.
        mRecyclerView.setHasFixedSize(false);
        return view;
    }

    /**
     * Requires DATA_URL to be set first. The response listener parses the array, and the error
     * listener ends loading with a message.
     */
    public void Ec_Members() {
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
                        // Uses mActivity as the toast context, which was captured in onCreate.
                        Toast.makeText(mActivity, "No Members found..!", Toast.LENGTH_SHORT).show();
                    }
                });

        // Every call uses the app's one request queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {
        // Numbers the rows from 1: a three-element array gives SNo values "1", "2" and "3".
        for (int i = 0; i < array.length(); i++) {
            EcMembers ecMembers = new EcMembers();
            JSONObject json = null;
            // If a key is missing, the JSONException is caught and the member is still added with
            // the fields set before the failure. For example, with no "email" key, name, role and
            // mobile are kept.
            try {
                json = array.getJSONObject(i);
                ecMembers.setSNo(Integer.toString(i + 1));
                ecMembers.setName(json.getString(Name));
                ecMembers.setRole(json.getString(Role));
                ecMembers.setMobile(json.getString(Phone));
                ecMembers.setEmail(json.getString(Email));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listOfdataAdapter.add(ecMembers);
        }
        // A new adapter is built for each response from the accumulated list and then attached.
        recyclerViewadapter = new Alumni_Ec_Members_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
