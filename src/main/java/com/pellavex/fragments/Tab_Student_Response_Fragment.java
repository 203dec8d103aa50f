/*
 * Fetches a JSON array of support responses and lists them in a RecyclerView through
 * Student_Response_Adapter. onCreateView reads the saved name and mobile from the default
 * SharedPreferences. It then either shows the no-internet panel and a toast, or shows the progress
 * bar, sets the static DATA_URL and calls Support_List. On success, the queued Volley request
 * passes the array to ParseJSonResponse, which maps each element onto a Student, attaches a new
 * adapter and hides the progress bar. On failure, it hides the progress bar and shows the
 * no-response panel.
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

public class Tab_Student_Response_Fragment extends Fragment {

    /**
     * Static and shared by all instances of this fragment; assigned in onCreateView right before
     * Support_List builds the request from it.
     */
    public static String DATA_URL;
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    /**
     * mLinearLayout is the no-internet panel; mLinearLayout_No is shown when the request fails.
     */
    LinearLayout mLinearLayout,mLinearLayout_No;
    View view;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    List<Student> listOfdataAdapter;
    RequestQueue requestQueue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String student_id,status,name,mobile;

    final Bundle b=new Bundle();

    /**
     * These are the JSON keys read for each element. The mapping onto Student is crossed:
     * support_id goes to Student_Id, support_name to Name, name to Support_Name, and last_update
     * to Start_Date.
     */
    String Support_Id = "support_id";
    String Support_Name = "support_name";
    String Support_Type = "support_type";
    String Support_Amount = "support_amount";
    String Name = "name";
    String Mobile ="mobile";
    String Status ="status";
    String Date ="last_update";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_tab_student_response,container,false);
        mContext=this.getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Both values are null when these keys have never been saved.
        name = prefs.getString("sp_name", null);
        mobile = prefs.getString("sp_mobile", null);
        mRecyclerView= view.findViewById(R.id.recycler_Student_Response);
        mProgressBar= view.findViewById(R.id.progress_Student_Response);
        mLinearLayout= view.findViewById(R.id.LL_No_Internet_Student_Response);
        mLinearLayout_No= view.findViewById(R.id.LL_No_Response_Student);
        mProgressBar.setClickable(false);
        listOfdataAdapter=new ArrayList<>();
        listOfdataAdapter.clear();
        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Must be set before Support_List, which reads DATA_URL when it constructs the
            // request.
            DATA_URL = WebEndPoints.STUDENT_RES_URL;
            Support_List();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.setHasFixedSize(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void Support_List(){

        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        // Hidden on any successful reply, so an empty array shows an empty list
                        // and no panel.
                        mLinearLayout_No.setVisibility(View.GONE);
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as a timeout, an HTTP error or a body that is
                        // not a JSON array, ends here without setting an adapter.
                        mProgressBar.setVisibility(View.GONE);
                        mLinearLayout_No.setVisibility(View.VISIBLE);

                    }
                });
        // Each call uses the app's one Volley queue.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array){

        for(int i = 0; i<array.length(); i++) {
            Student student = new Student();
            JSONObject jsonObject = null;
            try {
                jsonObject = array.getJSONObject(i);
                // The serial number is the 1-based array position: element 0 gets "1", element 4
                // gets "5". Because every element is added below, the numbers follow the array
                // order with no gaps.
                student.setSNo(Integer.toString(i+1));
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

            // The add sits after the catch, so an element missing a key is still listed. It keeps
            // the fields set before the failing key and leaves the rest unset.
            listOfdataAdapter.add(student);

        }

        // A new adapter wraps the list on each response; the progress bar is hidden only after it
        // is attached.
        recyclerViewadapter = new Student_Response_Adapter(listOfdataAdapter, mContext);

        mRecyclerView.setAdapter(recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);

    }

}
