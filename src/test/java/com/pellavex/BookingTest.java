/*
 * Robolectric tests of the job form's empty-field check and of the accommodation booking flow.
 * Each test seeds the login and profile preferences, opens a screen, fills fields or spinners, and
 * checks toasts and the fragment shown. For bookings, it also reads the portal's booking list
 * directly over HTTP. The main booking test runs the form twice for one user: the first booking
 * lands on the bookings list and the second is refused by the portal.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Alumni_Menu_Fragment;
import com.pellavex.fragments.Bookings_Fragment;
import com.pellavex.utils.WebEndPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** The job form's check and the booking form; the other BookingActivity screens are tested where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    static {
        // Device.portal() runs once, when the class loads, before any test method here.
        Device.portal();
    }

    static String read(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    static BookingActivity open(String fragName) {
        // Frag_Name tells BookingActivity which screen to show.
        return start(BookingActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("Frag_Name", fragName));
    }

    static void profile(String mobile, String name) {
        login(mobile);
        // commit writes synchronously, so the profile keys are stored before the activity starts
        // and reads them.
        prefs().edit().putString("sp_name", name).putString("sp_email", "t@example.com").putString("sp_degree", "B.Sc.")
                .putString("sp_department", "Physics").putString("sp_course", "B.Sc. Physics").putString("sp_batch", "2015-2018").commit();
    }

    @Test
    public void anEmptyJobFieldIsRefusedBeforeAnyRequest() {
        profile(MOBILE, "A Kumar");
        BookingActivity activity = open("Post_Job");
        activity.findViewById(R.id.btn_Post_Job).performClick();
        assertEquals("FIELD CANNOT BE EMPTY", ((EditText) activity.findViewById(R.id.et_Job_Title)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBookingOpensTheBookingsListingItAndASecondIsRefused() throws Exception {
        // A mobile used only by this test, so the first booking is new and the second collides
        // with it.
        profile("9000000304", "Booking Tester");
        HomeActivity activity = start();
        for (int attempt = 0; attempt < 2; attempt++) {
            tile(activity, R.id.img_Book_Now);
            // Only the first pass taps Book with nothing chosen, to see the arrival-date prompt
            // before any request.
            if (attempt == 0) {
                activity.findViewById(R.id.btn_AA_Book).performClick();
                assertTrue(ShadowToast.showedToast("Choose Your Arrival Date"));
            }
            // The five spinners are set to the same values on both passes, so the second request
            // repeats the first.
            select(activity.findViewById(R.id.spin_AA_ArrDate), "04/01/2020");
            select(activity.findViewById(R.id.spin_AA_ArrTime), "Morning");
            select(activity.findViewById(R.id.spin_AA_Accom), "Yes");
            select(activity.findViewById(R.id.spin_AA_Food), "Veg");
            select(activity.findViewById(R.id.spin_AA_Persons), "2");
            activity.findViewById(R.id.btn_AA_Book).performClick();
            if (attempt == 0) {
                waitFor(() -> StartTest.shown(activity) instanceof Bookings_Fragment);
                RecyclerView list = activity.findViewById(R.id.recycler_Booking_List);
                waitFor(() -> list.getAdapter() != null);
                // The list is scrolled to its last row, where this user's new booking is expected
                // to appear.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                waitForText(activity.findViewById(R.id.container_home), "Booking Tester");
                // The grand total is filled separately from the rows, so it is awaited on its own.
                waitFor(() -> ((TextView) activity.findViewById(R.id.txt_grand_total)).length() > 0);
                // the bookings took the form's place: Back shows the Alumni menu alone
                activity.onBackPressed();
                waitFor(() -> StartTest.shown(activity) instanceof Alumni_Menu_Fragment);
                // A single child in the container shows the list replaced the form rather than
                // sitting on top of it.
                assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container_home)).getChildCount());
            }
        }
        // The second pass stays on the form, and the refusal is seen only as the portal's reply
        // shown in a toast.
        waitFor(() -> "User already Registered".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the booking list directly confirms the portal stored the booking, independent of
        // what the app displayed.
        assertTrue(read(WebEndPoints.BOOKING_LIST_URL).contains("Booking Tester"));
    }

    @Test
    public void aBookingEndingAfterARotationIsKeptAndShowsNothing() throws Exception {
        // A different mobile from the other booking test, so this booking can't be refused as a
        // repeat.
        profile("9000000306", "Rotation Tester");
        HomeActivity activity = start();
        tile(activity, R.id.img_Book_Now);
        select(activity.findViewById(R.id.spin_AA_ArrDate), "04/01/2020");
        select(activity.findViewById(R.id.spin_AA_ArrTime), "Morning");
        select(activity.findViewById(R.id.spin_AA_Accom), "Yes");
        select(activity.findViewById(R.id.spin_AA_Food), "Veg");
        select(activity.findViewById(R.id.spin_AA_Persons), "2");
        turnWhilePosting(activity, R.id.btn_AA_Book);
        // No toast after the rotation means the reply was not shown on the screen that was torn
        // down, while the booking list below proves the portal still stored it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(read(WebEndPoints.BOOKING_LIST_URL).contains("Rotation Tester"));
    }
}
