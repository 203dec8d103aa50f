/*
 * Hosts two swipeable tabs, Invitation and Program Schedule. onCreateView inflates the layout,
 * finds the ViewPager and TabLayout through Initialiation, attaches a SectionsPagerAdapter built
 * on the child fragment manager, and then links the TabLayout, which takes its tab labels from
 * getPageTitle. Initialiation has to run after inflation because it looks the views up in the
 * inflated view.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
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

public class Alumni_Invitation_Fragment extends Fragment {
    View view;
    Context mContext;
    Activity mActivity;

    final Bundle fragmentArgs = new Bundle();

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    TabLayout tabLayout;

    public Alumni_Invitation_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_alumni_invitation, container, false);
        mContext = getActivity();

        Initialiation();

        // Create the adapter that will return a fragment for each of the two tabs.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Builds one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }


    public void Initialiation() {
        mViewPager = view.findViewById(R.id.Invitation_Container);
        tabLayout = view.findViewById(R.id.tabs_Invitation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity.setTitle("Alumni Meet 2020");
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Public no-argument constructor so the system can recreate the fragment from saved state.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static Bookings_Fragment.PlaceholderFragment newInstance(int sectionNumber) {
            // Builds a Bookings_Fragment.PlaceholderFragment, not an instance of this class, and
            // stores the section number under "section_number" in its arguments.
            Bookings_Fragment.PlaceholderFragment fragment = new Bookings_Fragment.PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
    }


    /**
     * Inner class, so each instance belongs to one Alumni_Invitation_Fragment; it maps page
     * positions to fragments and titles, and its pages live in the child fragment manager so they
     * follow this fragment's lifecycle.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only for a page whose fragment it has not
                    // already created, so a new tab fragment is not built on every swipe.
                    return new Tab_Invitation_Fragment();

                case 1:
                    return new Tab_Program_Schedule_Fragment();

                default:
                    // Positions outside 0 and 1 are not requested while getCount returns 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem: position 0 is Invitation and 1 is Program
            // Schedule.
            switch (position) {
                case 0:
                    return "Invitation";
                case 1:
                    return "Program Schedule";

                default:
                    return null;
            }
        }
    }
}
