/*
 * Shows a fixed HTML text about the college founder in a WebView and reveals its layout after a
 * two-second delay. onCreate captures the context and activity. onCreateView inflates the layout,
 * finds the progress bar, the layout and the WebView, schedules the reveal and starts loading the
 * HTML. onViewCreated then sets the activity title.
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

public class College_Founder_Fragment extends Fragment {
    View view;
    final Bundle arguments = new Bundle();
    Context mContext;
    Activity mActivity;
    ProgressBar mProgressBar;
    LinearLayout mLinearLayout;
    WebView mWebView_Founder;
    /**
     * An HTML fragment without html or body tags, which the WebView renders as it is. A double
     * <br/> separates the paragraphs, and the whole string goes to loadData in a single call.
     */
    String founder = "Saint John Bosco (16 August 1815 to 31 January 1888), Known as Don Bosco, was an Italian Roman Catholic Priest, Educator and writer of the 19th century, who put into practice the convictions of his religion, dedicating his life to the betterment and education of disadvantaged youth. He believed education to be a 'matter of the heart' based on reason, religion and loving kindness.  His followers popularly known as Salesians continue his pedagogy of education throughout the world.<br/><br/>" +
            "Don Bosco was a man of God and a man for others.  He was a man of all times and all seasons. Don Bosco was a Father and a Teacher of the youth.  Here was a person whose life was full of faith in the goodness of young people.<br/><br/>" +
            "Don Bosco was from a poor farming family, where his experience of poverty equipped him with an understating of the poor and the hardships they had to suffer.  He knew what it was like to be without a father. He realized how important it was to be skilled in a trade so as to be able to find work: how vulnerable a young worker was to exploitation and how much exposed one was to moral dangers and the vices of drink, sex, gambling and stealing.<br/><br/>" +
            "He develops an educational system which is also a spirituality based on reason, religion and kindness. Friendship was key to His success. it is not sufficient to love the young, they must know that they are loved. This was the basis of Don Bosco s success.  It is only when the young feel loved that they can grow.<br/><br/>" +
            "Don Bosco s Youthful optimism and Cheerfulness are very relevant even today. He took no step, he said no word, he took up no task that was not directed to the saving of the young.<br/><br/>" +
            "Even after 125 years after his death his followers continue his work with eagerness and faithfulness. The one principle that guides them still is the same principle that guided Don Bosco: 'That you are young is enough to make me love you very much.'";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tells the host that this fragment takes part in the options menu callbacks while it is
        // shown.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_college_founder, container, false);
        mContext = getActivity();

        mProgressBar = view.findViewById(R.id.progressBar_founder);
        mLinearLayout = view.findViewById(R.id.LL_Founder);
        // The views are found before the delayed runnable can run, so mProgressBar and
        // mLinearLayout are set when it fires.
        mWebView_Founder = view.findViewById(R.id.webView_Founder);

        // After 2000 ms the progress bar is shown and hidden again at once by showContent. The founder
        // layout becomes visible at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        }, 2000);
        // Loading starts at once while the layout is still hidden, so the page can render during
        // the two-second delay. Both the MIME type and the encoding are passed explicitly.
        mWebView_Founder.loadData(founder, "text/html", "utf-8");
        return view;
    }

    /**
     * Hides the progress bar and shows the founder layout. It runs on the main thread through the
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
        mActivity.setTitle("College - Founder");
    }
}
