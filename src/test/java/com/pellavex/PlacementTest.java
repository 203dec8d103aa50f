/*
 * Tests the Placement screen's posted-job and shared-job tabs and their forms in BookingActivity
 * against the portal. open() reaches the screen through the Alumni menu tile and selects a tab;
 * follow() clicks a button, checks the Frag_Name of the started intent and starts BookingActivity
 * with it. fill() types a full job, and last() reads the bottom card so the new job can be found
 * after a reload. Photos enter the share form through the fragment's onActivityResult, as a
 * gallery pick would.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Placement: posted jobs and shared jobs, their forms in BookingActivity, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlacementTest {

    /** Opens the host through its Alumni menu tile, on the given tab. */
    static void open(HomeActivity activity, int tab) {
        // Tapping the tile opens Placement. The tab is then selected and the looper idled so the
        // chosen tab's fragment is in place.
        tile(activity, R.id.img_Sup_Placement);
        ((TabLayout) activity.findViewById(R.id.tabs_Placement)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in and starts the app first, then opens Placement on the given tab.
     */
    static HomeActivity open(int tab) {
        login(MOBILE);
        HomeActivity activity = start();
        open(activity, tab);
        return activity;
    }

    /** Follows the button's intent into BookingActivity. */
    static BookingActivity follow(HomeActivity activity, int button, String screen) {
        // The button starts BookingActivity through an intent, which Robolectric records instead
        // of launching it.
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, intent.getStringExtra("Frag_Name"));
        // The form's activity is started by hand from that recorded intent.
        return start(BookingActivity.class, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of the list's last card, scrolled into view (a job card is taller than half the list). */
    static String last(RecyclerView list) {
        // With no adapter, last is 0 and the lookup below finds no holder, so the result is "".
        // With 4 jobs, last is 3.
        int last = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(last);
        // An empty string, not null, lets a polling caller such as startsWith keep waiting until
        // the card is laid out.
        return card == null ? "" : texts(card.itemView);
    }

    /** Fills the post-job form as a user does. */
    static void fill(BookingActivity form) {
        type(form, R.id.et_Job_Title, "Placement test tutor");
        type(form, R.id.et_Job_Type, "Part Time");
        type(form, R.id.et_Job_Qualification, "M.Sc.");
        type(form, R.id.et_Job_Openings, "3");
        type(form, R.id.et_Job_Location, "Trichy");
        type(form, R.id.et_Job_Domain, "Education");
        type(form, R.id.et_Job_Industry, "Bright Minds Academy");
        type(form, R.id.et_Job_Description, "Evening classes.");
        // Dates are typed as dd/MM/yyyy. Of the three, the To date is the one shown as the card's
        // Last Date.
        type(form, R.id.et_Job_Start, "01/08/2019");
        type(form, R.id.et_Job_To, "09/08/2019");
        type(form, R.id.et_Job_On, "12/08/2019");
        type(form, R.id.et_Job_Venue, "Main campus");
        type(form, R.id.et_Job_Contact_Person, "R Devi");
        type(form, R.id.et_Job_Contact_Mobile, "9000000901");
        type(form, R.id.et_Job_Contact_Mail, "devi@example.com");
        type(form, R.id.et_Job_Contact_Url, "http://brightminds.example");
        select(form.findViewById(R.id.spin_Experience_From), "2");
        select(form.findViewById(R.id.spin_Experience_To), "4");
        // Choosing Other comes before typing the custom salary, and the card later shows that
        // amount with the salary type.
        select(form.findViewById(R.id.spin_Job_Salary), "Other");
        type(form, R.id.et_Job_Salary_Other, "300000");
        select(form.findViewById(R.id.spin_Job_Salary_Type), "Per Annum");
        select(form.findViewById(R.id.spin_Job_Time), "10:00 AM");
    }

    static boolean photo(ImageView image) {
        // True only once the view holds a BitmapDrawable whose bitmap is 64 pixels wide; a
        // placeholder fails this.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
    }

    @Test
    public void thePostedJobsTabListsTheJobs() {
        HomeActivity activity = open(0);
        assertEquals("Placement", activity.getTitle().toString());
        RecyclerView jobs = activity.findViewById(R.id.recycler_Posted_Jobs);
        // The card's texts in order are: the title in capitals, location, openings, experience
        // range, salary, last date and contact name.
        waitForText(jobs, "SOFTWARE ENGINEER\nChennai\n5 Openings\n1 - 3 Years\n25000 Per Month\nLast Date: 30/06/2019\nA Kumar\n");
        jobs.scrollToPosition(1);
        // The second card has no contact line and shows Salary Not Disclosed. It is scrolled into
        // view first because a job card is tall.
        waitForText(jobs, "ACCOUNTS ASSISTANT\nMadurai\n2 Openings\n0 - 1 Years\nSalary Not Disclosed\nLast Date: 05/07/2019\n");
    }

    @Test
    public void aJobPostedThroughItsButtonShowsInTheListOnReload() {
        HomeActivity activity = open(0);
        waitForText(activity.findViewById(R.id.recycler_Posted_Jobs), "SOFTWARE ENGINEER");
        BookingActivity form = follow(activity, R.id.fab_Post_Job, "Post_Job");
        fill(form);
        form.findViewById(R.id.btn_Post_Job).performClick();
        // The form finishing marks a successful post, and the toast is checked afterwards.
        waitFor(form::isFinishing);
        assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());

        // Reload refetches the list, and the new job is expected as its last card.
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        RecyclerView jobs = activity.findViewById(R.id.recycler_Posted_Jobs);
        // The expected card comes from fill(): Placement test tutor in capitals, Trichy, 3
        // Openings, experience spinners 2 and 4 as 2 - 4 Years, 300000 Per Annum, the To date
        // 09/08/2019 and R Devi.
        waitFor(() -> last(jobs).startsWith("PLACEMENT TEST TUTOR\nTrichy\n3 Openings\n2 - 4 Years\n300000 Per Annum\nLast Date: 09/08/2019\nR Devi\n"));
        // leaving Placement takes RELOAD off the action bar
        activity.onBackPressed();
        // Back returns to the Alumni menu, found again by its Placement tile.
        waitFor(() -> activity.findViewById(R.id.img_Sup_Placement) != null);
        // Once Placement has been left, the options menu no longer has the reload item.
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_reload));
    }

    @Test
    public void aPostOrShareThatEndsAfterTheScreenTurnedShowsNothing() {
        HomeActivity activity = open(0);
        BookingActivity form = follow(activity, R.id.fab_Post_Job, "Post_Job");
        fill(form);
        // The post form is turned while posting, and the same home activity then goes on to the
        // shared-jobs tab.
        turnWhilePosting(form, R.id.btn_Post_Job);
        open(activity, 1);
        form = follow(activity, R.id.fab_Share_Job, "Job");
        type(form, R.id.et_Share_Job_Title, "Placement test porter");
        type(form, R.id.et_Share_Job_Company, "City Library");
        // Calls the form fragment's onActivityResult with request code 1 and the photo's Uri, as
        // the gallery would.
        form.getSupportFragmentManager().findFragmentById(R.id.container_booking)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Device.photo()));
        turnWhilePosting(form, R.id.btn_Share_Job);
        // A single null covers both forms: neither the post nor the share showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSharedJobsTabShowsTheJobsWithPhotosAndACardOpensTheImage() {
        HomeActivity activity = open(1);
        RecyclerView grid = activity.findViewById(R.id.recycler_Shared_Jobs);
        waitForText(grid, "Lab Assistant");
        assertTrue(texts(grid).contains("Data Analyst"));
        // The shared jobs are laid out in a grid of two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first two laid-out children must both show a loaded photo of the expected size.
        waitFor(() -> photo(grid.getChildAt(0).findViewById(R.id.Job_Image)) && photo(grid.getChildAt(1).findViewById(R.id.Job_Image)));

        // The first child is the Lab Assistant card, whose title the job view then shows.
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("View_Job", intent.getStringExtra("Frag_Name"));
        BookingActivity view = start(BookingActivity.class, intent);
        assertEquals("Lab Assistant", view.getTitle().toString());
        // The full-size view loads the same kind of photo.
        waitFor(() -> photo(view.findViewById(R.id.Job_ImageView)));
    }

    @Test
    public void aJobSharedThroughItsButtonShowsInTheGrid() {
        HomeActivity activity = open(1);
        BookingActivity form = follow(activity, R.id.fab_Share_Job, "Job");
        type(form, R.id.et_Share_Job_Title, "Placement test librarian");
        type(form, R.id.et_Share_Job_Company, "City Library");
        form.getSupportFragmentManager().findFragmentById(R.id.container_booking)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Device.photo()));
        form.findViewById(R.id.btn_Share_Job).performClick();
        // The form finishing marks a successful share.
        waitFor(form::isFinishing);
        assertEquals("Shared Successfully", ShadowToast.getTextOfLatestToast());

        // Reopening the tab loads the grid again, which must now hold the new job.
        open(activity, 1);
        waitForText(activity.findViewById(R.id.recycler_Shared_Jobs), "Placement test librarian");
    }
}
