/*
 * Shows the program schedule tab as a static layout. onCreateView only inflates that layout, and
 * the class loads no data and handles no input. It captures the context and the activity in
 * onCreate and onCreateView.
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

import com.pellavex.R;

/**
 * Tab that shows the alumni meet's program schedule, a static page.
 */
public class Tab_Program_Schedule_Fragment extends Fragment {

    View view;

    Context mContext;
    Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container.
        view = inflater.inflate(R.layout.fragment_tab_program_schedule,
                container, false);

        mContext = getActivity();

        return view;
    }
}
