/*
 * Binds forum posts to ListView rows and wires each row's comment and praise buttons to network
 * calls. getView reads the user name, token and id from the "userInfo" preferences and fills the
 * row from the ForumDataBean. It picks the praise icon from the post's praise data or from a
 * per-post "praise_clicked" preference. The comment button fires a background GET for the post and
 * opens a full-screen dialog that turns the post's comment string into rows for a
 * ForumCommentListAdapter and sends text typed into its field as a new comment. The praise button
 * calls the praise endpoint on a worker thread, and a Handler created during binding applies the
 * new count, icon and stored flag.
 */
package com.zaltaro.onestore.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.bean.ForumCommentDataBean;
import com.zaltaro.onestore.bean.ForumDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ForumDataBean> list;

    public ForumListAdapter(Context context, List<ForumDataBean> list) {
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ForumDataBean forumDataBean = list.get(position);
        // Credentials are reread on every bind. Missing keys become empty strings and are sent as
        // such in the comment and praise requests.
        SharedPreferences dataBase = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String user_name = dataBase.getString("user_name", "");
        String token = dataBase.getString("token", "");
        String id = dataBase.getString("id", "");
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.forum_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.avatarView = view.findViewById(R.id.uportrait);
            viewHolder.nameView = view.findViewById(R.id.uname);
            viewHolder.dateView = view.findViewById(R.id.date);
            viewHolder.titleView = view.findViewById(R.id.title);
            viewHolder.contentView = view.findViewById(R.id.content);

            viewHolder.pictureView = view.findViewById(R.id.img);

            viewHolder.seeNumberView = view.findViewById(R.id.see_number);

            viewHolder.commentButton = view.findViewById(R.id.forum_comment);
            viewHolder.commentNumberView = view.findViewById(R.id.comment_number);

            viewHolder.praiseButton = view.findViewById(R.id.forum_praise);
            viewHolder.praiseNumberView = view.findViewById(R.id.praise_number);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //点赞新的数据在初始化分享数据时获取本地存储内数据，如果clicked为true更新
        if (forumDataBean.getPraise().contains(id)) {
            viewHolder.praiseButton.setImageDrawable(context.getDrawable(R.drawable.forum_praise_clicked));
        } else if (context.getSharedPreferences("praise_clicked" + forumDataBean.getId(), Context.MODE_PRIVATE).getString("clicked", "").equals("true")) {
            viewHolder.praiseButton.setImageDrawable(context.getDrawable(R.drawable.forum_praise_clicked));
        } else {
            viewHolder.praiseButton.setImageDrawable(context.getDrawable(R.drawable.forum_praise));
        }

        //作者名、留言和简介
        String urlAvatar = forumDataBean.getUportrait();
        String uname = forumDataBean.getUname();
        String date = forumDataBean.getDate();
        String title = forumDataBean.getTitle();
        String content = forumDataBean.getContent();
        String pictureUrl = forumDataBean.getImg();
        String seeNumber = forumDataBean.getSee_number();
        String commentNumber = forumDataBean.getComment_number();
        // The raw comment field gets a trailing "}" and is later cut apart by substring markers in
        // the dialog rather than parsed as JSON.
        String comment = forumDataBean.getComment() + "}";
        String praiseNumber = forumDataBean.getPraise_number();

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
        viewHolder.titleView.setText(title);
        viewHolder.contentView.setText(content);

        // SIZE_ORIGINAL keeps Glide from downscaling the post picture to the ImageView's bounds.
        // The corners are rounded by 20 pixels.
        Glide.with(context)
                .load(pictureUrl)
                .thumbnail(Glide.with(context).load(R.drawable.loading))
                .override(Target.SIZE_ORIGINAL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(viewHolder.pictureView);

        viewHolder.seeNumberView.setText(seeNumber);

        viewHolder.commentNumberView.setText(commentNumber);

        // A new listener is set on each bind, so a recycled row's button refers to the bean and
        // credentials of its current position.
        viewHolder.commentButton.setOnClickListener(view1 -> {
            // Network I/O runs on its own thread because Android rejects it on the main thread.
            // The response body is read to the end and closed, and IOException is only printed.
            new Thread(() -> {
                try {
                    URL seeUrl = new URL("http://forum-api.example/uForum/seeForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID&fid=" + forumDataBean.getId());
                    HttpURLConnection conn = (HttpURLConnection) seeUrl.openConnection();
                    conn.setRequestMethod("GET");
                    BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String bfrString = "";
                    StringBuilder result = new StringBuilder();
                    while ((bfrString = bfr.readLine()) != null) {
                        result.append(bfrString);
                    }
                    bfr.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();

            // The dialog opens right after the thread starts and does not wait for the request.
            FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.activity_forum_comment) {
                @Override
                public void onBind(FullScreenDialog dialog, View v) {
                    dialog.setCancelable(true);

                    dialog.setBackgroundColor(context.getColor(R.color.fragment_bc));
                    dialog.setHideZoomBackground(true);
                    dialog.setRadius(40);


                    LinearLayout linearLayout = v.findViewById(R.id.forum_linearLayout_default);
                    ListView listView = v.findViewById(R.id.vindivate_comment_list);

                    EditText forum_editText = v.findViewById(R.id.forum_editText);
                    // The field text is captured on the main thread before the worker starts.
                    // Returning false leaves the editor action to its default handling.
                    forum_editText.setOnEditorActionListener((v1, actionId, event) -> {
                        String forum_content = forum_editText.getText().toString();
                        new Thread(() -> {
                            try {
                                // The user name, token and content are URL-encoded as UTF-8, so
                                // spaces, "&" and non-ASCII text stay inside their query
                                // parameters. The post id is appended as-is.
                                URL send_url = new URL("https://forum-api.example/aUser/commentForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID&fid=" + forumDataBean.getId() + "&user=" + URLEncoder.encode(user_name, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8") + "&content=" + URLEncoder.encode(forum_content, "UTF-8"));
                                HttpURLConnection send_conn = (HttpURLConnection) send_url.openConnection();
                                send_conn.setRequestMethod("GET");
                                BufferedReader send_bfr = new BufferedReader(new InputStreamReader(send_conn.getInputStream()));

                                String send_bfrString = "";
                                StringBuilder send_result = new StringBuilder();
                                while ((send_bfrString = send_bfr.readLine()) != null) {
                                    send_result.append(send_bfrString);
                                }
                                send_bfr.close();
                                // The reply must be JSON with a "result" string, which is toasted.
                                // Posting through v1 moves the toast back to the main thread.
                                // Without that key a JSONException is thrown and only printed.
                                String send_message = new JSONObject(send_result.toString()).getString("result");
                                v1.post(() -> Toast.makeText(context, send_message, Toast.LENGTH_SHORT).show());
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        return false;
                    });

                    // Comment text without the substring "user" is treated as having no comments,
                    // so the placeholder layout is shown and the list is hidden.
                    if (!comment.contains("user")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        List<ForumCommentDataBean> forumCommentDataBeans = new ArrayList<>();
                        // Everything up to the first {\"user\":\" marker is dropped, and the rest
                        // is split on each later occurrence of the same marker, matched in the
                        // regex with escaped brace and backslashes. For example,
                        // [{\"user\":\"a\",...},{\"user\":\"b\",...}]} yields two pieces:
                        // a\",...}, and b\",...}]}.
                        String[] comments = StringUtils.substringAfter(comment, "{\\\"user\\\":\\\"").split("\\{\\\\\"user\\\\\":\\\\\"");
                        for (String value : comments) {
                            // The marker is put back so the "user\":\"" search below finds this
                            // comment's name at the start of the piece.
                            value = "{\\\"user\\\":\\\"" + value;
                            // Each field is the text between its key marker and the next
                            // backslash-quote. substringBetween returns null when a key is absent.
                            String comment_uportrait = StringUtils.substringBetween(value, "portrait\\\":\\\"", "\\\"");
                            String comment_uname = StringUtils.substringBetween(value, "user\\\":\\\"", "\\\"");
                            String comment_date = StringUtils.substringBetween(value, "date\\\":\\\"", "\\\"");
                            String comment_content = StringUtils.substringBetween(value, "content\\\":\\\"", "\\\"");

                            ForumCommentDataBean forumCommentDataBean = new ForumCommentDataBean();
                            // Removes each run of three backslashes from the avatar text.
                            forumCommentDataBean.setComment_uportrait(comment_uportrait.replace("\\\\\\", ""));
                            Log.d("TAG", "onBind: " + comment_uname);

                            if (comment_uname.contains("10000000000")) {
                                forumCommentDataBean.setComment_uname("DevAuthor(开发者)");
                            } else if (comment_uname.contains("\\u")) {
                                forumCommentDataBean.setComment_uname(decodeUnicode(comment_uname));
                            } else {
                                forumCommentDataBean.setComment_uname(comment_uname);
                            }

                            forumCommentDataBean.setComment_date(comment_date);
                            forumCommentDataBean.setComment_content(decodeUnicode(comment_content));
                            forumCommentDataBeans.add(forumCommentDataBean);
                        }
                        // getCustomView() supplies the dialog's own context for the nested
                        // adapter.
                        ForumCommentListAdapter forumCommentListAdapter = new ForumCommentListAdapter(getCustomView().getContext(), forumCommentDataBeans);
                        listView.setAdapter(forumCommentListAdapter);
                        linearLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            });
        });

        viewHolder.praiseNumberView.setText(praiseNumber);

        // Created inside getView on the main thread, this Handler is bound to the main Looper. It
        // is how the praise worker hands view updates back to the UI thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message code 1 carries the new count under "value" and a success flag under
                // "clicked". The count is written back into the bean, so a later bind or praise
                // tap starts from it.
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    forumDataBean.setPraise_number(bundle.getString("value"));
                    viewHolder.praiseNumberView.setText(bundle.getString("value"));
                    if (bundle.getBoolean("clicked")) {
                        // After a successful praise, a see request is sent for the post. The icon
                        // is then filled and the per-post preference records "clicked" = "true",
                        // which keeps the icon filled on later binds even if the post's praise
                        // data lacks the user id.
                        new Thread(() -> {
                            try {
                                URL seeUrl = new URL("http://forum-api.example/uForum/seeForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID&fid=" + forumDataBean.getId());
                                HttpURLConnection conn = (HttpURLConnection) seeUrl.openConnection();
                                conn.setRequestMethod("GET");
                                BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                                String bfrString = "";
                                StringBuilder result = new StringBuilder();
                                while ((bfrString = bfr.readLine()) != null) {
                                    result.append(bfrString);
                                }
                                bfr.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        viewHolder.praiseButton.setImageDrawable(context.getDrawable(R.drawable.forum_praise_clicked));
                        SharedPreferences sharedPreferences = context.getSharedPreferences("praise_clicked" + forumDataBean.getId(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("clicked", "true");
                        // apply() writes the preference in the background without blocking the
                        // main thread.
                        editor.apply();
                    }
                }
            }
        };
        // 为点赞添加点击事件
        viewHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post id is read from the bean before the thread starts.
                String forum_id = forumDataBean.getId();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            URL url = new URL("https://forum-api.example/aUser/praiseForum.php?aid=YOUR_APP_ID&zid=YOUR_ZONE_ID&fid=" + forum_id + "&user=" + URLEncoder.encode(user_name, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8"));
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                            String bfrString = "";
                            StringBuilder result = new StringBuilder();
                            while ((bfrString = bfr.readLine()) != null) {
                                result.append(bfrString);
                            }
                            bfr.close();
                            JSONObject json = new JSONObject(result.toString());
                            String code = json.getString("code");
                            String message = json.getString("result");
                            // Only code "1" counts as success. The new count is the bean's current
                            // praise number plus one, for example "12" becomes "13", and is sent
                            // to the handler rather than set here off the main thread.
                            if (code.equals("1")) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("value", String.valueOf(Integer.parseInt(forumDataBean.getPraise_number()) + 1));
                                bundle.putBoolean("clicked", true);
                                msg.setData(bundle);
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                            // The server's "result" message is toasted for every reply that
                            // parses, successful or not. Going through the handler puts the toast
                            // on the main thread.
                            handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        //出现动画
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.list_loading);
        // As in the other adapters, the entry animation is attached on every bind.
        view.setAnimation(anim);

        return view;
    }

    /**
     * Caches the row's child views, including both action buttons and their counters, so recycled
     * rows skip findViewById.
     */
    private static class ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView dateView;
        private TextView titleView;
        private TextView contentView;

        private ImageView pictureView;

        private TextView seeNumberView;

        private ImageView commentButton;
        private TextView commentNumberView;

        private ImageView praiseButton;
        private TextView praiseNumberView;
    }

    public static String decodeUnicode(String str) {
        // 处理转义字符
        str = StringEscapeUtils.unescapeJava(str);

        // 判断是否包含 Unicode 编码
        if (!str.contains("\\u")) {
            return str;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        int start;

        // 普通字符原样保留，每个Unicode转义转为对应字符
        while ((start = str.indexOf("\\u", i)) > -1) {
            sb.append(str, i, start);
            String unicode = str.substring(start + 2, Math.min(start + 6, str.length()));
            if (unicode.matches("[0-9a-fA-F]{4}")) {
                sb.append((char) Integer.parseInt(unicode, 16));
                i = start + 6;
            } else {
                sb.append("\\u");
                i = start + 2;
            }
        }
        // Appends whatever follows the last escape, or the whole string when no escape was
        // decoded.
        sb.append(str.substring(i));

        return sb.toString();
    }
}
