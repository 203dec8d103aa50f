/*
 * Shows job placements as cards in a RecyclerView, one Placement per row. onBindViewHolder copies
 * the title, location, openings, experience, salary, closing date, contact fields, industry name
 * and URL into the eleven TextViews. The ViewHolder looks these views up once, when the card is
 * inflated. The salary line is built from the salary type and amount. The closing date uses simple
 * HTML so its label renders in bold. Rows have no click handling.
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
import com.pellavex.models.Placement;

import java.util.List;

public class Jobs_Adapter extends RecyclerView.Adapter<Jobs_Adapter.ViewHolder>      {

    Context context;
    List<Placement> placements;
    Bundle bundle = new Bundle();

    public Jobs_Adapter(List<Placement> placements, Context context){

        super();

        this.placements = placements;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_jobs, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Placement placement =  placements.get(position);

        String salary_type;
        String salary;

        holder.txt_Title.setText(placement.getTitle());
        holder.txt_Location.setText(placement.getLocation());
        // Counts get a fixed English suffix, e.g. openings 3 shows "3 Openings" and experience 2
        // shows "2 Years". The SetTextI18n lint warning about concatenated text is suppressed on
        // this method.
        holder.txt_Openings.setText(placement.getOpenings() + " Openings");
        holder.txt_Experience.setText(placement.getExperience() + " Years");

        salary_type = placement.getSalary_type();
        salary = placement.getSalary();

        // The salary type picks the format. "Per Month" or "Per Annum" appends the type, e.g.
        // "25000 Per Month". "-" or empty shows the salary alone, except "Not Disclosed", which
        // becomes "Salary Not Disclosed". equals() is called on salary_type, and in the second
        // branch on salary, so both must be non-null. Any other type shows no salary.
        holder.txt_Salary.setText("");
        // The text is cleared just before this test, so a recycled holder never keeps a salary
        // from an earlier row when no branch below matches.
        if ( salary_type.equals("Per Month") || salary_type.equals("Per Annum")){

            holder.txt_Salary.setText(placement.getSalary() + " " + placement.getSalary_type());

        } else if (salary_type.equals("-") || salary_type.equals("")){

            if (salary.equals("Not Disclosed")){

                holder.txt_Salary.setText("Salary " + placement.getSalary());

            }else {

                holder.txt_Salary.setText(placement.getSalary());

            }
        }

        // Html.fromHtml turns the <b> tags into a bold span, so only "Last Date:" is bold and the
        // end date follows as plain text.
        String Ending_Date = "<b>Last Date: </b>" + placement.getEnd_date();

        holder.txt_Date.setText(Html.fromHtml(Ending_Date));
        // Contact person, mobile, mail, industry name and URL are copied as plain text, one field
        // per view.
        holder.txt_Person.setText(placement.getContact_person());
        holder.txt_Mobile.setText(placement.getContact_mobile());
        holder.txt_Mail.setText(placement.getContact_Mail());
        holder.txt_Company.setText(placement.getIndustry_name());
        holder.txt_Url.setText(placement.getContact_URL());

    }

    @Override
    public int getItemCount() {

        return placements.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Title;
        public TextView txt_Location;
        public TextView txt_Openings;
        public TextView txt_Experience;
        public TextView txt_Salary;
        public TextView txt_Date;
        public TextView txt_Person;
        public TextView txt_Mobile;
        public TextView txt_Mail;
        public TextView txt_Company;
        public TextView txt_Url;

        /**
         * Each view is found once here and kept in a field, so rebinding a recycled row needs no
         * further lookups.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            txt_Title = itemView.findViewById(R.id.crd_Job_Title);
            txt_Location = itemView.findViewById(R.id.crd_Job_Location);
            txt_Openings = itemView.findViewById(R.id.crd_Job_Openings);
            txt_Experience = itemView.findViewById(R.id.crd_Job_Experience);
            txt_Salary = itemView.findViewById(R.id.crd_Job_Salary);
            txt_Date = itemView.findViewById(R.id.crd_Job_Date);
            txt_Person = itemView.findViewById(R.id.crd_Job_Person);
            txt_Mobile = itemView.findViewById(R.id.crd_Job_Mobile);
            txt_Mail = itemView.findViewById(R.id.crd_Job_Mail);
            txt_Company = itemView.findViewById(R.id.crd_Job_Company);
            txt_Url = itemView.findViewById(R.id.crd_Job_Url);
        }

    }

}
