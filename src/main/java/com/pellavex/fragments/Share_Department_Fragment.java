package com.pellavex.fragments;

import android.support.v4.app.Fragment;

/**
 * Support for departments: its requests, the responses to them and the reference videos, as three tabs.
 */
public class Share_Department_Fragment extends Share_Student_Fragment {
    public Share_Department_Fragment() {
        Title = "Support for Departments";
    }

    @Override
    Fragment getTab(int position) {
        switch (position) {
            case 0:
                return new Tab_Department_Request_Fragment();
            case 1:
                return new Tab_Department_Response_Fragment();
            case 2:
                return new Tab_Department_Reference_Fragment();
        }
        return null;
    }
}
