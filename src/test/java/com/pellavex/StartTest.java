/*
 * Tests how HomeActivity chooses its first fragment (login, intro or home) and the login and
 * sign-up flows against the portal. shown() reads whichever fragment sits in container_home.
 * typeLogin() and signUp() fill and submit the forms, and tests then poll the shared preferences
 * the app writes once a user's profile comes back. Rotation tests hand the submit to
 * turnWhilePosting as a Runnable, and the validation tests check that nothing is sent.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.HomeFragment;
import com.pellavex.fragments.Intro_Fragment;
import com.pellavex.fragments.LoginFragment;
import com.pellavex.fragments.Signup_Fragment;
import com.pellavex.utils.WebEndPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The start: HomeActivity picks login, intro or home; login and sign-up against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The fragment currently in the home container shows which screen HomeActivity chose.
     */
    static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    /**
     * The mobile goes into the et_password field, which is the login form's only input here, and
     * the login button is clicked.
     */
    static void typeLogin(HomeActivity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(mobile);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void nothingStoredShowsTheLogin() {
        // No login is stored, so the start must land on the login screen.
        HomeActivity activity = start();
        assertTrue(shown(activity) instanceof LoginFragment);
        assertEquals("Alumni Login", activity.getTitle().toString());
    }

    @Test
    public void loginWithASeededMobileOpensHomeAndStoresTheProfile() {
        HomeActivity activity = start();
        typeLogin(activity, MOBILE);
        // The stored name marks a finished login. The fragment and the other keys are checked only
        // after it appears.
        waitFor(() -> "A Kumar".equals(prefs().getString("sp_name", null)));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(prefs().getBoolean("IsLogin", false));
        assertEquals("B.Sc. Physics", prefs().getString("sp_course", null));
    }

    @Test
    public void loginErrors() {
        HomeActivity activity = start();
        // fewer than 10 digits: refused before any request
        typeLogin(activity, "98765");
        // Five digits fails the ten-digit rule with an error on the field itself.
        assertEquals("Not a valid Mobile No", ((EditText) activity.findViewById(R.id.et_password)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // an unknown mobile
        typeLogin(activity, "9000000001");
        // The login screen stays in place after the portal rejects the mobile.
        waitFor(() -> "Invalid Mobile No".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    static void openSignUp(HomeActivity activity) {
        activity.findViewById(R.id.txt_signup_here).performClick();
        // Idles the looper so the sign-up fragment has replaced the login before callers look for
        // its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up with a gallery photo; a degree whose form hides the course and shift spinners has no course. */
    static Signup_Fragment signUp(HomeActivity activity, String mobile, String degree, String course) {
        openSignUp(activity);
        // The cast holds only if the link has put Signup_Fragment in the container.
        Signup_Fragment signup = (Signup_Fragment) shown(activity);
        ((EditText) activity.findViewById(R.id.et_initial)).setText("T");
        ((EditText) activity.findViewById(R.id.et_name)).setText("Tester");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_email)).setText("tester@example.com");
        select(activity.findViewById(R.id.spin_Degree), degree);
        // A null course skips both the course and the shift spinners, for degrees whose form hides
        // them.
        if (course != null) {
            select(activity.findViewById(R.id.spin_Course), course);
            select(activity.findViewById(R.id.spin_Shift), "Shift I");
        }
        select(activity.findViewById(R.id.spin_From), "2015");
        select(activity.findViewById(R.id.spin_To), "2018");
        // the photo comes back from the gallery
        signup.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        // The button is clicked only after the photo is set, because sign-up refuses a form with
        // no image.
        activity.findViewById(R.id.btn_signup).performClick();
        return signup;
    }

    @Test
    public void signUpOfANewUserOpensHomeAndTheStandInKeepsTheUser() throws Exception {
        HomeActivity activity = start();
        signUp(activity, "9000000077", "B.Sc.", "Physics");
        waitFor(() -> shown(activity) instanceof HomeFragment);
        // sp_image is the last value awaited: the photo URL the home screen stores.
        waitFor(() -> prefs().getString("sp_image", null) != null);
        HttpURLConnection photo = (HttpURLConnection) new URL(prefs().getString("sp_image", null)).openConnection();
        // The stored URL is fetched over HTTP and must answer 200, which shows the uploaded photo
        // is being served.
        assertEquals(200, photo.getResponseCode());
        // The photo URL lies under the portal's profile path for this mobile.
        assertTrue(prefs().getString("sp_image", null).startsWith(WebEndPoints.PORTAL + "alumni_admin/profile/9000000077"));
        // Clearing the preferences removes the login, so the next start shows the login screen
        // again.
        prefs().edit().clear().commit();
        typeLogin(start(), "9000000077");
        // Logging in afresh returns the new user's name as the initial plus a space plus the name:
        // T and Tester become T Tester.
        waitFor(() -> "T Tester".equals(prefs().getString("sp_name", null)));
    }

    @Test
    public void aLoginOrSignUpEndingAfterARotationShowsNothing() {
        HomeActivity activity = start();
        // This overload runs the Runnable as the submit and turns the screen while the request is
        // under way.
        turnWhilePosting(activity, () -> typeLogin(activity, MOBILE));
        // The sign-up starts on a fresh activity because the first one was turned.
        HomeActivity again = start();
        turnWhilePosting(again, () -> signUp(again, "9000000079", "B.Sc.", "Physics"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpDerivesTheCourseDepartmentAndShiftFromTheDegree() {
        HomeActivity activity = start();
        // MBA is passed with no course, so the course and shift spinners are skipped.
        signUp(activity, "9000000078", "MBA", null);
        // the home screen then stores the user as the stand-in keeps it
        waitFor(() -> prefs().getString("sp_image", null) != null);
        // For MBA the course and department are both stored as MBA and the shift as AICTE, though
        // none of these was picked.
        assertEquals("MBA", prefs().getString("sp_course", null));
        assertEquals("MBA", prefs().getString("sp_department", null));
        assertEquals("AICTE", prefs().getString("sp_shift", null));
        // sp_classmate holds the From year picked in signUp, 2015.
        assertEquals("2015", prefs().getString("sp_classmate", null));
    }

    @Test
    public void anIncompleteSignUpIsRefusedBeforeAnyRequest() {
        HomeActivity activity = start();
        openSignUp(activity);
        ((EditText) activity.findViewById(R.id.et_email)).setText("not a mail");
        activity.findViewById(R.id.btn_signup).performClick();
        // showedToast matches any toast shown during the test, not only the latest, so both
        // refusals can be checked.
        assertTrue(ShadowToast.showedToast("Please Pick New Image"));
        assertTrue(ShadowToast.showedToast("Please Select Degree"));
        // The email error text is compared exactly as the form sets it.
        assertEquals("NOT AN VALID MAIL ID", ((EditText) activity.findViewById(R.id.et_email)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(activity) instanceof Signup_Fragment);
    }

    @Test
    public void signUpWithATakenMobileIsRefused() {
        HomeActivity activity = start();
        // MOBILE is already registered, so sign-up with it must be refused.
        signUp(activity, MOBILE, "B.Sc.", "Physics");
        waitFor(() -> "User Already Exists".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof Signup_Fragment);
    }

    @Test
    public void aStoredLoginOpensHome() {
        login(MOBILE);
        assertTrue(shown(start()) instanceof HomeFragment);
    }

    @Test
    public void aStoredLoginWithIsFirstOpensTheIntroWhoseButtonOpensHome() {
        login(MOBILE);
        // IsFirst is set after login() so that the stored login leads to the intro instead of
        // home.
        prefs().edit().putBoolean("IsFirst", true).commit();
        HomeActivity activity = start();
        assertTrue(shown(activity) instanceof Intro_Fragment);
        activity.findViewById(R.id.btn_Intro).performClick();
        // Idles the looper so the fragment switch from the intro to home has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
    }
}
