/*
 * Shows a fixed table of yearly milestones in a WebView inside a fragment. The HTML is held in an
 * instance string and loaded straight into the WebView when the view is built, so no network
 * request is made. At the same time a Handler waits 2000 milliseconds and then swaps a progress
 * bar for the layout that holds the WebView, so loading and the wait run side by side. The host
 * activity is cached in onCreate and used later in onViewCreated to set the screen title. This
 * relies on onCreate running before the view callbacks, which the fragment lifecycle ensures.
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
 * All view fields stay null until onCreateView looks them up, so showContent and the delayed
 * runnable must only run after that call.
 */
public class College_Milestone_Fragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the framework; every view below is found
     * inside it.
     */
    View view;
    /**
     * Set twice: to getContext() in onCreate, then to getActivity() in onCreateView, so it holds
     * the host activity once the view exists.
     */
    Context mContext;
    /**
     * Host activity cached in onCreate and read in onViewCreated to set the title.
     */
    Activity mActivity;
    /**
     * Spinner shown during the wait; showContent hides it with GONE so it also gives up its layout
     * space.
     */
    ProgressBar mProgressBar;
    /**
     * Container that showContent makes visible once the delay ends.
     */
    LinearLayout mLinearLayout;

    /**
     * Renders the mile table; found by id in onCreateView.
     */
    WebView mWebView_Milestone ;
    final Bundle extras = new Bundle();

    /**
     * Bordered HTML grid with a bold header row, then one row per year: the year in the first cell
     * and that year's events, joined on one line, in the second. To add a year, add one more tr
     * row before the closing table tag. The spaces around each year only pad the cell text.
     */
    String mile="<table border=1><tr><td><b>Year</b></td><td><b><center>Milestones</center></b></td></tr>" +
            "<tr><td>   1951  </td><td>Founded by Rev. Fr. Joseph Carreno SDB, Establishment of the College, Intermediate and PUC - Madras University</td></tr>" +
            "<tr><td>   1954    </td><td>B.Sc. Mathematics</td></tr>" +
            "<tr><td>1956    </td><td>B.A. Economics</td></tr>" +
            "<tr><td>1957    </td><td>Rinaldi Hostel</td></tr>" +
            "<tr><td>1961    </td><td>B.Sc. Chemistry </td></tr>" +
            "<tr><td>1968    </td><td>B.Sc. Physics </td></tr>" +
            "<tr><td>1971    </td><td>Jyoti Nivas Hostel and Literary Club </td></tr>" +
            "<tr><td>1972    </td><td>B.Com. </td></tr>" +
            "<tr><td>1976    </td><td>Silver Jubilee of the College and Tirupattur Rural Project</td></tr>" +
            "<tr><td>1979    </td><td>M.S.W and Murphy Hostel </td></tr>" +
            "<tr><td>1980    </td><td>M.Sc. Mathematics and Don Bosco Indoor Stadium </td></tr>" +
            "<tr><td>1986    </td><td>M.A. Economics, B.Com (Shift - II) and DB Centre of Education</td></tr>" +
            "<tr><td>1987    </td><td>Autonomy Status by UGC (M.Sc. Mathematics and Social Work) </td></tr>" +
            "<tr><td>1988    </td><td>B.Sc. Computer Science and Bosco Institute of Social Work</td></tr>" +
            "<tr><td>1989    </td><td>Dept. of Religion and Ethics and Guezou Computer Centre </td></tr>" +
            "<tr><td>1991    </td><td>PGDCSA, IGNOU Study Centre and B.Sc. Mathematics (Shift-II)</td></tr>" +
            "<tr><td>1992    </td><td>M.Phil. / Ph.D. Economics and PG Girls Admission</td></tr>" +
            "<tr><td>1993    </td><td>B.Sc. Physics (Shift - II) </td></tr>" +
            "<tr><td>1995    </td><td>BIRD Programme (Extension Education) </td></tr>" +
            "<tr><td>1996    </td><td>Panampara Hostel </td></tr>" +
            "<tr><td>1997    </td><td>Amalagam Hostel for Women </td></tr>" +
            "<tr><td>1998    </td><td>MCA with AICTE Approval and  B.Sc. Computer Science (Shift-II)</td></tr>" +
            "<tr><td>1999    </td><td>Accreditation by NAAC with Four Stars and SAGES (Counselling) </td></tr>" +
            "<tr><td>2000    </td><td>CFCA Scholarship, Ph.D. Social Work and Mathematics</td></tr>" +
            "<tr><td>2001    </td><td>M.Sc. Physics, Chemistry and Golden Jubilee of the College</td></tr>" +
            "<tr><td>2002    </td><td>Golden Jubilee Building, M.Com., M.Phil Mathematics, College Canteen, Presence of Catholic Syrian Bank, Book Shop and Shopping Complex</td></tr>" +
            "<tr><td>2003    </td><td>College affiliated to Thiruvalluvar University - Vellore and Amalagam Annexure</td></tr>" +
            "<tr><td>2004    </td><td>M.A. Tamil and BBA</td></tr>" +
            "<tr><td>2005    </td><td>B.Sc. Biochemistry, M.Sc. Computer Science and M.Phil Computer Science</td></tr>" +
            "<tr><td>2006    </td><td>NAAC Reaccredited the College with : 'A' Grade , Guezou Hostel and Academic Audit</td></tr>" +
            "<tr><td>2007    </td><td>Autonomous Status to the entire College, M.Phil Commerce, Physics, Social Work and women students admitted at UG level</td></tr>" +
            "<tr><td>2008    </td><td>M.Phil Chemistry and Introductions of Choice Based Credit System</td></tr>" +
            "<tr><td>2009    </td><td>B.A. English (Shift - II) and M.Phil Tamil</td></tr>" +
            "<tr><td>2010    </td><td>Installation of new Controller of Examination office at Golden Jubliee Block, Study and Restroom for Day's Scholars</td></tr>" +
            "<tr><td>2011    </td><td>AICTE approved MBA, Ph.D. Tamil, Commerce Physics, Chemistry, BCA, M.A. English, St.John Boscos Relic visited the College and Diamond Jubilee of the College John Med Block (Diamond Jubilee Building)</td></tr>" +
            "<tr><td>2012    </td><td>Establishment of Abraham Panampara Research Centre (APRC)</td></tr>" +
            "<tr><td>2013    </td><td>Accredited by NAAC (3rd Cycle) with : 'A' Grade (3.43), B.Com. (CA) Shift - II, Ph.D. Computer Science and M.Phil English, MCA Later entry and Choice Based Credit System (Revised)</td></tr>" +
            "<tr><td>2014    </td><td>B.A. Tamil (Shift - II), B.Sc. Chemistry Additional Section, M.Sc. Software Technology, M.Sc. Biochemistry,  M.Phil Management and Computer Applications</td></tr>" +
            "<tr><td>2015    </td><td>College Office Extension, M.Sc. Mathematics Additional Section, B.A. English Additional Section, Biochemistry Lab, CCTV Enabled Campus, Digitallization of Administration and Academic Audit</td></tr>" +
            "<tr><td>2016    </td><td>Bicentenary Building and Renovated Main Gate Lapsed seats approval to MCA by Thiruvalluvar University and Inauguration of Skill Centre</td></tr>" +
            "<tr><td>2017    </td><td>Ministry of Human Resource Development, Government of India has ranked our college as 95th College in India, B.Sc. Microbiology, Ph.D. - Management, Biochemistry, Diploma in Human Resource Management (PGDHRM), Diploma in Import and Export Management (PGDIEM), Diploma in Logistics Management (PGDLM), Sports Indoor Stadium, Sports Hostel, Choice Based Credit System (Revised) </td></tr>"+
            "<tr><td>2018    </td><td>Sports Indoor Stadium, Sports Hostel, Guest Rooms, Extension of Ladies Toilet, Renovation of Chemistry Lab, Girls Hostel for UG (Mazzarello Home) </td></tr>" +
    "</table>";


    /**
     * Runs before onCreateView and onViewCreated, so mActivity is already set when the title is
     * changed.
     */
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it here and return the container instead of
        // the fragment's own layout.
        view = inflater.inflate(R.layout.fragment_college_milestone, container, false);
        mContext=getActivity();

        // Each id must exist in fragment_college_milestone; a missing one yields null, and the
        // later visibility or loadData call would throw NullPointerException.
        mProgressBar = view.findViewById(R.id.progressBar_mile);
        mLinearLayout = view.findViewById(R.id.LL_Mile);
        mWebView_Milestone = view.findViewById(R.id.webView_Milestone);

        // Reveal the content after a short delay
        // A Handler built with no looper argument binds to the current thread, which is the UI
        // thread here, so the runnable may touch views. The delay is 2000 milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showContent hides the bar again straight away, so after the delay the bar ends up
                // gone and the layout visible.
                mProgressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        },2000);

        // Loading starts now rather than after the delay. The MIME type makes the WebView render
        // the string as markup instead of plain text.
        mWebView_Milestone.loadData(mile, "text/html", "utf-8");
        return view;
    }

    /**
     * Ends the waiting state. GONE removes the bar from layout entirely, unlike INVISIBLE, and the
     * content container becomes visible. It is only called from the delayed runnable.
     */
    private void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only defers to the superclass; nothing extra is set up here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Runs after onCreateView returns. It sets the activity title each time the view is recreated,
     * for example when the fragment comes back from the back stack, so the title matches this
     * screen again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("College - Milestone");

    }
}
