/*
 * Shows the programmes on offer in four WebViews, for undergraduate, postgraduate, research and
 * diploma lists, each filled from its own inline HTML string. onCreateView finds the views, loads
 * all four strings at once, and posts a runnable that replaces the progress bar with the content
 * layout after 2000 milliseconds. The host activity is cached in onCreate and used in
 * onViewCreated to set the screen title.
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
 * The view fields are null until onCreateView looks them up, so the delayed runnable and
 * showContent depend on that call having run.
 */
public class College_Programmes_Fragment extends Fragment {

    View view;
    /**
     * Holds getContext() after onCreate, then is overwritten with getActivity() in onCreateView.
     */
    Context mContext;
    /**
     * Cached in onCreate and read in onViewCreated, which always runs later, to set the title.
     */
    Activity mActivity;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;

    /**
     * One WebView per programme level; each one receives exactly one of the four strings below.
     */
    WebView mWebView_UG,mWebView_PG,mWebView_Research,mWebView_Diploma;

    final Bundle extras = new Bundle();

    /**
     * Two-column table: the degree, then one cell holding the major, the funding mode in brackets
     * and the allied subjects, separated by br line breaks.
     */
    String ug = "<table border=1><tr><td><b><center>Degree</b></center></td><td><b><center>Major / Mode / Allied Subjects</b></center></td></tr>" +
            "<tr><td>B.A.</td><td>Economics <br/> (Aided) <br/> History, Politics & Accountancy </td></tr>" +
            "<tr><td>B.Com.</td><td>Commerce <br/> (Aided/Unaided) <br/> Economics & Business Mathematics</td></tr>" +
            "<tr><td>B.Sc.</td><td>Mathematics <br/> (Aided/Unaided) <br/> Physics & Chemistry</td></tr>" +
            "<tr><td>B.Sc.</td><td>Physics <br/> (Aided/Unaided) <br/> Mathematics & Chemistry</td></tr>" +
            "<tr><td>B.Sc.</td><td>Chemistry <br/> (Aided/Unaided) <br/> Mathematics & Physics</td></tr>" +
            "<tr><td>B.Sc.</td><td>Computer Science <br/> (Aided/Unaided) <br/> Mathematics & Physics</td></tr>" +
            "<tr><td>BBA</td><td>Business Administration <br/> (Unaided) <br/> Accounting for Management <br/>" +
            "Business Statistics & Operations Research</td></tr>" +
            "<tr><td>B.Sc.</td><td>Biochemistry <br/> (Unaided) <br/> Chemistry & Biostatistics</td></tr>" +
            "<tr><td>B.A.</td><td>English <br/> (Unaided) <br/> The History of English Literature <br/>The Social History of England</td></tr>" +
            "<tr><td>B.C.A.</td><td>Computer Applications <br/> (Unaided) <br/> Mathematical Foundations<br/>Financial Accounting</td></tr>" +
            "<tr><td>B.Com (CA)</td><td>Computer Applications <br/> (Unaided) <br/> Entrepreneurial Development & Elements of Insurance</td></tr>" +
            "<tr><td>B.A.</td><td>Tamil <br/> (Unaided) <br/> Tamil Nadu culture and history and computer usage</td></tr>" +
            "<tr><td>B.Sc.</td><td>Microbiology <br/> (Unaided) <br/> Biochemistry &Biostatistics</td></tr></table>";

    /**
     * Same layout as ug, but the second cell holds only the major and the mode. The tab characters
     * in a few cells collapse to single spaces when rendered as HTML.
     */
    String pg = "<table border=1><tr><td><b><center>Degree</b></center></td><td><b><center>Major / Mode</b></center></td></tr>" +
            "<tr><td>M.A.</td><td>Economics (Aided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Mathematics (Aided/Unaided)</td></tr>" +
            "<tr><td>M.S.W.</td><td>Human Resource Management<br/>Community Development<br/>Youth Development (Aided)</td></tr>" +
            "<tr><td>M.A.</td><td>Tamil (Unaided)</td></tr>" +
            "<tr><td>M.A.</td><td>English (Unaided)</td></tr>" +
            "<tr><td>M.Com.</td><td>Commerce (Unaided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Physics (Unaided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Chemistry (Unaided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Computer Science (Unaided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Software Technology (Unaided)</td></tr>" +
            "<tr><td>M.Sc. </td><td>Biochemistry (Unaided)</td></tr>" +
            "<tr><td>M.Sc.</td><td>Counselling Psychology\t(Unaided)</td></tr>" +
            "<tr><td>M.C.A.\t</td><td>Computer Applications (Unaided)</td></tr>" +
            "<tr><td>M.B.A.</td><td>Business Administration (Unaided)</td></tr></table>";

    /**
     * Two data rows, one per research degree, each listing its subjects in one comma-separated
     * cell.
     */
    String research = "<table border=1><tr><td><b><center>Degree</b></center></td><td><b><center>Major</b></center></td></tr>" +
    "<tr><td>M.Phil.</td><td>Tamil, English, Economics, Commerce, Mathematics, Physics, Chemistry, Computer Science, Social Work, Management, Computer Applications, Biochemistry.</td></tr>" +
    "<tr><td>Ph.D.</td><td>Tamil, Economics, Commerce, Mathematics, Physics, Chemistry, Computer Science, Social Work, Management, Biochemistry.</td></tr></table>";

    /**
     * Not a table: each entry is a plain line followed by two br tags, which leaves a blank line
     * between entries. The last entry has no trailing break.
     */
    String diploma = "Diploma in Computer Software Applications (PGDCSA) <br/><br/>" +
            "Diploma in Medical Laboratory Technology(PGDMLT) <br/><br/>" +
            "Diploma in Human Resources Management (PGDHRM) <br/><br/>" +
            "Diploma in Import and Export Management (PGDIEM) <br/><br/>" +
            "Diploma in Logistics Management (PGDLM)";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tells the host activity that this fragment takes part in options menu callbacks.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager attaches the returned view; passing
        // true would return the container instead.
        view = inflater.inflate(R.layout.fragment_college_programmes, container, false);
        mContext=getActivity();

        // All six ids must exist in fragment_college_programmes, or the lookup gives null and a
        // later call throws NullPointerException.
        mProgressBar = view.findViewById(R.id.progressBar_courses);
        mLinearLayout = view.findViewById(R.id.LL_Courses);
        mWebView_UG = view.findViewById(R.id.webView_UG);
        mWebView_PG = view.findViewById(R.id.webView_PG);
        mWebView_Research = view.findViewById(R.id.webView_Research);
        mWebView_Diploma = view.findViewById(R.id.webView_Diploma);

        // Reveal the content after a short delay
        // The Handler binds to the UI thread's looper, so the runnable may change view visibility.
        // It fires after 2000 milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showContent hides the bar again straight away, so it ends up gone and the layout
                // visible.
                mProgressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        },2000);
        // All four loads start at once and proceed during the 2000 millisecond wait. The HTML is
        // inline, so nothing is fetched over the network.
        mWebView_UG.loadData(ug, "text/html", "utf-8");
        mWebView_PG.loadData(pg, "text/html", "utf-8");
        mWebView_Research.loadData(research, "text/html", "utf-8");
        mWebView_Diploma.loadData(diploma, "text/html", "utf-8");

        return view;
    }

    /**
     * GONE takes the bar out of layout so the content can take its place; the container then
     * becomes visible. It is only reached from the delayed runnable.
     */
    private void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets the title each time the view is created, so it is restored after returning from the
     * back stack.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Programmes Offered");
    }
}
