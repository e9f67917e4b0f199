/*
 * Feeds a ListView with one row per ForumCommentDataBean, showing the commenter's avatar, name,
 * date and text. getView inflates the row layout only when no recycled view is passed in. It
 * caches the row's child views in a ViewHolder stored as the view's tag, fills them from the bean
 * at that position, and attaches an entry animation. The list is kept by reference, not copied.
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
import com.zaltaro.onestore.bean.ForumCommentDataBean;

import java.util.List;

public class ForumCommentListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ForumCommentDataBean> list;

    public ForumCommentListAdapter(Context context, List<ForumCommentDataBean> list) {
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
        // The position doubles as the id, so ids follow positions and change whenever the list
        // order changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means the ListView has no recycled row to offer; otherwise the holder saved
        // in the tag is reused and findViewById is skipped.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.forum_comment_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.avatarView = view.findViewById(R.id.comment_uportrait);
            viewHolder.nameView = view.findViewById(R.id.comment_uname);
            viewHolder.dateView = view.findViewById(R.id.comment_date);
            viewHolder.contentView = view.findViewById(R.id.comment_content);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ForumCommentDataBean forumCommentDataBean = list.get(position);
        //头像、作者名、日期和留言
        String urlAvatar = forumCommentDataBean.getComment_uportrait();
        String uname = forumCommentDataBean.getComment_uname();
        String date = forumCommentDataBean.getComment_date();
        String content = forumCommentDataBean.getComment_content();

        // The literal "None" marks a missing avatar and falls back to the bundled default image.
        // Any other value is loaded as a URL with a loading thumbnail and a 100-pixel corner
        // radius. The avatar string must not be null, since equals is called on it.
        if (urlAvatar.equals("None")) {
            viewHolder.avatarView.setImageResource(R.drawable.mine_image_avatar);
        } else {
            Glide.with(context)
                    .load(urlAvatar)
                    .thumbnail(Glide.with(context).load(R.drawable.loading))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                    .into(viewHolder.avatarView);
        }
        viewHolder.nameView.setText(uname);
        viewHolder.dateView.setText(date);
        viewHolder.contentView.setText(content);

        //出现动画
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.list_loading);
        // The animation is attached on every bind, recycled rows included.
        view.setAnimation(anim);

        return view;
    }

    /**
     * Holds the four child views of one row so rebinding a recycled row needs no lookups.
     */
    private static class ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView dateView;
        private TextView contentView;
    }
}
