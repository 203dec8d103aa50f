/*
 * Fetches a JSON array of support responses from the server and lists them in a RecyclerView. It
 * follows the same flow as the request tab: onCreateView checks connectivity, sets DATA_URL to the
 * response endpoint and calls Support_List. The success callback of that request hands the array
 * to ParseJSonResponse, which maps each element to a Student and binds a Student_Response_Adapter.
 * Before looking up its views, onCreateView also reads the "sp_name" and "sp_mobile" preferences
 * into fields.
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
import com.pellavex.adapters.Student_Response_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Department_Response_Fragment extends Fragment {
    View view;
    RecyclerView mRecyclerView;
    List<Student> listOfdataAdapter;
    LinearLayout mLinearLayout, mLinearLayout_No;
    ProgressBar mProgressBar;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RequestQueue requestQueue;
    Context mContext;
    Activity mActivity;
    final Bundle emptyBundle = new Bundle();
    JsonArrayRequest RequestOfJSonArray;
    public static String DATA_URL;
    /**
     * JSON keys read per element. The support_* values fill the Student id, name, help-type and
     * amount fields, "name" fills the support name, and "last_update" is stored as the start date.
     */
    String Support_Id = "support_id", Support_Name = "support_name", Support_Type = "support_type",
            Support_Amount = "support_amount", Name = "name", Mobile = "mobile", Status = "status", Date = "last_update";
    String name, mobile, student_id, status;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_department_response, container, false);
        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Both default to null when the keys were never saved.
        name = prefs.getString("sp_name", null);
        mobile = prefs.getString("sp_mobile", null);
        mRecyclerView = view.findViewById(R.id.recycler_Department_Response);
        mProgressBar = view.findViewById(R.id.progress_Department_Response);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Department_Response);
        mLinearLayout_No = view.findViewById(R.id.LL_No_Response_Dept);
        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // This class declares its own static DATA_URL, separate from the request tab's, so the
            // two tabs do not overwrite each other's endpoint.
            DATA_URL = WebEndPoints.DEPARTMENT_RES_URL;
            Support_List();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        mRecyclerView.setHasFixedSize(false);

        return view;
    }

    /**
     * Sends one GET on the app's one RequestQueue. Callbacks run on the main thread. A failure
     * hides the spinner and shows the no-request layout.
     */
    public void Support_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        // Hides a no-request layout left visible by an earlier failure before the
                        // new rows are bound.
                        mLinearLayout_No.setVisibility(View.GONE);
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout_No.setVisibility(View.VISIBLE);
                    }
                });
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        // An empty array binds an empty adapter and leaves the no-request layout hidden.
        for (int i = 0; i < array.length(); i++) {
            Student student = new Student();
            JSONObject jsonObject;
            try {
                jsonObject = array.getJSONObject(i);
                // The serial number comes from the element's position, not from the JSON: the
                // first element gets "1" and the third gets "3".
                student.setSNo(Integer.toString(i + 1));
                student.setStudent_Id(jsonObject.getString(Support_Id));
                student.setName(jsonObject.getString(Support_Name));
                student.setType_of_Help(jsonObject.getString(Support_Type));
                student.setAmount(jsonObject.getString(Support_Amount));
                student.setSupport_Name(jsonObject.getString(Name));
                student.setStatus(jsonObject.getString(Status));
                student.setStart_Date(jsonObject.getString(Date));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The add sits after the catch, so every element yields a row. An element missing a
            // key keeps the fields set before the failing getString, and the rest stay as a new
            // Student leaves them.
            listOfdataAdapter.add(student);
        }
        // A new adapter is built for each response and replaces any adapter already set.
        recyclerViewadapter = new Student_Response_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        // Hidden only after binding; if the request fails, the error listener hides it instead.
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
