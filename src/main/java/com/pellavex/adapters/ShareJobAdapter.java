/*
 * Shows shared job posts as cards with a poster image and the job title, and opens BookingActivity
 * when a card is tapped. onBindViewHolder loads the image from the placement's image address with
 * Picasso. The click listener copies the tapped placement's title and image address into the
 * adapter's title and url fields and sends them as extras.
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
import com.pellavex.activities.BookingActivity;
import com.pellavex.models.Placement;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ShareJobAdapter extends RecyclerView.Adapter<ShareJobAdapter.ViewHolder> {

    Context context;
    List<Placement> placements;
    ImageLoader imageLoader;

    String url;
    String title;
    Intent intent;

    public ShareJobAdapter(List<Placement> placements, Context context){

        super();

        this.placements = placements;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_shared_job, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Placement placement =  placements.get(position);

        // Spaces in the image address become %20 before loading, e.g. "job poster.png" becomes
        // "job%20poster.png". No other characters are encoded, and getImage() must not return
        // null.
        Picasso.with(context)
                .load(placement.getImage().replace(" ", "%20"))
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.Job_Image);

        // Only the title is shown as text; the other placement fields are not bound on this card.
        holder.Job_Name.setText(placement.getTitle());
    }

    @Override
    public int getItemCount() {

        return placements.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public GifImageView Job_Image;
        public TextView Job_Name;
        CardView Job_CardView;

        public ViewHolder(View itemView) {

            super(itemView);

            Job_Image =  itemView.findViewById(R.id.Job_Image);
            Job_Name =  itemView.findViewById(R.id.Job_Name);
            Job_CardView = itemView.findViewById(R.id.Job_Cardview);

            Job_CardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();

                    // Taps during removal or pending adapter changes return NO_POSITION and start
                    // nothing.
                    if(position != RecyclerView.NO_POSITION) {

                        Placement placement = placements.get(position);

                        title = placement.getTitle();
                        // url holds the image address exactly as getImage() returns it, without
                        // the %20 replacement used when loading the card image.
                        url = placement.getImage();

                        intent = new Intent(context, BookingActivity.class);
                        // Frag_Name is set to "View_Job", the same extra key that
                        // Latest_News_Adapter sets to "News". The "Name" and "Image" extras carry
                        // the title and image address.
                        intent.putExtra("Frag_Name", "View_Job");
                        intent.putExtra("Name", title);
                        intent.putExtra("Image", url);
                        context.startActivity(intent);

                    }
                }
            });

        }

    }
}
