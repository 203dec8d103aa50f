/*
 * Checks the Alumni Meet invitation, the three membership tabs, joining through Join Now and
 * posting a testimonial, all against the portal server that Device starts. open stores a login for
 * a mobile number, starts HomeActivity and reaches a screen through Device.tile. rows scrolls a
 * RecyclerView one row at a time and gathers each row's text, retrying through waitFor until the
 * expected text has come in from the network threads. The join and testimonial tests write data to
 * the portal, so each uses its own user and afterwards checks the result on other screens: the
 * lifetime list, the notifications and the testimonial list.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;
import com.pellavex.activities.MembershipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alumni meet invitation, membership and testimonials against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** Logs in, starts the app and opens the screen through its Alumni menu tile. */
    static HomeActivity open(String mobile, int tile) {
        // The login is stored before start, so the app starts as that user.
        login(mobile);
        HomeActivity activity = start();
        tile(activity, tile);
        return activity;
    }

    static void click(AppCompatActivity activity, int id) {
        // Same pattern as the other tests: click, then idle the main looper so the click's effects
        // run.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row of the list, each scrolled into view, once the list holds the text. */
    static String rows(AppCompatActivity activity, int id, String text) {
        RecyclerView list = activity.findViewById(id);
        StringBuilder all = new StringBuilder();
        waitFor(() -> {
            // Cleared at the start of each round, because waitFor calls this lambda again until it
            // holds, and a failed round must not add its text to the next one.
            all.setLength(0);
            // Until the adapter is set the loop runs zero times and the round fails, so waitFor
            // tries again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // RecyclerView creates views only for rows in view; scrolling to row i and idling
                // lays it out so that its view holder can be found.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                all.append(texts(list.findViewHolderForAdapterPosition(i).itemView));
            }
            return all.toString().contains(text);
        });
        // Returns the text gathered in the last round, the one that contained the text.
        return all.toString();
    }

    @Test
    public void theInvitationFlipsBetweenItsPagesAndTheScheduleTabShows() {
        HomeActivity activity = open(MOBILE, R.id.img_Schedule);
        assertEquals("Alumni Meet 2020", activity.getTitle().toString());
        View english = activity.findViewById(R.id.img_Event_Invitation_English), tamil = activity.findViewById(R.id.img_Event_Invitation_Tamil);
        // isShown also checks the visibility of every ancestor; the English page shows first and
        // the Tamil page is hidden.
        assertTrue(english.isShown() && !tamil.isShown());
        // Next and Previous switch between the two pages, and each click swaps which one is shown.
        click(activity, R.id.btn_Next);
        assertTrue(!english.isShown() && tamil.isShown());
        click(activity, R.id.btn_Previous);
        assertTrue(english.isShown() && !tamil.isShown());
        tab(activity, R.id.tabs_Invitation, 1);
        // The second tab loads its content from the portal; the wait ends once "Registration"
        // appears in the container.
        waitForText(activity.findViewById(R.id.Invitation_Container), "Registration");
    }

    /** The three tabs list the stand-in's rows: Join Now, the numbered lifetime members, the EC members. */
    static void seeTheMembershipTabs(AppCompatActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs_Members);
        assertEquals(3, tabs.getTabCount());
        assertEquals("LIFETIME MEMBERS", tabs.getTabAt(1).getText().toString());
        // The Join Now button is on the first tab and shows before any other tab is selected.
        assertTrue(activity.findViewById(R.id.btn_Join_Now).isShown());
        tab(activity, R.id.tabs_Members, 1);
        String members = rows(activity, R.id.recycler_Membership, "S Priya");
        // Each lifetime row reads number, name, course and years; the message argument prints the
        // whole text when the check fails.
        assertTrue(members, members.startsWith("1\nA Kumar\nB.Sc. Physics\n2015-2018\n2\nS Priya\n") && members.contains("3\nM Fathima\nB.Com."));
        tab(activity, R.id.tabs_Members, 2);
        // The EC list is compared in full: number, name, role and phone for each of its three
        // rows.
        assertEquals("1\nDr P Raman\nPresident\n9840011111\n2\nL Sundar\nSecretary\n9840022222\n3\nN Kavitha\nTreasurer\n9840033333\n",
                rows(activity, R.id.recycler_Ec_Members, "N Kavitha"));
    }

    @Test
    public void eachMembershipTabListsTheStandInsRows() {
        HomeActivity activity = open(MOBILE, R.id.img_Ec_Members);
        assertEquals("Membership", activity.getTitle().toString());
        seeTheMembershipTabs(activity);
    }

    @Test
    public void membershipActivityShowsTheSameTabs() {
        // Runs the same checks with the tabs hosted by MembershipActivity, started without extras,
        // instead of inside HomeActivity.
        seeTheMembershipTabs(start(MembershipActivity.class, null));
    }

    @Test
    public void aMembershipJoinedThroughJoinNowShowsInTheLifetimeMembersAndTheNotifications() {
        // a seeded user with no membership; the form is filled from the profile the home screen stored
        String name = "R Vignesh";
        HomeActivity activity = open("9876543212", R.id.img_Ec_Members);
        // The home screen stores the profile name in preferences once it has loaded; the Join Now
        // form fills in from that value, so the test waits until sp_name matches.
        waitFor(() -> name.equals(prefs().getString("sp_name", null)));
        click(activity, R.id.btn_Join_Now);
        // The captured intent is kept and used twice below, and each use builds a fresh
        // BookingActivity.
        Intent joinNow = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), joinNow.getComponent().getClassName());
        // first an Annual join typed in under another name and mobile
        BookingActivity annual = start(BookingActivity.class, joinNow);
        ((EditText) annual.findViewById(R.id.et_JN_Name)).setText("T Annual");
        ((EditText) annual.findViewById(R.id.et_JN_Mobile)).setText("9876543299");
        // select idles after setSelection, so any listener on the type spinner runs before the
        // amount is picked.
        select(annual.findViewById(R.id.spin_JN_Type), "Annual");
        select(annual.findViewById(R.id.spin_JN_Amount), "500");
        click(annual, R.id.btn_JN_Join);
        // The join is posted on network threads; the toast shows that the post has finished.
        waitFor(() -> "Joined Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh second form: its name field must again be filled from the profile, not with the
        // "T Annual" typed into the first form.
        BookingActivity booking = start(BookingActivity.class, joinNow);
        assertEquals(name, ((EditText) booking.findViewById(R.id.et_JN_Name)).getText().toString());
        select(booking.findViewById(R.id.spin_JN_Type), "Lifetime");
        select(booking.findViewById(R.id.spin_JN_Amount), "5000");
        // Both joins show the same toast text, so counting toasts before the click makes the wait
        // require a new one.
        int toasts = ShadowToast.shownToastCount();
        click(booking, R.id.btn_JN_Join);
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "Joined Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // tile presses Back until the Alumni menu shows, then opens Membership again so the list
        // loads anew.
        tile(activity, R.id.img_Ec_Members);
        tab(activity, R.id.tabs_Members, 1);
        // rows waits for the joining user's name in the lifetime list; the Annual join made under
        // another name must not appear there.
        assertFalse(rows(activity, R.id.recycler_Membership, name).contains("T Annual"));
        // and in the member's notifications
        tile(activity, R.id.img_Notification);
        // Tab 2 of the notifications lists the member's notices; the payment must show with its
        // amount and membership type.
        tab(activity, R.id.tabs_Notification, 2);
        waitForText(activity.findViewById(R.id.recycler_Notification_Member), "Paid ₹ 5000 towards Lifetime Membership.");
    }

    @Test
    public void theTestimonialsListTheUsersWithATestimonialIncludingOneJustPosted() {
        // nanoTime makes the text different on every run, so each post is a new testimonial.
        String testimonial = "Membership test testimonial " + System.nanoTime();
        HomeActivity activity = open("9876543213", R.id.img_Profile);
        // The testimonial form is opened from the Profile screen.
        click(activity, R.id.img_Testimonial);
        ((EditText) activity.findViewById(R.id.et_Alum_Testimonial)).setText(testimonial);
        click(activity, R.id.btn_Post_Testimonial);
        waitFor(() -> "Thank you for sharing..".equals(ShadowToast.getTextOfLatestToast()));
        // The tile with id img_News opens the testimonials screen, as the title check below
        // confirms.
        tile(activity, R.id.img_News);
        assertEquals("Testimonials", activity.getTitle().toString());
        // Waits until the "- M Fathima" entry is listed, then checks that entries from other
        // users, A Kumar with a course and S Priya, are listed as well.
        String shown = rows(activity, R.id.recycler_Testimonial, "- M Fathima");
        assertTrue(shown, shown.contains("- A Kumar\nB.Sc. Physics") && shown.contains("- S Priya"));
    }
}
