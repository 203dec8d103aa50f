/*
 * Lists the latest news items. If the device is online, onCreateView points the static DATA_URL at
 * the latest-events endpoint and News_List queues a GET. The returned array goes to
 * ParseJSonResponse, which turns each element into an Events item with a full image URL, sets a
 * new Latest_News_Adapter and hides the progress bar. Offline, nothing is requested and the
 * no-internet layout and toast are shown. There is no empty-state layout; failures show only a
 * toast.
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
import com.pellavex.adapters.Latest_News_Adapter;
import com.pellavex.models.Events;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Latest_News_Fragment extends Fragment {

    View view;

    final Bundle bundle = new Bundle();

    Context mContext;
    Activity mActivity;

    LinearLayout mLinearLayout;

    /**
     * JSON keys read for each element. The date arrives split into three separate keys, each
     * stored as a string.
     */
    String Title = "title";
    String Description = "description";
    String News_Date = "news_date";
    String News_Month = "news_month";
    String News_Year = "news_year";
    String Image = "image";

    ProgressBar mProgressBar;

    /**
     * Static and shared by every instance of this fragment. It is a separate field from the
     * DATA_URL in Tab_Feedback_Reply_Fragment, even though the name is the same.
     */
    public static String DATA_URL;

    /**
     * Recreated on every onCreateView, so a rebuilt view shows only the items from its own
     * response.
     */
    List<Events> listOfdataAdapter;
    RecyclerView mRecyclerView;

    JsonArrayRequest RequestOfJSonArray;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RequestQueue requestQueue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_latest_news,
                container, false);

        mContext = getActivity();

        mRecyclerView = view.findViewById(R.id.recycler_Latest_News);
        mProgressBar = view.findViewById(R.id.progress_Latest);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Latest);

        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // Only an online device sends the request. Otherwise the progress bar stays hidden and the
        // RecyclerView gets no adapter.
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.LATEST_EVENT_URL;
            News_List();

        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        // Lets the RecyclerView change size as items arrive.
        mRecyclerView.setHasFixedSize(false);

        return view;
    }

    /**
     * Sends one GET for DATA_URL on the app's one Volley queue. Any error, including a failed
     * connection or a body that is not a JSON array, shows the same "No News found" toast, using
     * the activity captured in onCreate.
     */
    private void News_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Nothing is done to the layouts here. The progress bar is hidden at the end of
                // ParseJSonResponse.
                ParseJSonResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(mActivity, "No News found..!", Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();

        requestQueue.add(RequestOfJSonArray);
    }


    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        // An element is added only once every key is read. One that is not an object, or lacks a
        // key, is left out.
        for (int i = 0; i < array.length(); i++) {

            Events events = new Events();

            try {
                JSONObject json = array.getJSONObject(i);
                events.setTitle(json.getString(Title));
                // The "description" value is stored through setNews.
                events.setNews(json.getString(Description));
                events.setNews_Date(json.getString(News_Date));
                events.setNews_Month(json.getString(News_Month));
                events.setNews_Year(json.getString(News_Year));
                // The "image" value is taken as a path appended to LATEST_IMAGE_URL. If that key
                // is missing, the exception skips this line and the add, so the item is left out.
                events.setNews_Image(WebEndPoints.LATEST_IMAGE_URL + json.getString(Image));
                listOfdataAdapter.add(events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array or one with no complete elements gives an empty list, and no message is
        // shown, because only the error listener toasts.
        recyclerViewadapter = new Latest_News_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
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
    }
}
