/*
 * Shows alumni of the stored course, batch and shift, together with registered and class totals.
 * onCreateView reads four shared-preference values and, when online, builds two URLs and sends two
 * Volley JSON array requests on the shared queue. Friends_List feeds ParseJSonResponse_Friend,
 * which fills Alumni objects and binds an Alumni_Friends_Adapter, while Total_List feeds
 * ParseJSonResponse, which writes the counts into two labels. The two responses are handled
 * independently, so neither parser relies on the other having run. The progress bar is hidden by
 * the friends callbacks, not by the totals ones.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.pellavex.adapters.Alumni_Friends_Adapter;
import com.pellavex.models.Alumni;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alumni_Friends_Fragment extends Fragment {
    View view;
    Context mContext;
    Activity mActivity;

    final Bundle fragmentArgs = new Bundle();

    /**
     * Static, so both URLs are shared across instances and rebuilt on each online onCreateView
     * just before the matching request method reads them.
     */
    public static String DATA_URL_1;
    public static String DATA_URL_2;
    /**
     * JSON keys read from each friend element, one for each Alumni setter.
     */
    String Name = "name";
    String Mobile = "mobile";
    String Email = "email";
    String Degree = "degree";
    String Course = "course";
    String Shift = "shift";
    String Batch = "batch";
    String Image = "image";
    String Location = "location";
    String Country = "country";
    String Status = "current_status";
    String Enterprise = "enterprise";
    String Experience = "experience";
    String Office_Location = "office_location";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    RecyclerView recyclerView;
    List<Alumni> listOfdataAdapter;
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    LinearLayout mLinearLayout;
    ProgressBar mProgressBar;
    TextView mTextView_Reg_Total;
    TextView mTextView_Total;
    TextView mTextView_Course;
    TextView mTextView_Batch;

    String sp_course;
    String sp_classmate;
    String sp_batch;
    String sp_shift;
    /**
     * Count strings taken from the totals response; as fields they keep their values between
     * loads.
     */
    String Student_Total;
    String Registered_Total;

    public Alumni_Friends_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alumni_friends, container, false);

        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        sp_course = prefs.getString("sp_course", null);
        sp_batch = prefs.getString("sp_batch", null);
        sp_shift = prefs.getString("sp_shift", null);
        sp_classmate = prefs.getString("sp_classmate", null);
        mTextView_Course = view.findViewById(R.id.txt_Alum_Course);
        mTextView_Batch = view.findViewById(R.id.txt_Alum_Batch);
        mTextView_Reg_Total = view.findViewById(R.id.txt_Registered);
        mTextView_Total = view.findViewById(R.id.txt_Class_Total);
        recyclerView = view.findViewById(R.id.recycler_Friends);
        mProgressBar = view.findViewById(R.id.progress_Friends);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Friends);
        mProgressBar.setClickable(false);

        // A fresh list per view creation, so results are not appended to a previous load.
        listOfdataAdapter = new ArrayList<Alumni>();
        listOfdataAdapter.clear();

        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();

            // Course, batch and shift are all URL-encoded. For example, "B Sc", "2016" and "Day" give
            // FRIEND_URL + "B%20Sc&&batch=2016&&shift=Day". A preference value never stored is
            // sent as "null".
            DATA_URL_1 = WebEndPoints.FRIEND_URL + Uri.encode(sp_course) + "&&batch=" + Uri.encode(sp_batch) + "&&shift=" + Uri.encode(sp_shift);
            Friends_List();

            // Encoded the same way; classmate comes from sp_classmate and mode from sp_shift, so
            // "B Sc", "2016", "A" and "Day" give COUNT_URL +
            // "B%20Sc&&batch=2016&&classmate=A&&mode=Day".
            DATA_URL_2 = WebEndPoints.COUNT_URL + Uri.encode(sp_course) + "&&batch=" + Uri.encode(sp_batch) + "&&classmate=" + Uri.encode(sp_classmate) + "&&mode=" + Uri.encode(sp_shift);
            Total_List();

            // The labels are filled only in the online branch, so offline they keep the layout's
            // own text.
            mTextView_Course.setText(sp_course);
            mTextView_Batch.setText(sp_batch);

        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        recyclerView.setHasFixedSize(false);

        return view;
    }

    public void Friends_List() {
        // Total_List assigns this same field afterwards, but this request is already queued by
        // then, so both requests still run.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL_1, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                ParseJSonResponse_Friend(array);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error, including a failed connection, ends the load with the progress bar
                // hidden and a toast; no adapter is set.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(mActivity, "No Friends found..!", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse_Friend(JSONArray array) {
        // Setters run in key order and the entry is added only after the last key, so an element
        // missing any key is left out.
        for (int i = 0; i < array.length(); i++) {
            Alumni alumni = new Alumni();
            try {
                JSONObject jsonObject = array.getJSONObject(i);

                alumni.setName(jsonObject.getString(Name));
                alumni.setMobile(jsonObject.getString(Mobile));
                alumni.setEmail(jsonObject.getString(Email));
                alumni.setDegree(jsonObject.getString(Degree));
                alumni.setCourse(jsonObject.getString(Course));
                alumni.setShift(jsonObject.getString(Shift));
                alumni.setBatch(jsonObject.getString(Batch));
                alumni.setImage(jsonObject.getString(Image));
                alumni.setLocation(jsonObject.getString(Location));
                alumni.setCountry(jsonObject.getString(Country));
                alumni.setStatus(jsonObject.getString(Status));
                alumni.setEnterprise(jsonObject.getString(Enterprise));
                alumni.setExperience(jsonObject.getString(Experience));
                alumni.setOffice_Location(jsonObject.getString(Office_Location));
                listOfdataAdapter.add(alumni);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter wraps the whole list once parsing ends, and the progress bar is hidden after
        // it is bound.
        recyclerViewadapter = new Alumni_Friends_Adapter(listOfdataAdapter, mContext);
        recyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    public void Total_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL_2, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                ParseJSonResponse(array);
            }
        }, new Response.ErrorListener() {
            // Errors from the totals request are ignored, leaving the count labels as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {
        // Each element overwrites both totals, so with several elements the last one wins. For
        // example [{"class_count":"60","reg_count":"42"}] shows 42 registered and 60 in class. An
        // empty array leaves both fields at their earlier values, null on the first load.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                Student_Total = jsonObject.getString("class_count");
                Registered_Total = jsonObject.getString("reg_count");

                // A class size of "0" or "" is shown as a blank label rather than a number.
                if (Student_Total.equals("0") || Student_Total.equals("") || Student_Total.equals(null)) {
                    Student_Total = "";
                }
            } catch (JSONException e) {
                // When reg_count is missing, Student_Total has already been set from this element,
                // so the two labels can come from different elements.
                e.printStackTrace();
            }
        }
        mTextView_Reg_Total.setText(Registered_Total);
        mTextView_Total.setText(Student_Total);
    }

    /**
     * Loading fragment into the home container
     */
    private void loadFragment(Fragment fragment) {
        // A null fragment is ignored.
        if (fragment != null) {
            // Every loaded fragment receives the same fragmentArgs bundle held by this fragment.
            fragment.setArguments(fragmentArgs);

            // Replaces whatever is in container_home and adds the transaction to the back stack,
            // so Back returns to this screen.
            getFragmentManager().beginTransaction().replace(R.id.container_home, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view exists, using the Activity captured in onCreate.
        mActivity.setTitle("Alumni Friends");
    }
}
