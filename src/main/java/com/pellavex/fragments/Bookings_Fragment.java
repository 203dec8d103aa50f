/*
 * Shows two booking tabs in a ViewPager bound to a TabLayout. onCreateView inflates the layout and
 * binds the pager and tabs in Initialiation. It then gives the pager a SectionsPagerAdapter on the
 * child fragment manager and links the tabs to it. The adapter creates Tab_Event_Bookings_Fragment
 * for page 0 and Tab_Booking_List_Fragment for page 1. Initialiation must run before the adapter
 * is set, since it assigns mViewPager and tabLayout.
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
 * The alumni-meet bookings: the counts per course and the list of those booked, as two tabs.
 */
public class Bookings_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;
    final Bundle fragmentArguments = new Bundle();
    TabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets this fragment take part in the options menu; this class overrides no menu
        // callbacks.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_lanscape, container, false);
        mContext = getActivity();
        Initialiation();
        // The child fragment manager makes the tab fragments belong to this fragment, so they go
        // away with it instead of staying in the activity's manager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // setupWithViewPager creates one tab per page and labels it with getPageTitle, so the tab
        // count follows getCount.
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }
    public void Initialiation(){
        mViewPager=view.findViewById(R.id.members_Container);
        tabLayout = view.findViewById(R.id.tabs_Members);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set once the view exists, using the activity captured in onCreate.
        mActivity.setTitle("Bookings");


    }

    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
    }
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * Provides the fragment for each of the booking tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 map to the two booking tabs; the pager asks only for positions below
         * getCount, so the null return is not reached.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            switch (position) {
                case 0:
                    return new Tab_Event_Bookings_Fragment();
                case 1:
                    return new Tab_Booking_List_Fragment();
            }
            return null;
        }

        /**
         * Must match the cases handled in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Titles line up with getItem by position: 0 is event bookings, 1 is the booking list.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "EVENT BOOKINGS";
                case 1:
                    return "BOOKING LIST";
            }
            return null;
        }
    }
}
