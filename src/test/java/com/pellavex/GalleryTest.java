/*
 * Walks the gallery from its Alumni menu tile down two paths: photo years to albums, photos and
 * one full-page photo, and video years to videos and playback. Both run against the portal server
 * that Device starts. The helpers find a TextView by its exact text, tap a view and idle the main
 * looper, and tell a finished photo from its placeholder by bitmap width. Loading happens on real
 * network threads, so each step waits with Device.waitFor before it taps the next row. The photo
 * test also listens on ImageAdapter's shared request queue to count the requests for one photo
 * URL, and the video test recreates the playback activity to check that it keeps its state.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.pellavex.activities.HomeActivity;
import com.pellavex.activities.VideoPlaybackActivity;
import com.pellavex.fragments.Gallery_Single_Fragment;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Gallery: photo years -> albums -> photos -> one photo full-page; video years -> videos -> playback. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Same lookup as in CollegeTest: the fragment that currently fills the home container.
     */
    static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    /** Opens the gallery through its Alumni menu tile, on the given tab. */
    static View tab(HomeActivity activity, int position) {
        // Device.tile presses Back until the gallery tile or the home screen's Alumni tile shows,
        // so this works from the home screen or from any screen below the menu.
        tile(activity, R.id.img_Gallery);
        ((TabLayout) activity.findViewById(R.id.tabs_Gallery)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the child fragment at the tab's index in getFragments and returns its root view;
        // this relies on the child fragment manager listing the fragments in tab order.
        return shown(activity).getChildFragmentManager().getFragments().get(position).getView();
    }

    static TextView withText(View view, String text) {
        // contentEquals compares the String with any CharSequence, so styled text matches as well
        // as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Searches the children depth-first and returns the first match in tree order, or null if
        // no TextView below the view holds the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's 64 px photo, not the 48 px loading placeholder (Volley's ImageLoader hands it on 100 ms later). */
    static boolean loaded(ImageView image) {
        // Anything other than a BitmapDrawable, and a bitmap of any other width, counts as not
        // loaded, so waitFor keeps polling.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
    }

    @Test
    public void photoYearsAlbumsPhotosAndTheTappedPhotoFullPage() {
        login(MOBILE);
        HomeActivity activity = start();
        View years = tab(activity, 0);
        waitForText(years, "2019");
        // Taps the label's parent view rather than the label itself, so the row's click handling
        // opens that year's albums.
        tap((View) withText(years, "2018").getParent());

        // An album name showing means the year's album list has arrived; the title then names the
        // chosen year.
        waitForText(activity.findViewById(R.id.container_home), "Sports Day");
        assertEquals("2018", activity.getTitle().toString());
        assertNotNull(withText(activity.findViewById(R.id.container_home), "Alumni Meet"));
        ImageView cover = ((View) withText(activity.findViewById(R.id.container_home), "Sports Day").getParent()).findViewById(R.id.GalleryHome_ImageView);
        // The cover finishes loading before the listener is added, so the cover's own request is
        // not counted below.
        waitFor(() -> loaded(cover));
        List<String> queued = new ArrayList<>();
        // Records the URL of every request queued on the shared queue while the album opens.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request.getUrl());
        };
        ImageAdapter.getInstance(activity).getRequestQueue().addRequestEventListener(listener);
        tap(cover);

        RecyclerView photos = activity.findViewById(R.id.recyclerView_Video_Gallery);
        // The album has two photos; waiting for two child views means both rows have been bound.
        waitFor(() -> photos.getAdapter() != null && photos.getChildCount() == 2);
        ImageAdapter.getInstance(activity).getRequestQueue().removeRequestEventListener(listener);
        // Exactly one request for the second photo may be queued; a count of 2 or more, such as
        // from a row bound twice, fails the test.
        assertEquals(1, Collections.frequency(queued, WebEndPoints.GALLERY_IMAGE_URL + "g2018_sports2.jpg"));
        assertEquals("Sports Day", activity.getTitle().toString());
        // findViewHolderForAdapterPosition finds only rows that are laid out; the wait above made
        // sure both rows are.
        ImageView second = photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.GalleryChild_ImageView);
        waitFor(() -> loaded(second));
        tap(second);

        assertTrue(shown(activity) instanceof Gallery_Single_Fragment);
        RecyclerView pages = activity.findViewById(R.id.recyclerView_Video_Gallery);
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // The pager holds both photos of the album and opens at the tapped one, position 1, fully
        // visible.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        NetworkImageView page = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Gallery_ImageView);
        // mUrl is NetworkImageView's private field holding the URL given to setImageUrl; reading
        // it by reflection confirms that the page shows the tapped photo.
        assertEquals(WebEndPoints.GALLERY_IMAGE_URL + "g2018_sports2.jpg", ReflectionHelpers.getField(page, "mUrl"));
        waitFor(() -> loaded(page));
    }

    @Test
    public void videoYearsVideosAndPlayback() {
        login(MOBILE);
        HomeActivity activity = start();
        View years = tab(activity, 1);
        waitForText(years, "2018");
        // The 2019 row is tapped only after the 2018 label has appeared, which means the list has
        // loaded.
        tap((View) withText(years, "2019").getParent());

        waitForText(activity.findViewById(R.id.container_home), "Science Expo 2019");
        assertEquals("2019", activity.getTitle().toString());
        // The tap goes to the grandparent, because the video title sits two levels below the view
        // that handles the tap.
        tap((View) withText(activity.findViewById(R.id.container_home), "Science Expo 2019").getParent().getParent());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        // The playback activity receives the video id through the "myurl" extra.
        assertEquals("tYuIoPaSdF0", intent.getStringExtra("myurl"));
        // Robolectric does not launch started intents, so the test builds the playback activity
        // itself from the captured intent.
        ActivityController<VideoPlaybackActivity> playback = Robolectric.buildActivity(VideoPlaybackActivity.class, intent).setup();
        assertEquals("Playing tYuIoPaSdF0\n", texts(playback.get().findViewById(R.id.youtube_layout)));
        // Turning the device recreates the activity: still one player, on the same video.
        playback.recreate();
        assertEquals("Playing tYuIoPaSdF0\n", texts(playback.get().findViewById(R.id.youtube_layout)));
    }
}
