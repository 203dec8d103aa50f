/*
 * Shows news events as cards with a picture, a headline, body text and a date. Each bind loads the
 * event image through Picasso into the holder's GIF view and fills the text views. It then
 * rebuilds the shared title, message, publish and text strings from that same event, so those
 * fields always hold the most recently bound row. The list is the caller's own and is read by
 * position and by size.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codesgood.views.JustifiedTextView;
import com.pellavex.R;
import com.pellavex.models.Events;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BriefNewsAdapter extends RecyclerView.Adapter<BriefNewsAdapter.ViewHolder> {

    String title, message, publish, image, text;
    int lastPosition = -1;
    List<Events> events;
    Context context;

    public BriefNewsAdapter(List<Events> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_briefnews, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Events event = events.get(position);

        // noFade drops the fade-in animation. The placeholder drawable is shown while the image
        // loads, and no_image is shown if the load fails.
        Picasso.with(context)
                .load(event.getNews_Image())
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.BriefNews_ImageView);

        holder.BriefNews_headlines.setText(event.getTitle());
        holder.BriefNews_Content.setText(event.getNews());
        // The date is joined day-month-year with hyphens; for example, date 5, month 3 and year
        // 2019 gives "5-3-2019".
        holder.BriefNews_date.setText(event.getNews_Date() + "-" + event.getNews_Month() + "-" + event.getNews_Year());

        image = event.getNews_Image();
        title = ("Title : " + event.getTitle() + "\n\n");
        message = ("Description : " + event.getNews() + "\n\n");
        publish = ("Published On : " + event.getNews_Date());
        // text is the three parts in order: "Title : X", a blank line, "Description : Y", a blank
        // line, then "Published On : " followed by the day value only.
        text = title + message + publish;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView BriefNews_headlines, BriefNews_date;
        public JustifiedTextView BriefNews_Content;
        public GifImageView BriefNews_ImageView;
        public ImageView image_share;

        public ViewHolder(View view) {
            super(view);

            BriefNews_headlines = view.findViewById(R.id.BriefNews_headlines);
            BriefNews_ImageView = view.findViewById(R.id.BriefNews_ImageView);
            BriefNews_Content = view.findViewById(R.id.JTxt_Description);
            BriefNews_date = view.findViewById(R.id.BriefNews_date);
        }
    }
}
