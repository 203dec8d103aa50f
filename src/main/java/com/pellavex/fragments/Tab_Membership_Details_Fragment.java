/*
 * Shows membership details with a join button that opens BookingActivity, tagging the launch with
 * the extra "Frag_Name" set to "Membership".
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pellavex.R;
import com.pellavex.activities.BookingActivity;

public class Tab_Membership_Details_Fragment extends Fragment {

    View view;

    Button mButton;

    final Bundle bundle = new Bundle();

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

        view = inflater.inflate(R.layout.fragment_tab_membership_details,
                container, false);

        // Replaces the context from onCreate with the host activity, which the Intent below uses.
        mContext = getActivity();

        mButton = view.findViewById(R.id.btn_Join_Now);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, BookingActivity.class);
                // This extra is the only data sent along; nothing else from this fragment goes
                // into the Intent.
                mIntent.putExtra("Frag_Name", "Membership");
                // Starts the activity through the fragment's startActivity, so it is launched from
                // the host activity without a result being requested.
                startActivity(mIntent);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
