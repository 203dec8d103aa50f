/*
 * Tests the student, department and alumni support screens through the KINDS table, one row per
 * kind. home() logs in and waits until the profile name is stored, since a response card later
 * shows that name. tab() taps the kind's tile, selects a tab and waits for that tab's list.
 * tapCard() clicks a row's card and returns the intent it started. Tests go from request cards
 * into BookingActivity details and the accept button, then on to the response tab, and from
 * reference cards into VideoPlaybackActivity.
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
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;
import com.pellavex.activities.VideoPlaybackActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Support for students, departments and alumni: request -> details -> accept -> response, reference -> video. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /** Each kind: its menu tile; its request, response and reference lists; its details' accept button; the seeded second request's name, help and amount; the first reference's video id. */
    static final Object[][] KINDS = {
            {R.id.img_Sup_Student, R.id.recycler_Student_Request, R.id.recycler_Student_Response, R.id.recyclerView_Ref_Student,
                    R.id.btn_S_Accept, "K Suresh", "Books", "5000", "aBcDeFgHiJ1"},
            {R.id.img_Sup_Department, R.id.recycler_Department_Request, R.id.recycler_Department_Response, R.id.recyclerView_Ref_Dept,
                    R.id.btn_D_Accept, "Computer Science", "Computers", "80000", "uVwXyZaBcD3"},
            {R.id.img_Sup_Alumni, R.id.recycler_Alumni_Request, R.id.recycler_Alumni_Response, R.id.recyclerView_Ref_Alumni,
                    R.id.btn_Alm_Accept, "H Lakshmi", "Business", "30000", "oPqRsTuVwX5"},
    };

    static HomeActivity home() {
        login(MOBILE);
        HomeActivity activity = start();
        // Waits for the stored name, because the response card checked later shows the accepting
        // user as A Kumar.
        waitFor(() -> "A Kumar".equals(prefs().getString("sp_name", null)));
        return activity;
    }

    /** Opens the host through its Alumni menu tile, selects the tab and waits for its list. */
    static RecyclerView tab(HomeActivity activity, Object[] kind, int position) {
        tile(activity, (Integer) kind[0]);
        ((TabLayout) activity.findViewById(R.id.tabs_Members)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab positions 0, 1 and 2 map to KINDS columns 1, 2 and 3: the request, response and
        // reference lists.
        RecyclerView list = activity.findViewById((Integer) kind[1 + position]);
        // Waits for the list to have an adapter and at least one laid-out row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Taps the card of the row (the CardView the adapters listen on) and hands back the intent it started. */
    static Intent tapCard(HomeActivity activity, RecyclerView list, int row) {
        ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView).getChildAt(0).performClick();
        // Takes the intent the click started, which also removes it from Robolectric's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRequestTabListsTheRequestsWithTheirPhotos() {
        HomeActivity activity = home();
        for (Object[] kind : KINDS) {
            RecyclerView requests = tab(activity, kind, 0);
            waitForText(requests, (String) kind[5]);
            // Checks both seeded requests, rows 0 and 1.
            for (int row = 0; row < 2; row++) {
                // the card's photo, beside its text
                ViewGroup card = (ViewGroup) ((ViewGroup) requests.findViewHolderForAdapterPosition(row).itemView).getChildAt(0);
                // The photo is the first child of the card's first child group, so this lookup
                // depends on the card layout.
                ImageView photo = (ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
                // Picasso hands its own drawable only for a photo it loaded (placeholder and error are plain drawables)
                waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
            }
        }
    }

    @Test
    public void aRequestCardOpensItsDetailsAndAcceptingPutsAResponseInTheResponseTab() {
        HomeActivity activity = home();
        // Today's date in the dd/MM/yyyy form the new response card shows.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        for (Object[] kind : KINDS) {
            RecyclerView requests = tab(activity, kind, 0);
            waitForText(requests, (String) kind[5]);
            RecyclerView shown = activity.findViewById((Integer) kind[2]);
            waitFor(() -> shown.getAdapter() != null);
            // The response count before accepting. The new response must add exactly one row, at
            // position before.
            int before = shown.getAdapter().getItemCount();

            // Row 1 is the seeded second request, whose name is in KINDS column 5.
            BookingActivity details = start(BookingActivity.class, tapCard(activity, requests, 1));
            // The trailing newline makes the name match a whole text, not part of a longer one.
            assertTrue(texts(details.findViewById(R.id.container_booking)).contains(kind[5] + "\n"));
            details.findViewById((Integer) kind[4]).performClick();
            waitFor(details::isFinishing);
            assertEquals("Thanks for your support..", ShadowToast.getTextOfLatestToast());

            RecyclerView responses = tab(activity, kind, 1);
            // Exactly one response was added.
            assertEquals(before + 1, responses.getAdapter().getItemCount());
            responses.scrollToPosition(before);
            shadowOf(Looper.getMainLooper()).idle();
            // The new card reads: serial number, date, supporter, help and amount. With 2 earlier
            // responses for a student, it is 3, today's date, A Kumar, Books and 5000, each
            // followed by a newline.
            assertEquals((before + 1) + "\n" + today + "\nA Kumar\n" + kind[6] + "\n" + kind[7] + "\n",
                    texts(responses.findViewHolderForAdapterPosition(before).itemView));
        }
    }

    @Test
    public void anAcceptThatEndsAfterTheDetailsTurnedLeavesTheTurnedDetailsOpen() {
        HomeActivity activity = home();
        for (Object[] kind : KINDS) {
            RecyclerView requests = tab(activity, kind, 0);
            waitForText(requests, (String) kind[5]);
            // The details are started from row 1's intent, and the accept is clicked while the
            // screen turns.
            turnWhilePosting(start(BookingActivity.class, tapCard(activity, requests, 1)), (Integer) kind[4]);
            // Null means no thanks or error toast for any of the three kinds.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachReferenceCardPlaysItsVideo() {
        HomeActivity activity = home();
        for (Object[] kind : KINDS) {
            // Row 0 of the reference list, tab 2, is tapped, and its intent must target
            // VideoPlaybackActivity.
            Intent intent = tapCard(activity, tab(activity, kind, 2), 0);
            assertEquals(VideoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
            VideoPlaybackActivity playback = start(VideoPlaybackActivity.class, intent);
            // The playback layout shows Playing followed by the kind's video id from KINDS column
            // 8.
            assertEquals("Playing " + kind[8] + "\n", texts(playback.findViewById(R.id.youtube_layout)));
        }
    }

    @Test
    public void offlineATabShowsItsNoInternetPanel() {
        HomeActivity activity = home();
        tile(activity, R.id.img_Sup_Student);
        // The network goes off after the tile has opened, so only the reference tab's load runs
        // offline.
        network(false);
        // the third tab is built when the user turns to it
        ((TabLayout) activity.findViewById(R.id.tabs_Members)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_No_Internet_Ref_Student).getVisibility());
        // Besides the panel, the offline load shows this toast.
        assertEquals("Need Internet Access..!", ShadowToast.getTextOfLatestToast());
    }
}
