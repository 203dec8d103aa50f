/*
 * Shows feedback entries with their replies, one card each. The ViewHolder finds its four text
 * views once. onBindViewHolder fills them with the feedback text and its date, then the reply and
 * its date, for the Feedback at that position.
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
import com.pellavex.models.Feedback;

import java.util.List;

public class Feedback_Adapter extends RecyclerView.Adapter<Feedback_Adapter.ViewHolder> {

    List<Feedback> feedbacks;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Feedback_Adapter(List<Feedback> feedbacks, Context context) {
        this.feedbacks = feedbacks;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_feedback, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads from the caller's list by position. The list is not copied, so any edit to it must
        // be followed by an adapter notify call before the next bind.
        Feedback feedback = feedbacks.get(position);

        holder.txt_Feedback.setText(feedback.getFeedback());
        holder.txt_Given_On.setText(feedback.getGiven_On());
        holder.txt_Reply.setText(feedback.getReply());
        holder.txt_Replied_On.setText(feedback.getReplied_On());

    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Feedback, txt_Given_On, txt_Reply, txt_Replied_On;

        public ViewHolder(View view) {
            super(view);

            // The feedback and its date go into the txt_Sent views, and the reply and its date go
            // into the txt_Reply views, so the Java field names differ from the layout ids.
            txt_Feedback = view.findViewById(R.id.txt_Sent);
            txt_Given_On = view.findViewById(R.id.txt_Sent_Date);
            txt_Reply = view.findViewById(R.id.txt_Reply);
            txt_Replied_On = view.findViewById(R.id.txt_Reply_Date);
        }
    }
}
