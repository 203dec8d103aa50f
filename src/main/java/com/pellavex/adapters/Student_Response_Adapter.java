/*
 * Binds Student records to a row that shows serial number, start date, help type, supporter name
 * and amount, with no click handling. Every row is filled from the Student at its position each
 * time it is bound.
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

public class Student_Response_Adapter extends RecyclerView.Adapter<Student_Response_Adapter.ViewHolder> {
    List<Student> students;
    Context context;
    Bundle bundle = new Bundle();

    public Student_Response_Adapter(List<Student> studentLists, Context context) {
        this.students = studentLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_student_res, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Student student = students.get(position);
        // All five views are set on every bind, so a recycled row never keeps text left over from
        // the student it showed before.
        holder.txt_SNo.setText(student.getSNo());
        holder.txt_Date.setText(student.getStart_Date());
        holder.txt_Type.setText(student.getType_of_Help());
        // This row shows the supporter's name from getSupport_Name, not the student's own name.
        holder.txt_Name.setText(student.getSupport_Name());
        holder.txt_Amount.setText(student.getAmount());
    }


    @Override
    public int getItemCount() {
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder looks up the five views once, so each bind only sets text and does not search
         * the layout again.
         */
        public TextView txt_SNo, txt_Date, txt_Name, txt_Type, txt_Amount;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_SNo = itemView.findViewById(R.id.crd_Student_SNo);
            txt_Date = itemView.findViewById(R.id.crd_Student_Date_Res);
            txt_Name = itemView.findViewById(R.id.crd_Student_Name_Res);
            txt_Type = itemView.findViewById(R.id.crd_Student_Type_Res);
            txt_Amount = itemView.findViewById(R.id.crd_Student_Amount_Res);
        }
    }
}
