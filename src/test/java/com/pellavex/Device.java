package com.pellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.pellavex.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests: starts the portal stand-in (stubs/portal) once per test JVM on a
 * free port and points the app at it through "pellavex.portal" before WebEndPoints loads; stores a
 * login; lets the network threads and the main looper run until a screen shows its result.
 */
public class Device {
    /** The stand-in's demo user. */
    public static final String MOBILE = "9876543210";

    static {
        portal();
    }

    public static synchronized void portal() {
        if (System.getProperty("pellavex.portal") != null) return;
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/portal/Portal.java", String.valueOf(port)).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("portal stand-in on")) {
                System.out.println(line);
            }
            if (line == null) throw new IllegalStateException("the portal stand-in did not start");
            System.setProperty("pellavex.portal", "http://127.0.0.1:" + port + "/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device with Wi-Fi connected, as AppUtils.isOnline reads it (Robolectric's default networks
     * carry no type names); offline, none is connected.
     */
    public static void network(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean connected = online && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(manager).setNetworkInfo(type, info);
        }
    }

    /** Starts the activity on a connected device, as the launcher or a caller's intent does. */
    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        network(true);
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    public static HomeActivity start() {
        return start(HomeActivity.class, null);
    }

    /**
     * Opens a screen of the Alumni menu as a user does: Back until the menu or the home screen shows,
     * the home screen's Alumni tile, then the screen's tile.
     */
    public static void tile(HomeActivity activity, int tile) {
        while (activity.findViewById(tile) == null) {
            View alumni = activity.findViewById(R.id.img_Alumni);
            if (alumni != null) alumni.performClick(); else activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects a tab of a tab host. */
    public static void tab(Activity activity, int tabs, int position) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores the login the way LoginFragment does. */
    public static void login(String mobile) {
        prefs().edit().putBoolean("IsLogin", true).putString("sp_mobile", mobile).commit();
    }

    /**
     * Runs the main looper until the condition holds (the stand-in answers on real threads), moving the
     * clock 100 ms a round so Volley's ImageLoader (100 ms) and Picasso (200 ms) hand on their pictures.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the screen");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every shown TextView below the view, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A picture that the gallery hands back: its Uri, with a small PNG behind it. */
    public static Uri photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        return photo;
    }

    /** Picks the spinner's entry with that text. */
    public static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    /** Waits until the shown texts below the view hold the given text. */
    public static void waitForText(View view, String text) {
        waitFor(() -> texts(view).contains(text));
    }

    /** The Volley network threads alive in this test JVM. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    public static void turnWhilePosting(Activity activity, int button) {
        turnWhilePosting(activity, () -> activity.findViewById(button).performClick());
    }

    /** Taps and turns the screen, as a rotation does, before the tap's post ends; then the post ends. */
    public static void turnWhilePosting(Activity activity, Runnable tap) {
        List<Runnable> posts = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(posts::add);
        tap.run();
        activity.recreate();
        posts.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
