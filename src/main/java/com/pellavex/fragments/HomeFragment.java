/*
 * Shows the home screen and refreshes the stored profile in the background. onCreateView starts
 * Get_User when online, wires two image buttons that swap College_Menu_Fragment or
 * Alumni_Menu_Fragment into R.id.container_home, and fills a three-tab pager of news fragments
 * through SectionsPagerAdapter. Get_User requests HOME_URL plus the stored mobile number, and
 * ParseJSonResponse copies each server column listed in Keys into default SharedPreferences under
 * its sp_ key. The screen never waits for that request or shows its result, and its failures are
 * dropped.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class HomeFragment extends Fragment {
    Context mContext;
    Activity mActivity;
    View view;
    SharedPreferences prefs;
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    String sp_mobile;
    ImageView img_College,img_Alumni;
    TabLayout tabLayout;
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    // The profile keys Intro_Fragment stores, each with the server's column.
    String[][] Keys = {{"sp_name", "name"}, {"sp_mobile", "mobile"}, {"sp_email", "email"}, {"sp_degree", "degree"},
            {"sp_department", "department"}, {"sp_course", "course"}, {"sp_shift", "shift"}, {"sp_batch", "batch"},
            {"sp_classmate", "classmate"}, {"sp_image", "image"}, {"sp_address", "address"}, {"sp_location", "location"},
            {"sp_country", "country"}, {"sp_zip", "zipcode"}, {"sp_designation", "designation"}, {"sp_domain", "domain"},
            {"sp_experience", "experience"}, {"sp_official_no", "official_no"}, {"sp_enterprise", "enterprise"},
            {"sp_off_location", "office_location"}, {"sp_testimonial", "testimonial"},
            {"sp_current_status", "current_status"}};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Null when no profile is stored; string concatenation in Get_User then puts the text
        // "null" at the end of the address.
        sp_mobile = prefs.getString("sp_mobile", null);

        // Only the profile refresh depends on the connection; the buttons and tabs below are set
        // up either way.
        if (AppUtils.isOnline(mContext)) {
            Get_User();
        } else {
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();
        }

        img_College = view.findViewById(R.id.img_College);
        img_College.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Menu_Fragment());
            }
        });
        img_Alumni = view.findViewById(R.id.img_Alumni);
        img_Alumni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Alumni_Menu_Fragment());
            }
        });

        mViewPager = view.findViewById(R.id.home_Container);
        tabLayout = view.findViewById(R.id.tabs_Home);
        // The tab fragments live in this fragment's child manager, so they follow this fragment's
        // lifecycle rather than the activity's.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        return view;
    }

    /**
     * Replaces the content of R.id.container_home in the manager that holds this fragment and adds
     * the step to the back stack, so Back returns here. The four animations cover entering and
     * leaving, plus the reverse two when the stack is popped. A null argument does nothing.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * The error listener is empty, so a failed request leaves the stored profile unchanged and
     * shows no message.
     */
    public void Get_User() {
        RequestOfJSonArray = new JsonArrayRequest(WebEndPoints.HOME_URL + sp_mobile,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }

    /**
     * All puts go into one editor that is applied once after the loop, so when there are several
     * objects the later ones win. An object missing a column throws at that column: keys listed
     * before it are still put and the rest keep their old values. For example, an object without
     * "course" updates sp_name through sp_department only. An empty array applies an editor with
     * no changes.
     */
    public void ParseJSonResponse(JSONArray jsonArray) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                for (String[] key : Keys) {
                    editor.putString(key[0], jsonObject.getString(key[1]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        editor.apply();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle(R.string.app_name);
    }

    /**
     * Provides the fragment for each of the news tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Tab_Latest_News_Fragment();
                case 1:
                    return new Tab_Todays_Events_Fragment();
                case 2:
                    return new Tab_Upcoming_Events_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "LATEST NEWS";
                case 1:
                    return "TODAY";
                case 2:
                    return "UPCOMING";
            }
            return null;
        }
    }
}
