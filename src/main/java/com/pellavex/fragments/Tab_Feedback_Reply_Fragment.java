/*
 * Shows the replies given to the user's own feedback. onCreateView reads the saved mobile number.
 * If the device is online, it builds the static DATA_URL from the reply endpoint plus that number
 * and calls Support_List, which queues a Volley GET. A successful response goes to
 * ParseJSonResponse, which builds Feedback items, installs a new Feedback_Adapter on the
 * RecyclerView and hides the progress bar. Offline, no request is sent; the no-internet layout and
 * a toast are shown instead.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.pellavex.adapters.Feedback_Adapter;
import com.pellavex.models.Feedback;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Feedback_Reply_Fragment extends Fragment {

    View view;

    final Bundle bundle = new Bundle();

    Context mContext;
    Activity mActivity;

    LinearLayout mLinearLayout, mLinearLayout_No;

    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String sp_mobile;

    /**
     * JSON keys that ParseJSonResponse reads from each array element. The reply's date comes from
     * the key "reply_date".
     */
    String Feedback_Msg = "feedback";
    String Given_On = "given_on";
    String Reply = "reply";
    String Replied_On = "reply_date";

    ProgressBar mProgressBar;

    /**
     * Static, so every instance of this fragment shares it, and each online onCreateView
     * overwrites it before Support_List reads it.
     */
    public static String DATA_URL;

    /**
     * Recreated on every onCreateView, so a rebuilt view starts with no items from an earlier
     * response.
     */
    List<Feedback> listOfdataAdapter;
    RecyclerView mRecyclerView;

    JsonArrayRequest RequestOfJSonArray;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RequestQueue requestQueue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView later replaces mContext with getActivity(), and that value is the one used
        // for preferences, the queue and the adapter.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_feedback_reply,
                container, false);

        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The value is null when the key was never stored. String concatenation then turns it into
        // the text "null" at the end of DATA_URL.
        sp_mobile = prefs.getString("sp_mobile", null);

        mRecyclerView = view.findViewById(R.id.recycler_Feedback_Reply);
        mProgressBar = view.findViewById(R.id.progress_Feedback_Reply);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Feedback_Reply);
        mLinearLayout_No = view.findViewById(R.id.LL_No_Feedback_Reply);

        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // Whether anything is requested depends only on this check. Offline, the progress bar
        // stays hidden and the list stays empty.
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            listOfdataAdapter.clear();
            // The number is appended with no separator or encoding. For example, a saved mobile of
            // 98765 gives FEEDBACK_REPLY_URL followed directly by 98765.
            DATA_URL = WebEndPoints.FEEDBACK_REPLY_URL + sp_mobile;
            Support_List();

        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }


        // Tells the RecyclerView that its size may change with its content, so adding items can
        // resize it.
        mRecyclerView.setHasFixedSize(false);

        return view;
    }

    /**
     * Sends one GET for DATA_URL on the app's one Volley queue. On success the "no feedback"
     * layout is hidden and the array is parsed. On any error, including a failed connection or a
     * body that is not a JSON array, the progress bar is hidden and that layout is shown.
     */
    public void Support_List() {

        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The layout is hidden before parsing. An empty array therefore shows a blank
                // list, not the "no feedback" layout.
                mLinearLayout_No.setVisibility(View.GONE);
                ParseJSonResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                mLinearLayout_No.setVisibility(View.VISIBLE);
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();

        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        // An element is added only once all four keys are read. One that is not an object, or
        // lacks any of the keys, is left out.
        for (int i = 0; i < array.length(); i++) {

            Feedback mFeedback = new Feedback();

            try {
                JSONObject json = array.getJSONObject(i);
                mFeedback.setFeedback(json.getString(Feedback_Msg));
                mFeedback.setGiven_On(json.getString(Given_On));
                mFeedback.setReply(json.getString(Reply));
                mFeedback.setReplied_On(json.getString(Replied_On));
                listOfdataAdapter.add(mFeedback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A fresh adapter over the same list is set after each parse, rather than updating an
        // adapter that already exists.
        recyclerViewadapter = new Feedback_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();

        // The progress bar is hidden only here or in the error listener, so it keeps spinning
        // until one of the two runs.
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
