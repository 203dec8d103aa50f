/*
 * Shows the photos of one gallery as tappable thumbnails and opens a single-photo screen on tap.
 * Binding loads each image URL through a Volley NetworkImageView, using the ImageLoader from
 * ImageAdapter. A tap stores the tapped item's year, title and position in the adapter's single
 * shared Bundle. That Bundle goes to a new Gallery_Single_Fragment, which replaces the content of
 * container_home in HomeActivity and is added to the back stack.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pellavex.R;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Gallery_Single_Fragment;
import com.pellavex.models.Gallery;
import com.pellavex.utils.ImageAdapter;

import java.util.List;

public class Gallery_Child_Adapter extends RecyclerView.Adapter<Gallery_Child_Adapter.ViewHolder> {

    List<Gallery> galleries;
    String year, title;
    ImageLoader imageLoader;
    Context context;
    /**
     * One Bundle is reused for every tap. Each tap overwrites the same keys, and this same
     * instance becomes the arguments of every fragment created.
     */
    Bundle fragmentArgs = new Bundle();

    public Gallery_Child_Adapter(List<Gallery> galleries, Context context) {
        this.galleries = galleries;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gallery_child, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Gallery_Child_Adapter.ViewHolder holder, int position) {
        Gallery gallery = galleries.get(position);

        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        // The view loads the %20-encoded URL and shows loading, then the image or no_image; a
        // rebind cancels the load of the item it showed before.
        holder.mImageView.setDefaultImageResId(R.drawable.loading);
        holder.mImageView.setErrorImageResId(R.drawable.no_image);
        holder.mImageView.setImageUrl(gallery.getImage().replace(" ", "%20"), imageLoader);
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public NetworkImageView mImageView;

        public ViewHolder(View view) {
            super(view);

            mImageView = view.findViewById(R.id.GalleryChild_ImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        Gallery gallery = galleries.get(position);
                        // trim drops leading and trailing whitespace. getYear() and getTitle()
                        // must not be null, or trim throws a NullPointerException.
                        year = gallery.getYear().trim();
                        title = gallery.getTitle().trim();

                        fragmentArgs.putString("year", year);
                        fragmentArgs.putString("title", title);
                        // The position is passed as text; for example, the third thumbnail gives
                        // "2".
                        fragmentArgs.putString("position", Integer.toString(position));
                        loadFragment(new Gallery_Single_Fragment());
                    }
                }
            });
        }
    }

    // method for fragment transaction
    private void loadFragment(Fragment fragment) {
        // load fragment
        if (fragment != null) {
            // The arguments are set before the transaction commits. context must be a
            // HomeActivity, or the cast throws a ClassCastException. addToBackStack(null) lets
            // Back return to the thumbnail list.
            fragment.setArguments(fragmentArgs);
            ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).addToBackStack(null).commit();
        }
    }

}
