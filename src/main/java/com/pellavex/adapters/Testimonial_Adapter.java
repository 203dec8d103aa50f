/*
 * Shows testimonials as cards, each with a round photo, the writer's name after a dash, their
 * course, and the testimonial text in a justified text view. The adapter reports stable ids and a
 * separate view type for every position, and both use the row index. As a result RecyclerView
 * never hands one row's holder to a different position.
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

import com.android.volley.toolbox.ImageLoader;
import com.codesgood.views.JustifiedTextView;
import com.pellavex.R;
import com.pellavex.models.Testimonial;
import com.pellavex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Testimonial_Adapter extends RecyclerView.Adapter<Testimonial_Adapter.ViewHolder> {
    List<Testimonial> testimonials;
    Context context;
    Bundle bundle = new Bundle();
    ImageLoader imageLoader;

    public Testimonial_Adapter(List<Testimonial> testimonialList, Context context) {
        this.testimonials = testimonialList;
        this.context = context;
        // RecyclerView throws if stable ids are switched on after observers are registered, so
        // this must run before the adapter is attached, as it does here in the constructor.
        this.setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_testimonial, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Testimonial testimonial = testimonials.get(position);

        Picasso.with(context)
                .load(testimonial.getImage())
                .centerCrop()
                .transform(new CircleTransform(50, 0))
                .fit()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.no_image)
                .noFade()
                .into(holder.img_Student);

        // The name gets a leading dash, so "X" is shown as "- X".
        holder.txt_Name.setText("- " + testimonial.getName());
        holder.txt_Dept.setText(testimonial.getCourse());
        holder.txt_Testimonial.setText(testimonial.getTestimonial());
    }

    @Override
    public int getItemCount() {
        return testimonials.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the index, so row 3 has id 3; ids only stay tied to the same
        // testimonial while the list is not reordered or inserted into.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so 10 items give 10 types and a holder is only
        // reused for its own position; onCreateViewHolder ignores the type and inflates the same
        // layout for all of them.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_Student;
        public TextView txt_Name, txt_Dept;
        public JustifiedTextView txt_Testimonial;

        public ViewHolder(final View itemView) {
            super(itemView);
            img_Student = itemView.findViewById(R.id.crd_Alumni_Profile);
            txt_Name = itemView.findViewById(R.id.crd_Name);
            txt_Dept = itemView.findViewById(R.id.crd_Dept);
            txt_Testimonial = itemView.findViewById(R.id.crd_Testimonial);
        }
    }
}
