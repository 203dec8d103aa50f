package com.pellavex.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellavex.adapters.Gallery_Single_Adapter;

import org.json.JSONArray;

/**
 * Shows the photos of the album named by the "year" and "title" arguments full-page, one a swipe,
 * starting at the "position" argument. They are loaded as in Gallery_Child_Fragment; a tapped photo
 * becomes zoomable.
 */
public class Gallery_Single_Fragment extends Gallery_Child_Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        return view;
    }

    @Override
    RecyclerView.Adapter Adapter() {
        return new Gallery_Single_Adapter(listOfdataAdapter, mContext);
    }

    @Override
    public void ParseJSonResponse(JSONArray response) {
        super.ParseJSonResponse(response);
        mRecyclerView.scrollToPosition(Integer.parseInt(getArguments().getString("position")));
    }
}
