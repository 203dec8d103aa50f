/*
 * Lists department support requests as cards and opens BookingActivity with the full details of a
 * tapped request. onBindViewHolder draws each request's image as a circle and writes a sentence,
 * with bold parts, giving the course, department, amount and kind of help. The card's click
 * handler looks up the Department at the holder's current adapter position and copies its fields
 * into the adapter's shared string fields. It then sends them as Intent extras, with Frag_Name set
 * to "Department". These fields are overwritten on each tap, so they hold the last tapped request.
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

import com.pellavex.R;
import com.pellavex.activities.BookingActivity;
import com.pellavex.models.Department;
import com.pellavex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Dept_Request_Adapter extends RecyclerView.Adapter<Dept_Request_Adapter.ViewHolder> {

    List<Department> departments;
    Context context;
    Bundle fragmentArgs = new Bundle();
    /**
     * These are per-tap copies of the tapped Department's values, read back when the Intent extras
     * are built. They keep their values between taps.
     */
    String Dept_Id, Dept_Name, Type_of_Help, Description, Start_Date, End_Date, Duration, Amount, Family_Bg, Acc_Holder, Bank, Acc_No,
            Mobile, Ifsc_Code, Acc_Type, Branch, Tez_Id, Paytm, Image, Status;

    public Dept_Request_Adapter(List<Department> departments, Context context) {
        this.departments = departments;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_dept_req, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Department department = departments.get(position);

        // Spaces in the image URL become %20 before loading, so "a b.jpg" becomes "a%20b.jpg".
        // getImage() must not be null, or replace throws a NullPointerException. centerCrop with
        // fit scales the image to the view's size, which makes Picasso wait until the view has
        // been measured.
        Picasso.with(context)
                .load(department.getImage().replace(" ", "%20"))
                .centerCrop()
                .transform(new CircleTransform(50, 0))
                .fit()
                .noFade()
                .into(holder.img_Dept);

        // Html.fromHtml turns the b tags into bold spans. For example, with course "BE",
        // department "CSE", amount "5000" and help "Fees", the card reads: You can support BE CSE
        // by providing the sum of Rs 5000 for Fees. The department name, the amount and the help
        // are bold.
        String text = ("You can support <b>" + department.getCourse() + " " + department.getDept_Name() + "</b> by providing the sum of Rs <b>" + department.getAmount() + "</b> for <b>" + department.getType_of_Help() + "</b>.");
        holder.txt_Name.setText(Html.fromHtml(text));
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_Dept;
        public TextView txt_Name;
        public CardView mCardView;

        public ViewHolder(View view) {
            super(view);

            img_Dept = view.findViewById(R.id.crd_Dept_Image);
            txt_Name = view.findViewById(R.id.crd_Dept_Req_Data);
            mCardView = view.findViewById(R.id.Dept_cardview);

            // The listener is set once here rather than in onBindViewHolder. Because it reads the
            // holder's position on each tap, a recycled card always opens the item it currently
            // shows.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // NO_POSITION comes back while the item is being removed or a layout is
                    // pending. Skipping that case keeps departments.get from being called with -1.
                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        Department department = departments.get(position);

                        Dept_Id = department.getDept_ID();
                        // The name sent is the course and the department joined by one space, the
                        // same wording the bound card shows.
                        Dept_Name = department.getCourse() + " " + department.getDept_Name();
                        Mobile = department.getMobile();
                        Type_of_Help = department.getType_of_Help();
                        Description = department.getDescription();
                        Start_Date = department.getStart_Date();
                        End_Date = department.getEnd_Date();
                        Duration = department.getDuration();
                        Amount = department.getAmount();
                        Acc_Holder = department.getAcc_Holder();
                        Bank = department.getBank();
                        Acc_No = department.getAcc_No();
                        Ifsc_Code = department.getIfsc_Code();
                        Acc_Type = department.getAcc_Type();
                        Branch = department.getBranch();
                        Tez_Id = department.getTez_Id();
                        Paytm = department.getPaytm();
                        Image = department.getImage();
                        Status = department.getStatus();

                        // Every extra is a String. Frag_Name carries the "Department" marker, Name
                        // carries the combined course and department, and the other keys carry the
                        // matching Department fields.
                        Intent intent = new Intent(context, BookingActivity.class);
                        intent.putExtra("Frag_Name", "Department");
                        intent.putExtra("Dept_Id", Dept_Id);
                        intent.putExtra("Name", Dept_Name);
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
                        intent.putExtra("Image", Image);
                        intent.putExtra("Status", Status);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}
