/*
 * Loads the posted placement jobs from the server as a JSON array and lists them in a
 * RecyclerView. On view creation, and again from the reload menu item, it checks connectivity.
 * When online it shows the spinner, sets the static DATA_URL to the job list endpoint and calls
 * Support_List, whose Volley callbacks feed ParseJSonResponse. When offline it shows the
 * no-internet layout and a toast instead. ParseJSonResponse turns each entry into a Placement in
 * listOfdataAdapter and attaches a new Jobs_Adapter. The floating button opens BookingActivity for
 * posting a job.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.pellavex.adapters.Jobs_Adapter;
import com.pellavex.models.Placement;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Post_Placement_Fragment extends Fragment {

    /**
     * Inflated root of the fragment. Initialiation looks up all its child views here, so this must
     * be assigned before that call.
     */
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
     * Static, so all instances of this class share one value. Support_List reads it when it builds
     * the request, so it must be set before each call.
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

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the reload item would not appear.
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_tab_post_placement, container, false);

        // This replaces the value set in onCreate with the host activity. Later toasts, the
        // adapter and the request queue all receive this value.
        mContext = getActivity();
        Initialiation();

        // A fresh list each time the view is built. A view recreated from the back stack therefore
        // starts empty instead of appending a second copy of the rows.
        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();
        // When offline no request is made: the spinner is hidden, the no-internet layout is shown
        // and the list stays empty.
        if (AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.JOB_LIST_URL;
            Support_List();
        }
        else
        {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();

        }

        // False lets the RecyclerView re-measure itself as the number of rows changes.
        mRecyclerView.setHasFixedSize(false);

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Passes "Post_Job" under the Frag_Name extra to BookingActivity.
                Intent My_Intent = new Intent(mContext, BookingActivity.class);
                My_Intent.putExtra("Frag_Name", "Post_Job");
                startActivity(My_Intent);
            }
        });
        return view;
    }

    /**
     * Assigned in Initialiation, which runs before onCreateView sets the click listener on it.
     */
    FloatingActionButton mFloatingActionButton;
    public void Initialiation()
    {
        mFloatingActionButton = view.findViewById(R.id.fab_Post_Job);
        mRecyclerView = view.findViewById(R.id.recycler_Posted_Jobs);
        mProgressBar = view.findViewById(R.id.progress_Posted_Jobs);
        mTextView = view.findViewById(R.id.Txt_No_Jobs);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Placement_Request);
        mProgressBar.setClickable(false);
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
     * Builds a GET request for DATA_URL and queues it. Volley delivers both callbacks on the main
     * thread, so they can touch views directly. Each call uses the app's one RequestQueue.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray array)
            {
                // The no-jobs text is hidden for any successful reply before parsing starts.
                mTextView.setVisibility(View.GONE);
                ParseJSonResponse(array);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On failure the spinner is hidden and the no-jobs text is shown. The list and any
                // adapter already attached are left as they were.
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
        });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * JSON keys read by ParseJSonResponse, one per Placement field. The exception is End_Month and
     * End_Year, which are only joined into the end date.
     */
    String Title = "title";
    String Type = "type";
    String Experience = "experience";
    String Salary = "salary";
    String Salary_type = "salary_type";
    String Qualification = "qualification";
    String Openings = "openings";
    String Location = "location";
    String Domain = "domain";
    String Industry_name = "industry_name";
    String Description = "description";
    String Start_date = "start_date";
    String End_date = "end_date";
    String End_Month = "end_month";
    String End_Year = "end_year";

    /**
     * Event details of the placement, copied into the Placement as plain strings.
     */
    String Date = "date";
    String Time = "time";
    String Venue = "venue";
    String Contact_person = "contact_person";
    String Contact_mobile = "contact_mobile";
    String Contact_mail = "contact_mail";
    String Contact_url = "contact_url";

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array)
    {
        // A missing key or a non-object entry throws at that field, before the add at the end of
        // the try, so that entry is left out.
        for (int i = 0; i < array.length(); i ++)
        {
            Placement placement = new Placement();
            try
            {
                JSONObject jsonObject = array.getJSONObject(i);

                placement.setTitle(jsonObject.getString(Title));
                placement.setType(jsonObject.getString(Type));
                placement.setExperience(jsonObject.getString(Experience));
                placement.setSalary(jsonObject.getString(Salary));
                placement.setSalary_type(jsonObject.getString(Salary_type));
                placement.setQualification(jsonObject.getString(Qualification));
                placement.setOpenings(jsonObject.getString(Openings));
                placement.setLocation(jsonObject.getString(Location));
                placement.setDomain(jsonObject.getString(Domain));
                placement.setIndustry_name(jsonObject.getString(Industry_name));
                placement.setDescription(jsonObject.getString(Description));
                placement.setStart_date(jsonObject.getString(Start_date));
                // Three keys become one string. With end_date "d", end_month "m" and end_year "y",
                // the stored end date is "d/m/y". If any of the three is missing, the whole entry
                // is dropped.
                placement.setEnd_date(jsonObject.getString(End_date) + "/" + jsonObject.getString(End_Month) + "/" + jsonObject.getString(End_Year));

                placement.setDate(jsonObject.getString(Date));
                placement.setTime(jsonObject.getString(Time));
                placement.setVenue(jsonObject.getString(Venue));
                placement.setContact_person(jsonObject.getString(Contact_person));
                placement.setContact_mobile(jsonObject.getString(Contact_mobile));
                placement.setContact_Mail(jsonObject.getString(Contact_mail));
                placement.setContact_URL(jsonObject.getString(Contact_url));
                // This is reached only when all keys above were present. The list therefore holds
                // complete entries only, in array order.
                listOfdataAdapter.add(placement);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // A new adapter is built on each reply and replaces any earlier one, so the rows shown
        // match the current list.
        recyclerViewadapter = new Jobs_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        // The spinner is hidden only after the adapter is attached.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * One Bundle, kept for the fragment's life, that is set as the arguments of every fragment
     * passed to loadFragment. All of those fragments share the same instance.
     */
    final Bundle argumentBundle = new Bundle();
    public void loadFragment(Fragment fragment)
    {
        // A null fragment is ignored. Otherwise it replaces the contents of container_home with
        // slide animations. Because of addToBackStack, Back undoes the swap and plays the
        // enter_from_left and exit_to_right animations.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the reload item to the host's options menu.
        inflater.inflate(R.menu.reload_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Reload repeats the startup load without rebuilding the view.
            case R.id.menu_reload:

                // The field now points to a new list. The adapter on screen still holds the old
                // list until the reply builds a new adapter, so the old rows stay visible while
                // loading.
                listOfdataAdapter = new ArrayList<>();
                listOfdataAdapter.clear();
                if (AppUtils.isOnline(mContext))
                {
                    mLinearLayout.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    listOfdataAdapter.clear();
                    DATA_URL = WebEndPoints.JOB_LIST_URL;
                    Support_List();
                }
                else
                {

                    mProgressBar.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // True marks the reload item as handled. Any other item goes to the default handling
        // above.
        return true;
    }
}
