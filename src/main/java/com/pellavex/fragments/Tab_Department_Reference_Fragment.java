/*
 * Shows department reference videos in a two-column grid. When online, onCreateView points the
 * static DATA_URL at the department reference endpoint and calls Support_List, which queues a JSON
 * array GET. ParseJSonResponse turns each entry into a VideoList holding its reference id and
 * video code and shows them through a new ReferenceAdapter. A failed request reuses the
 * no-internet layout, since this tab has no separate empty-state layout. loadFragment swaps
 * another fragment into the home container, passing this fragment's argument bundle.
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

public class Tab_Department_Reference_Fragment extends Fragment {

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
    List<VideoList> listOfdataAdapter;
    LinearLayout mLinearLayout;

    ProgressBar mProgressBar;

    /**
     * JSON keys read by ParseJSonResponse.
     */
    String Reference_Id ="reference_id";
    String Image ="image";
    String Video ="video_code";

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        mContext = getContext ();
        mActivity = getActivity ();
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_tab_department_reference,container,false);

        // The activity replaces the context from onCreate and is used for the grid, the online
        // check, the toast, the queue and the adapter.
        mContext = getActivity ();
        mRecyclerView = view.findViewById (R.id.recyclerView_Ref_Dept);
        mProgressBar = view.findViewById (R.id.mProgressBar_Ref_Dept);
        mLinearLayout = view.findViewById (R.id.LL_No_Internet_Ref_Dept);

        mProgressBar.setClickable (false);
        // Set before any data arrives, so the grid is ready when ParseJSonResponse attaches the
        // adapter; 2 is the number of columns.
        mRecyclerView.setLayoutManager (new GridLayoutManager (mContext,2));

        listOfdataAdapter = new ArrayList<> ();
        listOfdataAdapter.clear ();

        // Checked once per view creation; offline, nothing is queued and the grid stays empty
        // until the view is created again.
        if(AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility (View.GONE);
            mProgressBar.setVisibility (View.VISIBLE);
            listOfdataAdapter.clear();
            // Assigned just before Support_List, which builds its request from it.
            DATA_URL = WebEndPoints.DEPARTMENT_REFERENCE_URL;
            Support_List();

        }
        else{

            mProgressBar.setVisibility (View.GONE);
            mLinearLayout.setVisibility (View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Queues one GET on the app's one queue. Volley calls both listeners on the main thread.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest (DATA_URL, new Response.Listener<JSONArray> () {

            @Override
            public void onResponse (JSONArray response) {

                // No layout is hidden here, because the only failure layout was already hidden
                // when the request was sent.
                ParseJSonResponse (response);

            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {

                // On failure the spinner is hidden and the no-internet layout shown.
                mProgressBar.setVisibility (View.GONE);
                mLinearLayout.setVisibility (View.VISIBLE);
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add (RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void  ParseJSonResponse (JSONArray array) {

        // Walks the array in order, so grid cells keep the server's order; an entry that is not an
        // object throws and is skipped.
        for (int i = 0; i < array.length (); i++) {

            VideoList videoList = new VideoList ();

            JSONObject json = null;

            try {
                json = array.getJSONObject (i);

                videoList.setReference_Id (json.getString (Reference_Id));
                videoList.setImage ("");
                videoList.setVideo_Code (json.getString (Video));

                // Added only once every key is read, so an entry missing video_code is left out.
                listOfdataAdapter.add (videoList);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        // A new adapter over the filled list is built on each response, and setting it refreshes
        // the grid.
        recyclerViewadapter = new ReferenceAdapter (listOfdataAdapter, mContext);

        mRecyclerView.setAdapter (recyclerViewadapter);

        // Hidden only after the adapter is set; the error listener is the other path that hides
        // it.
        mProgressBar.setVisibility (View.GONE);

    }

    /**
     * Null is ignored. Otherwise the shared argumentBundle becomes the new fragment's arguments,
     * and the fragment replaces the contents of container_home with slide animations for both
     * forward and back navigation. The transaction goes on the back stack, so Back restores the
     * previous screen.
     */
    private void loadFragment (Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(argumentBundle);
            getFragmentManager ()
                    .beginTransaction ().setCustomAnimations (R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace (R.id.container_home, fragment)
                    .addToBackStack (null)
                    .commit ();
        }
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
