/*
 * Shows the videos for one year in a two-column grid. onCreateView reads the "year" argument,
 * appends it to the video endpoint in DATA_URL and, when online, calls Support_List, which queues
 * a Volley request. ParseJSonResponse turns each element into a Gallery with a title and a video
 * code and installs Video_Home_Adapter. onViewCreated then uses the same year string as the
 * activity title.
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
import com.pellavex.adapters.Video_Home_Adapter;
import com.pellavex.models.Gallery;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Gallery_Fragment extends Fragment {
    RecyclerView mRecyclerView;
    public static String DATA_URL;

    ProgressBar mProgressBar;
    Context mContext;
    View view;
    LinearLayout mLinearLayout;
    Activity mActivity;
    final Bundle bundle = new Bundle();
    /**
     * JSON key names; the value under Video ("image_url") is what gets stored as each item's video
     * code.
     */
    String Title = "title";
    String Image = "photo";
    String Video = "image_url";
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    List<Gallery> listOfdataAdapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    String year;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_gallery, container, false);
        mContext = getActivity();
        // This one argument serves as both the URL suffix and the page title.
        year  = getArguments().getString("year");

        mRecyclerView = view.findViewById(R.id.recyclerView_Video_Gallery);
        mProgressBar = view.findViewById(R.id.mProgressBar_Video_Gallery);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Video_Gallery);

        mProgressBar.setClickable(false);
        // Span count 2 puts two items on each row of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();

            // The year is appended straight after the endpoint constant, with no separator or
            // encoding.
            DATA_URL = WebEndPoints.VIDEO_HOME_URL+year;
            Support_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);

            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Queues one GET for DATA_URL on the shared queue from ImageAdapter; a success goes to
     * ParseJSonResponse.
     */
    public void Support_List(){
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the progress bar is hidden and the no-internet layout shown.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray response){
        for(int i = 0; i<response.length(); i++) {
            Gallery gallery = new Gallery();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);
                gallery.setTitle(json.getString(Title));
                // Every item's image is the empty string; only the title and the video code come
                // from the response.
                gallery.setImage("");
                gallery.setVideo_Code(json.getString(Video));
                // An element missing either key throws before this add, so it is left out of the
                // grid.
                listOfdataAdapter.add(gallery);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With an empty array the grid shows no items; the progress bar is hidden in every case.
        recyclerViewadapter = new Video_Home_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has read the year argument, so the title is that year string.
        mActivity.setTitle(year);

    }

}
