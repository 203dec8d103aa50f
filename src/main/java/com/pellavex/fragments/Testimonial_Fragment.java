/*
 * Shows the testimonials fetched from WebEndPoints.GET_TESTIMONIAL_URL. When the device is online,
 * onCreateView sets the static DATA_URL and calls Testimonial_List, which queues a Volley GET.
 * ParseJSonResponse turns the JSON array response into Testimonial objects and sets them on the
 * RecyclerView through a Testimonial_Adapter. When offline, the no-internet layout and a toast are
 * shown and no request is made. onViewCreated sets the host activity's title.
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
import com.pellavex.adapters.Testimonial_Adapter;
import com.pellavex.models.Testimonial;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Testimonial_Fragment extends Fragment {

    View view;
    final Bundle bundle = new Bundle();
    Activity mActivity;
    Context mContext;
    /**
     * JSON keys read from each response element. The message text comes from the "testimonial"
     * key.
     */
    String Name = "name";
    String Mobile = "mobile";
    String Image = "image";
    String Message = "testimonial";
    String Course = "course";
    /**
     * Static, so it is shared by every instance of this fragment. It is set just before each
     * request.
     */
    public static String DATA_URL;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    /**
     * Created fresh in every onCreateView and filled only by ParseJSonResponse.
     */
    List<Testimonial> listOfdataAdapter;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_testimonials, container, false);
        mContext = getActivity();

        mRecyclerView = view.findViewById(R.id.recycler_Testimonial);
        mProgressBar = view.findViewById(R.id.progress_Testimonial);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Testimonial);
        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // The progress bar shown here stays visible until one of the two listeners in
        // Testimonial_List hides it.
        if (AppUtils.isOnline(mContext)) {

            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.GET_TESTIMONIAL_URL;
            Testimonial_List();

        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        // Keeps up to nine rows that have scrolled off screen already bound, so scrolling back to
        // them needs no rebind.
        mRecyclerView.setItemViewCacheSize(9);
        return view;
    }


    /**
     * Reads DATA_URL, so it must be assigned before this call. Each call uses the app's one
     * request queue.
     */
    public void Testimonial_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        ParseJSonResponse(array);

                    }
                },
                new Response.ErrorListener() {
                    // On any failure only the progress bar is hidden and a toast is shown. The
                    // RecyclerView is left without an adapter.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity, "No Testimonial found..!", Toast.LENGTH_SHORT).show();
                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }


    /**
     * Each element needs all five keys. An element that lacks one, or is not an object, is logged
     * and skipped. The image value is stored as the server returns it, with no base URL added. The
     * adapter is built once after the loop, so an empty array gives an empty list and the progress
     * bar is still hidden.
     */
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {
            Testimonial testi = new Testimonial();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                testi.setName(json.getString(Name));
                testi.setMobile(json.getString(Mobile));
                testi.setCourse(json.getString(Course));
                testi.setImage(json.getString(Image));
                testi.setTestimonial(json.getString(Message));
                listOfdataAdapter.add(testi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        recyclerViewadapter = new Testimonial_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Sets the host activity's title once the view exists, using the activity captured in
     * onCreate.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity.setTitle("Testimonials");

    }
}
