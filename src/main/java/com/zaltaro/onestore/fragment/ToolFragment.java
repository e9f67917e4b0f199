/*
 * Forum tab that lists posts fetched from the forum service. onCreateView inflates the layout,
 * keeps the list view and starts initForum, which GETs the post list on a background thread,
 * builds a ForumDataBean from each object of the reply's result array and sets a ForumListAdapter
 * on the UI thread. A failed request or malformed reply is only printed, leaving the list without
 * an adapter.
 */
package com.zaltaro.onestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltaro.onestore.R;
import com.zaltaro.onestore.adapter.ForumListAdapter;
import com.zaltaro.onestore.bean.ForumDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The forum tab. */
public class ToolFragment extends Fragment {

    /**
     * Assigned before initForum starts, so the background thread's UI-thread callback finds it
     * set.
     */
    ListView listView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        listView = view.findViewById(R.id.forum_listView);
        initForum();
        return view;
    }

    /*论坛列表*/
    private void initForum() {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://forum-api.example/uForum/getForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String bfrString;
                    while ((bfrString = bfr.readLine()) != null) {
                        result.append(bfrString);
                    }
                    bfr.close();
                    // getJSONArray throws JSONException when result is missing or not an array, so
                    // the list gets no adapter at all.
                    JSONArray posts = new JSONObject(result.toString()).getJSONArray("result");
                    List<ForumDataBean> list = new ArrayList<>();
                    for (int i = 0; i < posts.length(); i++) {
                        // getJSONObject throws for an entry that is not an object, while
                        // ForumDataBean itself tolerates missing keys within an object.
                        list.add(new ForumDataBean(posts.getJSONObject(i)));
                    }
                    // Views may only be changed on the UI thread, so the adapter is posted there.
                    requireActivity().runOnUiThread(() -> listView.setAdapter(new ForumListAdapter(getContext(), list)));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
