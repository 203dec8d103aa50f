/*
 * Fetches alumni reference video entries from a JSON endpoint and shows them in a two-column grid.
 * If the device is online, onCreateView shows a spinner and calls Support_List, which adds a
 * Volley array request to a shared request queue. The response goes to ParseJSonResponse, which
 * turns each array element into a VideoList model and sets a ReferenceAdapter on the grid. When
 * offline, or when the request fails, the no-internet layout is shown instead of the spinner.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.pellavex.adapters.ReferenceAdapter;
import com.pellavex.models.VideoList;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Fragment is For See all Video Refernce of Alumni List ...
 */


public class Tab_Alumni_Reference_Fragment extends Fragment {


    View view;
    Context mContext;
    Activity mActivity;

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;

    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    LinearLayout mLinearLayout;

    // Constructor to Fragment...
    public Tab_Alumni_Reference_Fragment() {
    }

    // List of data for the adapter
    List<VideoList> listOfdataAdapter;

    // EndPoints..
    public static String DATA_URL;
    /**
     * This same bundle object is attached to any fragment opened through loadFragment.
     */
    final Bundle argumentBundle = new Bundle();

    /**
     * JSON key names read from each array element in ParseJSonResponse.
     */
    String Reference_Id = "reference_id";

    String Image = "image";
    String Video = "video_code";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tab_alumni_reference, container, false);

        // Set Context..
        mContext = getActivity();

        // Find All Layout id..
        mRecyclerView = view.findViewById(R.id.recyclerView_Ref_Alumni);
        mProgressBar = view.findViewById(R.id.mProgressBar_Ref_Alumni);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Ref_Alumni);

        // Set Progress Bar Not Clickable..
        mProgressBar.setClickable(false);

        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Initialize the list..
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // Check interent then call the function..
        if(AppUtils.isOnline(mContext)){
            // call
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Must be set before the call below, because Support_List reads it to build the
            // request.
            DATA_URL = WebEndPoints.ALUMNI_REFERENCE_URL;

            // call the function..
            Support_List();

        } else {
            // No internet..
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    public void Support_List() {

        // Volley delivers both callbacks on the main thread, so the views can be changed directly
        // inside them.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ParseJSonResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the spinner is hidden and the no-internet layout shown; the grid stays
                // empty.
                mProgressBar.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        // The request goes on the shared queue obtained from ImageAdapter and is not run here
        // directly.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        // Each array item adds one model only once all its keys are read. A JSONException leaves
        // that item out of the grid. An empty array produces an empty grid.
        for (int i = 0; i < array.length(); i++) {
            // Model Class..
            VideoList videoList = new VideoList();

            try {
                //Getting Current JSon Object..
                JSONObject jsonObject = array.getJSONObject(i);

                // Adding to Model Data
                videoList.setReference_Id(jsonObject.getString(Reference_Id));
                // Only the id and the video code come from the JSON; the image field is set to a
                // fixed value.
                videoList.setImage("");
                videoList.setVideo_Code(jsonObject.getString(Video));
                listOfdataAdapter.add(videoList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting Recycler Adapter.
        recyclerViewadapter = new ReferenceAdapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);

        // Progress Bar..
        mProgressBar.setVisibility(View.GONE);
    }


    // Load Next Fragment..
    private void loadFragment(Fragment fragment) {
        // Does nothing for null. Otherwise it replaces the content of container_home with sliding
        // animations and adds the step to the back stack, so pressing back returns here.
        if (fragment != null) {
            // passing arguments bundle
            fragment.setArguments(argumentBundle);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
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

    }
}
