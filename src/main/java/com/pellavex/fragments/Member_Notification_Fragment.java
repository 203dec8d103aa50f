/*
 * Lists the signed-in user's membership records. onCreateView takes the mobile number from the
 * default SharedPreferences; when online, it builds DATA_URL and calls Support_List, and otherwise
 * it shows a no-internet panel and a toast. Support_List queues a Volley JSON array request whose
 * response goes to ParseJSonResponse, which turns each object into a Membership, binds the list to
 * a new Member_Notification_Adapter and hides the progress bar. A failed request instead hides the
 * progress bar and shows the empty-state panel.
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
import com.pellavex.adapters.Member_Notification_Adapter;
import com.pellavex.models.Membership;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member_Notification_Fragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;
    RecyclerView mRecyclerView ;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter ;
    List<Membership> listOfdataAdapter;
    SharedPreferences prefs;
    RequestQueue requestQueue ;
    String name,mobile,status,student_id;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout,mLinearLayout_No;
    SharedPreferences.Editor editor;
    final Bundle fragmentArguments = new Bundle();
    JsonArrayRequest RequestOfJSonArray ;
    String Name = "name" ;
    String Mobile = "mobile" ;
    /**
     * Static and shared by every instance; onCreateView sets it just before Support_List reads it.
     */
    public static String DATA_URL ;
    /**
     * JSON keys of a membership record; Date maps to the server's updated_date field.
     */
    String Type = "type" ;

    String Amount = "amount" ;

    String Status = "status" ;

    String Date = "updated_date" ;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_member_notification, container, false);
        mContext=getActivity();
        prefs= PreferenceManager.getDefaultSharedPreferences(mContext);
        name=prefs.getString("sp_name",null);
        mobile=prefs.getString("sp_mobile",null);
        mRecyclerView=view.findViewById(R.id.recycler_Notification_Member);
        mProgressBar=view.findViewById(R.id.progress_Notification_Member);
        mLinearLayout=view.findViewById(R.id.LL_No_Internet_Notification_Member);
        mLinearLayout_No=view.findViewById(R.id.LL_No_Notification_Member);
        mProgressBar.setClickable(false);
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        // The two branches toggle visibility so that either the progress bar or the no-internet
        // panel shows, never both.
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // A null sp_mobile is concatenated as the text null.
            DATA_URL=WebEndPoints.MEMBER_NOTIFICATION_URL+mobile;
            Support_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();

        }

        // false lets the RecyclerView measure itself again when the adapter contents change size.
        mRecyclerView.setHasFixedSize(false);
        return view;
    }
    /**
     * Volley runs both callbacks on the main thread, so they can change the views directly.
     */
    public void Support_List(){
        RequestOfJSonArray =new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                        // Runs after parsing, so the empty-state panel is hidden even when the
                        // array had no elements and the list is blank.
                        mLinearLayout_No.setVisibility(View.GONE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error no adapter is set and the empty-state panel is
                        // shown.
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
            // A fresh Membership is made for each element and added only after all six getString
            // calls succeed, so an element missing any key is left out rather than shown
            // half-filled.
            final Membership membership = new Membership();

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                membership.setName(jsonObject.getString(Name));
                membership.setMobile(jsonObject.getString(Mobile));
                membership.setType(jsonObject.getString(Type));
                membership.setAmount(jsonObject.getString(Amount));
                membership.setStatus(jsonObject.getString(Status));
                membership.setDate(jsonObject.getString(Date));
                listOfdataAdapter.add(membership);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter wraps listOfdataAdapter itself, so it shows exactly the rows parsed above;
        // three valid elements give three rows.
        recyclerViewadapter = new Member_Notification_Adapter(listOfdataAdapter,mContext);

        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        // Hidden here on success; the error listener hides it on failure.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
