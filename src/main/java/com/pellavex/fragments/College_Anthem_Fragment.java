/*
 * Displays a fixed HTML anthem in a WebView inside a container that becomes visible after a delay.
 * onCreateView binds the progress bar, container and WebView. It posts a delayed task to the main
 * thread, then loads the anthem markup at once, so the page renders while the container is still
 * hidden. When the delay ends, the task shows the progress bar and immediately calls showContent,
 * which hides the bar and shows the container.
 */
package com.pellavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pellavex.R;

/**
 * Shows the college anthem in a WebView. The text is revealed two seconds after the view is
 * created.
 */
public class College_Anthem_Fragment extends Fragment {
    View view;
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;
    WebView mWebView_Anthem;

    /**
     * Inline HTML: br tags give the line and stanza breaks, and center aligns the block.
     */
    String anthem = "<center><b>College Anthem</b><br/><br/>" +
            "Where the river meets the morning light,<br/>" +
            "we gathered here to learn and grow;<br/>" +
            "with open hearts and minds alight,<br/>" +
            "we carry out the seeds we sow.<br/><br/>" +
            "Hail our college, old and new,<br/>" +
            "in learning, service, friendship true.</center>";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_college_anthem, container, false);
        mContext = getActivity();

        mProgressBar = view.findViewById(R.id.progressBar_anthem);
        mLinearLayout = view.findViewById(R.id.LL_Anthem);
        mWebView_Anthem = view.findViewById(R.id.webView_Anthem);

        // The Handler is created on the main thread here, so the delayed task runs there and may
        // touch the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bar is made visible and then hidden again in the same step by showContent,
                // so the user sees only the container appear.
                mProgressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        }, 2000);
        // loadData takes the markup directly; the mime type and encoding tell the WebView how to
        // read the string.
        mWebView_Anthem.loadData(anthem, "text/html", "utf-8");
        return view;
    }

    private void showContent() {

        mProgressBar.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set once the view exists, using the activity captured in onCreate.
        mActivity.setTitle("College - Anthem");
    }
}
