/*
 * Lists reference videos as cards and starts VideoPlaybackActivity for the tapped one. Every card
 * gets the same bundled video_youtube drawable as its picture and the item's reference id as its
 * label. The click listener reads the tapped VideoList and sends its reference id and video code
 * as the "name" and "myurl" extras. It uses the adapter's title, url and intent fields to hold
 * these values.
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
import com.pellavex.models.VideoList;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ViewHolder>   {

    Context context;
    List<VideoList> videoLists;
    ImageLoader imageLoader;

    String url;
    String title;
    Intent intent;

    public ReferenceAdapter(List<VideoList> videoLists, Context context){

        super();

        this.videoLists = videoLists;
        this.context = context;
    }

    @Override
    public ReferenceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_reference, parent, false);

        return new ReferenceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferenceAdapter.ViewHolder holder, int position) {

        VideoList videoList =  videoLists.get(position);

        // The image is a drawable resource, not taken from the item, so it is the same on every
        // row. Picasso still applies the placeholder and error drawables.
        Picasso.with(context)
                .load(R.drawable.video_youtube)
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.Video_Image);

        // The reference id serves as the visible label and, on click, as the "name" extra.
        holder.Video_Name.setText(videoList.getReference_Id());
    }

    @Override
    public int getItemCount() {

        return videoLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView Video_Name;
        CardView Video_CardView;
        public GifImageView Video_Image;

        public ViewHolder(View itemView) {

            super(itemView);

            Video_Name =  itemView.findViewById(R.id.video_name);
            Video_Image =  itemView.findViewById(R.id.video_image);
            Video_CardView = itemView.findViewById(R.id.reference_cardview);

            Video_CardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is returned while the item is being removed or the adapter has
                    // pending changes, so such taps are ignored.
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION) {

                        VideoList videoList = videoLists.get(position);

                        // title and url are adapter fields, so every holder's listener overwrites
                        // the same two values before building the intent.
                        title = videoList.getReference_Id();
                        // The video code is sent unchanged under the key "myurl".
                        url = videoList.getVideo_Code();

                        intent = new Intent(context, VideoPlaybackActivity.class);
                        intent.putExtra("name", title);
                        intent.putExtra("myurl", url);
                        context.startActivity(intent);

                    }
                }
            });

        }

    }
}
