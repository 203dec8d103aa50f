/*
 * Shows each Student record as a one-sentence timeline card in a RecyclerView. onBindViewHolder
 * builds an HTML sentence from the name, amount, type of help and start date. It sets that
 * sentence through Html.fromHtml on the single text view that the holder finds once per inflated
 * cardview_timeline.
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
import com.pellavex.models.Student;

import java.util.List;

public class Alumni_Timeline_Adapter extends RecyclerView.Adapter<Alumni_Timeline_Adapter.ViewHolder> {

    List<Student> students;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Alumni_Timeline_Adapter(List<Student> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_timeline, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Student student = students.get(position);

        // Example: name "Student A", amount "500", type "Books" and start date "D" give "Supported
        // Student A with the sum of Rs 500 for Books on D." with each value in bold. A null from
        // any getter is concatenated as the text "null".
        String data = "Supported <b>" + student.getName() + "</b> with the sum of Rs <b>" + student.getAmount() + "</b> for <b>" + student.getType_of_Help() + "</b> on <b>" + student.getStart_Date() + "</b>.";

        holder.txt_Data.setText(Html.fromHtml(data));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size. An empty list shows no timeline entries.
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Data;

        public ViewHolder(View itemView) {
            super(itemView);
            // The id must exist in cardview_timeline. Otherwise txt_Data stays null, and setText
            // throws when the row is bound.
            txt_Data = itemView.findViewById(R.id.crd_Timeline_Data);
        }
    }

}
