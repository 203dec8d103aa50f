/*
 * Tests the notification screen's three tabs and the feedback screen against the portal. open()
 * logs a user in, starts HomeActivity and taps an Alumni menu tile; the three-argument tab() from
 * Device then selects a position in a given TabLayout. The feedback tests post through the form
 * and then look for the result in a toast, in the replies tab, or in a field error. Two tests use
 * mobiles of their own, while the rest share MOBILE.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pellavex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Notifications (primary, support, membership tabs) and feedback (leave, replies) against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFeedbackTest {

    /** Logs in, starts the app and opens the screen through its Alumni menu tile. */
    static HomeActivity open(String mobile, int tile) {
        login(mobile);
        HomeActivity activity = start();
        tile(activity, tile);
        return activity;
    }

    @Test
    public void theThreeNotificationTabsListTheUsersRows() {
        HomeActivity activity = open(MOBILE, R.id.img_Notification);
        // The title is read from the activity and shows which screen the tile opened.
        assertEquals("Notification", activity.getTitle().toString());
        // the user's own notice and one for everyone (single words: the justified view spaces them out)
        waitForText(activity.findViewById(R.id.recycler_Notification_Primary), "Lifetime");
        assertTrue(texts(activity.findViewById(R.id.recycler_Notification_Primary)).contains("renewals"));
        // This tab() is the Device helper that takes the TabLayout's id, not NewsTest's
        // two-argument one.
        tab(activity, R.id.tabs_Notification, 1);
        // the supported party's name shows in the name column; another supporter's row does not
        waitForText(activity.findViewById(R.id.recycler_Notification), "V Meena");
        String support = texts(activity.findViewById(R.id.recycler_Notification));
        // One assert covers the department, the item asked for, and the absence of another
        // supporter's row.
        assertTrue(support.contains("Physics") && support.contains("Lab Equipment") && !support.contains("G Ramesh"));
        tab(activity, R.id.tabs_Notification, 2);
        // The membership rows give the amount with the rupee sign, so the expected text includes
        // it.
        waitForText(activity.findViewById(R.id.recycler_Notification_Member), "Paid ₹ 500 towards Annual Membership.");
        assertTrue(texts(activity.findViewById(R.id.recycler_Notification_Member)).contains("towards Lifetime Membership."));
    }

    @Test
    public void feedbackLeftShowsInTheRepliesTab() {
        // This mobile appears only in this test, so this user's replies are not mixed with posts
        // made as MOBILE.
        String mobile = "9000001101", feedback = "Notification test feedback: please add a parking map.";
        HomeActivity activity = open(mobile, R.id.img_Feedback);
        ((EditText) activity.findViewById(R.id.et_Alum_Feedback)).setText(feedback);
        activity.findViewById(R.id.btn_Post_Feedback).performClick();
        // Polls until the post's thank-you toast appears, which marks the end of the request.
        waitFor(() -> "Thanks for your feedback..".equals(ShadowToast.getTextOfLatestToast()));
        // Taps the tile again to reopen the feedback screen before turning to the replies tab.
        tile(activity, R.id.img_Feedback);
        tab(activity, R.id.tabs_Feedback, 1);
        // The replies tab must list the exact text that was just posted.
        waitForText(activity.findViewById(R.id.recycler_Feedback_Reply), feedback);
    }

    @Test
    public void aFeedbackPostEndingAfterARotationShowsNothing() {
        HomeActivity activity = open("9000001102", R.id.img_Feedback);
        ((EditText) activity.findViewById(R.id.et_Alum_Feedback)).setText("Posted while the phone turned.");
        // turnWhilePosting clicks the button and turns the screen while the post runs, using
        // another mobile of its own.
        turnWhilePosting(activity, R.id.btn_Post_Feedback);
        // Null means no toast was shown at all, neither the thanks nor an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFeedbackIsRefusedBeforeAnyRequest() {
        HomeActivity activity = open(MOBILE, R.id.img_Feedback);
        ((EditText) activity.findViewById(R.id.et_Alum_Feedback)).setText("   ");
        activity.findViewById(R.id.btn_Post_Feedback).performClick();
        assertEquals("Please Fill Your Feedback Here", ((EditText) activity.findViewById(R.id.et_Alum_Feedback)).getError().toString());
        // No dialog means the refusal came before any progress dialog, and so before any request
        // was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
