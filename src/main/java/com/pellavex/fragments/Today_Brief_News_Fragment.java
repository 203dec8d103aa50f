/*
 * Shows the day's news as a horizontal pager with one entry per screen, opened at the index passed
 * in the "position" argument, and lets the user share the entry on screen. onCreateView reads that
 * index and queues a Volley GET of EVENTS_URL through News_List. It also attaches a
 * PagerSnapHelper and a horizontal LinearLayoutManager. ParseJSonResponse fills the adapter's
 * Events list and four parallel lists of image URL, headline, description and date. The share menu
 * item reads those lists at the visible index and builds share_text. shareItem then loads the
 * image with Picasso, saves it as a PNG through getLocalBitmapUri, and opens a chooser carrying
 * both the text and the image.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.pellavex.R;
import com.pellavex.adapters.BriefNewsAdapter;
import com.pellavex.models.Events;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.ImageAdapter;
import com.pellavex.utils.WebEndPoints;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Today_Brief_News_Fragment extends Fragment {
    View view;
    final Bundle bundle = new Bundle();
    Activity mActivity;
    Context mContext;
    String Title = "title";
    String Description = "description";
    String News_Date = "news_date";
    String News_Month = "news_month";
    String News_Year = "news_year";
    String Image = "image";
    /**
     * Static, so it is shared by every instance of this fragment. It is assigned from EVENTS_URL
     * just before News_List reads it.
     */
    public static String DATA_URL;
    // The list and its images; Brief_News_Fragment, the latest-news twin, sets its own.
    String EVENTS_URL = WebEndPoints.TODAYS_EVENT_URL, IMAGE_URL = WebEndPoints.UPCOMING_IMAGE_URL;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    List<Events> listOfdataAdapter;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;
    /**
     * Parallel to listOfdataAdapter: index i in each list belongs to the same news entry. The
     * share action reads its plain strings from these lists.
     */
    ArrayList<String> Array_NewsImage;
    ArrayList<String> Array_Headlines;
    ArrayList<String> Array_Happenedon;
    ArrayList<String> Array_Description;
    /**
     * Fields used by the share action. Picasso's callback reads share_text later, so it must be
     * built before shareItem is called.
     */
    String image, app, headline, title, message, publish, share_text;
    int pos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu is never invoked for this fragment and the share
        // item does not appear.
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_today_brief_news, container, false);

        mContext = getActivity();

        // The arguments must hold "position" as a decimal string. Missing arguments throw
        // NullPointerException and non-numeric text throws NumberFormatException. pos picks the
        // first item shown; the menu shares the item on screen.
        pos = Integer.parseInt(getArguments().getString("position"));

        mRecyclerView = view.findViewById(R.id.news_brief_Today);
        mProgressBar = view.findViewById(R.id.mProgressBar_Briefnews_Today);
        mProgressBar.setClickable(false);

        Array_NewsImage = new ArrayList<>();
        Array_Headlines = new ArrayList<>();
        Array_Happenedon = new ArrayList<>();
        Array_Description = new ArrayList<>();

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // When offline, no request is sent, the pager stays empty, and the share item later finds
        // no visible position.
        if (AppUtils.isOnline(mContext)) {

            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            DATA_URL = EVENTS_URL;

            News_List();

        } else {

            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mContext, "Need Internet Access..!", Toast.LENGTH_SHORT).show();

        }
        mRecyclerView.setHasFixedSize(false);

        // The snap helper makes every scroll settle on a single item, so the first visible
        // position is the entry being read.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        // The share action casts this field to LinearLayoutManager, so it must stay one.
        layoutManagerOfrecyclerView = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManagerOfrecyclerView);
        mRecyclerView.scrollToPosition(pos);

        return view;
    }

    /**
     * Sends DATA_URL as a GET through the request queue from ImageAdapter. Both listeners run on
     * the main thread. On an error only the progress bar is hidden and a toast is shown.
     */
    private void News_List() {
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        ParseJSonResponse(array);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mProgressBar.setVisibility(View.GONE);

                        Toast.makeText(mActivity, "No News found..!", Toast.LENGTH_SHORT).show();

                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);
    }


    /**
     * Every getString runs before the first add, so a malformed element adds nothing anywhere. The
     * adapter is built once after the loop; an empty array leaves the pager empty and still hides
     * the progress bar.
     */
    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {
            Events events = new Events();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                events.setTitle(json.getString(Title));
                events.setNews(json.getString(Description));
                events.setNews_Date(json.getString(News_Date));
                events.setNews_Month(json.getString(News_Month));
                events.setNews_Year(json.getString(News_Year));

                // The image value is appended to IMAGE_URL. The same full address is kept in
                // Array_NewsImage, so the shared picture matches the one shown.
                events.setNews_Image(IMAGE_URL + json.getString(Image));

                // These four lists are read by the same pos index as the adapter's list. An entry
                // missing a key is left out of all of them, so their indexes stay in step.
                Array_NewsImage.add(IMAGE_URL + json.getString(Image));
                Array_Headlines.add(json.getString(Title));
                Array_Description.add(json.getString(Description));
                // Joins day, month and year with dashes, so "07", "11" and a year give "07-11-"
                // followed by that year.
                Array_Happenedon.add(json.getString(News_Date) + "-" + json.getString(News_Month) + "-" + json.getString(News_Year));
                listOfdataAdapter.add(events);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        recyclerViewadapter = new BriefNewsAdapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);

    }


    /**
     * Adds the news menu, which holds the share item, to the host activity's options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_news_share:


                // The entry shared is the one on screen; before the list has loaded there is none.
                pos = ((LinearLayoutManager) layoutManagerOfrecyclerView).findFirstVisibleItemPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return true;
                }
                // The lists share the adapter's indexes, so the visible position picks that
                // entry's strings.
                image = Array_NewsImage.get(pos);
                app = "Sample Community" + "\n\n";
                title = "Title" + " :" + " " + Array_Headlines.get(pos) + "\n\n";
                message = "Description" + " :" + " " + Array_Description.get(pos) + "\n\n";
                publish = "Published On" + " :" + " " + Array_Happenedon.get(pos);

                // Gives four blocks in this order: the app line, the title, the description and
                // the published line. Each block except the last is followed by a blank line.
                share_text = app + title + message + publish;

                shareItem(image);
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picasso loads the image asynchronously, and the chooser opens only from onBitmapLoaded.
     * share_text is read at that moment, not when this method is called.
     */
    private void shareItem(String url) {
        Picasso.with(mContext).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");

                i.putExtra(Intent.EXTRA_TEXT, share_text);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                // If getLocalBitmapUri caught an IOException, EXTRA_STREAM holds null here.
                mContext.startActivity(Intent.createChooser(i, "Share Via"));

            }

            // When the image fails to load, nothing is shared and no message is shown.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    /**
     * Writes the bitmap as a PNG into the app's external pictures directory under a name made
     * unique by the current time in milliseconds, then returns a file Uri to it. PNG is lossless,
     * so the quality value of 90 has no effect. On an IOException the error is logged and null is
     * returned.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Sample Community News " + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Sets the host activity's title once the view exists, using the activity captured in
     * onCreate.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity.setTitle("Sample Community - News");

    }
}
