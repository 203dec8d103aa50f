/*
 * Shows Student support records as cards with a start date, type of help, supporter name and
 * amount. These are the same fields Alumni_Notification_Adapter shows, minus the serial number.
 * onCreateViewHolder inflates cardview_student_res, and the holder caches its four text views.
 * onBindViewHolder fills those views from the record at the requested position.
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
import com.pellavex.models.Student;

import java.util.List;

public class Alumni_Response_Adapter extends RecyclerView.Adapter<Alumni_Response_Adapter.ViewHolder> {

    List<Student> students;
    Context context;
    Bundle fragmentArgs = new Bundle();

    public Alumni_Response_Adapter(List<Student> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_student_res, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Student student = students.get(position);

        // Every view is rewritten on each bind, so a recycled card never shows an earlier record's
        // values. The name comes from getSupport_Name, not getName.
        holder.txt_Date.setText(student.getStart_Date());
        holder.txt_Type.setText(student.getType_of_Help());
        holder.txt_Name.setText(student.getSupport_Name());
        holder.txt_Amount.setText(student.getAmount());

    }

    @Override
    public int getItemCount() {
        // There is one card per Student entry, and a list of size zero shows an empty screen.
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Date;
        public TextView txt_Name;
        public TextView txt_Type;
        public TextView txt_Amount;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must match views in cardview_student_res. A missing one leaves its field
            // null, and the matching setText throws.
            txt_Date = itemView.findViewById(R.id.crd_Student_Date_Res);
            txt_Name = itemView.findViewById(R.id.crd_Student_Name_Res);
            txt_Type = itemView.findViewById(R.id.crd_Student_Type_Res);
            txt_Amount = itemView.findViewById(R.id.crd_Student_Amount_Res);
        }
    }

}
