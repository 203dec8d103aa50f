package com.pellavex.fragments;

import android.support.v4.app.Fragment;

/**
 * Support for alumni: its requests, the responses to them and the reference videos, as three tabs.
 */
public class Share_Alumni_Fragment extends Share_Student_Fragment {
    public Share_Alumni_Fragment() {
        Title = "Support for Alumni";
    }

    @Override
    Fragment getTab(int position) {
        switch (position) {
            case 0:
                return new Tab_Alumni_Request_Fragment();
            case 1:
                return new Tab_Alumni_Response_Fragment();
            case 2:
                return new Tab_Alumni_Reference_Fragment();
        }
        return null;
    }
}
