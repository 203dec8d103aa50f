/*
 * onCreateView inflates the layout and binds the pager and tabs in Initialiation. It sets a
 * SectionsPagerAdapter on the child fragment manager and lets setupWithViewPager build one tab per
 * page, titled by getPageTitle. Page 0 creates Gallery_Folder_Fragment and page 1
 * Video_Folder_Fragment, each a new instance when the pager first asks for it. Initialiation must
 * run before the adapter is set, since it assigns mViewPager and tabLayout.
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
 * Tab host of the gallery: the photo years and the video years.
 */
public class Gallery_Fragment extends Fragment {
    Context mContext;
    View view;
    Activity mActivity;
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
        view = inflater.inflate(R.layout.fragment_gallery, container, false);
        mContext = getActivity();
        Initialiation();
        // The child fragment manager makes the folder fragments belong to this fragment rather
        // than to the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        return view;
    }
    public void Initialiation(){
        mViewPager=view.findViewById(R.id.gallery_Container);
        tabLayout = view.findViewById(R.id.tabs_Gallery);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set once the view exists, using the activity captured in onCreate.
        mActivity.setTitle("Gallery");
    }

    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * Provides the fragment for each of the gallery tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page 0 lists photo years and page 1 video years; the pager asks only for positions below
         * getCount, so the null return is not reached.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Gallery_Folder_Fragment();
                case 1:
                    return new Video_Folder_Fragment();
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
         * Titles line up with getItem by position: 0 is PHOTOS, 1 is VIDEOS.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "PHOTOS";
                case 1:
                    return "VIDEOS";
            }
            return null;
        }
    }
}
