/*
 * Shows five HTML sections about the college in separate WebViews and reveals them after a
 * two-second delay. Three sections come from string resources and two come from HTML strings held
 * in fields. Each section is wrapped in a justified paragraph before loading. onCreate captures
 * the activity, onCreateView finds the views, schedules the reveal and loads the sections, and
 * onViewCreated sets the title.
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

public class College_History_Fragment extends Fragment {
    View view;
    final Bundle arguments = new Bundle();
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;
    /**
     * One WebView per section: college, motto, vision, mission and core values, in that order of
     * loading.
     */
    WebView mWebView_College, mWebView_Motto, mWebView_Vision, mWebView_Mission, mWebView_Core;

    /**
     * A numbered list built by hand with <br/> line breaks, since it is shown inside a single <p>.
     */
    String corevalues = "1. Primacy of God<br/>" +
            "2. Honesty<br/>" +
            "3. Respect for all<br/>" +
            "4. Being responsible<br/>" +
            "5. Pursuit of excellence";
    /**
     * Uses <b> for the sub-headings and double <br/> between blocks. The inner quotes are escaped
     * so they stay part of the Java string.
     */
    String mission = "In the field of Higher Education we are committed to,<br/><br/>" +
            "1. Academic excellence<br/>" +
            "2. Healthy standards in extracurricular practices<br/>" +
            "3. Socially relevant research<br/>" +
            "4. Courses leading to employment and entrepreneurship and<br/>" +
            "5. Continuous progress of the institution.<br/><br/>" +
            "<b>Socially, we work towards</b><br/><br/>" +
            "1. Serving preferentially the underprivileged and rural youth<br/>" +
            "2. Educating them to social consciousness of rights and responsibilities,<br/>" +
            "3. Rooting out social evils, building communities,<br/>" +
            "4. Promoting total literacy, education and development of the neighbourhood.<br/><br/>" +
            "<b>Spiritually, we aim at</b><br/><br/>" +
            "1. Integrating ethical, cultural and political values<br/>" +
            "2. Developing a sense of the Divine present in nature and in the human person.<br/>" +
            "3. This is done by means of group activities and personal guidance, in a family atmosphere.<br/><br/>" +
            "In this way, we are \"ready for every good work '(ad omne opus bonum instructi)' " +
            "in collaboration with the government and people of good will, " +
            "to create a society more worthy of human beings.";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tells the host that this fragment takes part in the options menu callbacks.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_college_history, container, false);
        mContext = getActivity();

        mProgressBar = view.findViewById(R.id.progressBar_history);
        mLinearLayout = view.findViewById(R.id.LL_History);
        mWebView_College = view.findViewById(R.id.webView_College);
        mWebView_Motto = view.findViewById(R.id.webView_Motto);
        mWebView_Vision = view.findViewById(R.id.webView_Vision);
        mWebView_Mission = view.findViewById(R.id.webView_Mission);
        mWebView_Core = view.findViewById(R.id.webView_Core);

        // After 2000 ms the progress bar is shown and hidden again by showContent, and the history
        // layout becomes visible. All five WebViews start loading before that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        }, 2000);
        // getString needs the fragment to be attached to its activity, which holds during
        // onCreateView. Each section is wrapped as <p style="text-align:justify">…</p> and loaded
        // as UTF-8 HTML.
        mWebView_College.loadData("<p style=\"text-align:justify \">" + getString(R.string.ourcollege) + "</p>", "text/html", "UTF-8");
        mWebView_Motto.loadData("<p style=\"text-align:justify \">" + getString(R.string.our_motto) + "</p>", "text/html", "UTF-8");
        mWebView_Vision.loadData("<p style=\"text-align:justify \">" + getString(R.string.vision) + "</p>", "text/html", "UTF-8");
        mWebView_Mission.loadData("<p style=\"text-align:justify \">" + mission + "</p>", "text/html", "UTF-8");
        mWebView_Core.loadData("<p style=\"text-align:justify \">" + corevalues + "</p>", "text/html", "UTF-8");
        return view;
    }

    /**
     * Hides the progress bar and shows the history layout. It runs on the main thread through the
     * Handler created in onCreateView.
     */
    private void showContent() {

        mProgressBar.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity captured in onCreate, which runs before this callback.
        mActivity.setTitle("College - History");
    }
}
