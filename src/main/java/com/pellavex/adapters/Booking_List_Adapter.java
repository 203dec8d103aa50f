/*
 * Shows a list of bookings in a RecyclerView, one card per Booking. onCreateViewHolder inflates
 * cardview_booking_list, and the ViewHolder looks up its four text views once. onBindViewHolder
 * then copies the serial number, name, course and batch of the Booking at that position into those
 * views. The adapter keeps the list it was given rather than a copy, so changes to that list show
 * only after the caller notifies the adapter.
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

import com.pellavex.R;
import com.pellavex.models.Booking;

import java.util.List;

public class Booking_List_Adapter extends RecyclerView.Adapter<Booking_List_Adapter.ViewHolder> {

    List<Booking> bookings;

    Context context;
    Bundle fragmentArgs = new Bundle();

    public Booking_List_Adapter(List<Booking> bookings, Context context) {
        this.bookings = bookings;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_booking_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position runs from 0 to getItemCount() - 1, so the get stays inside the list as long as
        // its size has not changed since the last notify.
        Booking booking = bookings.get(position);

        holder.txt_Sno.setText(booking.getSNo());
        holder.txt_Name.setText(booking.getName());
        holder.txt_Course.setText(booking.getCourse());
        holder.txt_Batch.setText(booking.getBatch());
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Sno, txt_Name, txt_Course, txt_Batch;

        public ViewHolder(View view) {
            super(view);

            txt_Sno = view.findViewById(R.id.crd_Booking_SNo);
            txt_Name = view.findViewById(R.id.crd_Booking_Name);
            txt_Course = view.findViewById(R.id.crd_Booking_Course);
            txt_Batch = view.findViewById(R.id.crd_Booking_Batch);
        }
    }
}
