/*
 * Shows a menu of image tiles for the college sections. Most tiles swap the home container to a
 * new section fragment through loadFragment, which animates the change and pushes it onto the back
 * stack so Back returns to this menu. The working-days tile and the website tile first check
 * connectivity with AppUtils.isOnline and show a toast when offline. Online, the website tile
 * opens the college site in a browsing app.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;

public class College_Menu_Fragment extends Fragment {
    View view;
    /**
     * A single Bundle instance that loadFragment hands to every fragment it opens, so they all
     * receive the same arguments object.
     */
    final Bundle arguments = new Bundle();
    Context mContext;
    Activity mActivity;
    ImageView img_History, img_Founder, img_Milestone, img_Courses, img_Faculty, img_Anthem, img_Calendar, img_Work_days, img_Website;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_college_menu, container, false);
        // onCreateView replaces the context from onCreate with the activity. The connectivity
        // checks in the click listeners use this value.
        mContext = getActivity();

        img_History = view.findViewById(R.id.img_History);
        img_Founder = view.findViewById(R.id.img_Founder);
        img_Milestone = view.findViewById(R.id.img_Milestone);
        img_Courses = view.findViewById(R.id.img_Courses);
        img_Faculty = view.findViewById(R.id.img_Faculty);
        img_Anthem = view.findViewById(R.id.img_Anthem);
        img_Calendar = view.findViewById(R.id.img_Calendar);
        img_Work_days = view.findViewById(R.id.img_Work_days);
        img_Website = view.findViewById(R.id.img_Website);

        // Each click builds a new fragment instance, so no view state is carried over from an
        // earlier visit to the same section.
        img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_History_Fragment());
            }
        });
        img_Founder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Founder_Fragment());
            }
        });
        img_Milestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Milestone_Fragment());
            }
        });
        img_Courses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Programmes_Fragment());
            }
        });
        img_Faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Faculty_Fragment());
            }
        });
        img_Anthem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Anthem_Fragment());
            }
        });
        img_Calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new College_Calendar_Fragment());
            }
        });
        img_Work_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, so a tile that failed offline works on a
                // later tap once AppUtils.isOnline reports true.
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Working_Day_Fragment());
                } else {
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }

            }
        });
        img_Website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    // ACTION_VIEW with CATEGORY_BROWSABLE and an http URI lets the system pick a
                    // browser-capable app to open the site.
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setData(Uri.parse("http://www.riverside-institute.example/"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * The null check skips the transaction entirely. setArguments runs before the fragment is
     * added, because arguments cannot be set on a fragment once it has been added.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(arguments);
            // The four animations cover forward entry, forward exit, and the pop-back enter and
            // exit. replace removes whatever is in container_home. addToBackStack(null) lets Back
            // reverse the transaction and restore this menu. commit is applied asynchronously.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity captured in onCreate, so the title is reset whenever this menu's view
        // is created again, including after returning with Back.
        mActivity.setTitle("Riverside Institute");
    }
}
