/*
 * Shows a college calendar page for a month picked from a spinner, and starts on the device's
 * current month. Get_Time works out the current month's English name before the spinner is built,
 * so the adapter position of that name can be selected. The item-selected listener then sets the
 * first ImageView's background to that month's drawable, and shows or hides a second page image
 * depending on the month. A Handler post reveals the calendar layout two seconds after the view is
 * created. The views are captured in onCreateView and shared by the listener, the runnable and
 * showContent.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.pellavex.R;

import java.util.Calendar;

public class College_Calendar_Fragment extends Fragment {
    View view;
    final Bundle arguments = new Bundle();
    Context mContext;
    Activity mActivity;
    ProgressBar mprogressBar;
    ImageView mImageView_Page1, mImageView_Page2;
    LinearLayout mLinearLayout;
    Spinner mSpinner;
    /**
     * Filled by Get_Time from the current date. monthIndex is zero-based as Calendar.MONTH is, so
     * January is 0 and December is 11.
     */
    int year, monthIndex, dayOfMonth;
    /**
     * English month name set by Get_Time. The spinner finds its position with getPosition, so it
     * must be spelled exactly as the matching entry in R.array.month.
     */
    String month;
    Calendar calendar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onViewCreated, so mActivity is set by the time
        // onViewCreated uses it for the title.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_college_calendar, container, false);
        mContext = getActivity();

        // Must run before the month lookup below, because that lookup reads the month field this
        // call sets.
        Get_Time();

        mprogressBar = view.findViewById(R.id.progressBar_Calendar);
        mLinearLayout = view.findViewById(R.id.LL_Calendar);
        mSpinner = view.findViewById(R.id.spin_Month);
        mImageView_Page1 = view.findViewById(R.id.img_Page1);
        mImageView_Page2 = view.findViewById(R.id.img_Page2);

        mSpinner.setSelection(1);
        mImageView_Page1.setEnabled(false);
        // The closed spinner uses the app's spinner_item layout and the open list uses the
        // platform dropdown layout. Both show the strings of R.array.month.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, R.array.month, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);

        if (!month.equals(null)){
            // Example: in April monthIndex is 3, month becomes "April", and the spinner selects
            // that entry's index. The Spinner reports its selection during layout, so the listener
            // attached just below still draws this first page.
            mSpinner.setSelection(adapter.getPosition(month));
        }

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each branch sets the first-page drawable for the chosen month. July, August,
                // September, December, January and February also enable and show the second image
                // with its own drawable. The other months hide it. An item that matches none of
                // the names leaves both images as they were.
                if (mSpinner.getSelectedItem().equals("June")) {
                    mImageView_Page1.setBackgroundResource(R.drawable.jun18);
                    mImageView_Page2.setEnabled(false);
                    // GONE rather than INVISIBLE, so the hidden second page takes no space in the
                    // layout.
                    mImageView_Page2.setVisibility(View.GONE);

                } else if (mSpinner.getSelectedItem().equals("July")){
                    mImageView_Page1.setBackgroundResource(R.drawable.jul18);
                    // Visibility and enabled state are set again here because an earlier one-page
                    // month may have hidden the second image.
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.jul18_1);

                } else if (mSpinner.getSelectedItem().equals("August")){
                    mImageView_Page1.setBackgroundResource(R.drawable.aug18);
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.aug18_1);

                } else if (mSpinner.getSelectedItem().equals("September")){
                    mImageView_Page1.setBackgroundResource(R.drawable.sep18);
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.sep18_1);

                } else if (mSpinner.getSelectedItem().equals("October")){
                    mImageView_Page1.setBackgroundResource(R.drawable.oct18);
                    mImageView_Page2.setEnabled(false);
                    mImageView_Page2.setVisibility(View.GONE);

                } else if (mSpinner.getSelectedItem().equals("November")){
                    mImageView_Page1.setBackgroundResource(R.drawable.nov18);
                    mImageView_Page2.setEnabled(false);
                    mImageView_Page2.setVisibility(View.GONE);

                } else if (mSpinner.getSelectedItem().equals("December")){
                    mImageView_Page1.setBackgroundResource(R.drawable.dec18);
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.dec18_1);

                } else if (mSpinner.getSelectedItem().equals("January")){
                    mImageView_Page1.setBackgroundResource(R.drawable.jan19);
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.jan19_1);

                } else if (mSpinner.getSelectedItem().equals("February")){
                    mImageView_Page1.setBackgroundResource(R.drawable.feb19);
                    mImageView_Page2.setEnabled(true);
                    mImageView_Page2.setVisibility(View.VISIBLE);
                    mImageView_Page2.setBackgroundResource(R.drawable.feb19_1);

                } else if (mSpinner.getSelectedItem().equals("March")){
                    mImageView_Page1.setBackgroundResource(R.drawable.mar19);
                    mImageView_Page2.setEnabled(false);
                    mImageView_Page2.setVisibility(View.GONE);

                } else if (mSpinner.getSelectedItem().equals("April")){
                    mImageView_Page1.setBackgroundResource(R.drawable.apr19);
                    mImageView_Page2.setEnabled(false);
                    mImageView_Page2.setVisibility(View.GONE);

                }else if (mSpinner.getSelectedItem().equals("May")) {
                    mImageView_Page1.setBackgroundResource(R.drawable.may19);
                    mImageView_Page2.setEnabled(false);
                    mImageView_Page2.setVisibility(View.GONE);

                }
            }

            // Does nothing, so the last month's page stays on screen.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // After 2000 ms the progress bar is shown, and showContent hides it again in the same call.
        // The calendar layout stays hidden for those two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mprogressBar.setVisibility(View.VISIBLE);
                showContent();
            }
        }, 2000);

        return view;
    }

    @SuppressLint("SetTextI18n")
    public void Get_Time(){
        // Takes the current time in the default time zone and locale.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthIndex = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Each constant is compared in turn. For example, a monthIndex of 8 equals
        // Calendar.SEPTEMBER, so month becomes "September". A value matching none of the constants
        // leaves month unchanged.
        if (monthIndex==Calendar.JANUARY){
            month="January";
        } else if (monthIndex==Calendar.FEBRUARY){
            month="February";
        } else if (monthIndex==Calendar.MARCH){
            month="March";
        } else if (monthIndex==Calendar.APRIL){
            month="April";
        } else if (monthIndex==Calendar.MAY){
            month="May";
        } else if (monthIndex==Calendar.JUNE){
            month="June";
        } else if (monthIndex==Calendar.JULY){
            month="July";
        } else if (monthIndex==Calendar.AUGUST){
            month="August";
        } else if (monthIndex==Calendar.SEPTEMBER){
            month="September";
        } else if (monthIndex==Calendar.OCTOBER){
            month="October";
        } else if (monthIndex==Calendar.NOVEMBER){
            month="November";
        } else if (monthIndex==Calendar.DECEMBER){
            month="December";
        }
    }

    /**
     * Runs on the main thread, because the Handler created in onCreateView is bound to that
     * thread's Looper.
     */
    private void showContent() {

        mprogressBar.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle("Calendar");
    }
}
