/*
 * Shows upcoming news as a horizontal, one-page-at-a-time list and lets the user share the entry
 * on screen. When online, onCreateView gets today's zero-padded day and month from Get_Date,
 * appends them and the year to the endpoint in the static DATA_URL, and calls News_List, which
 * queues a Volley request whose response reaches ParseJSonResponse. That parser fills the
 * adapter's Events list and four parallel string arrays at the same index. The share menu reads
 * those arrays at the visible position and builds share_text. shareItem then loads the image with
 * Picasso and sends the text and a saved PNG to a chooser.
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
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Upcoming_Brief_News_Fragment extends Fragment {

    RecyclerView mRecyclerView;
    /**
     * Static, so every instance shares it and each online onCreateView overwrites it; News_List
     * reads it when it queues the request, so it must be set first.
     */
    public static String DATA_URL;

    /**
     * Parallel arrays: for any index i, these four lists and listOfdataAdapter describe the same
     * entry, which is why the share menu can index them with an adapter position.
     */
    ArrayList<String> Array_NewsImage;
    ArrayList<String> Array_Headlines;
    ArrayList<String> Array_Happenedon;
    ArrayList<String> Array_Description;

    ProgressBar mProgressBar;
    Context mContext;
    View view;
    LinearLayout mLinearLayout;
    Activity mActivity;
    final Bundle bundle = new Bundle();
    /**
     * JSON key names read from each response element; the value under Image is appended to
     * WebEndPoints.UPCOMING_IMAGE_URL to form the picture URL.
     */
    String Title = "title";
    String Description = "description";
    String News_Date = "news_date";
    String News_Month = "news_month";
    String News_Year = "news_year";
    String Image = "image";
    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;
    List<Events> listOfdataAdapter;
    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    Calendar calendar;

    /**
     * Share state: onOptionsItemSelected fills these, and the Picasso callback in shareItem reads
     * share_text later, once the image has loaded.
     */
    String image,app,title,message,publish,share_text;
    int pos;

    /**
     * Year, zero-based month and day from Get_Date; date and month hold the two-digit strings used
     * in the query.
     */
    int y,m,d;
    String date;
    String month;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without setHasOptionsMenu(true), onCreateOptionsMenu is not called and the share item
        // never appears.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_upcoming_brief_news, container, false);
        mContext = getActivity();
        // The "position" argument must be a numeric string; a missing or non-numeric value throws
        // here. It picks the first item shown; the menu shares the item on screen.
        pos = Integer.parseInt(getArguments().getString("position"));

        mRecyclerView = view.findViewById(R.id.news_brief_Upcoming);
        mProgressBar = view.findViewById(R.id.mProgressBar_Briefnews_Upcoming);
        mProgressBar.setClickable(false);

        Array_NewsImage = new ArrayList<>();
        Array_Headlines = new ArrayList<>();
        Array_Happenedon = new ArrayList<>();
        Array_Description = new ArrayList<>();

        listOfdataAdapter = new ArrayList<>();
        listOfdataAdapter.clear();

        // When offline no request is queued, so no adapter is ever set and the list stays blank.
        if(AppUtils.isOnline(mContext)) {
            Get_Date();
            mProgressBar.setVisibility(View.VISIBLE);
            listOfdataAdapter.clear();
            // Example: on the 7th day of March, Get_Date gives date "07" and month "03", so the
            // URL ends in "07&&news_month=03&&news_year=" followed by the year from
            // Integer.toString.
            DATA_URL = WebEndPoints.UPCOMING_EVENT_URL+date+"&&news_month="+month+"&&news_year="+Integer.toString(y);
            News_List();
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(mContext,"Need Internet Access..!",Toast.LENGTH_SHORT).show();
        }

        mRecyclerView.setHasFixedSize(false);
        // PagerSnapHelper settles scrolling on one item at a time; with the horizontal layout
        // manager below, the user pages sideways through entries.
        SnapHelper startSnapHelper = new PagerSnapHelper();
        startSnapHelper.attachToRecyclerView(mRecyclerView);
        // This must stay a LinearLayoutManager, because onOptionsItemSelected casts it to call
        // findFirstVisibleItemPosition.
        layoutManagerOfrecyclerView = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManagerOfrecyclerView);

        mRecyclerView.scrollToPosition(pos);

        return view;
    }

    @SuppressLint("SetTextI18n")
    public void Get_Date(){
        // Calendar.getInstance uses the device's default time zone, so the query uses the device's
        // local day.
        calendar = Calendar.getInstance();
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DAY_OF_MONTH);

        // Days 1 to 9 get a leading zero, and from 10 on Integer.toString already gives two
        // digits, e.g. 7 gives "07" and 15 gives "15".
        if(d==1){ date = "01"; }
        else if(d==2){ date = "02"; }
        else if(d==3){ date = "03"; }
        else if(d==4){ date = "04"; }
        else if(d==5){ date = "05"; }
        else if(d==6){ date = "06"; }
        else if(d==7){ date = "07"; }
        else if(d==8){ date = "08"; }
        else if(d==9){date = "09"; }
        else{date = Integer.toString(d); }

        // Calendar months are zero-based, so each constant maps to its one-based two-digit string,
        // e.g. Calendar.MARCH (value 2) gives "03".
        if( m== Calendar.JANUARY){ month = "01"; }
        else if( m== Calendar.FEBRUARY){ month = "02"; }
        else if( m== Calendar.MARCH){ month = "03"; }
        else if( m== Calendar.APRIL){ month = "04"; }
        else if( m== Calendar.MAY){ month = "05"; }
        else if( m== Calendar.JUNE){ month = "06"; }
        else if( m== Calendar.JULY){ month = "07"; }
        else if( m== Calendar.AUGUST){ month = "08"; }
        else if( m== Calendar.SEPTEMBER){ month = "09"; }
        else if( m== Calendar.OCTOBER){ month = "10"; }
        else if( m== Calendar.NOVEMBER){ month = "11"; }
        else if( m== Calendar.DECEMBER){ month = "12"; }
    }

    /**
     * Each call uses the app's one RequestQueue. Volley delivers both callbacks on the main thread,
     * so they can touch views directly.
     */
    private void News_List(){
        RequestOfJSonArray = new JsonArrayRequest(DATA_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error no adapter is set, so the list stays empty behind the toast.
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity,"No News found..!",Toast.LENGTH_SHORT).show();
                    }
                });

        requestQueue = ImageAdapter.getInstance(mContext).getRequestQueue();
        requestQueue.add(RequestOfJSonArray);

    }

    @SuppressLint("SetTextI18n")
    public void ParseJSonResponse(JSONArray response) {
        // A missing key ends that entry's parsing and leaves the entry out, so the adapter list
        // and the share arrays keep the same indexes.
        for(int i = 0; i<response.length(); i++) {
            Events events = new Events();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);
                events.setTitle(json.getString(Title));
                events.setNews(json.getString(Description));
                events.setNews_Date(json.getString(News_Date));
                events.setNews_Month(json.getString(News_Month));
                events.setNews_Year(json.getString(News_Year));
                events.setNews_Image(WebEndPoints.UPCOMING_IMAGE_URL + json.getString(Image));

                // The share arrays and listOfdataAdapter are filled only after every key has been
                // read, so they hold only complete entries.
                Array_NewsImage.add(WebEndPoints.UPCOMING_IMAGE_URL + json.getString(Image));
                Array_Headlines.add(json.getString(Title));
                Array_Description.add(json.getString(Description));

                // The published-on text joins the three date parts with hyphens, e.g. "07", "03"
                // and a year give "07-03-" followed by the year.
                Array_Happenedon.add(json.getString(News_Date)+"-"+json.getString(News_Month)+"-"+json.getString(News_Year));
                listOfdataAdapter.add(events);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built over the whole list on each response; with an empty array it has
        // no items, and the progress bar is hidden either way.
        recyclerViewadapter = new BriefNewsAdapter(listOfdataAdapter, mContext);
        mRecyclerView.setAdapter(recyclerViewadapter);
        recyclerViewadapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // news_menu supplies the item with id menu_news_share that onOptionsItemSelected handles.
        inflater.inflate(R.menu.news_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_news_share) {

            // The entry shared is the one on screen; before the list has loaded there is none.
            pos = ((LinearLayoutManager) layoutManagerOfrecyclerView).findFirstVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return true;
            }
            // The four arrays share indexes with the adapter list, so the visible position picks
            // the matching entry in each of them.
            image = Array_NewsImage.get(pos);
            app = "SHC Alumni"+"\n\n";
            title ="Title : "+ Array_Headlines.get(pos)+"\n\n";
            message = "Description : "+ Array_Description.get(pos) +"\n\n";
            publish = "Published On : "+Array_Happenedon.get(pos);

            // share_text is kept in a field rather than passed on, because the Picasso Target
            // reads it only when the bitmap arrives.
            share_text = app+title+message+publish;

            shareItem(image);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareItem(String url) {
        // Sharing starts only in onBitmapLoaded; if the load fails, onBitmapFailed does nothing,
        // so nothing is shared and no message is shown.
        Picasso.with(mContext).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, share_text);
                i.setType("image/*");
                // getLocalBitmapUri returns null if writing the file throws, and then this extra
                // is null.
                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                mContext.startActivity(Intent.createChooser(i, "Share Via"));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // Each share writes a new file whose name includes the current milliseconds, so
            // repeated shares don't overwrite each other; nothing here deletes these files.
            File file =  new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SHC News " + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // Uri.fromFile gives a file-scheme Uri for the PNG just written; it stays null if any
            // step above threw.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs right after onCreateView returns, before any response, so the title is set even
        // when offline; it uses the mActivity kept in onCreate.
        mActivity.setTitle("SHC Alumni - News");
    }

}
