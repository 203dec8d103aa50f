/*
 * Lists video gallery years fetched from one endpoint. onCreateView checks connectivity, sets
 * DATA_URL from Url() and calls Folder_List, whose Volley response goes to ParseJSonResponse. The
 * parser builds one Gallery per element from its "year" and installs the adapter returned by
 * Adapter(). The endpoint, the adapter class and the title (set in onViewCreated) come only from
 * the package-private hooks Url, Adapter and PageTitle, so a subclass can reuse the whole
 * fetch-and-parse path by overriding them.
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
import com.pellavex.adapters.Video_Year_Adapter;
import com.pellavex.models.Gallery;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Folder_Fragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Static, so all instances share it; it is set from Url() just before Folder_List reads it.
     */
    public static String DATA_URL;

    ProgressBar mProgressBar;
    Context mContext;
    View view;
    LinearLayout mLinearLayout;
    Activity mActivity;
    final Bundle bundle = new Bundle();
    /**
     * JSON key read from each response element.
     */
    String Year = "year";
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    List<Gallery> listOfdataAdapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // mActivity is kept for the error toast and for the title in onViewCreated; mContext is
        // replaced with getActivity in onCreateView.
        mActivity = getActivity();
    }

    /** The years' URL, adapter and title. Gallery_Folder_Fragment gives the photo albums' own. */
    String Url() {
        return WebEndPoints.VIDEO_FOLDER_URL;
    }

    /**
     * Called once per successful response, after parsing, so the adapter gets the full list.
     */
    RecyclerView.Adapter Adapter() {
        return new Video_Year_Adapter(listOfdataAdapter, mContext);
    }

    String PageTitle() {
        return "Video Gallery";
    }

    @Nullable
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_folder, container, false);
        mContext = getActivity();

        recyclerView = view.findViewById(R.id.recycler_Video_Folder);
        mProgressBar = view.findViewById(R.id.progress_Video_Folder);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Video_Folder);
        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        // Offline, the no-internet layout is shown and no request is made, so no adapter is ever
        // set.
        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();

            DATA_URL = Url();
            Folder_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }
        // setHasFixedSize(false) lets the RecyclerView resize as the adapter's contents change.
        recyclerView.setHasFixedSize(false);

        return view;
    }

    /**
     * Each call uses the app's one RequestQueue. On error, the progress bar is hidden and a toast is
     * shown, but the no-internet layout stays hidden.
     */
    public void Folder_List(){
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
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity,"No images found..!",Toast.LENGTH_SHORT).show();

                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray response){
        // An element without "year" is left out, so the list keeps one entry per element that has
        // a year.
        for(int i = 0; i<response.length(); i++) {
            Gallery gallery = new Gallery();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);
                gallery.setYear(json.getString(Year));
                listOfdataAdapter.add(gallery);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built from Adapter() on each response; with an empty array it has no
        // items, and the progress bar is hidden either way.
        recyclerViewadapter = Adapter();
        recyclerView.setAdapter(recyclerViewadapter);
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
        // Runs after onCreateView returns, so the title from PageTitle() is set before any
        // response arrives, and also when offline.
        mActivity.setTitle(PageTitle());
    }

}
