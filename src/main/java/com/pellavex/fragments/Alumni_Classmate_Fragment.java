/*
 * Shows the classmates of the signed-in alumnus for a stored course, batch and shift. onCreateView
 * reads those values from default shared preferences, fills the header labels and, when online,
 * builds the static DATA_URL and calls Classmates, which queues a Volley JSON array request. The
 * success callback passes the array to ParseJSonResponse, which turns each element into a
 * Classmate and binds a fresh Alumni_Classmate_Adapter. The error callback hides the list and
 * shows the txt_Page_Construction text instead. When offline no request is made and the
 * no-internet layout is shown.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.adapters.Alumni_Classmate_Adapter;
import com.pellavex.models.Classmate;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alumni_Classmate_Fragment extends Fragment {
    View view;
    Context mContext;
    Activity mActivity;

    final Bundle fragmentArgs = new Bundle();

    /**
     * JSON keys read from each element of the response array.
     */
    String Name = "name";
    String RegNo = "reg_no";
    /**
     * Static, so one URL is shared by every instance and rewritten on each online onCreateView;
     * Classmates reads whatever value it holds when called.
     */
    public static String DATA_URL;

    String batch;
    String course;
    String sp_shift;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    RecyclerView mRecyclerView;
    List<Classmate> listOfdataAdapter;
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    LinearLayout mLinearLayout;
    LinearLayout mLinearLayout_Classmates;
    ProgressBar mProgressBar;
    TextView mTextView_Course;
    TextView mTextView_Batch;
    TextView mTextView_PUC;

    String mode;
    String sp_batch;

    public Alumni_Classmate_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onViewCreated uses mActivity to set the title; mContext is
        // reassigned from getActivity in onCreateView.
        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_classmates, container, false);
        mContext = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        course = prefs.getString("sp_course", null);
        // The "batch" query parameter comes from sp_classmate, while the header label shows
        // sp_batch; the two preferences are read separately.
        batch = prefs.getString("sp_classmate", null);
        sp_batch = prefs.getString("sp_batch", null);
        sp_shift = prefs.getString("sp_shift", null);

        mTextView_Course = view.findViewById(R.id.txt_Classmate_Course);
        mTextView_Batch = view.findViewById(R.id.txt_Classmate_Batch);
        mTextView_PUC = view.findViewById(R.id.txt_Page_Construction);
        mRecyclerView = view.findViewById(R.id.recycler_Classmates);
        mProgressBar = view.findViewById(R.id.progress_Classmates);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Classmate);
        mLinearLayout_Classmates = view.findViewById(R.id.LL_Classmates);
        mProgressBar.setClickable(false);

        // A new list on each view creation, so a recreated view starts empty rather than appending
        // to earlier results.
        listOfdataAdapter = new ArrayList<Classmate>();
        listOfdataAdapter.clear();

        mTextView_Course.setText(course);
        mTextView_Batch.setText("Batch : "+ sp_batch);

        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();

            mode = sp_shift;

            // Only spaces are escaped, and only in course and mode. For example course "B Com",
            // sp_classmate "2018" and shift "Day Shift" give CLASSMATES_URL + "B Com" as
            // "B%20Com&&batch=2018&&mode=Day%20Shift"; batch is appended as stored.
            DATA_URL = WebEndPoints.CLASSMATES_URL + course.replace(" ", "%20") + "&&batch=" + batch + "&&mode=" + mode.replace(" ", "%20");
            Classmates();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        // Tells the RecyclerView its size can change with its content.
        mRecyclerView.setHasFixedSize(false);

        return view;
    }

    public void Classmates() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                // The list layout is shown and the construction text hidden before parsing, so
                // even an empty array leaves the list area visible.
                mLinearLayout_Classmates.setVisibility(View.VISIBLE);
                mTextView_PUC.setVisibility(View.GONE);
                ParseJSonResponse(array);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the progress bar is hidden and txt_Page_Construction takes
                // the place of the list.
                mProgressBar.setVisibility(View.GONE);
                mLinearLayout_Classmates.setVisibility(View.GONE);
                mTextView_PUC.setVisibility(View.VISIBLE);
            }
        });
        // Each call uses the app's one request queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {
        // An entry is added only once both keys are read, so an element missing "reg_no" or
        // "name" is left out of the list.
        for (int i = 0; i < array.length(); i++) {
            Classmate classmate = new Classmate();
            try {
                JSONObject jsonObject = array.getJSONObject(i);

                classmate.setReg_No(jsonObject.getString(RegNo));
                classmate.setName(jsonObject.getString(Name));
                listOfdataAdapter.add(classmate);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter is built around the whole list once the loop ends, and the progress bar is
        // hidden only after the list is bound.
        recyclerViewadapter = new Alumni_Classmate_Adapter(listOfdataAdapter, mContext);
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

        // mActivity comes from onCreate, which runs before the view is created.
        mActivity.setTitle("Classmates");
    }
}
