/*
 * Shows a list of alumni help requests fetched from the server. onCreateView binds the views and,
 * when the device is online, points the static DATA_URL at the alumni request endpoint and calls
 * Support_List, which queues a JSON array GET; offline, it shows the no-internet layout and a
 * toast instead. On success ParseJSonResponse turns each array entry into a Student, builds a new
 * Alumni_Request_Adapter over the list and hides the spinner; on failure the spinner is hidden and
 * the no-request layout shown. The list is recreated on every onCreateView, so each view creation
 * starts empty.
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
import com.pellavex.adapters.Alumni_Request_Adapter;
import com.pellavex.models.Student;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Alumni_Request_Fragment extends Fragment {

    /**
     * Static, so one value is shared by every instance of this class; Support_List reads it when
     * it builds the request, so it must be assigned first, as onCreateView does.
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
    List<Student> listOfdataAdapter;
    LinearLayout mLinearLayout;
    ProgressBar mProgressBar;

    LinearLayout mLinearLayout_No;

    /**
     * JSON keys read by ParseJSonResponse, one per Student setter; changing a value here changes
     * which response field fills that setter.
     */
    String Alumni_ID = "alumni_id";
    String Name = "name";
    String Mobile = "mobile";
    String Type = "type_of_help";
    String Description = "description";
    String Start = "start_date";
    String End = "end_date";
    String Duration = "duration";
    String Amount = "amount";
    String Acc_Holder = "account_holder";
    String Bank = "bank_name";
    String Acc_No = "account_no";
    String IFSC_Code = "ifsc_code";
    String Acc_Type = "account_type";
    String Branch = "branch";
    String Tez = "tez_no";
    String Paytm = "paytm_no";
    String Image = "image";
    String Status = "status";

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Context captured at creation; onCreateView replaces it with the hosting activity before
        // any view work.
        mContext = getContext ();
        mActivity = getActivity ();
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_tab_alumni_request,container,false);
        // This activity is what the online check, the queue lookup, the toast and the adapter all
        // receive.
        mContext = getActivity ();
        mRecyclerView = view.findViewById (R.id.recycler_Alumni_Request);
        mProgressBar = view.findViewById (R.id.progress_Alumni_Request);
        mLinearLayout = view.findViewById (R.id.LL_No_Internet_Alumni_Request);
        mLinearLayout_No = view.findViewById (R.id.LL_No_Request_Alumni);

        mProgressBar.setClickable (false);

        listOfdataAdapter = new ArrayList<> ();
        listOfdataAdapter.clear ();

        // Checked once per view creation; offline, no request is queued and the list stays empty
        // until the view is created again.
        if(AppUtils.isOnline(mContext))
        {
            mLinearLayout.setVisibility (View.GONE);
            mProgressBar.setVisibility (View.VISIBLE);
            listOfdataAdapter.clear();
            // Must come before Support_List, which reads DATA_URL to build the request.
            DATA_URL = WebEndPoints.ALUMNI_REQ_URL;
            Support_List();

        }
        else{

            mProgressBar.setVisibility (View.GONE);
            mLinearLayout.setVisibility (View.VISIBLE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        mRecyclerView.setHasFixedSize (false);
        return view;
    }

    /**
     * Queues one GET for DATA_URL on the app's one queue. Volley calls both listeners on the main thread,
     * so they may touch views directly.
     */
    public void Support_List()
    {
        RequestOfJSonArray = new JsonArrayRequest (DATA_URL, new Response.Listener<JSONArray> () {

            @Override
            public void onResponse (JSONArray response) {

                // Hidden on every success, even for an empty array, so an empty response shows an
                // empty list rather than the no-request layout.
                mLinearLayout_No.setVisibility (View.GONE);

                ParseJSonResponse (response);

            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {

                // Any Volley error, such as a network failure, an error status or a body that is
                // not a JSON array, ends here; the no-request layout serves as the failure state.
                mProgressBar.setVisibility (View.GONE);
                mLinearLayout_No.setVisibility (View.VISIBLE);
            }
        });

        // Looked up on each call, using the activity context set in onCreateView.
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add (RequestOfJSonArray);
    }

    @SuppressLint("SetTextI18n")
    public void  ParseJSonResponse (JSONArray arrayStudent) {

        // Walks the array in order, so rows keep the server's order; an entry that is not an
        // object makes getJSONObject throw and is skipped the same way as one missing a key.
        for (int i = 0; i < arrayStudent.length (); i++) {

            Student student = new Student ();

            JSONObject json = null;

            try {
                json = arrayStudent.getJSONObject (i);

                student.setStudent_Id (json.getString (Alumni_ID));
                student.setName (json.getString (Name));
                student.setMobile (json.getString (Mobile));
                student.setType_of_Help (json.getString (Type));
                student.setDescription (json.getString (Description));
                student.setStart_Date (json.getString (Start));
                student.setEnd_Date (json.getString (End));
                student.setDuration (json.getString (Duration));
                student.setAmount (json.getString (Amount));
                student.setAcc_Holder (json.getString (Acc_Holder));
                student.setBank (json.getString (Bank));
                student.setAcc_No (json.getString (Acc_No));
                student.setIfsc_Code (json.getString (IFSC_Code));
                student.setAcc_Type (json.getString (Acc_Type));
                student.setBranch (json.getString (Branch));
                student.setTez_Id (json.getString (Tez));
                student.setPaytm (json.getString (Paytm));
                // The stored image is the server value appended to ALUMNI_IMAGE_URL, so a value
                // such as x.jpg becomes ALUMNI_IMAGE_URL followed by x.jpg.
                student.setImage (WebEndPoints.ALUMNI_IMAGE_URL+json.getString (Image));
                student.setStatus (json.getString (Status));

                // Added only once every key is read, so an entry missing a key is left out.
                listOfdataAdapter.add (student);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        // A new adapter is built over the filled list on each response, so setting it on the
        // RecyclerView is what refreshes the rows.
        recyclerViewadapter = new Alumni_Request_Adapter (listOfdataAdapter, mContext);

        mRecyclerView.setAdapter (recyclerViewadapter);

        recyclerViewadapter.notifyDataSetChanged ();
        // Hidden only after the adapter is set; the error listener is the other path that hides
        // the spinner.
        mProgressBar.setVisibility (View.GONE);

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
