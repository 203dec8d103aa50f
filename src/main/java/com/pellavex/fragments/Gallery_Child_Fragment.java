package com.pellavex.fragments;

import android.support.v7.widget.RecyclerView;

import com.pellavex.adapters.Gallery_Child_Adapter;
import com.pellavex.utils.WebEndPoints;

/**
 * Shows a two-column grid of the photos of the album named by the "year" and "title" arguments,
 * loaded from GALLERY_CHILD_URL with the year and the title (its spaces as %20) appended.
 */
public class Gallery_Child_Fragment extends Gallery_Home_Fragment {

    @Override
    String Url() {
        return WebEndPoints.GALLERY_CHILD_URL + year + "&&title=" + PageTitle().replace(" ", "%20");
    }

    @Override
    RecyclerView.Adapter Adapter() {
        return new Gallery_Child_Adapter(listOfdataAdapter, mContext);
    }

    @Override
    String PageTitle() {
        return getArguments().getString("title");
    }
}
