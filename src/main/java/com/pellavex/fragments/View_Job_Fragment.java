/*
 * Shows one job image from the "image_URL" argument and titles the activity with the "title"
 * argument. When the URL is present and the device is online, Picasso loads it into the
 * GifImageView, and a tap attaches PhotoViewAttacher so the image can be zoomed.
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
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.squareup.picasso.Picasso;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class View_Job_Fragment extends Fragment {
    GifImageView mGifImageView;
    Context mContext;
    View view;
    String image_URL;
    String title;
    final Bundle bundle = new Bundle();
    Activity mActivity;
    PhotoViewAttacher pAttacher;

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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_view_job, container, false);
        mContext = getActivity();

        image_URL = getArguments().getString("image_URL");
        title = getArguments().getString("title");

        mGifImageView = view.findViewById(R.id.Job_ImageView);

        // With no URL nothing is loaded and no message is shown; with a URL but no connection,
        // only a toast appears.
        if (image_URL != null) {
            if(AppUtils.isOnline(mContext)) {
                Picasso.with(mContext)
                        .load(image_URL)
                        .noFade()
                        .into(mGifImageView);
                mGifImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new attacher is made on every tap, and update() makes it re-read the
                        // drawable Picasso has set by then.
                        pAttacher = new PhotoViewAttacher(mGifImageView);
                        pAttacher.update();
                    }
                });
            }
            else {
                Toast.makeText(mActivity,"Need Internet Access",Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, which has already read title from the arguments; mActivity
        // comes from onCreate.
        mActivity.setTitle(title);
    }

}
