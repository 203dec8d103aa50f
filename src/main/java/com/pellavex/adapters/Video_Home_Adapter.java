/*
 * Lists Gallery videos as cards showing the video title over one bundled YouTube drawable, which
 * is the same image for every row rather than a per-video thumbnail. Tapping a card reads the
 * Gallery at the current position and starts VideoPlaybackActivity. The intent carries the title
 * under "name" and the video code under "myurl".
 */
package com.pellavex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pellavex.R;
import com.pellavex.activities.VideoPlaybackActivity;
import com.pellavex.models.Gallery;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Video_Home_Adapter extends RecyclerView.Adapter<Video_Home_Adapter.ViewHolder> {
    List<Gallery> videoLists;
    Context context;
    ImageLoader imageLoader;
    /**
     * The intent, title and url are adapter fields shared by all cards; each click overwrites them
     * before launching.
     */
    Intent intent;
    String title, url;

    public Video_Home_Adapter(List<Gallery> videoLists, Context context) {
        this.videoLists = videoLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_reference, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Gallery gallery = videoLists.get(i);

        // Picasso is given a drawable resource id, not a URL, so no network request is made; the
        // error drawable only shows if that resource cannot be decoded.
        Picasso.with(context)
                .load(R.drawable.video_youtube)
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(viewHolder.Video_Image);
        // Only the title depends on the row; the image is identical for every row.
        viewHolder.Video_Name.setText(gallery.getTitle());
    }

    @Override
    public int getItemCount() {
        return videoLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Video_Name;
        public GifImageView Video_Image;
        CardView Video_CardView;

        public ViewHolder(View itemView) {
            super(itemView);
            Video_Name = itemView.findViewById(R.id.video_name);
            Video_Image = itemView.findViewById(R.id.video_image);
            Video_CardView = itemView.findViewById(R.id.reference_cardview);
            Video_CardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time because the listener, set once per holder, outlives any
                    // single binding.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        Gallery gallery = videoLists.get(position);
                        title = gallery.getTitle();
                        url = gallery.getVideo_Code();
                        intent = new Intent(context, VideoPlaybackActivity.class);
                        intent.putExtra("name", title);
                        // The extra is keyed "myurl" but holds the value of getVideo_Code,
                        // whatever form that takes.
                        intent.putExtra("myurl", url);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
