/*
 * Backs a music list in which each row shows a MusicDataBean's title, author and cover. getView
 * reuses a recycled row's ViewHolder from its tag, or inflates music_list_item and caches its
 * three views. It then fills them for the position, loads the cover through Glide, and attaches an
 * entry animation. The list is kept by reference, so edits to it appear on the next rebind.
 */
package com.zaltaro.onestore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.bean.MusicDataBean;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MusicDataBean> list;

    public MusicListAdapter(Context context, List<MusicDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Without a recycled row the layout is inflated once and its views are cached in the tag.
        // Later binds of that row reuse the cache.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.music_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.titleView = view.findViewById(R.id.list_title);
            viewHolder.authorView = view.findViewById(R.id.list_author);
            viewHolder.coverView = view.findViewById(R.id.list_image);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MusicDataBean musicDataBean = list.get(i);

        String title = musicDataBean.getTitle();
        String author = musicDataBean.getAuthor();
        String image_url = musicDataBean.getImage_url();

        viewHolder.titleView.setText(title);
        viewHolder.authorView.setText(author);

        // The cover shows a loading drawable until the image arrives and gets 20-pixel rounded
        // corners. Starting a new load into the same ImageView replaces the request left by the
        // row's previous position.
        Glide.with(context)
                .load(image_url)
                .thumbnail(Glide.with(context).load(R.drawable.loading))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(viewHolder.coverView);

        //出现动画
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.list_loading);
        // The animation is attached on every bind, so recycled rows animate again when shown.
        view.setAnimation(anim);

        return view;
    }

    /**
     * Caches the title, author and cover views of one row.
     */
    private static class ViewHolder {
        private TextView titleView;
        private TextView authorView;
        private ImageView coverView;
    }

}
