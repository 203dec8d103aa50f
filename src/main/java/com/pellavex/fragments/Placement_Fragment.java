/*
 * Builds a two-tab placement screen. onCreateView marks the fragment as having an options menu,
 * inflates the layout and finds the pager and tabs through Initialiation. It then attaches a
 * SectionsPagerAdapter on the child fragment manager and links the tabs to it. Initialiation reads
 * the view field, so it must come after the inflate. The title is set in onViewCreated through the
 * activity kept in onCreate.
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
 * Hosts the posted-jobs and shared-jobs tabs in a ViewPager linked to a TabLayout.
 */
public class Placement_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;
    TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tells the host to include this fragment in options-menu callbacks; the class overrides
        // none of them, so it adds no items of its own.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_placement, container, false);
        mContext = getActivity();
        Initialiation();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }
    public void Initialiation(){
        mViewPager=view.findViewById(R.id.Placement_Container);
        tabLayout = view.findViewById(R.id.tabs_Placement);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Placement");
    }

    /**
     * Provides the fragment for each of the placement tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Tab_Post_Placement_Fragment();
                case 1:
                    return new Tab_Share_Job_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "POST PLACEMENT";
                case 1:
                    return "SHARE JOB";
            }
            return null;
        }
    }
}
