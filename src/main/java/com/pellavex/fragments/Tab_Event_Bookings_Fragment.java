/*
 * Shows booking counts per subject and per level in a fragment. When its view is created it binds
 * its text views and, if the device is online, requests one JSON array of counts from the booking
 * count endpoint. The response is parsed into string fields, summed per subject and per level, and
 * written to the views, after which the progress bar hides and the content layout appears. The
 * parser fills fields that the display step then reads, so parsing must finish before any text is
 * set. With no connection, a request error or no complete object, a short toast appears in place
 * of the content.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle methods drive the flow: onCreate keeps the host references, onCreateView inflates,
 * binds and starts the request, and the Volley listeners finish it.
 */
public class Tab_Event_Bookings_Fragment extends Fragment {

    /**
     * Raw count strings from the last parsed JSON object, kept as text so they can be shown as
     * received; names ending in _tot or _total hold per-subject sums as text. Keys with a level
     * prefix come in ug, pg and mp groups, and the rest carry a single count.
     */
    String bba,bba_tot;
    String bca,bca_tot;
    String ug_bio,pg_bio,mp_bio,bio_tot;
    String ug_chem,pg_chem,mp_chem,chem_tot;
    String ug_comm,pg_comm,mp_comm,comm_tot;
    String cca,cca_tot;
    String ug_cs,pg_cs,mp_cs,cs_total;
    String cp,cp_tot;
    String ug_eco,pg_eco,mp_eco,eco_tot;
    String ug_eng,pg_eng,mp_eng,eng_tot;
    String ug_mat,pg_mat,mp_mat,mat_tot;
    String pg_mba,mp_mba,mba_tot;
    String pg_mca,mp_mca,mca_tot;
    String mbio, mbio_tot;
    String pg_msw,mp_msw,msw_tot;
    String ug_phy,pg_phy,mp_phy,phy_tot;
    String ug_tam,pg_tam,mp_tam,tam_tot;

    /**
     * Level sums over the subject fields and their grand total, computed only after a complete
     * object has been read.
     */
    int ug,pg,mp;
    int gt;

    /**
     * Static, so one value is shared by every instance of this fragment; onCreateView sets it just
     * before BOOKINGS reads it.
     */
    public static String DATA_URL;

    /**
     * Kept as fields after BOOKINGS builds and queues the request.
     */
    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;

    /**
     * The content layout is made visible only after a successful parse, and the spinner shows
     * while the request runs.
     */
    LinearLayout LL_Event_Booking;
    ProgressBar mProgressBar;
    /**
     * Host references taken in onCreate; mContext is set again from the activity in onCreateView,
     * and mActivity is the context for the toasts shown from the callbacks.
     */
    Activity mActivity;
    Context mContext;

    /**
     * One view per count field and per total, bound in Initialize; they stay null until then, so
     * Initialize must run before any response is handled.
     */
    TextView txt_bba, txt_bba_tot, txt_bca, txt_bca_tot, txt_ug_bio, txt_pg_bio, txt_mp_bio,txt_bio_tot,
            txt_ug_chem, txt_pg_chem, txt_mp_chem,txt_chem_tot, txt_ug_comm, txt_pg_comm, txt_mp_comm,
            txt_comm_tot, txt_cca, txt_cca_tot, txt_ug_cs, txt_pg_cs, txt_mp_cs, txt_cs_tot, txt_cp,
            txt_cp_tot, txt_ug_eco, txt_pg_eco, txt_mp_eco, txt_eco_tot, txt_ug_eng, txt_pg_eng,
            txt_mp_eng, txt_eng_tot, txt_ug_mat, txt_pg_mat, txt_mp_mat, txt_mat_tot, txt_pg_mba,
            txt_mp_mba, txt_mba_tot, txt_pg_mca,txt_mp_mca, txt_mca_tot, txt_mbio, txt_mbio_tot,
            txt_pg_msw, txt_mp_msw, txt_msw_tot, txt_ug_phy, txt_pg_phy, txt_mp_phy, txt_phy_tot,
            txt_ug_tam, txt_pg_tam, txt_mp_tam, txt_tam_tot, txt_ug_tot, txt_pg_tot, txt_mp_tot,
            txt_total;

    /**
     * Root of the inflated layout, the only place Initialize looks up views.
     */
    View view;
    final Bundle emptyBundle = new Bundle();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so both calls return the host here.
        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view =  inflater.inflate(R.layout.fragment_tab_event_bookings, container, false);
        mContext = getActivity();

        // Binding must come before the request, because both listeners touch the progress bar and
        // the bound views.
        Initialize();

        if (AppUtils.isOnline(mContext))
        {
            mProgressBar.setVisibility(View.VISIBLE);
            // The URL is stored in the static field, not passed, since BOOKINGS reads it from
            // there.
            DATA_URL = WebEndPoints.BOOKING_COUNT_URL;

            BOOKINGS();

        }
        else
        {
            // The content layout keeps its inflated state, so only the toast tells the user why no
            // counts appear.
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        // Returns at once; the counts fill in later when the response arrives.
        return view;
    }

    /**
     * Looks up every view by id from the inflated root into the fields, so view must already be
     * set. Some fields map to ids with other stems: the bio views use the b_chem ids, the comm
     * views the com ids, and txt_mbio the ug_mb id.
     */
    public void Initialize()
    {
        LL_Event_Booking = view.findViewById(R.id.LL_Event_Booking);
        mProgressBar = view.findViewById(R.id.progress_Event_booking);

        txt_bba = view.findViewById(R.id.txt_bba);
        txt_bba_tot = view.findViewById(R.id.txt_total_bba);

        txt_bca = view.findViewById(R.id.txt_bca);
        txt_bca_tot = view.findViewById(R.id.txt_total_bca);

        txt_ug_bio = view.findViewById(R.id.txt_ug_b_chem);
        txt_pg_bio = view.findViewById(R.id.txt_pg_b_chem);
        txt_mp_bio = view.findViewById(R.id.txt_mp_b_chem);
        txt_bio_tot = view.findViewById(R.id.txt_total_b_chem);

        txt_ug_chem = view.findViewById(R.id.txt_ug_chem);
        txt_pg_chem = view.findViewById(R.id.txt_pg_chem);
        txt_mp_chem = view.findViewById(R.id.txt_mp_chem);
        txt_chem_tot = view.findViewById(R.id.txt_total_chem);

        txt_ug_comm = view.findViewById(R.id.txt_ug_com);
        txt_pg_comm = view.findViewById(R.id.txt_pg_com);
        txt_mp_comm = view.findViewById(R.id.txt_mp_com);
        txt_comm_tot = view.findViewById(R.id.txt_total_com);

        txt_cca = view.findViewById(R.id.txt_cca);
        txt_cca_tot = view.findViewById(R.id.txt_total_cca);

        txt_ug_cs = view.findViewById(R.id.txt_ug_cs);
        txt_pg_cs = view.findViewById(R.id.txt_pg_cs);
        txt_mp_cs = view.findViewById(R.id.txt_mp_cs);
        txt_cs_tot = view.findViewById(R.id.txt_cs_total);

        txt_cp = view.findViewById(R.id.txt_cp);
        txt_cp_tot = view.findViewById(R.id.txt_total_cp);

        txt_ug_eco = view.findViewById(R.id.txt_ug_eco);
        txt_pg_eco = view.findViewById(R.id.txt_pg_eco);
        txt_mp_eco = view.findViewById(R.id.txt_mp_eco);
        txt_eco_tot = view.findViewById(R.id.txt_total_eco);

        txt_ug_eng = view.findViewById(R.id.txt_ug_eng);
        txt_pg_eng = view.findViewById(R.id.txt_pg_eng);
        txt_mp_eng = view.findViewById(R.id.txt_mp_eng);
        txt_eng_tot = view.findViewById(R.id.txt_total_eng);

        txt_ug_mat = view.findViewById(R.id.txt_ug_mat);
        txt_pg_mat = view.findViewById(R.id.txt_pg_mat);
        txt_mp_mat = view.findViewById(R.id.txt_mp_mat);
        txt_mat_tot = view.findViewById(R.id.txt_total_mat);

        txt_pg_mba = view.findViewById(R.id.txt_pg_mba);
        txt_mp_mba = view.findViewById(R.id.txt_mp_mba);
        txt_mba_tot = view.findViewById(R.id.txt_total_mba);

        txt_pg_mca = view.findViewById(R.id.txt_pg_mca);
        txt_mp_mca = view.findViewById(R.id.txt_mp_mca);
        txt_mca_tot = view.findViewById(R.id.txt_total_mca);

        txt_mbio = view.findViewById(R.id.txt_ug_mb);
        txt_mbio_tot = view.findViewById(R.id.txt_total_mb);

        txt_pg_msw = view.findViewById(R.id.txt_pg_msw);
        txt_mp_msw = view.findViewById(R.id.txt_mp_msw);
        txt_msw_tot = view.findViewById(R.id.txt_total_msw);

        txt_ug_phy = view.findViewById(R.id.txt_ug_phy);
        txt_pg_phy = view.findViewById(R.id.txt_pg_phy);
        txt_mp_phy = view.findViewById(R.id.txt_mp_phy);
        txt_phy_tot = view.findViewById(R.id.txt_total_phy);

        txt_ug_tam = view.findViewById(R.id.txt_ug_tam);
        txt_pg_tam = view.findViewById(R.id.txt_pg_tam);
        txt_mp_tam = view.findViewById(R.id.txt_mp_tam);
        txt_tam_tot = view.findViewById(R.id.txt_total_tam);

        // Level totals and the grand total have no string field behind them; ParseJSonResponse
        // fills them from the int sums.
        txt_ug_tot = view.findViewById(R.id.txt_ug_total);
        txt_pg_tot = view.findViewById(R.id.txt_pg_total);
        txt_mp_tot = view.findViewById(R.id.txt_mp_total);

        txt_total = view.findViewById(R.id.txt_grand_total);

    }

    /**
     * Fetches the counts as one JSON array from DATA_URL, so DATA_URL must be set before this is
     * called. Volley delivers both callbacks on the main thread, which lets them update the views
     * directly. Each call uses the app's one request queue.
     */
    public void BOOKINGS()
    {
        //Creating a json array request from volley
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Any array, even an empty one, goes to the parser, which decides between
                        // showing counts and the no-bookings toast.
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A Volley failure, such as no connection or a body that is not a JSON
                        // array, shows the same toast as an empty result, so the two cases look
                        // alike to the user.
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity,"No Bookings Found..!",Toast.LENGTH_SHORT).show();
                    }
                });

        //Initializing the request queue
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();

        //Adding our request to the request queue
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * Reads every object in the array and overwrites the shared fields each time, so the last
     * object read sets the values shown. A subject total is the integer sum of that subject's
     * levels: ug_bio "3", pg_bio "2" and mp_bio "1" give bio_tot "6".
     */
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array)
    {
        for(int i = 0 ; i<array.length(); i++)
        {
            try
            {
                //Reading each json object
                JSONObject json = array.getJSONObject(i);

                bba = json.getString("bba");
                // For a single count the total is the count passed through parseInt, so a value of
                // "007" shows as "007" in txt_bba but as "7" in txt_bba_tot.
                bba_tot = Integer.toString(Integer.parseInt(bba));

                bca = json.getString("bca");
                bca_tot = Integer.toString(Integer.parseInt(bca));

                ug_bio = json.getString("ug_bio");
                pg_bio = json.getString("pg_bio");
                mp_bio = json.getString("mp_bio");

                bio_tot = Integer.toString(Integer.parseInt(ug_bio)+Integer.parseInt(pg_bio)+Integer.parseInt(mp_bio));

                ug_chem = json.getString("ug_chem");
                pg_chem = json.getString("pg_chem");
                mp_chem = json.getString("mp_chem");
                chem_tot = Integer.toString(Integer.parseInt(ug_chem)+Integer.parseInt(pg_chem)+Integer.parseInt(mp_chem));

                ug_comm = json.getString("ug_comm");
                pg_comm = json.getString("pg_comm");
                mp_comm = json.getString("mp_comm");
                comm_tot = Integer.toString(Integer.parseInt(ug_comm)+Integer.parseInt(pg_comm)+Integer.parseInt(mp_comm));

                cca = json.getString("cca");
                cca_tot = Integer.toString(Integer.parseInt(cca));

                ug_cs = json.getString("ug_cs");
                pg_cs = json.getString("pg_cs");
                mp_cs = json.getString("mp_cs");
                cs_total = Integer.toString(Integer.parseInt(ug_cs)+Integer.parseInt(pg_cs)+Integer.parseInt(mp_cs));

                cp = json.getString("cp");
                cp_tot = Integer.toString(Integer.parseInt(cp));

                ug_eco = json.getString("ug_eco");
                pg_eco = json.getString("pg_eco");
                mp_eco = json.getString("mp_eco");
                eco_tot = Integer.toString(Integer.parseInt(ug_eco)+Integer.parseInt(pg_eco)+Integer.parseInt(mp_eco));

                ug_eng = json.getString("ug_eng");
                pg_eng = json.getString("pg_eng");
                mp_eng = json.getString("mp_eng");
                eng_tot = Integer.toString(Integer.parseInt(ug_eng)+Integer.parseInt(pg_eng)+Integer.parseInt(mp_eng));

                ug_mat = json.getString("ug_mat");
                pg_mat = json.getString("pg_mat");
                mp_mat = json.getString("mp_mat");
                mat_tot = Integer.toString(Integer.parseInt(ug_mat)+Integer.parseInt(pg_mat)+Integer.parseInt(mp_mat));

                pg_mba = json.getString("pg_mba");
                mp_mba = json.getString("mp_mba");
                // The mba group has no ug key, so its total adds only pg and mp; the mca and msw
                // groups below follow the same pattern.
                mba_tot = Integer.toString(Integer.parseInt(pg_mba)+Integer.parseInt(mp_mba));

                pg_mca = json.getString("pg_mca");
                mp_mca = json.getString("mp_mca");
                mca_tot = Integer.toString(Integer.parseInt(pg_mca)+Integer.parseInt(mp_mca));

                mbio = json.getString("mbio");
                mbio_tot = Integer.toString(Integer.parseInt(mbio));

                pg_msw = json.getString("pg_msw");
                mp_msw = json.getString("mp_msw");
                msw_tot = Integer.toString(Integer.parseInt(pg_msw)+Integer.parseInt(mp_msw));

                ug_phy = json.getString("ug_phy");
                pg_phy = json.getString("pg_phy");
                mp_phy = json.getString("mp_phy");
                phy_tot = Integer.toString(Integer.parseInt(ug_phy)+Integer.parseInt(pg_phy)+Integer.parseInt(mp_phy));

                ug_tam = json.getString("ug_tam");
                pg_tam = json.getString("pg_tam");
                mp_tam = json.getString("mp_tam");
                tam_tot = Integer.toString(Integer.parseInt(ug_tam)+Integer.parseInt(pg_tam)+Integer.parseInt(mp_tam));


            } catch (JSONException e) {
                // A JSONException, such as a missing key, skips the rest of that object's keys;
                // fields it did not reach keep values from earlier objects or stay null.
                e.printStackTrace();
            }
        }

        // tam_tot is read last, so it is still null when no object was read whole, e.g. for an
        // empty array; that is shown as no bookings.
        if (tam_tot == null) {
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mActivity,"No Bookings Found..!",Toast.LENGTH_SHORT).show();
            return;
        }

        // Totals per level (UG, PG, MP) and grand total
        ug = Integer.parseInt(bba)+Integer.parseInt(bca)+Integer.parseInt(ug_bio)+Integer.parseInt(ug_chem)+Integer.parseInt(ug_comm)+Integer.parseInt(cca)+
                Integer.parseInt(ug_cs)+Integer.parseInt(ug_eco)+Integer.parseInt(ug_eng)+Integer.parseInt(ug_mat)+Integer.parseInt(mbio)+Integer.parseInt(ug_phy)+Integer.parseInt(ug_tam);
        // Single-count subjects are split by level: bba, bca, cca and mbio add to ug above, and cp
        // adds to pg here, while mp holds only prefixed keys.
        pg = Integer.parseInt(pg_bio)+Integer.parseInt(pg_chem)+Integer.parseInt(pg_comm)+Integer.parseInt(pg_cs)+Integer.parseInt(cp)+
                Integer.parseInt(pg_eco)+Integer.parseInt(pg_eng)+Integer.parseInt(pg_mat)+Integer.parseInt(pg_mba)+Integer.parseInt(pg_mca)+Integer.parseInt(pg_msw)+
                Integer.parseInt(pg_phy)+Integer.parseInt(pg_tam);
        mp = Integer.parseInt(mp_bio)+Integer.parseInt(mp_chem)+Integer.parseInt(mp_comm)+Integer.parseInt(mp_cs)+Integer.parseInt(mp_eco)+
                Integer.parseInt(mp_eng)+Integer.parseInt(mp_mat)+Integer.parseInt(mp_mba)+Integer.parseInt(mp_mca)+Integer.parseInt(mp_msw)+
                Integer.parseInt(mp_phy)+Integer.parseInt(mp_tam);
        // Each subject's counts land in exactly one level sum, so gt equals the sum of all subject
        // totals: with ug 10, pg 6 and mp 4 it is 20.
        gt = ug+pg+mp;

        //Setting the value to textviews
        mProgressBar.setVisibility(View.GONE);
        // The content becomes visible only on this path; an empty or failed response leaves it as
        // inflated.
        LL_Event_Booking.setVisibility(View.VISIBLE);

        // Raw strings are shown as received, while the total views show the parsed sums.
        txt_bba.setText(bba);
        txt_bba_tot.setText(bba_tot);
        txt_bca.setText(bca);
        txt_bca_tot.setText(bca_tot);

        txt_ug_bio.setText(ug_bio);
        txt_pg_bio.setText(pg_bio);
        txt_mp_bio.setText(mp_bio);
        txt_bio_tot.setText(bio_tot);

        txt_ug_chem.setText(ug_chem);
        txt_pg_chem.setText(pg_chem);
        txt_mp_chem.setText(mp_chem);
        txt_chem_tot.setText(chem_tot);

        txt_ug_comm.setText(ug_comm);
        txt_pg_comm.setText(pg_comm);
        txt_mp_comm.setText(mp_comm);
        txt_comm_tot.setText(comm_tot);

        txt_cca.setText(cca);
        txt_cca_tot.setText(cca_tot);

        txt_ug_cs.setText(ug_cs);
        txt_pg_cs.setText(pg_cs);
        txt_mp_cs.setText(mp_cs);
        // The cs total is held in cs_total, the one total field not named with _tot.
        txt_cs_tot.setText(cs_total);

        txt_cp.setText(cp);
        txt_cp_tot.setText(cp_tot);

        txt_ug_eco.setText(ug_eco);
        txt_pg_eco.setText(pg_eco);
        txt_mp_eco.setText(mp_eco);
        txt_eco_tot.setText(eco_tot);

        txt_ug_eng.setText(ug_eng);
        txt_pg_eng.setText(pg_eng);
        txt_mp_eng.setText(mp_eng);
        txt_eng_tot.setText(eng_tot);

        // Mathematics
        txt_ug_mat.setText(ug_mat);
        txt_pg_mat.setText(pg_mat);
        txt_mp_mat.setText(mp_mat);
        txt_mat_tot.setText(mat_tot);

        // MBA
        txt_pg_mba.setText(pg_mba);
        txt_mp_mba.setText(mp_mba);
        txt_mba_tot.setText(mba_tot);

        // MCA
        txt_pg_mca.setText(pg_mca);
        txt_mp_mca.setText(mp_mca);
        txt_mca_tot.setText(mca_tot);

        // MBio
        txt_mbio.setText(mbio);
        txt_mbio_tot.setText(mbio_tot);

        // Social Work
        txt_pg_msw.setText(pg_msw);
        txt_mp_msw.setText(mp_msw);
        txt_msw_tot.setText(msw_tot);

        // Physics
        txt_ug_phy.setText(ug_phy);
        txt_pg_phy.setText(pg_phy);
        txt_mp_phy.setText(mp_phy);
        txt_phy_tot.setText(phy_tot);

        // Tamil
        txt_ug_tam.setText(ug_tam);
        txt_pg_tam.setText(pg_tam);
        txt_mp_tam.setText(mp_tam);
        txt_tam_tot.setText(tam_tot);

        // UG, PG, MP and grand totals
        txt_ug_tot.setText(Integer.toString(ug));
        txt_pg_tot.setText(Integer.toString(pg));
        txt_mp_tot.setText(Integer.toString(mp));
        // The int sums become text only here, at display time.
        txt_total.setText(Integer.toString(gt));

    }


    /**
     * Only defers to the base class; the work happens in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Adds nothing to the base class; the views were already bound in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
