/*
 * Robolectric tests of the home screen's Alumni menu. Each test logs a user in, starts
 * HomeActivity, opens the menu and checks which fragment fills container_home after taps and Back
 * presses. Work on the main thread is run by idling the shadow main looper after each click, while
 * network replies are given time by a timed settle. The tests cover each tile's screen, the
 * offline toast, and the two Back presses that leave the app.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Alumni menu on the home screen: its sixteen tiles, offline, and Back. */
@RunWith(RobolectricTestRunner.class)
public class AlumniMenuTest {
    HomeActivity activity;

    /**
     * Reads the fragment now in the home container; tests compare its class only after idling has
     * run any pending transaction.
     */
    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    void back() {
        activity.onBackPressed();
        // Back pops a fragment transaction queued on the main looper, so the looper is idled
        // before the next check looks at the container.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's requests come back before it is left. */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        // The condition becomes true only once the wall clock passes end, so this returns no
        // sooner than about 400 ms from now.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void eachTileOpensItsScreenAndBackReturnsToTheMenu() {
        login(MOBILE);
        activity = start();
        // Pairs each tile's view id with the fragment class it must show; the loop casts index 0
        // to Integer and compares index 1 by exact class, so a subclass would fail the check.
        Object[][] tiles = {{R.id.img_Profile, Alumni_Profile_Fragment.class}, {R.id.img_Classmates, Alumni_Classmate_Fragment.class},
                {R.id.img_Friends, Alumni_Friends_Fragment.class}, {R.id.img_Timeline, Alumni_Timeline_Fragment.class},
                {R.id.img_Book_Now, Alumni_BookNow_Fragment.class}, {R.id.img_Bookings, Bookings_Fragment.class},
                {R.id.img_Schedule, Alumni_Invitation_Fragment.class}, {R.id.img_Ec_Members, Membership_Fragment.class},
                {R.id.img_Sup_Student, Share_Student_Fragment.class}, {R.id.img_Sup_Department, Share_Department_Fragment.class},
                {R.id.img_Sup_Placement, Placement_Fragment.class}, {R.id.img_Sup_Alumni, Share_Alumni_Fragment.class},
                {R.id.img_News, Testimonial_Fragment.class}, {R.id.img_Gallery, Gallery_Fragment.class},
                {R.id.img_Notification, Notification_Fragment.class}, {R.id.img_Feedback, Feedback_Fragment.class}};
        // Lets the home screen's own start-up requests finish before the menu is opened.
        settle();
        activity.findViewById(R.id.img_Alumni).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tile[1], shown().getClass());
            // Settling before Back lets this screen's replies arrive while it is still shown, so
            // they don't land after the menu has returned.
            settle();
            back();
            assertTrue(shown() instanceof Alumni_Menu_Fragment);
        }
        // every screen sends through the app's one request queue and its four network threads
        assertEquals(4, volleyThreads());
    }

    @Test
    public void offlineATileToastsAndStaysOnTheMenu() {
        login(MOBILE);
        activity = start();
        activity.findViewById(R.id.img_Alumni).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The network is switched off only after the menu is shown, so the menu opens online and
        // only the tile tap takes the offline path.
        network(false);
        activity.findViewById(R.id.img_Profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Need Internet Access", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof Alumni_Menu_Fragment);
    }

    @Test
    public void backGoesFromAScreenToTheMenuToHomeAndTwiceOnHomeExits() {
        login(MOBILE);
        activity = start();
        tile(activity, R.id.img_Timeline);
        settle();
        back();
        assertTrue(shown() instanceof Alumni_Menu_Fragment);
        back();
        assertTrue(shown() instanceof HomeFragment);
        // The first Back on the home screen only warns with a toast and leaves the activity
        // running; the second one finishes it.
        back();
        assertEquals("Press again to Exit..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
