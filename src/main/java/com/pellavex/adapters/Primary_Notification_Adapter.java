/*
 * Lists primary notifications as cards, each showing a date and a message. The adapter only maps
 * list entries to views. onCreateViewHolder inflates the card, the ViewHolder caches its two
 * views, and onBindViewHolder copies the date and message of the row at that position.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codesgood.views.JustifiedTextView;
import com.pellavex.R;
import com.pellavex.models.Notification;

import java.util.List;

public class Primary_Notification_Adapter extends RecyclerView.Adapter<Primary_Notification_Adapter.ViewHolder>      {

    Context context;
    List<Notification> notifications;
    Bundle bundle = new Bundle();

    public Primary_Notification_Adapter(List<Notification> notifications, Context context){

        super();

        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_primary_notification, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Notification notification =  notifications.get(position);


        holder.txt_Date.setText(notification.getDate());
        // The message view is a JustifiedTextView rather than a plain TextView, so its type
        // differs from the date's.
        holder.txt_Data.setText(notification.getMessage());
    }

    @Override
    public int getItemCount() {

        // Returns the list's current size. Changes made to the list show only after the caller
        // notifies the adapter.
        return notifications.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Date;
        public JustifiedTextView txt_Data;

        public ViewHolder(View itemView) {

            super(itemView);

            txt_Date =  itemView.findViewById(R.id.crd_Primary_Date);
            // The view with id crd_Primary_Data must be a JustifiedTextView, or this assignment
            // throws ClassCastException.
            txt_Data = itemView.findViewById(R.id.crd_Primary_Data);

        }

    }
}
