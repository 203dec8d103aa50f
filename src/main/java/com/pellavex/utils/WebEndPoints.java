/*
 * Holds the server addresses as static strings, all built from one portal root that is read once
 * when the class loads. Image folders sit directly under PORTAL, and the PHP endpoints sit under
 * BASE_URL. Each derived string is joined during class initialization, so assigning PORTAL or
 * BASE_URL later leaves the already-built URLs unchanged. An address that ends in "=" expects the
 * caller to append the query value.
 */
package com.pellavex.utils;

public class WebEndPoints {
    // The portal server; the system property "pellavex.portal" points the app at another one.
    public static String PORTAL = System.getProperty("pellavex.portal", "https://portal.example/");
    /**
     * These folder roots are image locations that sit beside BASE_URL rather than under it.
     */
    public static String ALUMNI_IMAGE_URL = PORTAL + "alumni_admin/support_alumni/";
    /**
     * Every endpoint below is joined onto this value, so it must stay declared ahead of them.
     */
    public static String BASE_URL = PORTAL + "shc_alumni/";
    public static String DEPARTMENT_IMAGE_URL = PORTAL + "alumni_admin/support_dept/";
    public static String GALLERY_IMAGE_URL = PORTAL + "alumni_admin/gallery/";
    public static String LATEST_IMAGE_URL = PORTAL + "alumni_admin/latest_news/";
    public static String REFERENCE_IMAGE_URL = PORTAL + "alumni_admin/reference/";
    public static String STUDENT_IMAGE_URL = PORTAL + "alumni_admin/support_student/";
    public static String UPCOMING_IMAGE_URL = PORTAL + "alumni_admin/upcoming_events/";
    public static String VIDEO_IMAGE_URL = PORTAL + "alumni_admin/youtube/";
    /**
     * Endpoints without a trailing parameter are used as they are.
     */
    public static String LOGIN_URL = BASE_URL + "alumni_login.php";
    public static String SIGN_UP_URL = BASE_URL + "sign_up.php";
    /**
     * A caller appends the mobile number, so STATUS_URL plus a number gives get_status.php?mobile=
     * followed by that number.
     */
    public static String STATUS_URL = BASE_URL + "get_status.php?mobile=";
    public static String WORKING_DAY_URL = BASE_URL + "get_working_day.php";
    /**
     * The degree value is appended after "degree=".
     */
    public static String CLASSMATES_URL = BASE_URL + "get_classmates.php?degree=";
    public static String BOOKING_LIST_URL = BASE_URL + "get_booking_list.php";
    public static String TIMELINE_URL = BASE_URL + "get_timeline.php?mobile=";
    public static String LATEST_EVENT_URL = BASE_URL + "get_latest_news.php";
    public static String TODAYS_EVENT_URL = BASE_URL + "get_todays_events.php";
    /**
     * A date string is appended after "news_date=".
     */
    public static String UPCOMING_EVENT_URL = BASE_URL + "get_upcoming_events.php?news_date=";
    public static String EVENT_URL = BASE_URL + "book_now.php";
    public static String BOOKING_COUNT_URL = BASE_URL + "get_bookings.php";
    public static String GALLERY_FOLDER_URL = BASE_URL + "get_year.php";
    /**
     * This and GALLERY_CHILD_URL both take a year appended after "year=".
     */
    public static String GALLERY_HOME_URL = BASE_URL + "get_gallery_home.php?year=";
    public static String GALLERY_CHILD_URL = BASE_URL + "get_gallery_child.php?year=";
    public static String VIDEO_FOLDER_URL = BASE_URL + "get_year_video.php";
    /**
     * This takes a year value the same way the gallery addresses do.
     */
    public static String VIDEO_HOME_URL = BASE_URL + "get_video_home.php?year=";

    /**
     * COUNT_URL and FRIEND_URL both end in "course=" and need a course value appended.
     */
    public static String COUNT_URL = BASE_URL + "get_count.php?course=";
    public static String FRIEND_URL = BASE_URL + "get_friends.php?course=";

    public static String HOME_URL = BASE_URL + "get_user.php?mobile=";
    public static String PROFILE_PICTURE_URL = BASE_URL + "profile_picture.php";
    public static String UPDATE_WORK_URL = BASE_URL + "update_work_exp.php";
    public static String UPDATE_RESIDENCE_URL = BASE_URL + "update_residence.php";
    public static String TESTIMONIAL_URL = BASE_URL + "post_testimonial.php";
    public static String MAIL_EDIT_URL = BASE_URL + "update_mail.php";
    public static String GET_TESTIMONIAL_URL = BASE_URL + "get_testimonial.php";

    public static String EC_MEMBERS_URL = BASE_URL + "get_ec_members.php";

    public static String MEMBERS_URL = BASE_URL + "get_membership.php";

    public static String JOIN_NOW_URL = BASE_URL + "join_now.php";

    /**
     * The caller's mobile number is appended here.
     */
    public static String MEMBER_NOTIFICATION_URL = BASE_URL + "get_member_notification.php?mobile=";

    public static String STUDENT_REQ_URL = BASE_URL + "get_student.php";

    /**
     * The student, department and alumni groups each pair an accept endpoint with a response
     * endpoint.
     */
    public static String STUDENT_ACCEPT_URL = BASE_URL + "accept_student.php";
    public static String STUDENT_RES_URL = BASE_URL + "get_student_response.php";

    public static String STUDENT_REFERENCE_URL = BASE_URL + "get_reference_student.php";

    public static String DEPARTMENT_REQ_URL = BASE_URL + "get_department.php";

    public static String DEPARTMENT_ACCEPT_URL = BASE_URL + "accept_department.php";
    public static String DEPARTMENT_RES_URL = BASE_URL + "get_dept_response.php";

    public static String DEPARTMENT_REFERENCE_URL = BASE_URL + "get_reference_dept.php";

    public static String ALUMNI_REQ_URL = BASE_URL + "get_alumni.php";

    public static String ALUMNI_ACCEPT_URL = BASE_URL + "accept_alumni.php";
    public static String ALUMNI_RES_URL = BASE_URL + "get_alumni_response.php";

    public static String ALUMNI_REFERENCE_URL = BASE_URL + "get_reference_alumni.php";

    public static String POST_JOB_URL = BASE_URL + "post_job.php";

    public static String JOB_LIST_URL = BASE_URL + "get_jobs.php";

    public static String SHARE_JOB_URL = BASE_URL + "share_jobs.php";

    public static String SHARE_JOB_LIST_URL = BASE_URL + "share_job_list.php";

    public static String FEEDBACK_URL = BASE_URL + "send_feedback.php";
    /**
     * These last three each expect a mobile number appended after "mobile=".
     */
    public static String FEEDBACK_REPLY_URL = BASE_URL + "get_feedback.php?mobile=";
    public static String PRIMARY_NOTIFICATION_URL = BASE_URL + "get_primary_notification.php?mobile=";
    public static String NOTIFICATION_URL = BASE_URL + "get_notification.php?mobile=";
}
