/*
 * Home tab whose banner shows images named by a remote JSON config. onCreateView inflates the
 * layout, keeps the banner view and starts a background thread that GETs the config, turns each
 * string of its app_banner array into a BannerDataBean and hands the list to the banner through an
 * ImageNetAdapter on the UI thread. When the request fails or the JSON has no app_banner array,
 * the error is only printed and the banner keeps no adapter.
 */
package com.zaltaro.onestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.youth.banner.Banner;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.adapter.ImageNetAdapter;
import com.zaltaro.onestore.bean.BannerDataBean;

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

public class HomeFragment extends Fragment {

    /**
     * Assigned in onCreateView before the fetch thread starts, then read by that thread's
     * UI-thread callback.
     */
    Banner banner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        banner = view.findViewById(R.id.banner);
        initBanner();
        return view;
    }

    /*轮播图：图片地址来自应用配置的app_banner*/
    private void initBanner() {
        // The request runs off the main thread because Android forbids network I/O there.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL("https://config.example/config/app_config.json");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Lines are joined without their breaks, which leaves the JSON text intact for
                    // parsing.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    // getJSONArray throws JSONException if app_banner is missing or not an array;
                    // an empty array gives an empty list and so a banner with no images.
                    JSONArray images = new JSONObject(response.toString()).getJSONArray("app_banner");
                    List<BannerDataBean> list = new ArrayList<>();
                    for (int i = 0; i < images.length(); i++) {
                        list.add(new BannerDataBean(images.getString(i)));
                    }
                    // Views may only be touched on the UI thread, so the adapter is posted there.
                    requireActivity().runOnUiThread(() -> banner.setAdapter(new ImageNetAdapter(list)));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
