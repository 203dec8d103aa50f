/*
 * Hosts a three-page ViewPager with tabs for the request, response and reference pages.
 * onCreateView finds the pager and the tab strip, attaches a SectionsPagerAdapter built on the
 * child fragment manager, and links the tabs to the pager. The adapter asks getTab for each page,
 * so a subclass changes the pages by overriding getTab and changes the toolbar text by setting
 * Title in its constructor.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import com.pellavex.R;

/**
 * Support for students: its requests, the responses to them and the reference videos, as three tabs.
 */
public class Share_Student_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;
    TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    // Share_Department_Fragment and Share_Alumni_Fragment set their own title and tabs.
    String Title = "Support for Students";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lanscape, container, false);
        mContext = getActivity();
        Initialiation();
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // The tab labels come from the adapter's getPageTitle, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }
    public void Initialiation(){
        mViewPager=view.findViewById(R.id.members_Container);
        tabLayout = view.findViewById(R.id.tabs_Members);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title is read here, after any subclass constructor has replaced it.
        mActivity.setTitle(Title);
    }

    /**
     * The fragment of each support tab.
     */
    Fragment getTab(int position) {
        // Positions outside 0 to 2 return null; getCount keeps the pager inside that range.
        switch (position) {
            case 0:
                return new Tab_Student_Request_Fragment();
            case 1:
                return new Tab_Student_Response_Fragment();
            case 2:
                return new Tab_Student_Reference_Fragment();
        }
        return null;
    }

    /**
     * Provides the fragment for each of the support tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getTab(position);
        }

        /**
         * getTab and getPageTitle handle only positions 0 to 2, so this count must change together
         * with them.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "REQUEST";
                case 1:
                    return "RESPONSE";
                case 2:
                    return "REFERENCE";
            }
            return null;
        }
    }
}
