/*
 * Fetches the albums for one year as a JSON array and lays them out in a RecyclerView. A progress
 * bar shows while loading, and a no-internet panel shows when offline or when the request fails.
 * onCreateView reads the year, stores Url() in DATA_URL and calls Album_List, which queues a
 * Volley request. Its response goes to ParseJSonResponse, which fills listOfdataAdapter, builds
 * the adapter through Adapter() and hides the spinner. Url(), Adapter() and PageTitle() are
 * package-private, so a subclass in this package can change the address, the row adapter or the
 * title without touching the loading code.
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
import com.pellavex.adapters.Gallery_Home_Adapter;
import com.pellavex.models.Gallery;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a two-column grid of the photo albums of the "year" argument, loaded from
 * GALLERY_HOME_URL with the year appended, each with its first image.
 */
public class Gallery_Home_Fragment extends Fragment {
    RecyclerView mRecyclerView;
    /**
     * Static, so one value is shared by every instance of this class; onCreateView sets it just
     * before Album_List reads it.
     */
    public static String DATA_URL;

    ProgressBar mProgressBar;
    Context mContext;
    View view;
    LinearLayout mLinearLayout;
    Activity mActivity;
    /**
     * Keys read from each album object; the "photo" value is a path that ParseJSonResponse joins
     * to GALLERY_IMAGE_URL.
     */
    String Title = "title";
    String Image = "photo";
    String Year = "year";
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    /**
     * Recreated empty in each onCreateView and filled only by ParseJSonResponse.
     */
    List<Gallery> listOfdataAdapter;
    RecyclerView.Adapter recyclerViewadapter;
    String year;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    // The albums of the year; Gallery_Child_Fragment and Gallery_Single_Fragment show an album's photos.
    String Url() {
        return WebEndPoints.GALLERY_HOME_URL + year;
    }

    RecyclerView.Adapter Adapter() {
        return new Gallery_Home_Adapter(listOfdataAdapter, mContext);
    }

    String PageTitle() {
        return year;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_gallery, container, false);
        mContext = getActivity();
        // The fragment must be given arguments containing "year". With no arguments getArguments()
        // is null and this throws, and a missing key leaves year null, which Url() turns into the
        // text "null".
        year  = getArguments().getString("year");

        mRecyclerView = view.findViewById(R.id.recyclerView_Video_Gallery);
        mProgressBar = view.findViewById(R.id.mProgressBar_Video_Gallery);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Video_Gallery);

        mProgressBar.setClickable(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        listOfdataAdapter = new ArrayList<>();

        // When offline no request is sent, so the grid never gets an adapter.
        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            DATA_URL = Url();
            Album_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);

            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Uses the request queue held by ImageAdapter's singleton. Volley calls both listeners on the
     * main thread, which is why they may change views directly.
     */
    public void Album_List(){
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
                        // A failed request shows the same panel as being offline; nothing retries
                        // it.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray response){
        // An object missing "title", "photo" or "year" throws inside the try and is left out, so
        // only complete albums are listed; for example, three objects where the second has no
        // "photo" give two tiles.
        for(int i = 0; i<response.length(); i++) {
            Gallery gallery = new Gallery();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);
                gallery.setTitle(json.getString(Title));
                gallery.setImage(WebEndPoints.GALLERY_IMAGE_URL+json.getString(Image));
                gallery.setYear(json.getString(Year));
                listOfdataAdapter.add(gallery);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is set even for an empty array, giving an empty grid with the spinner
        // hidden.
        recyclerViewadapter = Adapter();
        mRecyclerView.setAdapter(recyclerViewadapter);
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PageTitle() returns the year read in onCreateView, which has already run by the time the
        // view exists.
        mActivity.setTitle(PageTitle());

    }

}
