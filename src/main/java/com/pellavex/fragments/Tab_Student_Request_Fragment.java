/*
 * Fetches a JSON array of student help requests and shows them in a RecyclerView through
 * Student_Request_Adapter. onCreateView checks connectivity first. Offline, it shows the
 * no-internet panel and a toast and sends no request. Online, it shows the progress bar, stores
 * the endpoint in the static DATA_URL and calls Support_List. Support_List queues a Volley
 * request: on success, ParseJSonResponse builds Student rows, attaches a new adapter and hides the
 * progress bar; on error, the progress bar is hidden and the no-request panel is shown.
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
import com.pellavex.adapters.Student_Request_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists student help requests fetched as a JSON array, one Student row per complete array element.
 */
public class Tab_Student_Request_Fragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares one value; onCreateView assigns it just
     * before Support_List reads it to build the request.
     */
    public static String DATA_URL;
    /**
     * Set to getContext() in onCreate and then replaced by the host activity in onCreateView; the
     * connectivity check, toast, Volley queue and adapter all use it.
     */
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    /**
     * mLinearLayout is the no-internet panel; mLinearLayout_No is the panel shown when the request
     * fails.
     */
    LinearLayout mLinearLayout,mLinearLayout_No;
    View view;
    JsonArrayRequest RequestOfJSonArray;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    /**
     * Rows handed to the adapter; ParseJSonResponse appends to it.
     */
    List<Student> listOfdataAdapter;
    RequestQueue requestQueue;

    final Bundle b=new Bundle();

    /**
     * These are the JSON keys read by ParseJSonResponse. If an element lacks any of them, that
     * element is left out of the list.
     */
    String Student_Id = "student_id";
    String Name = "name";
    String Degree = "degree";
    String Department = "department";
    String Batch = "batch";
    String Year = "year";
    String Mobile = "mobile";
    String Type = "type_of_help";
    String Description = "description";
    String Start = "start_date";
    String End = "end_date";
    String Duration = "duration";
    String Amount ="amount";
    String Acc_Holder ="account_holder";
    String Bank ="bank_name";
    String Acc_No ="account_no";
    String IFSC_Code ="ifsc_code";
    String Acc_Type ="account_type";
    String Branch ="branch";
    String Tez ="tez_no";
    String Paytm ="paytm_no";
    String Family_bg ="family_bg";
    String Status ="status";
    String Image ="image";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_tab_student_request,container,false);
        mContext=this.getActivity();
        mRecyclerView= view.findViewById(R.id.recycler_Student_Request);
        mProgressBar= view.findViewById(R.id.progress_Student_Request);
        mLinearLayout= view.findViewById(R.id.LL_No_Internet_Student_Request);
        mLinearLayout_No= view.findViewById(R.id.LL_No_Request_Student);
        mProgressBar.setClickable(false);
        // A fresh list is made each time the view is built, so rows from an earlier view are not
        // carried over.
        listOfdataAdapter=new ArrayList<>();
        listOfdataAdapter.clear();
        // The connectivity check decides whether any request is sent; offline, the list stays
        // empty and no adapter is set on the RecyclerView.
        if(AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Must be assigned before Support_List runs, because the request takes DATA_URL when
            // it is constructed.
            DATA_URL = WebEndPoints.STUDENT_REQ_URL;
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

        // Builds a GET for DATA_URL whose callbacks run later on the main thread, so the progress
        // bar stays visible until one of them fires.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        // Any successful reply hides the failure panel, even an empty array, which
                        // then shows neither rows nor that panel.
                        mLinearLayout_No.setVisibility(View.GONE);
                        ParseJSonResponse(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on any Volley error, such as a timeout, an HTTP error or a body
                        // that is not a JSON array; the RecyclerView is left without an adapter.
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

        // getString throws JSONException when a key is missing, which jumps past the add below.
        // That element is dropped, and the loop goes on to the next one; a partly filled Student
        // is discarded.
        for(int i = 0; i<array.length(); i++) {
            Student student = new Student();
            JSONObject jsonObject = null;
            try {
                jsonObject = array.getJSONObject(i);
                student.setStudent_Id(jsonObject.getString(Student_Id));
                student.setName(jsonObject.getString(Name));
                student.setDegree(jsonObject.getString(Degree));
                student.setDepartment(jsonObject.getString(Department));
                student.setBatch(jsonObject.getString(Batch));
                student.setYear(jsonObject.getString(Year));
                student.setMobile(jsonObject.getString(Mobile));
                student.setType_of_Help(jsonObject.getString(Type));
                student.setDescription(jsonObject.getString(Description));
                student.setStart_Date(jsonObject.getString(Start));
                student.setEnd_Date(jsonObject.getString(End));
                student.setDuration(jsonObject.getString(Duration));
                student.setAmount(jsonObject.getString(Amount));
                student.setAcc_Holder(jsonObject.getString(Acc_Holder));
                student.setBank(jsonObject.getString(Bank));
                student.setAcc_No(jsonObject.getString(Acc_No));
                student.setIfsc_Code(jsonObject.getString(IFSC_Code));
                student.setAcc_Type(jsonObject.getString(Acc_Type));
                student.setBranch(jsonObject.getString(Branch));
                student.setTez_Id(jsonObject.getString(Tez));
                student.setPaytm(jsonObject.getString(Paytm));
                student.setFamily_Bg(jsonObject.getString(Family_bg));
                student.setStatus(jsonObject.getString(Status));
                // The image value is appended to the base image URL; for example, "p.jpg" becomes
                // STUDENT_IMAGE_URL followed by "p.jpg".
                student.setImage(WebEndPoints.STUDENT_IMAGE_URL+jsonObject.getString(Image));
                listOfdataAdapter.add(student);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // A new adapter is built over the same list for each response and then attached; the
        // progress bar is hidden only after that.
        recyclerViewadapter = new Student_Request_Adapter(listOfdataAdapter, mContext);

        mRecyclerView.setAdapter(recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);

    }

}
