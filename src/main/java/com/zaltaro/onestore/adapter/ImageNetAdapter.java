/*
 * Supplies banner pages from BannerDataBean items. onCreateHolder inflates the banner_image layout
 * as an ImageView with corners rounded by 30 and wraps it in an ImageHolder. onBindView loads each
 * item's imageUrl through Glide, showing a loading drawable as the thumbnail until the image
 * arrives.
 */
package com.zaltaro.onestore.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.bean.BannerDataBean;
import com.zaltaro.onestore.viewholder.ImageHolder;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerDataBean, ImageHolder> {

    public ImageNetAdapter(List<BannerDataBean> list) {
        super(list);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the banner_image layout's root to be an ImageView.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        BannerUtils.setBannerRound(imageView, 30);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerDataBean data, int position, int size) {
        // Glide is started from the item view, so the request is tied to the lifecycle of the
        // screen hosting it.
        Glide.with(holder.itemView)
                .load(data.imageUrl)
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.imageView);
    }

}
