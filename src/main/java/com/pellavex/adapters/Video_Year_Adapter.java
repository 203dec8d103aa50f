/*
 * Shows Gallery entries as folder cards labelled by year. Tapping a card puts that year, trimmed,
 * into the adapter's Bundle under "year". It then swaps a new Video_Gallery_Fragment, with that
 * bundle as its arguments, into HomeActivity's container_home and adds the swap to the back stack.
 * The context passed to the constructor must therefore be a HomeActivity.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pellavex.R;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Video_Gallery_Fragment;
import com.pellavex.models.Gallery;

import java.util.List;

public class Video_Year_Adapter extends RecyclerView.Adapter<Video_Year_Adapter.ViewHolder> {
    List<Gallery> galleries;
    Context context;
    /**
     * One Bundle instance is reused for every click; each tap overwrites its "year" entry before
     * it is set as the new fragment's arguments.
     */
    Bundle bundle = new Bundle();
    ImageLoader imageLoader;
    String year;

    public Video_Year_Adapter(List<Gallery> galleryLists, Context context) {
        this.galleries = galleryLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_video_folder, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gallery gallery = galleries.get(position);

        // The year is shown untrimmed here; only the value passed on a click is trimmed.
        holder.txt_Year.setText(gallery.getYear());
    }


    @Override
    public int getItemCount() {
        return galleries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Year;
        public CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_Year = itemView.findViewById(R.id.crd_Video_Folder_Name);
            mCardView = itemView.findViewById(R.id.Video_Folder_Cardview);
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Gallery gallery = galleries.get(position);
                    // Whitespace around the stored year is removed, so the fragment receives the
                    // bare year text; getYear() must not return null here.
                    year = gallery.getYear().trim();
                    if (position != RecyclerView.NO_POSITION) {
                        bundle.putString("year", year);
                        loadFragment(new Video_Gallery_Fragment());
                    }
                }
            });
        }
    }

    /**
     * Null fragments are skipped; otherwise the shared bundle becomes the fragment's arguments
     * before the transaction is built.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(bundle);
            // The cast throws ClassCastException unless the adapter was created with a
            // HomeActivity as its context.
            FragmentManager manager = ((HomeActivity) context).getSupportFragmentManager();
            // replace removes whatever fragment is in container_home, and addToBackStack(null)
            // lets Back return to the year list; commit runs the transaction asynchronously on the
            // main thread.
            manager.beginTransaction().replace(R.id.container_home, fragment).addToBackStack(null).commit();
        }
    }
}
