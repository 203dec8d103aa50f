/*
 * Supplies a RecyclerView with one card per Classmate in the given list, showing each classmate's
 * registration number and name. RecyclerView calls onCreateViewHolder to inflate a card and look
 * up its two text views once, then calls onBindViewHolder to copy a row's values into them as
 * cards are reused during scrolling. The constructor stores the caller's list reference, so the
 * caller must notify the adapter after changing that list.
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
import com.pellavex.models.Classmate;

import java.util.List;

public class Alumni_Classmate_Adapter extends RecyclerView.Adapter<Alumni_Classmate_Adapter.ViewHolder> {

    List<Classmate> students;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Alumni_Classmate_Adapter(List<Classmate> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_alumni_classmates, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position runs from 0 to getItemCount() - 1, so this get stays in bounds as long as the
        // list has not changed since the last notify.
        Classmate classmate = students.get(position);
        holder.txt_Reg_No.setText(classmate.getReg_No());
        holder.txt_Name.setText(classmate.getName());

    }

    @Override
    public int getItemCount() {
        // The list size sets the row count. An empty list shows no cards, and onBindViewHolder is
        // never called.
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Reg_No;
        public TextView txt_Name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in cardview_alumni_classmates. Otherwise findViewById returns
            // null and setText throws when a row is bound.
            txt_Reg_No = itemView.findViewById(R.id.crd_Classmate_regno);
            txt_Name = itemView.findViewById(R.id.crd_Classmate_name);
        }
    }
}
