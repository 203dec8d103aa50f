/*
 * Loads shared jobs from the server and shows them in a two-column grid. It follows the same
 * startup flow as the placement list. A connectivity check sets DATA_URL to the shared job
 * endpoint and calls Support_List; when offline it shows the no-internet layout and a toast.
 * Replies are parsed into Placement objects holding only a title, company, date and photo, which a
 * new ShareJobAdapter displays. The floating button opens BookingActivity for sharing a job.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.pellavex.activities.BookingActivity;
import com.pellavex.adapters.ShareJobAdapter;
import com.pellavex.models.Placement;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Share_Job_Fragment extends Fragment {

    View view;
    Context mContext;
    Activity mActivity;

    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;

    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    List<Placement> listOfdataAdapter;

    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    TextView mTextView;
    LinearLayout mLinearLayout;
    /**
     * Static and separate from the placement fragment's field. Support_List reads it at call time,
     * so it must be set before each call.
     */
    public static String DATA_URL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registers for options menu callbacks.
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_tab_share_job, container, false);

        // Must be set before Initialiation, which passes mContext to the grid layout manager.
        mContext = getActivity();

        Initialiation();

        // A fresh list per created view, so a recreated view does not keep rows from before.
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        // When online the spinner runs until a reply arrives; when offline only the no-internet
        // layout and a toast are shown, and no request is made.
        if (AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.SHARE_JOB_LIST_URL;
            Support_List();
        }
        else
        {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();

        }

        mRecyclerView.setHasFixedSize(false);

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Uses the activity captured in onCreate and passes "Job" under the Frag_Name
                // extra.
                Intent My_Intent = new Intent(mActivity, BookingActivity.class);
                My_Intent.putExtra("Frag_Name", "Job");
                startActivity(My_Intent);
            }
        });
        return view;
    }

    FloatingActionButton mFloatingActionButton;
    public void Initialiation()
    {
        mFloatingActionButton = view.findViewById(R.id.fab_Share_Job);
        mRecyclerView = view.findViewById(R.id.recycler_Shared_Jobs);
        mProgressBar = view.findViewById(R.id.progress_Shared_Jobs);
        mTextView = view.findViewById(R.id.Txt_No_Jobs_Share);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Placement_Share);
        mProgressBar.setClickable(false);
        // Two items per row. This runs on every view creation, because the RecyclerView is new
        // each time.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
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

    /**
     * Same request flow as the placement list. Success hides the no-jobs text and parses the
     * reply. Failure hides the spinner and shows that text, leaving the list untouched.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray array)
            {
                mTextView.setVisibility(View.GONE);
                ParseJSonResponse(array);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * Placement fields filled from keys with different names: the title comes from job_title and
     * the industry name comes from company_name.
     */
    String Title = "job_title";
    String Industry_name = "company_name";
    String Date = "date";
    String Image = "photo";

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array)
    {
        // The entry is added only after its last key is read, so one missing a key is left out.
        for (int i = 0; i < array.length(); i ++)
        {
            Placement placement = new Placement();
            try
            {
                JSONObject jsonObject = array.getJSONObject(i);

                placement.setTitle(jsonObject.getString(Title));
                placement.setIndustry_name(jsonObject.getString(Industry_name));
                placement.setDate(jsonObject.getString(Date));
                // The photo value is stored as a string on the Placement.
                placement.setImage(jsonObject.getString(Image));
                listOfdataAdapter.add(placement);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // Each reply builds a new ShareJobAdapter over the same list field and replaces the
        // earlier one.
        recyclerViewadapter = new ShareJobAdapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * A single Bundle shared as the arguments of every fragment that loadFragment opens.
     */
    final Bundle argumentBundle = new Bundle();
    public void loadFragment(Fragment fragment)
    {
        // A null fragment does nothing. Otherwise container_home is replaced with slide
        // animations, and the change is added to the back stack so Back reverses it.
        if (fragment != null)
        {
            fragment.setArguments(argumentBundle);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
