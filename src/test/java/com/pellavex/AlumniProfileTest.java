/*
 * Robolectric tests that drive the alumni profile screens against the portal. Each test opens
 * HomeActivity as a seeded user, taps an Alumni menu tile and waits for text in the home container
 * or in a list. Edit tests open the profile, tap an edit control, fill the form and save, then
 * wait until the fetched profile shows the new value. Values carry System.nanoTime(), so each run
 * writes text no earlier run could have left. Other tests cover form checks, an unknown mobile, a
 * picture upload, edits cut off by a rotation, and the classmates, friends and timeline lists.
 */
package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Alumni_Profile_Fragment;
import com.pellavex.fragments.Profile_Picture_Fragment;
import com.pellavex.utils.WebEndPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The alumni profile and its edits, classmates, friends and timeline against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlumniProfileTest {
    /** Two seeded users of D's class whom these tests may change. */
    static final String PRIYA = "9876543211", VIGNESH = "9876543212";

    HomeActivity activity;

    /** Logs in, starts HomeActivity and opens the screen through its Alumni menu tile. */
    void open(String mobile, int tile) {
        login(mobile);
        activity = start();
        // the home screen stores the profile first, as it does before the user reaches the menu
        waitFor(() -> prefs().getString("sp_classmate", null) != null);
        tile(activity, tile);
    }

    String screen() {
        // Flattens the text inside the home container into one string; the assertions match
        // substrings whose lines are joined by "\n".
        return texts(activity.findViewById(R.id.container_home));
    }

    /** Opens the profile, waits for it, then taps the edit button. */
    void edit(String mobile, int button) {
        open(mobile, R.id.img_Profile);
        // Waits for the user's own mobile to appear, as the sign that the fetched profile is drawn
        // before an edit control is tapped.
        waitFor(() -> screen().contains(mobile));
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Saves the form and waits until the profile, fetched again, shows the text. */
    void saveAndSee(int button, String text) {
        activity.findViewById(button).performClick();
        // Both checks are needed. The fragment check shows that the form has closed back to the
        // profile, and the text check shows that the fetch after the save returned the new value.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof Alumni_Profile_Fragment
                && screen().contains(text));
    }

    @Test
    public void theProfileShowsTheStandInsUser() {
        open(MOBILE, R.id.img_Profile);
        waitForText(activity.findViewById(R.id.container_home), "A Kumar");
        String shown = screen();
        // The expected block fixes the order of lines on the profile: mail, course, batch,
        // residence, the work sentence, then the testimonial wrapped in doubled single quotes.
        assertTrue(shown, shown.contains("akumar@example.com\nB.Sc. Physics\n2015-2018\nLives in Chennai, India\n"
                + "Working as a Software Engineer in IT SERVICES at BRIGHTWAVE SYSTEMS for past 3 Years\n"
                + "'' The physics department gave me a strong base and friends for life. ''"));
        // The activity title changes with the screen, so it confirms which profile view is
        // showing.
        assertEquals("Alumni - Profile", activity.getTitle().toString());
    }

    @Test
    public void anEditedMailIsSeenInTheProfile() {
        edit(VIGNESH, R.id.img_Mail_Edit);
        // The nanoTime suffix makes the address unique, so seeing it proves this run's save
        // reached the portal and was fetched back.
        String mail = "rv" + System.nanoTime() + "@example.com";
        type(R.id.et_Alum_Mail_Edit, mail);
        saveAndSee(R.id.btn_Update_Mail, mail);
    }

    @Test
    public void aPostedTestimonialIsSeenInTheProfile() {
        edit(VIGNESH, R.id.img_Testimonial);
        String testimonial = "Great teachers " + System.nanoTime();
        type(R.id.et_Alum_Testimonial, testimonial);
        // The profile shows a testimonial wrapped as '' text '', so the expected string adds the
        // same wrapping.
        saveAndSee(R.id.btn_Post_Testimonial, "'' " + testimonial + " ''");
    }

    @Test
    public void studentWorkInfoIsSeenInTheProfile() {
        edit(VIGNESH, R.id.img_Work_Info);
        // With switch_Desig tapped, the form takes course and college fields instead of the
        // designation fields filled in the rotation test.
        activity.findViewById(R.id.switch_Desig).performClick();
        String college = "COLLEGE " + System.nanoTime();
        type(R.id.et_Course, "M.Sc. Physics");
        type(R.id.et_Year, "1");
        type(R.id.et_Department, "physics");
        type(R.id.et_College_No, "0441234567");
        // The name is typed in lower case but expected in upper case in the profile sentence, so
        // the test also checks the upper-casing on the way.
        type(R.id.et_College_Name, college.toLowerCase());
        type(R.id.et_College_Location, "Trichy");
        saveAndSee(R.id.btn_Save_Info, "Studying M.Sc. Physics at " + college + ", Trichy.");
    }

    @Test
    public void anEditEndingAfterARotationShowsNothing() {
        edit(VIGNESH, R.id.img_Work_Info);
        type(R.id.et_Designation, "Lab Assistant");
        type(R.id.et_Experience, "1");
        type(R.id.et_Domain, "Physics");
        type(R.id.et_Official_No, "0441234567");
        type(R.id.et_Enterprise, "Star Labs");
        type(R.id.et_Office_Location, "Madurai");
        // Each of the five forms is sent while the screen turns; the final null check passes only
        // if none of the five sends showed a toast.
        turnWhilePosting(activity, R.id.btn_Save_Info);
        edit(VIGNESH, R.id.img_Mail_Edit);
        type(R.id.et_Alum_Mail_Edit, "rv.turned@example.com");
        turnWhilePosting(activity, R.id.btn_Update_Mail);
        edit(VIGNESH, R.id.img_Testimonial);
        type(R.id.et_Alum_Testimonial, "Written while the phone turned");
        turnWhilePosting(activity, R.id.btn_Post_Testimonial);
        edit(VIGNESH, R.id.img_Address_Info);
        type(R.id.et_Alum_Address, "3 Hill Road");
        type(R.id.et_Alum_Location, "Salem");
        type(R.id.et_Alum_Country, "India");
        type(R.id.et_Alum_Zipcode, "636001");
        turnWhilePosting(activity, R.id.btn_Update_Residence);
        // The picture form is opened as a different user, and the chosen photo is handed straight
        // to the fragment in place of a real picker.
        edit(PRIYA, R.id.Fab_Change_Profile);
        activity.getSupportFragmentManager().findFragmentById(R.id.container_home)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        turnWhilePosting(activity, R.id.btn_Upload_Picture);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMobileThePortalDoesNotKnowShowsAnEmptyProfile() {
        // The portal has no profile for this mobile; the screen must still show its placeholder
        // prompt and never the word "null" from an unset field.
        login("9000002101");
        activity = start();
        tile(activity, R.id.img_Profile);
        waitForText(activity.findViewById(R.id.container_home), "Say about your college life");
        assertFalse(screen(), screen().contains("null"));
    }

    @Test
    public void anEditedResidenceIsSeenInTheProfile() {
        edit(VIGNESH, R.id.img_Address_Info);
        String location = "Salem" + System.nanoTime();
        type(R.id.et_Alum_Address, "3 Hill Road");
        type(R.id.et_Alum_Location, location);
        type(R.id.et_Alum_Country, "Nepal");
        type(R.id.et_Alum_Zipcode, "636001");
        saveAndSee(R.id.btn_Update_Residence, "Lives in " + location + ", Nepal");
        // the form opens again with what was sent
        activity.findViewById(R.id.img_Address_Info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The zip code proves the form is filled from what was saved, not left with what was
        // typed, since the fragment was replaced in between.
        assertEquals("636001", ((TextView) activity.findViewById(R.id.et_Alum_Zipcode)).getText().toString());
    }

    @Test
    public void aNewPictureIsSeenInTheProfile() {
        edit(PRIYA, R.id.Fab_Change_Profile);
        // The old image URL is read first, so the wait ends only when the stored URL changes, not
        // merely when one is present.
        String before = prefs().getString("sp_image", null);
        Profile_Picture_Fragment picture = (Profile_Picture_Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_home);
        picture.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        activity.findViewById(R.id.btn_Upload_Picture).performClick();
        waitFor(() -> prefs().getString("sp_image", null) != null && !prefs().getString("sp_image", null).equals(before));
        // The new URL must lie under the portal's profile folder and begin with the user's mobile
        // and an underscore.
        assertTrue(prefs().getString("sp_image", null).startsWith(WebEndPoints.PORTAL + "alumni_admin/profile/" + PRIYA + "_"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof Alumni_Profile_Fragment);
    }

    @Test
    public void mistakesTheFormsCheckSendNothing() {
        edit(MOBILE, R.id.img_Mail_Edit);
        // An address with nothing after the @ fails the mail check, so the field shows an error
        // before anything is sent.
        type(R.id.et_Alum_Mail_Edit, "akumar@");
        activity.findViewById(R.id.btn_Update_Mail).performClick();
        assertEquals("NOT AN VALID MAIL ID", ((EditText) activity.findViewById(R.id.et_Alum_Mail_Edit)).getError().toString());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_Work_Info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Emptying one work field is enough for the whole-form check to refuse with a toast.
        type(R.id.et_Enterprise, "");
        activity.findViewById(R.id.btn_Save_Info).performClick();
        assertEquals("ALL FIELDS ARE MANDATORY", ShadowToast.getTextOfLatestToast());
        // Neither refused save opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void classmatesListTheClassRoll() {
        open(MOBILE, R.id.img_Classmates);
        waitForText(activity.findViewById(R.id.recycler_Classmates), "15PHY102\nK DEEPA\n");
        // The class screen begins with course and then batch, ahead of roll entries of register
        // number and name.
        assertTrue(screen().startsWith("B.Sc. Physics\nBatch : 2015-2018\n"));
    }

    @Test
    public void friendsListTheRegisteredClassmates() {
        open(MOBILE, R.id.img_Friends);
        RecyclerView friends = activity.findViewById(R.id.recycler_Friends);
        waitForText(friends, "A Kumar");
        // Only rows near the top are bound at first, so the list is scrolled to position 2 before
        // a later classmate's row can be found.
        friends.scrollToPosition(2);
        waitForText(friends, "R Vignesh\n");
        // txt_Class_Total is filled apart from the list, so it is awaited on its own; five is the
        // size of the seeded class.
        waitFor(() -> "5".equals(((TextView) activity.findViewById(R.id.txt_Class_Total)).getText().toString()));
    }

    @Test
    public void theTimelineListsTheSupportsTheUserAccepted() {
        open(MOBILE, R.id.img_Timeline);
        // The timeline sentence joins supported student, sum, help type and date, so one string
        // checks how all four are formatted.
        waitForText(activity.findViewById(R.id.recycler_Timeline),
                "Supported V Meena with the sum of Rs 15000 for Tuition Fee on 05/06/2019.");
        assertEquals("Timeline", activity.getTitle().toString());
    }
}
