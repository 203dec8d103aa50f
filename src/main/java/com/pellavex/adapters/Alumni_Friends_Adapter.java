/*
 * Shows a RecyclerView of Alumni cards with a circular profile photo, a name, a mobile number and
 * three lines built from the record: where the person works or studies, their years of experience
 * and where they live. onBindViewHolder loads the photo asynchronously with Picasso and turns each
 * of the three lines into styled HTML. When the source field is empty, it shows a fixed message
 * instead. The holder finds its six views once per inflated card. loadFragment swaps a fragment
 * into the host activity's container with the shared fragmentArgs bundle, which requires the
 * context to be a HomeActivity.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pellavex.R;
import com.pellavex.activities.HomeActivity;
import com.pellavex.models.Alumni;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Alumni_Friends_Adapter extends RecyclerView.Adapter<Alumni_Friends_Adapter.ViewHolder> {

    List<Alumni> alumni;
    Context context;
    Bundle fragmentArgs = new Bundle();

    ImageLoader imageLoader;

    String name, mobile, email, degree, course, shift, batch, image;

    public Alumni_Friends_Adapter(List<Alumni> alumni, Context context) {
        this.alumni = alumni;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_alumni_friends, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Alumni member = alumni.get(position);

        // While loading, Picasso shows progress_animation, and it shows no_image if the load
        // fails; noFade skips the fade-in. Binding a recycled card to a new request replaces the
        // earlier request for the same ImageView.
        Picasso.with(context)
                .load(member.getImage())
                .noFade()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .into(holder.img_Friend);

        holder.txt_Name.setText(member.getName());

        // getStatus must not return null, because the branches below call equals on it directly.
        String statusType = member.getStatus();

        // An empty status gives a fixed message. Any status other than "", "Employee" or
        // "Student" leaves txt_Work empty.
        if(statusType.equals("")){
            holder.txt_Work.setText("Work info not found");
        } else if(statusType.equals("Employee")){
            // For example, the enterprise "Riverside School" gives "Works at Riverside School"
            // with the school name in bold.
            String workAt = "Works at <b>"+member.getEnterprise()+"</b>";
            holder.txt_Work.setText(Html.fromHtml(workAt));
        } else if(statusType.equals("Student")){
            String workAt = "Studying at <b>"+member.getEnterprise()+"</b>";
            holder.txt_Work.setText(Html.fromHtml(workAt));
        } else {
            holder.txt_Work.setText("");
        }

        String experience = member.getExperience();

        // Null and empty both fall back to the message. For example, "5" becomes "Experience with
        // 5 Years" with the 5 in bold.
        if(experience == null || experience.equals("")){
            holder.txt_Experience.setText("Information is Missing");
        } else {
            String exp = "Experience with <b>"+member.getExperience()+"</b> Years";
            holder.txt_Experience.setText(Html.fromHtml(exp));
        }

        // getLocation must be non-null. The country is shown only when a location exists, so
        // location "Pune" with an empty country renders "Lives in Pune, " followed by an empty
        // bold part.
        if(member.getLocation().equals("")){
            holder.txt_Location.setText("Residence info not found");
        } else {
            String location = "Lives in <b>"+member.getLocation()+"</b>, <b>"+member.getCountry()+"</b>";
            holder.txt_Location.setText(Html.fromHtml(location));
        }

        // The mobile number is set unconditionally, with no fallback text for an empty value.
        holder.txt_Mobile.setText(member.getMobile());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size. An empty list shows no cards.
        return alumni.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_Friend;
        public TextView txt_Name;
        public TextView txt_Work;
        public TextView txt_Experience;
        public TextView txt_Location;
        public TextView txt_Mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must match views in cardview_alumni_friends. A missing one stays null, and
            // the matching setText in onBindViewHolder throws.
            img_Friend = itemView.findViewById(R.id.crd_Friend_Profile);
            txt_Name = itemView.findViewById(R.id.crd_Friend_Name);
            txt_Work = itemView.findViewById(R.id.crd_Friend_Work);
            txt_Experience = itemView.findViewById(R.id.crd_Friend_Experience);
            txt_Location = itemView.findViewById(R.id.crd_Friend_Location);
            txt_Mobile = itemView.findViewById(R.id.crd_Friend_Mobile);
        }
    }

    /**
     * Does nothing when fragment is null. Every call attaches the same fragmentArgs instance, so
     * values put into it are seen by each fragment loaded this way. addToBackStack(null) lets Back
     * return to the fragment that was replaced.
     */
    private void loadFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.setArguments(fragmentArgs);
            ((HomeActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
