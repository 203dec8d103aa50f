/*
 * Lists gallery folders by year in a RecyclerView and opens a Gallery_Home_Fragment for the tapped
 * year. onCreateViewHolder inflates a folder card and onBindViewHolder writes that row's year into
 * it. Each holder's click listener reads the year at the tapped position and stores it in the
 * adapter's Bundle. loadFragment then hands that Bundle to the new fragment as its arguments.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.pellavex.R;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Gallery_Home_Fragment;
import com.pellavex.models.Gallery;

import java.util.List;

public class Gallery_Year_Adapter extends RecyclerView.Adapter<Gallery_Year_Adapter.ViewHolder>      {

    Context context;
    List<Gallery> galleries;
    /**
     * This Bundle is shared by every click. Each tap overwrites its "year" key, and the same
     * Bundle object becomes the arguments of each new fragment.
     */
    Bundle bundle = new Bundle();
    ImageLoader imageLoader;

    String year;

    public Gallery_Year_Adapter(List<Gallery> galleries, Context context){

        super();

        this.galleries = galleries;
        this.context = context;
    }

    @Override
    public Gallery_Year_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gallery_folder, parent, false);

        return new Gallery_Year_Adapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Gallery_Year_Adapter.ViewHolder holder, int position) {

        Gallery folder =  galleries.get(position);

        // The year is shown as stored; only the click handler trims it.
        holder.txt_Year.setText(folder.getYear());
    }

    @Override
    public int getItemCount() {

        return galleries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Year;
        public CardView mCardView;

        public ViewHolder(View itemView) {

            super(itemView);

            txt_Year =  itemView.findViewById(R.id.crd_Folder_Name);
            mCardView =  itemView.findViewById(R.id.Folder_Cardview);

            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // the data is changing. The check below ignores such taps instead of indexing
                    // the list with -1.
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION) {
                        Gallery folder = galleries.get(position);
                        // trim() drops surrounding whitespace before the year is passed on, so
                        // getYear() must not return null here.
                        year = folder.getYear().trim();
                        bundle.putString("year", year);
                        loadFragment(new Gallery_Home_Fragment());
                    }
                }
            });
        }

    }

    /**
     * context must be a HomeActivity, or the cast throws ClassCastException. The fragment replaces
     * whatever is in container_home. The transaction goes on the back stack, so Back returns to
     * this year list.
     */
    private void loadFragment(Fragment fragment) {

        if (fragment != null) {
            fragment.setArguments(bundle);
            ((HomeActivity)context).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_home, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

}
