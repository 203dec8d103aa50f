/*
 * Shows news items as cards with an image, a title and a date, and opens BookingActivity on the
 * news screen when a card is tapped. onBindViewHolder loads the picture with Picasso and formats
 * the date from three separate parts. Each holder's click listener passes the tapped position on
 * to the activity as an extra.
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

public class Latest_News_Adapter extends RecyclerView.Adapter<Latest_News_Adapter.ViewHolder>     {

    Context context;
    List<Events> events;
    Bundle bundle = new Bundle();


    public Latest_News_Adapter(List<Events> eventsList, Context context){

        super();

        events = eventsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_news, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Events event =  events.get(position);

        // Picasso shows the animated placeholder while the image downloads and no_image if loading
        // fails. noFade drops the fade-in, so the picture replaces the placeholder at once.
        Picasso.with(context)
                .load(event.getNews_Image())
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.img_News);


        holder.txt_Title.setText(event.getTitle());
        // Day, month and year are joined with hyphens, in that order, exactly as the model returns
        // them.
        holder.txt_Date.setText(event.getNews_Date() + "-" + event.getNews_Month() + "-" + event.getNews_Year());
    }

    @Override
    public int getItemCount() {

        return events.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public GifImageView img_News;
        public TextView txt_Title;
        public TextView txt_Date;
        public CardView mCardView_News;

        public ViewHolder(View itemView) {

            super(itemView);

            mCardView_News = itemView.findViewById(R.id.new_cardview);
            img_News = itemView.findViewById(R.id.crd_Event_Image);
            txt_Title =  itemView.findViewById(R.id.crd_Event_Title);
            txt_Date = itemView.findViewById(R.id.crd_Event_Date);

            mCardView_News.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap that arrives while the position is NO_POSITION, during removal or
                    // pending changes, starts nothing.
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION) {

                        Intent intent = new Intent(context, BookingActivity.class);
                        // Frag_Name is set to "News". News_Pos carries the row index converted to
                        // a String, e.g. tapping the third card sends "2", so it arrives as a
                        // String extra rather than an int.
                        intent.putExtra("Frag_Name", "News");
                        intent.putExtra("News_Pos", Integer.toString(position));
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

}
