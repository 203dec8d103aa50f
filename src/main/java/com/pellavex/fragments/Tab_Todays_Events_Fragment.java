/*
 * Loads today's events as a JSON array and shows them in a RecyclerView through
 * Todays_News_Adapter. onCreateView first hides the no-events panel. Depending on connectivity, it
 * then either shows the no-internet panel and a toast, or shows the progress bar, sets the static
 * DATA_URL and calls News_List. News_List queues a Volley request. On success, ParseJSonResponse
 * builds Events rows, attaches a new adapter and hides both the progress bar and the no-events
 * panel; on failure, the progress bar is hidden and the no-events panel is shown.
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
import com.pellavex.adapters.Todays_News_Adapter;
import com.pellavex.models.Events;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows today's events from a JSON array, one Events row per element that has every key.
 */
public class Tab_Todays_Events_Fragment extends Fragment {

    /**
     * Static, so all instances share it; onCreateView assigns it just before News_List reads it to
     * build the request.
     */
    public static String DATA_URL;
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    /**
     * mLinearLayout is the no-internet panel; mLinearLayout_No_Events is made visible only by the
     * request's error callback.
     */
    LinearLayout mLinearLayout,mLinearLayout_No_Events;
    View view;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    List<Events> listOfdataAdapter;
    RequestQueue requestQueue;

    final Bundle b=new Bundle();

    /**
     * These are the JSON keys read for each element; description fills the Events news text, and
     * image is joined to the upcoming-image base URL.
     */
    String Title = "title";
    String Description = "description";
    String News_Date = "news_date";
    String News_Month ="news_month";
    String News_Year = "news_year";
    String Image = "image";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_tab_todays_events,container,false);
        // Replaces the context from onCreate with the host activity; the connectivity check,
        // toast, queue and adapter use it.
        mContext=this.getActivity();
        mRecyclerView= view.findViewById(R.id.recycler_Todays_events);
        mProgressBar= view.findViewById(R.id.progress_Todays);
        mLinearLayout= view.findViewById(R.id.LL_No_Internet_Todays);
        mLinearLayout_No_Events= view.findViewById(R.id.LL_No_Events_Todays);
        mProgressBar.setClickable(false);
        listOfdataAdapter=new ArrayList<>();
        listOfdataAdapter.clear();
        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            // The no-events panel is hidden in both branches, so at most one state panel shows
            // while loading or offline.
            mLinearLayout_No_Events.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Must be set before News_List, since the request takes DATA_URL at construction.
            DATA_URL = WebEndPoints.TODAYS_EVENT_URL;
            News_List();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            mLinearLayout_No_Events.setVisibility(View.GONE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void News_List() {

        // Builds a GET for DATA_URL; the callbacks fire later on the main thread, and the progress
        // bar stays up until then.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        // The success callback leaves the no-events panel alone; ParseJSonResponse
                        // hides it after the list is attached.
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure ends here, including a body that is not a JSON array;
                        // no adapter is set.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout_No_Events.setVisibility(View.VISIBLE);

                    }
                });
        // Each call uses the app's one Volley queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array){

        // An element that lacks any key, or that is not an object, throws before the add; it is
        // dropped and the loop continues. An empty array yields no rows.
        for(int i = 0; i<array.length(); i++) {
            Events events = new Events();
            JSONObject jsonObject;

            try {
                jsonObject = array.getJSONObject(i);
                events.setTitle(jsonObject.getString(Title));
                events.setNews(jsonObject.getString(Description));
                events.setNews_Date(jsonObject.getString(News_Date));
                events.setNews_Month(jsonObject.getString(News_Month));
                events.setNews_Year(jsonObject.getString(News_Year));
                // For example, an image value of "e.png" becomes UPCOMING_IMAGE_URL followed by
                // "e.png".
                events.setNews_Image(WebEndPoints.UPCOMING_IMAGE_URL+jsonObject.getString(Image));
                listOfdataAdapter.add(events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A new adapter is built over the shared list for each response, then attached and
        // refreshed.
        recyclerViewadapter = new Todays_News_Adapter(listOfdataAdapter, mContext);

        mRecyclerView.setAdapter(recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);

        // Hidden even when no rows were parsed, so an empty reply shows a blank list rather than
        // the no-events panel.
        mLinearLayout_No_Events.setVisibility(View.GONE);
    }

}
