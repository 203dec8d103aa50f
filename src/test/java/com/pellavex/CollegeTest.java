/*
 * Drives the College menu under Robolectric. Each test logs in through Device, starts
 * HomeActivity, taps the College tile and checks that College_Menu_Fragment fills the home
 * container before tapping further tiles. The helpers shown and tap share one pattern: click a
 * view, then idle the main looper so that fragment transactions and posted work run before the
 * assertions. The tests cover the static pages and Back returning to the menu, the calendar's
 * month spinner, the working-days list loaded from the portal server that Device starts, the
 * website tile's browser intent, and the offline toasts after network(false) disconnects both
 * network types.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.College_Menu_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The College menu, opened from the home screen's College tile, and its screens. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    /**
     * Returns whichever fragment currently occupies R.id.container_home, so a test can tell the
     * menu apart from a screen the menu opened.
     */
    static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    static void tap(HomeActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        // A click only queues the fragment transaction; idling the paused main looper commits it,
        // so findViewById and shown see the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, starts the app and taps the home screen's College tile. */
    static HomeActivity college() {
        login(MOBILE);
        HomeActivity activity = start();
        tap(activity, R.id.img_College);
        // Fails at once if the College tile did not put the menu in place, because every later tap
        // looks for the menu's tiles.
        assertTrue(shown(activity) instanceof College_Menu_Fragment);
        return activity;
    }

    @Test
    public void eachTileOpensItsScreenWithItsTitleAndContent() {
        HomeActivity activity = college();
        // Each row holds a tile id, the activity title the tile must set, and the id of the
        // content view that must become visible.
        Object[][] tiles = {{R.id.img_History, "College - History", R.id.LL_History},
                {R.id.img_Founder, "College - Founder", R.id.LL_Founder},
                {R.id.img_Milestone, "College - Milestone", R.id.LL_Mile},
                {R.id.img_Courses, "Programmes Offered", R.id.LL_Courses},
                {R.id.img_Anthem, "College - Anthem", R.id.LL_Anthem},
                {R.id.img_Calendar, "Calendar", R.id.LL_Calendar},
                {R.id.img_Faculty, "Faculty Members", R.id.faulty_list}};
        for (Object[] tile : tiles) {
            tap(activity, (Integer) tile[0]);
            assertEquals(tile[1], activity.getTitle().toString());
            // the static pages show their content after their two-second delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View content = activity.findViewById((Integer) tile[2]);
            assertEquals(View.VISIBLE, content.getVisibility());
            // Only a ViewGroup has children; for any other view first stays null and the WebView
            // check below is skipped.
            View first = content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : null;
            // For a page whose first child is a WebView, the data last handed to loadData must not
            // be empty, so a blank page fails.
            if (first instanceof WebView) assertFalse(shadowOf((WebView) first).getLastLoadData().data.isEmpty());
            if (tile[1].equals("Faculty Members")) assertTrue(texts(content).contains("MANAGEMENT"));
            // Back has to pop the screen off the back stack, because the next turn of the loop
            // taps a menu tile again.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(activity) instanceof College_Menu_Fragment);
        }
    }

    @Test
    public void calendarStartsAtTheCurrentMonthAndShowsTheChosenMonthsPages() {
        HomeActivity activity = college();
        tap(activity, R.id.img_Calendar);
        Spinner month = activity.findViewById(R.id.spin_Month);
        // The spinner's starting entry is compared with the English name of today's month, for
        // example "June" on any date in June, so the expected value depends on the day the test
        // runs.
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), month.getSelectedItem());
        ImageView page1 = activity.findViewById(R.id.img_Page1), page2 = activity.findViewById(R.id.img_Page2);
        select(month, "July");
        // getCreatedFromResId names the drawable resource the background came from; July has two
        // pages, so page2 is also shown.
        assertEquals(R.drawable.jul18, shadowOf(page1.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jul18_1, shadowOf(page2.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page2.getVisibility());
        // March has one page: page1 changes its drawable and page2 becomes GONE.
        select(month, "March");
        assertEquals(R.drawable.mar19, shadowOf(page1.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, page2.getVisibility());
    }

    @Test
    public void workingDaysListShowsTheStandInsRows() {
        HomeActivity activity = college();
        tap(activity, R.id.img_Work_days);
        assertEquals("Working Days", activity.getTitle().toString());
        View list = activity.findViewById(R.id.listView);
        // The rows arrive on network threads, so the test polls until the third data row shows
        // before it reads the list.
        waitForText(list, "05/06/2019\nWednesday\nHoliday\n");
        // texts walks the visible tree depth-first, so the header cells come first, then each
        // row's date, day and level, one per line.
        assertTrue(texts(list).startsWith("Date\nDay\nLevel\n03/06/2019\nMonday\nWorking Day\n"));
        // a row is a row, not a copy of the whole screen with its own list
        assertNull(((ViewGroup) list).getChildAt(1).findViewById(R.id.listView));
    }

    @Test
    public void websiteTileSendsAViewIntent() {
        HomeActivity activity = college();
        tap(activity, R.id.img_Website);
        // Robolectric records the intent without launching anything; getNextStartedActivity
        // returns it, or null if none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http", intent.getData().getScheme());
    }

    @Test
    public void offlineTheWorkingDaysAndWebsiteTilesToastAndStay() {
        HomeActivity activity = college();
        // college() ran start(), which calls network(true); this call switches both connectivity
        // entries to disconnected.
        network(false);
        for (int tile : new int[]{R.id.img_Work_days, R.id.img_Website}) {
            // Clears earlier toasts so that the toast read below comes from this tile and not from
            // the previous turn of the loop.
            ShadowToast.reset();
            tap(activity, tile);
            assertEquals("Need Internet Access", ShadowToast.getTextOfLatestToast());
            assertTrue(shown(activity) instanceof College_Menu_Fragment);
        }
        // Neither offline tap may have started an activity, the website's browser intent included.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
