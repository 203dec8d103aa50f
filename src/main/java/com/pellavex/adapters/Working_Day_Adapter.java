/*
 * Binds a list of Working_Day records into RecyclerView cards. Each card is inflated from
 * cardview_working_day. The ViewHolder finds its four text views once. onBindViewHolder then
 * copies the record at the given position into them. The constructor stores the caller's list
 * reference, so cards show whatever that list holds when they are bound.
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
import com.pellavex.models.Working_Day;

import java.util.List;

public class Working_Day_Adapter extends RecyclerView.Adapter<Working_Day_Adapter.ViewHolder> {

    Context context;
    List<Working_Day> working_days;
    Bundle extras = new Bundle();

    public Working_Day_Adapter(List<Working_Day> workingDayList, Context context){
        super();
        this.working_days = workingDayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_working_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final Working_Day working_day = working_days.get(position);

        String str_Session = working_day.getSession();
        vh.txt_Sno.setText(working_day.getSNo());
        vh.txt_Date.setText(working_day.getDate());
        vh.txt_Day.setText(working_day.getDay());
        // Session codes "1" through "6" all show as the text Working Day, and any other value is
        // shown as stored, so "3" reads Working Day while "0" reads 0.
        if(str_Session.equals("1") || str_Session.equals("2") || str_Session.equals("3") || str_Session.equals("4") ||
                str_Session.equals("5") || str_Session.equals("6")){
            vh.txt_Session.setText("Working Day");

        }else {
            vh.txt_Session.setText(working_day.getSession());
        }

    }

    @Override
    public int getItemCount() {

        // The count follows the list's current size, and RecyclerView only sees changes to that
        // list after a notify call.
        return working_days.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_Sno;
        public TextView txt_Date;
        public TextView txt_Day;
        public TextView txt_Session;

        /**
         * Looks up the card's views once per holder so each bind reuses them instead of searching
         * the layout again.
         */
        public ViewHolder(View v){
            super(v);

            txt_Sno = v.findViewById(R.id.crd_WD_No);
            txt_Date = v.findViewById(R.id.crd_WD_Date);
            txt_Day = v.findViewById(R.id.crd_WD_Day);
            txt_Session = v.findViewById(R.id.crd_WD_Session);
        }
    }
}
