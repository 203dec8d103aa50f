package com.pellavex;

import static com.pellavex.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavex.activities.BookingActivity;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Bookings_Fragment;
import com.pellavex.fragments.Share_Job_Fragment;
import com.pellavex.utils.WebEndPoints;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** BookingActivity's screens, each started with the extras its caller puts, and the booking form. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    static {
        Device.portal();
    }


    static String read(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    static BookingActivity open(String fragName, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("Frag_Name", fragName);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(BookingActivity.class, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void profile(String mobile, String name) {
        login(mobile);
        prefs().edit().putString("sp_name", name).putString("sp_email", "t@example.com").putString("sp_degree", "B.Sc.")
                .putString("sp_department", "Physics").putString("sp_course", "B.Sc. Physics").putString("sp_batch", "2015-2018").commit();
    }

    @Test
    public void aPostedJobIsListedAndAnEmptyFieldIsRefused() throws Exception {
        profile(MOBILE, "A Kumar");
        BookingActivity activity = open("Post_Job");
        activity.findViewById(R.id.btn_Post_Job).performClick();
        assertEquals("FIELD CANNOT BE EMPTY", ((EditText) activity.findViewById(R.id.et_Job_Title)).getError().toString());
        int[] ids = {R.id.et_Job_Title, R.id.et_Job_Type, R.id.et_Job_Qualification, R.id.et_Job_Openings, R.id.et_Job_Location,
                R.id.et_Job_Domain, R.id.et_Job_Industry, R.id.et_Job_Description, R.id.et_Job_Venue, R.id.et_Job_Contact_Person,
                R.id.et_Job_Contact_Mobile, R.id.et_Job_Contact_Url};
        String[] texts = {"Booking Test Engineer", "Full Time", "B.Sc.", "2", "Trichy", "it", "Acme", "Builds things", "Main Hall",
                "R Ravi", "9000000300", "acme.example"};
        for (int i = 0; i < ids.length; i++) type(activity, ids[i], texts[i]);
        type(activity, R.id.et_Job_Contact_Mail, "hr@acme.example");
        type(activity, R.id.et_Job_Start, "01/07/2019");
        type(activity, R.id.et_Job_To, "20/07/2019");
        type(activity, R.id.et_Job_On, "25/07/2019");
        select(activity.findViewById(R.id.spin_Experience_From), "1");
        select(activity.findViewById(R.id.spin_Experience_To), "3");
        select(activity.findViewById(R.id.spin_Job_Salary), "Other");
        type(activity, R.id.et_Job_Salary_Other, "30000");
        select(activity.findViewById(R.id.spin_Job_Salary_Type), "Per Month");
        select(activity.findViewById(R.id.spin_Job_Time), "10:00 AM");
        activity.findViewById(R.id.btn_Post_Job).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
        String jobs = read(WebEndPoints.JOB_LIST_URL);
        assertTrue(jobs, jobs.contains("\"title\":\"BOOKING TEST ENGINEER\"") && jobs.contains("\"end_month\":\"07\""));
    }

    @Test
    public void aSharedJobWithAPhotoIsListedAndOpens() throws Exception {
        profile("9000000301", "Share Tester");
        BookingActivity activity = open("Job");
        type(activity, R.id.et_Share_Job_Title, "Booking Test Analyst");
        type(activity, R.id.et_Share_Job_Company, "Acme");
        Share_Job_Fragment form = (Share_Job_Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_booking);
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        activity.findViewById(R.id.btn_Share_Job).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Shared Successfully", ShadowToast.getTextOfLatestToast());
        JSONArray list = new JSONArray(read(WebEndPoints.SHARE_JOB_LIST_URL));
        String photo = list.getJSONObject(list.length() - 1).getString("photo");
        assertTrue(list.toString().contains("Booking Test Analyst"));
        // a card opens View_Job with the title and the image URL
        BookingActivity view = open("View_Job", "Name", "Booking Test Analyst", "Image", photo);
        assertEquals("Booking Test Analyst", view.getTitle().toString());
        waitFor(() -> ((ImageView) view.findViewById(R.id.Job_ImageView)).getDrawable() != null);
    }

    @Test
    public void eachBriefScreenShowsTheItemAtItsPositionAndSharesIt() throws Exception {
        String[][] screens = {{"News", WebEndPoints.LATEST_EVENT_URL}, {"Today", WebEndPoints.TODAYS_EVENT_URL},
                {"Upcoming", WebEndPoints.UPCOMING_EVENT_URL + new java.text.SimpleDateFormat("dd'&&news_month='MM'&&news_year='yyyy").format(new java.util.Date())}};
        for (String[] screen : screens) {
            String title = new JSONArray(read(screen[1])).getJSONObject(1).getString("title");
            BookingActivity activity = open(screen[0], "News_Pos", "1");
            RecyclerView pager = (RecyclerView) activity.findViewById(screen[0].equals("Upcoming") ? R.id.news_brief_Upcoming : R.id.news_brief_Today);
            waitFor(() -> pager.getChildCount() > 0);
            assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
            assertEquals(title, ((TextView) pager.getChildAt(0).findViewById(R.id.BriefNews_headlines)).getText().toString());
            shadowOf(activity).clickMenuItem(R.id.menu_news_share);
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(screen[0], send.getStringExtra(Intent.EXTRA_TEXT).contains("Title : " + title));
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void anAcceptComesBackInTheResponsesOfItsKind() throws Exception {
        profile("9000000302", "Accept Tester");
        String[][] kinds = {{"Student", "Student_Id", WebEndPoints.STUDENT_REQ_URL, "student_id", WebEndPoints.STUDENT_RES_URL},
                {"Department", "Dept_Id", WebEndPoints.DEPARTMENT_REQ_URL, "dept_id", WebEndPoints.DEPARTMENT_RES_URL},
                {"Alumni", "Alumni_Id", WebEndPoints.ALUMNI_REQ_URL, "alumni_id", WebEndPoints.ALUMNI_RES_URL}};
        int[] accept = {R.id.btn_S_Accept, R.id.btn_D_Accept, R.id.btn_Alm_Accept};
        for (int k = 0; k < 3; k++) {
            String[] kind = kinds[k];
            org.json.JSONObject request = new JSONArray(read(kind[2])).getJSONObject(0);
            String name = request.has("name") ? request.getString("name") : request.getString("dept_name");
            BookingActivity activity = open(kind[0], kind[1], request.getString(kind[3]), "Name", name,
                    "Type_of_Help", request.getString("type_of_help"), "Amount", request.getString("amount"));
            assertTrue(texts(activity.findViewById(R.id.container_booking)).contains(name));
            activity.findViewById(accept[k]).performClick();
            waitFor(activity::isFinishing);
            assertEquals("Thanks for your support..", ShadowToast.getTextOfLatestToast());
            String responses = read(kind[4]);
            assertTrue(kind[0], responses.contains("\"support_name\":\"" + name + "\"") && responses.contains("9000000302"));
        }
    }

    @Test
    public void aJoinComesBackInTheMemberNotifications() throws Exception {
        profile("9000000303", "Join Tester");
        BookingActivity activity = open("Membership");
        assertEquals("Join Tester", ((EditText) activity.findViewById(R.id.et_JN_Name)).getText().toString());
        select(activity.findViewById(R.id.spin_JN_Type), "Lifetime");
        select(activity.findViewById(R.id.spin_JN_Amount), "5000");
        activity.findViewById(R.id.btn_JN_Join).performClick();
        waitFor(() -> "Joined Successfully".equals(ShadowToast.getTextOfLatestToast()));
        String notices = read(WebEndPoints.MEMBER_NOTIFICATION_URL + "9000000303");
        assertTrue(notices, notices.contains("\"type\":\"Lifetime\"") && notices.contains("\"amount\":\"5000\""));
    }

    @Test
    public void aBookingOpensTheBookingsListingItAndASecondIsRefused() throws Exception {
        profile("9000000304", "Booking Tester");
        HomeActivity activity = start();
        for (int attempt = 0; attempt < 2; attempt++) {
            tile(activity, R.id.img_Book_Now);
            if (attempt == 0) {
                activity.findViewById(R.id.btn_AA_Book).performClick();
                assertTrue(ShadowToast.showedToast("Choose Your Arrival Date"));
            }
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
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                waitForText(activity.findViewById(R.id.container_home), "Booking Tester");
                waitFor(() -> ((TextView) activity.findViewById(R.id.txt_grand_total)).length() > 0);
            }
        }
        waitFor(() -> "User already Registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(read(WebEndPoints.BOOKING_LIST_URL).contains("Booking Tester"));
    }
}
