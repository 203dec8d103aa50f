package com.pellavex.fragments;

import com.pellavex.utils.WebEndPoints;

/**
 * The latest-news twin of Today_Brief_News_Fragment: the same pager from the "position" argument and
 * the same share menu, on LATEST_EVENT_URL with its images under LATEST_IMAGE_URL.
 */
public class Brief_News_Fragment extends Today_Brief_News_Fragment {
    public Brief_News_Fragment() {
        EVENTS_URL = WebEndPoints.LATEST_EVENT_URL;
        IMAGE_URL = WebEndPoints.LATEST_IMAGE_URL;
    }
}
