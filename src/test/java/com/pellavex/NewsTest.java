/*
 * Exercises the home screen's three news tabs and the brief screens their cards open. The TABS
 * rows line up with the tab positions, so one index picks both the tab to select and the ids to
 * read. list() logs in, starts HomeActivity, selects a tab and waits for text before each test
 * inspects it. The card test follows the started intent into BookingActivity, checks which item
 * the brief screen shows, and reads the send intent its share menu starts. The offline test turns
 * the network off before the activity is built and checks the no-internet panels, the toast and
 * the share menu.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news tabs on the home screen and the brief screens their cards open. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Each tab: its list, its card's id and title id, and the brief screen its cards open. */
    static final Object[][] TABS = {
            {R.id.recycler_Latest_News, R.id.new_cardview, R.id.crd_Event_Title, "News"},
            {R.id.recycler_Todays_events, R.id.upcoming_cardview, R.id.crd_Upcoming_Title, "Today"},
            {R.id.recycler_Upcoming_events, R.id.upcoming_cardview, R.id.crd_Upcoming_Title, "Upcoming"}};

    /**
     * Selects the tab, then idles the main looper so the tab switch and any work it posts run
     * before the caller looks up views. Without the idle, the newly selected list may not be
     * attached yet.
     */
    static void tab(HomeActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabs_Home)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, starts the app, picks the tab and waits for its list to show the text. */
    static HomeActivity list(int index, String text) {
        // Storing a login before the start makes HomeActivity open home rather than the login
        // screen, as StartTest's stored-login test shows.
        login(MOBILE);
        HomeActivity activity = start();
        tab(activity, index);
        // Column 0 of a TABS row is the tab's RecyclerView id. Each cell is an Object, so it is
        // cast back to Integer for findViewById.
        waitForText(activity.findViewById((Integer) TABS[index][0]), text);
        return activity;
    }

    @Test
    public void eachTabListsTheStandInsItems() {
        HomeActivity activity = list(0, "New Science Block Opened");
        // The expected string is one card's title and date joined by a newline, in the form texts
        // gives them back.
        assertTrue(texts(activity.findViewById(R.id.recycler_Latest_News)).contains("Alumni Scholarship Announced\n02-06-2019"));
        tab(activity, 1);
        // The Today and Upcoming tabs list the same two items in this data, so each check goes
        // through that tab's own list id.
        waitForText(activity.findViewById(R.id.recycler_Todays_events), "Alumni Meet Registration Opens");
        assertTrue(texts(activity.findViewById(R.id.recycler_Todays_events)).contains("Physics Department Seminar"));
        tab(activity, 2);
        waitForText(activity.findViewById(R.id.recycler_Upcoming_events), "Alumni Meet Registration Opens");
        assertTrue(texts(activity.findViewById(R.id.recycler_Upcoming_events)).contains("Physics Department Seminar"));
    }

    @Test
    public void aCardOpensItsBriefScreenAtThatItemWhichItsMenuShares() {
        HomeActivity activity = list(0, "Alumni Scholarship Announced");
        // The index serves as both the tab position and the TABS row, so the three rows must stay
        // in tab order.
        for (int index = 0; index < 3; index++) {
            tab(activity, index);
            RecyclerView list = activity.findViewById((Integer) TABS[index][0]);
            // Position 1 is used so that a brief screen opening at its first item would fail the
            // check. The wait lasts until that row has been laid out.
            waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
            View card = list.findViewHolderForAdapterPosition(1).itemView;
            String title = ((TextView) card.findViewById((Integer) TABS[index][2])).getText().toString();
            // The first item's title is kept so the test can check that the brief screen hides it
            // now and shows it after the scroll back.
            String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById((Integer) TABS[index][2])).getText().toString();
            // The click goes to the view in column 1 of the TABS row rather than to itemView,
            // because that view is the one the test treats as clickable.
            card.findViewById((Integer) TABS[index][1]).performClick();
            // getNextStartedActivity removes the intent from Robolectric's queue, so each pass of
            // the loop reads only the intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BookingActivity.class.getName(), intent.getComponent().getClassName());
            // Frag_Name chooses the brief screen by the name in column 3. News_Pos carries the
            // tapped position as the string "1", not as an int.
            assertEquals(TABS[index][3], intent.getStringExtra("Frag_Name"));
            assertEquals("1", intent.getStringExtra("News_Pos"));
            BookingActivity booking = start(BookingActivity.class, intent);
            View brief = booking.findViewById(R.id.container_booking);
            waitForText(brief, title);
            // With the brief screen opened at position 1, the title of item 0 must not be there.
            // This shows the screen opened at the item and not at the start of its list.
            assertFalse(texts(brief).contains(first));
            // its share menu sends that item
            shadowOf(booking).clickMenuItem(R.id.menu_news_share);
            // peek leaves the intent in the queue, so the getNextStartedActivity call on the next
            // line still finds it.
            waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
            // The intent the share menu starts carries the actual send intent under EXTRA_INTENT,
            // as a chooser intent does. The title check runs on that inner intent.
            Intent send = shadowOf(booking).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Title : " + title));
            // after a swipe back to the first item, the menu sends the first
            RecyclerView pager = booking.findViewById(index == 2 ? R.id.news_brief_Upcoming : R.id.news_brief_Today);
            // Scrolling the pager back to position 0 plays the part of the user's swipe.
            pager.scrollToPosition(0);
            waitForText(brief, first);
            shadowOf(booking).clickMenuItem(R.id.menu_news_share);
            waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
            send = shadowOf(booking).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Title : " + first));
        }
    }

    @Test
    public void anUpcomingListLeavesOutAPastEvent() {
        // Index 2 is the Upcoming tab.
        HomeActivity activity = list(2, "Alumni Meet Registration Opens");
        RecyclerView list = activity.findViewById(R.id.recycler_Upcoming_events);
        // the whole list, card by card
        StringBuilder all = new StringBuilder();
        // A RecyclerView binds only the rows near the view. Each position is scrolled to and the
        // looper idled, and the texts are collected each time. Rows then appear more than once,
        // which does no harm because only contains is checked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            all.append(texts(list));
        }
        assertTrue(all.toString().contains("Career Guidance Workshop"));
        // Per the test name, this title is the past event that the Upcoming list must leave out.
        assertFalse(all.toString().contains("Founders Day Celebration"));
    }

    @Test
    public void offlineEachTabShowsItsNoInternetPanel() {
        login(MOBILE);
        // The network is off before the activity is built, so the very first load already sees no
        // connection.
        network(false);
        // setup() takes the activity through create, start, resume and visible in one call.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the third tab is selected, yet the loop below expects all three panels visible.
        tab(activity, 2);
        for (int panel : new int[]{R.id.LL_No_Internet_Latest, R.id.LL_No_Internet_Todays, R.id.LL_No_Internet_Upcoming}) {
            assertEquals(View.VISIBLE, activity.findViewById(panel).getVisibility());
        }
        assertEquals("Need Internet Access..!", ShadowToast.getTextOfLatestToast());
        // The Latest News list is left without any adapter when the load could not happen.
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_Latest_News)).getAdapter());
        // a brief screen opened offline has nothing to share, and its share menu does nothing
        for (String brief : new String[]{"Today", "Upcoming"}) {
            // The intent is built by hand to match what a card sends: News_Pos is a string, here
            // "0".
            Intent intent = new Intent().putExtra("Frag_Name", brief).putExtra("News_Pos", "0");
            BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
            shadowOf(booking).clickMenuItem(R.id.menu_news_share);
            shadowOf(Looper.getMainLooper()).idle();
            // A null next activity means the share menu started nothing.
            assertNull(shadowOf(booking).getNextStartedActivity());
        }
    }
}
