/*
 * Fetches a JSON array of department help requests from the server and lists them in a
 * RecyclerView. onCreateView inflates the layout and checks AppUtils.isOnline. When online it
 * shows the spinner, stores the request endpoint in DATA_URL and calls Support_List, which queues
 * a Volley GET. When offline it shows the no-internet layout and a toast instead. A successful
 * response goes to ParseJSonResponse, which turns each element into a Department and binds a new
 * Dept_Request_Adapter. DATA_URL must be set before Support_List runs, because the request reads
 * it when it is built.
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
import com.pellavex.adapters.Dept_Request_Adapter;
import com.pellavex.models.Department;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Department_Request_Fragment extends Fragment {
    View view;
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; onCreateView creates it anew, so rows from an earlier
     * view are not carried into a recreated one.
     */
    List<Department> listOfdataAdapter;
    ProgressBar mProgressBar;
    /**
     * mLinearLayout is the no-internet layout; mLinearLayout_No is the layout the error listener
     * shows when the request fails.
     */
    LinearLayout mLinearLayout, mLinearLayout_No;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RequestQueue requestQueue;
    Context mContext;
    Activity mActivity;
    final Bundle emptyBundle = new Bundle();
    JsonArrayRequest RequestOfJSonArray;
    /**
     * Static, so every instance of this fragment shares it; onCreateView writes it just before
     * Support_List reads it.
     */
    public static String DATA_URL;
    /**
     * JSON keys read from each array element. Each is fetched with getString, so every key must be
     * present for an item to be listed.
     */
    String Dept_Id = "dept_id", Name = "dept_name", Course = "course", Section = "section",
            Total = "total_stud", Mobile = "mobile", Type = "type_of_help", Description = "description",
            Start = "start_date", End = "end_date", Duration = "duration", Amount = "amount",
            Acc_Holder = "account_holder", Bank = "bank_name", Acc_No = "account_no", IFSC_Code = "ifsc_code",
            Acc_Type = "account_type", Branch = "branch", Tez = "tez_no", Paytm = "paytm_no",
            Image = "image", Status = "status";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView overwrites this with getActivity(), and that is the context the view and
        // request code then use.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_department_request, container, false);
        mContext = getActivity();
        mRecyclerView = view.findViewById(R.id.recycler_Department_Request);
        mProgressBar = view.findViewById(R.id.progress_Department_Request);
        mLinearLayout = view.findViewById(R.id.LL_No_Internet_Department_Request);
        mLinearLayout_No = view.findViewById(R.id.LL_No_Request_Dept);
        mProgressBar.setClickable(false);

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // Only the online branch starts a request; offline, the list stays empty and no adapter is
        // ever set on the RecyclerView.
        if (AppUtils.isOnline(mContext)) {
            mLinearLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = WebEndPoints.DEPARTMENT_REQ_URL;
            Support_List();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        // Runs on both branches, so it applies whether or not a request was sent.
        mRecyclerView.setHasFixedSize(false);

        return view;
    }

    /**
     * Sends one GET through the app's one RequestQueue. Volley delivers both callbacks on the
     * main thread, so they update views directly. A failure hides the spinner and shows the
     * no-request layout, leaving the no-internet layout as it was.
     */
    public void Support_List() {
        // DATA_URL is read here, when the request is built, so changing the static field later
        // does not redirect a request already queued.
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        // Hides a no-request layout that an earlier failure may have left visible
                        // before the rows are built.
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

        // Builds one Department per complete element, in the order the server sent them.
        for (int i = 0; i < array.length(); i++) {
            Department department = new Department();
            JSONObject jsonObject;
            try {
                jsonObject = array.getJSONObject(i);
                department.setDept_ID(jsonObject.getString(Dept_Id));
                department.setDept_Name(jsonObject.getString(Name));
                department.setCourse(jsonObject.getString(Course));
                department.setSection(jsonObject.getString(Section));
                department.setTotal_Stu(jsonObject.getString(Total));
                department.setMobile(jsonObject.getString(Mobile));
                department.setType_of_Help(jsonObject.getString(Type));
                department.setDescription(jsonObject.getString(Description));
                department.setStart_Date(jsonObject.getString(Start));
                department.setEnd_Date(jsonObject.getString(End));
                department.setDuration(jsonObject.getString(Duration));
                department.setAmount(jsonObject.getString(Amount));
                department.setAcc_Holder(jsonObject.getString(Acc_Holder));
                department.setBank(jsonObject.getString(Bank));
                department.setAcc_No(jsonObject.getString(Acc_No));
                department.setIfsc_Code(jsonObject.getString(IFSC_Code));
                department.setAcc_Type(jsonObject.getString(Acc_Type));
                department.setBranch(jsonObject.getString(Branch));
                department.setTez_Id(jsonObject.getString(Tez));
                department.setPaytm(jsonObject.getString(Paytm));
                // The server sends only the image path, which is appended to the image base URL;
                // for example, "a.jpg" becomes DEPARTMENT_IMAGE_URL followed by "a.jpg".
                department.setImage(WebEndPoints.DEPARTMENT_IMAGE_URL + jsonObject.getString(Image));
                department.setStatus(jsonObject.getString(Status));
                // The add sits inside the try, so an element missing any key throws before
                // reaching it and is left out; three elements where the second lacks "paytm_no"
                // give two rows.
                listOfdataAdapter.add(department);
            } catch (JSONException e) {
                // The error is only logged; the loop goes on with the next element.
                e.printStackTrace();
            }
        }
        // A new adapter wraps the filled list on each response instead of updating an earlier one.
        recyclerViewadapter = new Dept_Request_Adapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        // The spinner is hidden only after binding; on a failed request the error listener hides
        // it instead.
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
