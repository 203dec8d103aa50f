/*
 * Shows news items from Events as cards, each with an image, a title, and a date joined from
 * separate day, month and year fields. Picasso loads the image into a GifImageView with a progress
 * placeholder and a fallback on error. Tapping a card starts BookingActivity with "Frag_Name" set
 * to "Today" and the tapped row index as a string. The index is the only link to the event, so it
 * matches the right item only if the receiving screen reads a list in the same order.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavex.R;
import com.pellavex.activities.BookingActivity;
import com.pellavex.models.Events;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Todays_News_Adapter extends RecyclerView.Adapter<Todays_News_Adapter.ViewHolder> {
    List<Events> events;
    Context context;
    Bundle bundle = new Bundle();

    public Todays_News_Adapter(List<Events> eventsLists, Context context) {
        this.events = eventsLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_upcoming, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Events event = this.events.get(position);

        // No resize or transform is applied, so the image is decoded at its own size and the view
        // scales it.
        Picasso.with(context)
                .load(event.getNews_Image())
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.img_News);
        holder.txt_Title.setText(event.getTitle());
        // Day, month and year are joined with dashes as they come, so fields D, M and Y show as
        // "D-M-Y"; no date parsing or formatting happens.
        holder.txt_Date.setText(event.getNews_Date() + "-" + event.getNews_Month() + "-" + event.getNews_Year());
    }


    @Override
    public int getItemCount() {
        return events.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public GifImageView img_News;
        public CardView mCardView;
        public TextView txt_Title, txt_Date;

        public ViewHolder(final View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.upcoming_cardview);
            img_News = itemView.findViewById(R.id.crd_Upcoming_Image);
            txt_Title = itemView.findViewById(R.id.crd_Upcoming_Title);
            txt_Date = itemView.findViewById(R.id.crd_Upcoming_Date);
            // Attached once per holder; the position is read again at click time because holders
            // are reused for other rows.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(context, BookingActivity.class);
                        intent.putExtra("Frag_Name", "Today");
                        // The index is sent as a decimal string, so row 2 is sent as "2" and the
                        // receiver must parse it back to an int.
                        intent.putExtra("News_Pos", Integer.toString(position));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
