/*
 * Shows one card per Gallery item, with an image and a title. Tapping the image opens a
 * Gallery_Child_Fragment for that item. Binding loads the %20-encoded image URL through a Volley
 * NetworkImageView and sets the untrimmed title. A tap writes the trimmed year and title into the
 * adapter's single shared Bundle. A new Gallery_Child_Fragment then receives that Bundle and
 * replaces container_home in HomeActivity, with the change added to the back stack.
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
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pellavex.R;
import com.pellavex.activities.HomeActivity;
import com.pellavex.fragments.Gallery_Child_Fragment;
import com.pellavex.models.Gallery;
import com.pellavex.utils.ImageAdapter;

import java.util.List;

public class Gallery_Home_Adapter extends RecyclerView.Adapter<Gallery_Home_Adapter.ViewHolder> {

    List<Gallery> galleries;
    String year, title;
    ImageLoader imageLoader;
    Context context;
    /**
     * One Bundle is shared by every tap and becomes the arguments of each fragment created. Only
     * the year and title keys are written here, and each tap overwrites them.
     */
    Bundle fragmentArgs = new Bundle();

    public Gallery_Home_Adapter(List<Gallery> galleries, Context context) {
        this.galleries = galleries;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_gallery_home, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Gallery_Home_Adapter.ViewHolder holder, int position) {
        Gallery gallery = galleries.get(position);

        // The loader is fetched again on every bind and stored in the field. The image view then
        // uses it together with the URL.
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        // The view loads the %20-encoded URL and shows loading, then the image or no_image; a
        // rebind cancels the load of the item it showed before.
        holder.mImageView.setDefaultImageResId(R.drawable.loading);
        holder.mImageView.setErrorImageResId(R.drawable.no_image);
        holder.mImageView.setImageUrl(gallery.getImage().replace(" ", "%20"), imageLoader);
        holder.txt_Title.setText(gallery.getTitle());
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public NetworkImageView mImageView;
        public TextView txt_Title;

        public ViewHolder(View view) {
            super(view);

            mImageView = view.findViewById(R.id.GalleryHome_ImageView);
            txt_Title = view.findViewById(R.id.GalleryHome_Textview);

            // Only the image is clickable; the title text view has no listener, so tapping the
            // title does nothing.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        Gallery gallery = galleries.get(position);
                        // Both values are trimmed before they are passed on, while the card shows
                        // the title untrimmed. Neither getter may return null, or trim throws a
                        // NullPointerException.
                        year = gallery.getYear().trim();
                        title = gallery.getTitle().trim();

                        fragmentArgs.putString("year", year);
                        fragmentArgs.putString("title", title);
                        loadFragment(new Gallery_Child_Fragment());
                    }
                }
            });
        }
    }

    // method for fragment transaction
    private void loadFragment(Fragment fragment) {
        // load fragment
        if (fragment != null) {
            // The arguments are set before the commit. context must be a HomeActivity, or the cast
            // throws a ClassCastException. The back-stack entry lets Back return to this list.
            fragment.setArguments(fragmentArgs);
            ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).addToBackStack(null).commit();
        }
    }

}
