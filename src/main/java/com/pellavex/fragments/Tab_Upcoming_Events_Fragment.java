/*
 * Lists the events returned for a query built from today's date. When the device is online,
 * onCreateView calls Get_Date to turn the current day and month into two-digit text, puts them and
 * the year into the static DATA_URL, and calls News_List, which queues a Volley GET for a JSON
 * array. ParseJSonResponse turns each element into an Events object whose image address sits under
 * WebEndPoints.UPCOMING_IMAGE_URL, then hands the whole list to an Upcoming_News_Adapter. When the
 * device is offline, or the request fails, the progress bar is hidden and a toast is shown instead
 * of a list.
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
import com.pellavex.adapters.Upcoming_News_Adapter;
import com.pellavex.models.Events;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Upcoming_Events_Fragment extends Fragment {

    View view;
    final Bundle bundle = new Bundle();
    Activity mActivity;
    Context mContext;
    /**
     * JSON keys read from each element of the response array. A missing key makes getString throw,
     * and that element is dropped.
     */
    String Title = "title";
    String Description = "description";
    String News_Date = "news_date";
    String News_Month = "news_month";
    String News_Year = "news_year";
    String Image = "image";
    /**
     * Static, so one value is shared by every instance of this fragment. News_List reads it when
     * it builds the request, so it must be assigned first.
     */
    public static String DATA_URL;
    /**
     * Two-digit day and month text, filled by Get_Date and read when DATA_URL is built.
     */
    String date, month;
    Calendar calendar;
    /**
     * Filled by Get_Date: y is the year, m is the zero-based Calendar month and d is the day of
     * the month.
     */
    int y, m, d;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    /**
     * Created fresh in each onCreateView, so a recreated view starts with an empty list instead of
     * adding to the old one.
     */
    List<Events> listOfdataAdapter;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This value is replaced by getActivity() in onCreateView. mActivity is the one the error
        // toast uses.
        mContext = getContext();
        mActivity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_upcoming_events, container, false);
        mContext = getActivity();

        mRecyclerView = view.findViewById(R.id.recycler_Upcoming_events);
        mProgressBar = view.findViewById(R.id.progress_Upcoming);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Upcoming);
        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // Only this branch sends a request. When offline, the list gets no adapter and the
        // no-internet layout is shown.
        if (AppUtils.isOnline(mContext)) {


            Get_Date();

            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Get_Date must run first because it fills date, month and y. For example, on day 5 of
            // Calendar month 2 the URL ends in "05&&news_month=03&&news_year=" followed by y.
            DATA_URL = WebEndPoints.UPCOMING_EVENT_URL + date + "&&news_month=" + month + "&&news_year=" + Integer.toString(y);
            News_List();

        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        return view;
    }


    /**
     * Reads the current date from a Calendar in the default time zone. Days 1 to 9 get a leading
     * zero and later days are used as they are, so d = 5 gives "05" and d = 17 gives "17".
     * Calendar months are zero-based, so each constant maps to its number plus one with a leading
     * zero: MARCH (2) gives "03".
     */
    @SuppressLint("SetTextI18n")
    public void Get_Date() {

        calendar = Calendar.getInstance();

        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DATE);

        if (d == 1) {
            date = "01";
        } else if (d == 2) {
            date = "02";
        } else if (d == 3) {
            date = "03";
        } else if (d == 4) {
            date = "04";
        } else if (d == 5) {
            date = "05";
        } else if (d == 6) {
            date = "06";
        } else if (d == 7) {
            date = "07";
        } else if (d == 8) {
            date = "08";
        } else if (d == 9) {
            date = "09";
        } else {
            date = Integer.toString(d);
        }


        if (m == Calendar.JANUARY) {
            month = "01";
        } else if (m == Calendar.FEBRUARY) {
            month = "02";
        } else if (m == Calendar.MARCH) {
            month = "03";
        } else if (m == Calendar.APRIL) {
            month = "04";
        } else if (m == Calendar.MAY) {
            month = "05";
        } else if (m == Calendar.JUNE) {
            month = "06";
        } else if (m == Calendar.JULY) {
            month = "07";
        } else if (m == Calendar.AUGUST) {
            month = "08";
        } else if (m == Calendar.SEPTEMBER) {
            month = "09";
        } else if (m == Calendar.OCTOBER) {
            month = "10";
        } else if (m == Calendar.NOVEMBER) {
            month = "11";
        } else if (m == Calendar.DECEMBER) {
            month = "12";
        }


    }

    /**
     * Sends DATA_URL as a GET through the request queue taken from ImageAdapter. Volley delivers
     * both listeners on the main thread, so they can touch views directly. On any error only the
     * progress bar is hidden and a toast is shown; no adapter is set.
     */
    private void News_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        ParseJSonResponse(array);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mProgressBar.setVisibility(View.GONE);

                        Toast.makeText(mActivity, "No News found..!", Toast.LENGTH_SHORT).show();

                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }


    /**
     * Any element that is not an object, or that lacks one of the six keys, is logged and skipped,
     * so the list can be shorter than the array. The adapter is built once after the loop; an
     * empty array gives an empty adapter and still hides the progress bar.
     */
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {
            Events events = new Events();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                events.setTitle(json.getString(Title));
                events.setNews(json.getString(Description));
                events.setNews_Date(json.getString(News_Date));
                events.setNews_Month(json.getString(News_Month));
                events.setNews_Year(json.getString(News_Year));

                // The image value is appended to the base UPCOMING_IMAGE_URL, giving the full
                // address that the adapter receives.
                events.setNews_Image(WebEndPoints.UPCOMING_IMAGE_URL + json.getString(Image));
                listOfdataAdapter.add(events);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        recyclerViewadapter = new Upcoming_News_Adapter(listOfdataAdapter, mContext);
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
