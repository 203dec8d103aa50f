/*
 * Shows Student help requests as clickable cards in a RecyclerView and opens BookingActivity with
 * the chosen request's details. onBindViewHolder loads a circular photo with Picasso and renders
 * one HTML sentence that names the student, the amount and the type of help. The click listener is
 * set once per holder. When a card is tapped, the listener reads the student at the holder's
 * current adapter position, copies the record's values into the adapter's string fields and passes
 * each one as a string extra on an Intent. Those fields are shared by every holder and overwritten
 * on each click, and the Intent is what carries the values to the next screen.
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

public class Alumni_Request_Adapter extends RecyclerView.Adapter<Alumni_Request_Adapter.ViewHolder> {

    ImageLoader imageLoader;
    Context context;
    Bundle fragmentArgs = new Bundle();

    List<Student> students;

    /**
     * These fields hold the clicked request's values. Each click overwrites them before they are
     * written as extras, so they only carry values from the latest click.
     */
    String Name, Mobile, Type_of_Help, Description, Start_Date, End_Date, Duration, Amount,
            Acc_Holder, Bank, Acc_No, Ifsc_Code, Acc_Type, Branch, Tez_Id, Paytm, Image, Status, Family_Bg, Alumni_Id;

    public Alumni_Request_Adapter(List<Student> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_alumni_req, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // getImage must return non-null, because replace is called on it before loading. fit()
        // makes Picasso wait for the view's measured size, centerCrop fills that size, and then
        // CircleTransform is applied.
        Student student = students.get(position);

        // Spaces in the image URL are encoded before loading
        Picasso.with(context)
                .load(student.getImage().replace(" ", "%20"))
                .centerCrop()
                .transform(new CircleTransform(50, 0))
                .fit()
                .noFade()
                .into(holder.img_Student);

        // Example: name "Student A", amount "500" and type "Books" give "You can support Student A
        // by providing the sum of Rs 500 for Books." with the three values in bold.
        String data = "You can support <b>" + student.getName() + "</b> by providing the sum of Rs <b>" + student.getAmount() + "</b> for <b>" + student.getType_of_Help() + "</b>.";
        holder.txt_Name.setText(Html.fromHtml(data));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size. An empty list shows no request cards.
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_Student;
        public TextView txt_Name;
        public CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in cardview_alumni_req. Alumni_Req_cardview is used at once to
            // attach the listener, so a missing id throws while the holder is being created.
            img_Student = itemView.findViewById(R.id.crd_Alumni_Image);
            txt_Name = itemView.findViewById(R.id.crd_Alumni_Req_Data);
            mCardView = itemView.findViewById(R.id.Alumni_Req_cardview);
            // The listener is attached once, when the holder is built rather than on each bind. It
            // therefore looks up the row at click time instead of keeping a position from an
            // earlier bind.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder's row was removed or has not been laid out
                    // since the data changed. The click is then ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // students is read at click time. If the list was changed without notifying
                    // the adapter, the student fetched here can differ from the one shown on the
                    // card.
                    Student student = students.get(pos);

                    Alumni_Id = student.getStudent_Id();
                    Name = student.getName();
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
                    Image = student.getImage();
                    Status = student.getStatus();

                    if (pos != RecyclerView.NO_POSITION) {
                        // Frag_Name is fixed to "Alumni", and every other extra uses a key equal
                        // to its field name. A null value from the model is stored as a null
                        // string extra.
                        Intent myIntent = new Intent(context, BookingActivity.class);

                        myIntent.putExtra("Frag_Name", "Alumni");
                        myIntent.putExtra("Alumni_Id", Alumni_Id);
                        myIntent.putExtra("Name", Name);
                        myIntent.putExtra("Mobile", Mobile);
                        myIntent.putExtra("Type_of_Help", Type_of_Help);
                        myIntent.putExtra("Description", Description);
                        myIntent.putExtra("Start_Date", Start_Date);
                        myIntent.putExtra("End_Date", End_Date);
                        myIntent.putExtra("Duration", Duration);
                        myIntent.putExtra("Amount", Amount);
                        myIntent.putExtra("Acc_Holder", Acc_Holder);
                        myIntent.putExtra("Bank", Bank);
                        myIntent.putExtra("Acc_No", Acc_No);
                        myIntent.putExtra("Ifsc_Code", Ifsc_Code);
                        myIntent.putExtra("Acc_Type", Acc_Type);
                        myIntent.putExtra("Branch", Branch);
                        myIntent.putExtra("Tez_Id", Tez_Id);
                        myIntent.putExtra("Paytm", Paytm);
                        myIntent.putExtra("Image", Image);
                        myIntent.putExtra("Status", Status);

                        // Any screen that reads these extras must use exactly the same keys.
                        context.startActivity(myIntent);
                    }
                }
            });
        }
    }
}
