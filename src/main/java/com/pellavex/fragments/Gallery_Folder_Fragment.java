package com.pellavex.fragments;

import android.support.v7.widget.RecyclerView;

import com.pellavex.adapters.Gallery_Year_Adapter;
import com.pellavex.utils.WebEndPoints;

/**
 * Lists the photo album years from GALLERY_FOLDER_URL, as Video_Folder_Fragment lists the video
 * folder years.
 */
public class Gallery_Folder_Fragment extends Video_Folder_Fragment {

    @Override
    String Url() {
        return WebEndPoints.GALLERY_FOLDER_URL;
    }

    @Override
    RecyclerView.Adapter Adapter() {
        return new Gallery_Year_Adapter(listOfdataAdapter, mContext);
    }

    @Override
    String PageTitle() {
        return "Photo Gallery";
    }
}
