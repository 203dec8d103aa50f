/*
 * Shows the alumni menu as a set of sixteen images. Tapping one while the device is online swaps a
 * new screen fragment into the container_home view through an animated transaction that goes on
 * the back stack. onCreateView inflates the layout, Initialization binds the sixteen ImageView
 * fields, and then each image gets a click listener that calls loadFragment with a fresh fragment
 * instance. The connectivity check runs at the moment of the tap through AppUtils.isOnline, and a
 * tap while offline only shows a short toast. onViewCreated resets the activity title to the app
 * name each time this view is built.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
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

public class Alumni_Menu_Fragment extends Fragment {

    View view;
    /**
     * One Bundle created with this fragment; loadFragment passes it to every fragment it opens.
     */
    final Bundle fragmentArguments = new Bundle();
    /**
     * Bound in Initialization, and each one opens a single screen when tapped; every field stays
     * null until onCreateView has run.
     */
    ImageView img_Profile,img_Classmates,img_Friends,img_Timeline,img_BookNow,img_Bookings,
            img_Invitation,img_Membership,img_Student,img_Department,img_Placement,img_Alumni,
            img_Testimonials,img_Gallery,img_Notification,img_Feedback;

    Context mContext;
    Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreate runs before onCreateView and onViewCreated; the offline
        // toasts and the title call in onViewCreated use mActivity.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_alumni_menu, container, false);
       // Replaces the context taken in onCreate with the host activity; every listener's
       // AppUtils.isOnline call reads this value.
       mContext = getActivity();
        // Must run right after the inflate and before any setOnClickListener call, because it
        // fills the ImageView fields from view. A field whose id is missing from the layout stays
        // null, and the matching setOnClickListener call then throws.
        Initialization();
        // Every listener follows the same pattern: check connectivity when tapped, then build a
        // new fragment and load it, or show a toast and open nothing.
        img_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Alumni_Profile_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Classmates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Alumni_Classmate_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Alumni_Friends_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Alumni_Timeline_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_BookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Alumni_BookNow_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Bookings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Bookings_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    // img_Invitation is bound to the layout id img_Schedule, so this listener
                    // fires for that view.
                    loadFragment(new Alumni_Invitation_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Membership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    // img_Membership is bound to the layout id img_Ec_Members.
                    loadFragment(new Membership_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    // The next four listeners use images bound to the img_Sup_ layout ids:
                    // Student, Department, Placement and Alumni.
                    loadFragment(new Share_Student_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Share_Department_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Placement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Placement_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Alumni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Share_Alumni_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Testimonials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    // img_Testimonials is bound to the layout id img_News.
                    loadFragment(new Testimonial_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Gallery_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Notification_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(mContext)) {
                    loadFragment(new Feedback_Fragment());
                }
                else {
                    Toast.makeText(mActivity,"Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The returned view is the same one kept in the view field, which Initialization read the
        // images from.
        return view;
    }

    /**
     * Resolves each ImageView by id from the inflated view. Several fields take ids under another
     * name, such as img_Invitation from img_Schedule and img_Testimonials from img_News, so
     * renaming a layout id means changing the line here, not the field.
     */
    private void Initialization() {
        img_Profile = view.findViewById(R.id.img_Profile);
        img_Classmates = view.findViewById(R.id.img_Classmates);
        img_Friends = view.findViewById(R.id.img_Friends);
        img_Timeline = view.findViewById(R.id.img_Timeline);
        img_BookNow = view.findViewById(R.id.img_Book_Now);
        img_Bookings = view.findViewById(R.id.img_Bookings);
        img_Invitation = view.findViewById(R.id.img_Schedule);
        img_Membership = view.findViewById(R.id.img_Ec_Members);
        img_Student = view.findViewById(R.id.img_Sup_Student);
        img_Department = view.findViewById(R.id.img_Sup_Department);
        img_Placement = view.findViewById(R.id.img_Sup_Placement);
        img_Alumni = view.findViewById(R.id.img_Sup_Alumni);
        img_Testimonials = view.findViewById(R.id.img_News);
        img_Gallery = view.findViewById(R.id.img_Gallery);
        img_Notification = view.findViewById(R.id.img_Notification);
        img_Feedback = view.findViewById(R.id.img_Feedback);
    }
    /**
     * Replaces whatever fragment sits in container_home with the given one and records the change
     * on the back stack, so pressing Back reverses it and brings this menu back.
     */
    private void loadFragment(Fragment fragment){

        // A null argument does nothing, and no transaction is started.
        if(fragment!=null){
            // Insert the fragment by replacing any existing fragment
            fragment.setArguments(fragmentArguments);
            // The four animations are, in order, enter and exit for this forward replace, then
            // popEnter and popExit for when Back undoes it. addToBackStack(null) stores the entry
            // without a name, and commit schedules the transaction rather than running it at once.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Only defers to the superclass; nothing in this class waits for the activity to be created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, including when Back pops a screen opened from this
        // menu and the menu view is rebuilt, so the title returns to the app name.
        mActivity.setTitle(R.string.app_name);
    }
}
