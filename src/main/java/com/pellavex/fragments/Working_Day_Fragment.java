/*
 * Fetches a list of dated day entries from the working-day endpoint and shows them in a ListView
 * under a header row. onCreateView looks up the views, adds the header, and starts getData only
 * when AppUtils reports the device online. The GetDataJSON task posts on a background thread and
 * reads the whole reply as text. On the main thread it hands the text to showList through the
 * myJSON field. showList parses the result array into one map per entry and binds date1, day and
 * level to the row text views with a SimpleAdapter.
 */
package com.pellavex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.utils.AppUtils;
import com.pellavex.utils.WebEndPoints;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Working_Day_Fragment extends Fragment {

    TextView txt_day, txt_date, txt_level;
    ListView list;
    ArrayList<HashMap<String, String>> dayList;

    Context mContext;
    Activity mActivity;

    String check;

    /**
     * JSON keys in the reply. The same strings are reused as map keys for each row, so the
     * adapter's from array must use them.
     */
    private static final String TAG_RESULTS = "result";
    private static final String TAG_DAY = "day";
    private static final String TAG_DATE1 = "date1";
    private static final String TAG_LEVEL = "level";

    final Bundle b = new Bundle();

    JSONArray days = null;

    String myJSON;

    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_working_day, container, false);
        mContext = getActivity();

        // These are looked up in the fragment layout, not in the row layout; row text is bound by
        // id inside the adapter.
        txt_date = view.findViewById(R.id.date1);
        txt_day = view.findViewById(R.id.day);
        txt_level = view.findViewById(R.id.level);
        list = view.findViewById(R.id.listView);

        // The header is added before any adapter is set. It takes list position 0, so entry i of
        // the reply appears at position i + 1.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_file, list, false);
        list.addHeaderView(header);

        // A fresh list for each created view, so a re-created view does not append to rows from an
        // earlier fetch.
        dayList = new ArrayList<>();

        if(AppUtils.isOnline(mContext)) {
            getData();
        } else {
            Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
        }

        return view;

    }

    private void getData() {
        @SuppressLint("StaticFieldLeak")
        class GetDataJSON extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // A new client is made for each fetch, and its connection manager is shut down in
                // the finally block below.
                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());

                HttpPost httppost = new HttpPost(WebEndPoints.WORKING_DAY_URL);

                // Only this header is set; no request body is attached to the POST.
                httppost.setHeader("Content-type", "application/json");

                InputStream inputStream = null;
                String result = null;

                // Any failure in the request or read leaves result null. showList then shows the
                // no-internet toast without touching the list.
                try {
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();

                    // Lines are re-joined with "\n". Whitespace between JSON tokens is ignored by
                    // the parser, so the added newlines do not affect parsing.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);

                    StringBuilder sb = new StringBuilder();

                    String line;

                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }

                    result = sb.toString();

                } catch (Exception e) {
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (Exception ignored) {
                    }
                    httpclient.getConnectionManager().shutdown();
                }

                return result;

            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the main thread, so showList can touch the list view.
                myJSON = result;
                showList();
            }

            /**
             * Expects {"result":[{"date1":...,"day":...,"level":...}, ...]}. Non-JSON text or a
             * missing key throws JSONException, which is logged and shown as the no-internet toast.
             * In that case the adapter is never set, and rows added before the failure stay in
             * dayList unseen.
             */
            private void showList() {

                // No response was received
                if (myJSON == null) {
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {

                    JSONObject jsonObj = new JSONObject(myJSON);

                    days = jsonObj.getJSONArray(TAG_RESULTS);

                    // For a reply holding two entries, two maps are added and the list shows them
                    // at positions 1 and 2 below the header.
                    for (int i = 0; i < days.length(); i++) {
                        JSONObject json = days.getJSONObject(i);
                        // Each value is stored back under its own key, so the columns line up.
                        String date = json.getString(TAG_DATE1);
                        String day = json.getString(TAG_DAY);
                        String level = json.getString(TAG_LEVEL);

                        check = "Holiday";

                        HashMap<String, String> row = new HashMap<>();

                        row.put(TAG_DATE1, date);
                        row.put(TAG_DAY, day);
                        row.put(TAG_LEVEL, level);

                        dayList.add(row);

                    }


                    // The from and to arrays pair by index: date1 goes to R.id.date1, day to
                    // R.id.day, and level to R.id.level in each row.
                    ListAdapter adapter = new SimpleAdapter(mContext, dayList, R.layout.list_item_working_day, new String[]{TAG_DATE1, TAG_DAY, TAG_LEVEL},
                            new int[]{R.id.date1, R.id.day, R.id.level});

                    list.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "Need Internet Access", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs once per call; each onCreateView that finds the device online starts a new task.
        new GetDataJSON().execute();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here rather than in onCreateView; mActivity comes from onCreate, which runs first.
        mActivity.setTitle("Working Days");
    }
}
