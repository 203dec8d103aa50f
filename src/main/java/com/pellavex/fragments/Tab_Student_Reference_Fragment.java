/*
 * Fetches student reference videos from the server and shows them in a two-column grid. The views
 * are looked up directly in onCreateView. When online the spinner is shown and Support_List
 * requests the array from STUDENT_REFERENCE_URL. ParseJSonResponse turns each entry into a
 * VideoList and attaches a ReferenceAdapter. Both being offline and a failed request end with the
 * spinner hidden and the no-internet layout shown. There is no reload menu.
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

public class Tab_Student_Reference_Fragment extends Fragment {

    View view;
    Context mContext;
    Activity mActivity;

    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;

    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    /**
     * Filled by ParseJSonResponse and handed to ReferenceAdapter.
     */
    List<VideoList> listOfdataAdapter;

    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;
    /**
     * Static, so all instances of this class share it. It is set just before Support_List, which
     * reads it.
     */
    public static String DATA_URL;
    final Bundle argumentBundle = new Bundle();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_student_reference, container, false);

        // Replaces the onCreate value with the host activity before the grid is built with it.
        mContext = getActivity();
        mRecyclerView = view.findViewById(R.id.recyclerView_Ref_Student);
        mProgressBar = view.findViewById(R.id.mProgressBar_Ref_Student);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Ref_Student);
        mProgressBar.setClickable(false);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // A fresh list each time the view is built, so rows are not duplicated when the view is
        // recreated.
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        // When offline no request is sent and the grid stays empty.
        if (AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.STUDENT_REFERENCE_URL;
            Support_List();
        }
        else
        {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    public void Support_List()
    {
        // A GET request; Volley runs both callbacks on the main thread. Each call uses the app's
        // one RequestQueue.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array)
            {
                // On success only parsing runs. The spinner is hidden at the end of
                // ParseJSonResponse.
                ParseJSonResponse(array);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner is hidden and the no-internet layout shown; the grid
                // stays empty.
                mProgressBar.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * reference_id and video_code are the keys read into each VideoList.
     */
    String Reference_Id = "reference_id";
    String Image = "image";
    String Video = "video_code";

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array)
    {
        // A missing reference_id or video_code key throws before the add, so that entry is left
        // out.
        for (int i = 0; i < array.length(); i ++)
        {
            VideoList videoList = new VideoList();
            try
            {
                JSONObject jsonObject = array.getJSONObject(i);

                videoList.setReference_Id(jsonObject.getString(Reference_Id));
                videoList.setImage("");
                videoList.setVideo_Code(jsonObject.getString(Video));
                listOfdataAdapter.add(videoList);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // A freshly set adapter is read in full by the RecyclerView, so the new rows appear
        // without a separate notify call.
        recyclerViewadapter = new ReferenceAdapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        // The spinner is hidden once the grid has its adapter, even when no entries were parsed.
        mProgressBar.setVisibility(View.GONE);
    }
}
