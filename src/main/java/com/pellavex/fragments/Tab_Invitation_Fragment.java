/*
 * Swaps between an English and a Tamil invitation image. Position records which one is showing,
 * and the previous and next buttons both run the same two-way toggle, so either button switches to
 * the other image.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.pellavex.R;

public class Tab_Invitation_Fragment extends Fragment {

    View view;

    final Bundle bundle = new Bundle();

    Context mContext;
    Activity mActivity;

    ImageView mImageView_Tam, mImageView_Eng;
    ImageButton mImageButton_Next, mImageButton_Prev;
    /**
     * 0 means the English image is shown and 1 the Tamil one; no other values are ever assigned.
     * At 0 it matches the first toggle, which hides English. The starting visibility of each image
     * comes from the layout, not from this code.
     */
    int Position = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tab_invitation,
                container, false);

        mContext = getActivity();

        mImageView_Eng = view.findViewById(R.id.img_Event_Invitation_English);
        mImageView_Tam = view.findViewById(R.id.img_Event_Invitation_Tamil);
        mImageButton_Prev = view.findViewById(R.id.btn_Previous);
        mImageButton_Next = view.findViewById(R.id.btn_Next);

        // From 0, the toggle sets 1 and shows only Tamil. From 1, it sets 0 and shows only
        // English. Two presses in a row return to the image you started on.
        mImageButton_Prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Position == 0) {
                    Position = 1;
                    mImageView_Eng.setVisibility(View.GONE);
                    mImageView_Tam.setVisibility(View.VISIBLE);
                } else {
                    Position = 0;
                    mImageView_Eng.setVisibility(View.VISIBLE);
                    mImageView_Tam.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle as the previous button. With only two images, "next" and "previous" always
        // land on the same image.
        mImageButton_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Position == 0) {
                    Position = 1;
                    mImageView_Eng.setVisibility(View.GONE);
                    mImageView_Tam.setVisibility(View.VISIBLE);
                } else {
                    Position = 0;
                    mImageView_Eng.setVisibility(View.VISIBLE);
                    mImageView_Tam.setVisibility(View.GONE);
                }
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
