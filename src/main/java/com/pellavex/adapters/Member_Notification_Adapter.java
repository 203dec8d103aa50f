/*
 * Lists membership payments as cards. Each card shows the payment date and a sentence built from
 * the amount and the membership type. The sentence is written as HTML and rendered with
 * Html.fromHtml, so those two values appear in bold.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavex.R;
import com.pellavex.models.Membership;

import java.util.List;

public class Member_Notification_Adapter extends RecyclerView.Adapter<Member_Notification_Adapter.ViewHolder>      {

    Context context;
    List<Membership> memberships;
    Bundle bundle = new Bundle();

    public Member_Notification_Adapter(List<Membership> memberships, Context context){

        super();

        this.memberships = memberships;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_member_notification, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Membership membership =  memberships.get(position);


        String info = "Paid \u20b9 <b>" + membership.getAmount() + "</b> towards <b>" + membership.getType() + "</b> Membership.";

        // The date string is shown exactly as the model returns it, with no parsing or
        // reformatting.
        holder.txt_Date.setText(membership.getDate());
        holder.txt_Data.setText(Html.fromHtml(info));
    }

    @Override
    public int getItemCount() {

        return memberships.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Date;
        public TextView txt_Data;

        /**
         * Both views are looked up once per inflated card and reused each time the holder is
         * rebound.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            txt_Date =  itemView.findViewById(R.id.crd_Notify_Date_Member);
            txt_Data = itemView.findViewById(R.id.crd_Notify_Data_Member);

        }

    }
}
