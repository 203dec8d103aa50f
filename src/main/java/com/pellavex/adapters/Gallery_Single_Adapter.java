/*
 * Shows single gallery photos, one per card, each loaded by URL through a Volley NetworkImageView.
 * Tapping a photo attaches a PhotoViewAttacher to that image view so the photo can be zoomed and
 * panned. The attacher is kept in one shared adapter field, which holds only the attacher for the
 * last tapped image.
 */
package com.pellavex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pellavex.R;
import com.pellavex.models.Gallery;
import com.pellavex.utils.ImageAdapter;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Gallery_Single_Adapter extends RecyclerView.Adapter<Gallery_Single_Adapter.ViewHolder> {

    List<Gallery> galleries;
    String message;
    Context context;
    ImageLoader imageLoader;
    Bundle fragmentArgs = new Bundle();
    PhotoViewAttacher pAttacher;
    boolean doubleClick = false;

    public Gallery_Single_Adapter(List<Gallery> galleries, Context context) {
        this.galleries = galleries;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gallery, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Gallery_Single_Adapter.ViewHolder holder, int position) {
        Gallery gallery = galleries.get(position);

        // The view loads the %20-encoded URL and shows loading, then the image or no_image; a
        // rebind cancels the load of the item it showed before.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        holder.mImageView.setDefaultImageResId(R.drawable.loading);
        holder.mImageView.setErrorImageResId(R.drawable.no_image);
        // Spaces become %20 before loading, so "a b.jpg" becomes "a%20b.jpg". getImage() must not
        // be null, or replace throws a NullPointerException.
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

            mImageView = view.findViewById(R.id.Gallery_ImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap builds a new attacher for this view and replaces whatever the field
                    // held before. update() makes the attacher re-read the view's current
                    // drawable, so zooming works on the image now shown.
                    pAttacher = new PhotoViewAttacher(mImageView);
                    pAttacher.update();

                }
            });
        }
    }

}
