/*
 * Binds a list of Alumni records to membership cards in a RecyclerView, each showing a serial
 * number, name, course and batch. onCreateViewHolder inflates cardview_membership, and its holder
 * caches the four text views. onBindViewHolder writes the record at the requested position into
 * those views. Only these four getters of Alumni are read here.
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
import com.pellavex.models.Alumni;

import java.util.List;

public class Alumni_Membership_Adapter extends RecyclerView.Adapter<Alumni_Membership_Adapter.ViewHolder> {

    List<Alumni> alumni;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Alumni_Membership_Adapter(List<Alumni> alumni, Context context) {
        this.alumni = alumni;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_membership, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Alumni member = alumni.get(position);
        // All four views are rewritten on each bind, so a recycled card never keeps a previous
        // member's values.
        holder.txt_SNo.setText(member.getSNo());
        holder.txt_Name.setText(member.getName());
        holder.txt_Course.setText(member.getCourse());
        holder.txt_Batch.setText(member.getBatch());

    }

    @Override
    public int getItemCount() {
        // There is one card per Alumni entry. An empty list yields no rows.
        return alumni.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_SNo;
        public TextView txt_Name;
        public TextView txt_Course;
        public TextView txt_Batch;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_SNo = itemView.findViewById(R.id.crd_Member_SNo);
            txt_Name = itemView.findViewById(R.id.crd_Member_Name);
            // The course text goes to the view with id crd_Member_Dept. The field name and the id
            // differ, so match by the id when editing the layout.
            txt_Course = itemView.findViewById(R.id.crd_Member_Dept);
            txt_Batch = itemView.findViewById(R.id.crd_Member_Batch);
        }
    }

}
