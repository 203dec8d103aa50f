/*
 * Feeds a RecyclerView with one card per EcMembers entry, each showing a serial number, name, role
 * and mobile number. onCreateViewHolder inflates cardview_ec_members, and the ViewHolder finds its
 * four text views once. onBindViewHolder then fills those views from the entry at the given
 * position, so a recycled card is overwritten field by field. The caller keeps ownership of the
 * list and must notify the adapter when it changes.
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
import com.pellavex.models.EcMembers;

import java.util.List;

public class Alumni_Ec_Members_Adapter extends RecyclerView.Adapter<Alumni_Ec_Members_Adapter.ViewHolder> {

    List<EcMembers> ecMembers;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Alumni_Ec_Members_Adapter(List<EcMembers> ecMembers, Context context) {
        this.ecMembers = ecMembers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_ec_members, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        EcMembers members = ecMembers.get(position);
        // All four views are set on every bind, so nothing from a recycled card's earlier row is
        // left behind.
        holder.txt_Sno.setText(members.getSNo());
        holder.txt_Name.setText(members.getName());
        holder.txt_Role.setText(members.getRole());
        holder.txt_Mobile.setText(members.getMobile());

    }

    @Override
    public int getItemCount() {
        // There is one card per list entry, and a list of size zero shows nothing.
        return ecMembers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Sno;
        public TextView txt_Name;
        public TextView txt_Role;
        public TextView txt_Mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must match views in cardview_ec_members. A missing id leaves its field
            // null, and binding then throws.
            txt_Sno = itemView.findViewById(R.id.crd_Ec_Member_No);
            txt_Name = itemView.findViewById(R.id.crd_Ec_Member_Name);
            txt_Role = itemView.findViewById(R.id.crd_Ec_Member_Role);
            txt_Mobile = itemView.findViewById(R.id.crd_Ec_Member_Mobile);
        }
    }
}
