/*
 * Shows a list of Student records as cards, each with a round photo loaded by Picasso and a
 * sentence with bold parts that names the student, the amount and the kind of help. The adapter
 * keeps the list passed to its constructor as the same reference, so binds and clicks read
 * whatever that list holds at the time. Tapping a card reads the Student at the card's current
 * adapter position and copies its fields into the adapter's string fields. It then starts
 * BookingActivity with those fields as string extras, plus "Frag_Name" set to "Student".
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pellavex.R;
import com.pellavex.activities.BookingActivity;
import com.pellavex.models.Student;
import com.pellavex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Student_Request_Adapter extends RecyclerView.Adapter<Student_Request_Adapter.ViewHolder> {
    List<Student> students;
    Context context;
    Bundle bundle = new Bundle();
    ImageLoader imageLoader;
    /**
     * These strings belong to the adapter, not to a holder, so every card shares them; each click
     * overwrites all of them just before they are copied into the intent.
     */
    String Student_Id, Name, Degree, Department, Batch, Year, Mobile, Type_of_Help, Description, Start_Date, End_Date,
            Duration, Amount, Acc_Holder, Bank, Acc_No, Ifsc_Code, Acc_Type, Branch, Tez_Id, Paytm, Family_Bg, Image, Status;

    public Student_Request_Adapter(List<Student> studentLists, Context context) {
        this.students = studentLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card's XML layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_student_req, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Student student = students.get(position);

        // Spaces in the image URL become %20 before loading, so "a b.jpg" is requested as
        // "a%20b.jpg"; calling replace needs getImage() to be non-null. The progress drawable
        // shows while loading and no_image shows on failure.
        Picasso.with(context)
                .load(student.getImage().replace(" ", "%20"))
                .centerCrop()
                .transform(new CircleTransform(50, 0))
                .fit()
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.img_Student);

        // The values are inserted into the markup as they are, so an amount of 5000 gives "Rs
        // <b>5000</b>"; Html.fromHtml then renders the b tags as bold.
        String s = "You can support <b>" + student.getName() + "</b> by providing " +
                "the sum of Rs <b>" + student.getAmount() + "</b> for <b>" + student.getType_of_Help() + "</b>.";
        holder.txt_Name.setText(Html.fromHtml(s));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * Non-static inner class, so its click listener can read the adapter's list, context and
     * shared string fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_Student;
        public CardView mCardView;
        public TextView txt_Name;

        public ViewHolder(View itemView) {
            super(itemView);
            img_Student = itemView.findViewById(R.id.crd_Student_Image);
            txt_Name = itemView.findViewById(R.id.crd_Student_Req_Data);
            mCardView = itemView.findViewById(R.id.Student_cardview);
            // The listener is attached once, when the holder is created, and holders are reused
            // for other rows, so the row is looked up at click time rather than captured at bind
            // time.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the item is being removed
                    // or an update is pending; returning early stops students.get(-1) from
                    // throwing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Student student = students.get(position);
                    Student_Id = student.getStudent_Id();
                    Name = student.getName();
                    Degree = student.getDegree();
                    Department = student.getDepartment();
                    Batch = student.getBatch();
                    Year = student.getYear();
                    Mobile = student.getMobile();
                    Type_of_Help = student.getType_of_Help();
                    Description = student.getDescription();
                    Start_Date = student.getStart_Date();
                    End_Date = student.getEnd_Date();
                    Duration = student.getDuration();
                    Amount = student.getAmount();
                    Acc_Holder = student.getAcc_Holder();
                    Bank = student.getBank();
                    Acc_No = student.getAcc_No();
                    Ifsc_Code = student.getIfsc_Code();
                    Acc_Type = student.getAcc_Type();
                    Branch = student.getBranch();
                    Tez_Id = student.getTez_Id();
                    Paytm = student.getPaytm();
                    Family_Bg = student.getFamily_Bg();
                    Image = student.getImage();
                    Status = student.getStatus();
                    if (position != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(context, BookingActivity.class);
                        // The "Student" value tells this launch apart from the "Today" and
                        // "Upcoming" launches of the same activity by the news adapters; each
                        // following key is the field name spelled as in the Student getters.
                        intent.putExtra("Frag_Name", "Student");
                        intent.putExtra("Student_Id", Student_Id);
                        intent.putExtra("Name", Name);
                        intent.putExtra("Degree", Degree);
                        intent.putExtra("Department", Department);
                        intent.putExtra("Batch", Batch);
                        intent.putExtra("Year", Year);
                        intent.putExtra("Mobile", Mobile);
                        intent.putExtra("Type_of_Help", Type_of_Help);
                        intent.putExtra("Description", Description);
                        intent.putExtra("Start_Date", Start_Date);
                        intent.putExtra("End_Date", End_Date);
                        intent.putExtra("Duration", Duration);
                        intent.putExtra("Amount", Amount);
                        intent.putExtra("Acc_Holder", Acc_Holder);
                        intent.putExtra("Bank", Bank);
                        intent.putExtra("Acc_No", Acc_No);
                        intent.putExtra("Ifsc_Code", Ifsc_Code);
                        intent.putExtra("Acc_Type", Acc_Type);
                        intent.putExtra("Branch", Branch);
                        intent.putExtra("Tez_Id", Tez_Id);
                        intent.putExtra("Paytm", Paytm);
                        intent.putExtra("Family_Bg", Family_Bg);
                        intent.putExtra("Image", Image);
                        intent.putExtra("Status", Status);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
