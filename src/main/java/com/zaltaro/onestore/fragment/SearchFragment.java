/*
 * Music search tab. onCreateView inflates the layout and has the search box's editor action start
 * search with the box's current text. search requests the music service on a background thread,
 * turns each entry of the reply's result array into a MusicDataBean and, on the UI thread, gives
 * the list a fresh MusicListAdapter. A failed request or a reply lacking the expected keys is only
 * printed, and the previous results stay shown.
 */
package com.zaltaro.onestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltaro.onestore.R;
import com.zaltaro.onestore.adapter.MusicListAdapter;
import com.zaltaro.onestore.bean.MusicDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The music search tab. */
public class SearchFragment extends Fragment {

    /**
     * Kept from onCreateView so the search thread's UI-thread callback can set its adapter.
     */
    ListView listView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        listView = view.findViewById(R.id.search_listView);
        EditText editText = view.findViewById(R.id.search_editText);
        //搜索
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // actionId and event are not checked, so every editor action the box delivers starts a
            // new search.
            search(editText.getText().toString());
            // Returning false leaves the action unhandled, so the keyboard's default handling of
            // it still runs.
            return false;
        });
        return view;
    }

    private void search(String keywords) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // URLEncoder turns spaces into '+' and other bytes into UTF-8 escapes: "hello
                    // 你好" becomes hello+%E4%BD%A0%E5%A5%BD; an empty box sends keywords= with
                    // nothing after it.
                    URL url = new URL("http://music-api.example/search?keywords=" + URLEncoder.encode(keywords, "UTF-8"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String bfrString;
                    while ((bfrString = bfr.readLine()) != null) {
                        result.append(bfrString);
                    }
                    bfr.close();
                    JSONArray songs = new JSONObject(result.toString()).getJSONArray("result");
                    List<MusicDataBean> list = new ArrayList<>();
                    for (int i = 0; i < songs.length(); i++) {
                        JSONObject song = songs.getJSONObject(i);
                        // getString throws if any song lacks title, author or image_url, which
                        // abandons the whole list, not just that song.
                        list.add(new MusicDataBean(song.getString("title"), song.getString("author"), song.getString("image_url")));
                    }
                    // Each search replaces the adapter, so results never accumulate across
                    // searches.
                    requireActivity().runOnUiThread(() -> listView.setAdapter(new MusicListAdapter(getContext(), list)));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
