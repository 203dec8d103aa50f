/*
 * Shows the booking list. When online, onCreateView points the static DATA_URL at the booking list
 * endpoint and calls Support_List, which queues a JSON array GET. On success ParseJSonResponse
 * maps each entry's name, course and batch onto a Booking with a 1-based serial number and shows
 * the list through a new Booking_List_Adapter; on failure the spinner is hidden and the no-booking
 * layout shown. Offline, no request is sent and the no-internet layout and a toast appear instead.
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
import com.pellavex.adapters.Booking_List_Adapter;
import com.pellavex.models.Booking;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Booking_List_Fragment extends Fragment {

    /**
     * Static, so every instance of this class shares one value; Support_List reads it, so it must
     * be set before that call.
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
    List<Booking> listOfdataAdapter;
    LinearLayout mLinearLayout;
    ProgressBar mProgressBar;

    LinearLayout mLinearLayout_No;

    /**
     * JSON keys read from each entry by ParseJSonResponse.
     */
    String Name = "name";
    String Course = "course";
    String Batch = "batch";

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        mContext = getContext ();
        mActivity = getActivity ();
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_tab_booking_list,container,false);
        // The activity replaces the context from onCreate and is used for the online check, the
        // toast, the queue lookup and the adapter.
        mContext = getActivity ();

        mRecyclerView = view.findViewById (R.id.recycler_Booking_List);
        mProgressBar = view.findViewById (R.id.progress_Booking_List);
        mLinearLayout = view.findViewById (R.id.LL_No_Internet_Booking_List);
        mLinearLayout_No = view.findViewById (R.id.LL_No_Booking_List);

        mProgressBar.setClickable (false);

        listOfdataAdapter = new ArrayList<> ();
        listOfdataAdapter.clear ();

        // Checked once per view creation; offline, the list stays empty until the view is created
        // again.
        if(AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility (View.GONE);
            mProgressBar.setVisibility (View.VISIBLE);
            listOfdataAdapter.clear();
            // Assigned just before Support_List, which builds its request from it.
            DATA_URL = WebEndPoints.BOOKING_LIST_URL;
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
     * Queues one GET on the app's one queue. Volley runs both listeners on the main thread.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest (DATA_URL, new Response.Listener<JSONArray> () {

            @Override
            public void onResponse (JSONArray response) {

                // Hidden on every success, even for an empty array, so an empty response shows an
                // empty list rather than the no-booking layout.
                mLinearLayout_No.setVisibility (View.GONE);

                ParseJSonResponse (response);

            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {

                // Any Volley error, including a body that is not a JSON array, shows the
                // no-booking layout.
                mProgressBar.setVisibility (View.GONE);
                mLinearLayout_No.setVisibility (View.VISIBLE);
            }
        });

        // Looked up on each call through the activity context set in onCreateView.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add (RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void  ParseJSonResponse (JSONArray array) {

        for (int i = 0; i < array.length (); i++) {

            Booking booking = new Booking ();

            JSONObject json = null;

            try {
                json = array.getJSONObject (i);

                // Serial number is the 1-based array position, e.g. the second entry gets 2.
                booking.setSNo (Integer.toString (i + 1));
                booking.setName (json.getString (Name));
                booking.setCourse (json.getString (Course));
                booking.setBatch (json.getString (Batch));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            // Added outside the try, so every array entry becomes a row: if a key is missing, the
            // fields set before it are kept and the later setters are not called.
            listOfdataAdapter.add (booking);
        }

        // A new adapter over the filled list is built on each response, and setting it refreshes
        // the rows.
        recyclerViewadapter = new Booking_List_Adapter (listOfdataAdapter, mContext);

        mRecyclerView.setAdapter (recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged ();
        // Hidden only after the adapter is set; the error listener is the other path that hides
        // it.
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
