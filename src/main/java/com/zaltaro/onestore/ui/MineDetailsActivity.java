/*
 * Shows the logged-in Bmob user's portrait, account, nickname and last update time, and lets the
 * user change the portrait path or the nickname through full-screen dialogs. initdata fills the
 * views from the cached user fields. Each dialog sets one field on BmobUser.getCurrentUser and
 * calls update; on success it reruns initdata and hides itself. The portrait path travels through
 * the path field. A gallery pick started in the portrait dialog returns to onActivityResult, which
 * sets path and writes it into that dialog's views, and the save button then stores it.
 */
package com.zaltaro.onestore.ui;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.bean.UserDataBean;
import com.zaltaro.onestore.utils.FileUtil;

public class MineDetailsActivity extends AppCompatActivity {

    ImageView returnView;

    ImageView removeView, portraitView;

    TextView uploadView, accountView, nicknameView, logTimeView;

    RelativeLayout portraitLayout,nameLayout;

    /**
     * Empty until a gallery pick succeeds, and reset to empty by the remove icon; saving while it
     * is empty stores an empty portrait.
     */
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*自动黑暗模式*/
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_mine_details);

        //返回
        returnView = findViewById(R.id.imageView_return);
        returnView.setOnClickListener(v -> finish());

        //头像上传
        portraitLayout = findViewById(R.id.mine_details_portrait);
        // Each tap builds a new dialog. uploadView and removeView then point at the newest dialog's
        // views, which onActivityResult writes into.
        portraitLayout.setOnClickListener(v -> FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.upload_portrait) {

                    @Override
                    public void onBind(FullScreenDialog dialog, View v) {
                        // Tapping outside dismisses the dialog without saving, and path keeps its
                        // value for the next opening.
                        dialog.setCancelable(true);
                        //设置背景色
                        dialog.setBackgroundColor(getColor(R.color.fragment_bc));
                        //设置是否透视背景
                        dialog.setHideZoomBackground(true);
                        //设置对话框圆角角度
                        dialog.setRadius(40);

                        //获取控件
                        uploadView = v.findViewById(R.id.portrait_upload);
                        removeView = v.findViewById(R.id.portrait_imageView1);
                        LinearLayout linearLayout = v.findViewById(R.id.portrait_linearLayout);
                        //打开相册
                        uploadView.setOnClickListener(v1 -> {
                            Intent intent = new Intent();
                            // 开启Pictures画面Type设定为image
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // ACTION_PICK on the images collection opens a picker. The result
                            // comes back to onActivityResult, which does not check the request
                            // code 1 given here.
                            intent.setAction(Intent.ACTION_PICK);
                            // 打开相册
                            startActivityForResult(intent, 1);
                        });
                        //移除图片
                        removeView.setOnClickListener(v12 -> {
                            // Clears only the pending path and the dialog's views; the saved
                            // portrait is unchanged until the save button is pressed.
                            path = "";
                            removeView.setVisibility(View.INVISIBLE);
                            uploadView.setText(getString(R.string.publish_upload));
                        });
                        //上传头像
                        linearLayout.setOnClickListener(v13 -> {
                            UserDataBean mUser = BmobUser.getCurrentUser(UserDataBean.class);
                            // The path string itself is written to the user record; no file is
                            // uploaded here, so whatever path onActivityResult produced is saved
                            // as it is.
                            mUser.setPortrait(path);
                            mUser.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    // On success, initdata rereads the cached fields so the new
                                    // value shows, then the dialog is hidden. On failure the
                                    // dialog stays open and a toast shows the error.
                                    if (e == null) {
                                        Toast.makeText(MineDetailsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        initdata();
                                        dialog.hide();
                                    } else {
                                        Toast.makeText(MineDetailsActivity.this, "修改失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        });
                    }
                })
        );

        //修改昵称
        portraitView = findViewById(R.id.portrait);
        accountView = findViewById(R.id.user);
        nameLayout = findViewById(R.id.mine_details_name);
        nameLayout.setOnClickListener(v -> FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.set_name) {

                    @Override
                    public void onBind(FullScreenDialog dialog, View v) {
                        dialog.setCancelable(true);
                        //设置背景色
                        dialog.setBackgroundColor(getColor(R.color.fragment_bc));
                        //设置是否透视背景
                        dialog.setHideZoomBackground(true);
                        //设置对话框圆角角度
                        dialog.setRadius(40);

                        //获取控件
                        EditText editText = v.findViewById(R.id.set_name_editText);
                        LinearLayout linearLayout = v.findViewById(R.id.set_name_linearLayout);
                        //上传昵称
                        linearLayout.setOnClickListener(v13 -> {
                            // Taken exactly as typed, so an empty field saves an empty nickname.
                            String name = editText.getText().toString();
                            UserDataBean mUser = BmobUser.getCurrentUser(UserDataBean.class);
                            mUser.setNikename(name);
                            mUser.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        Toast.makeText(MineDetailsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        initdata();
                                        dialog.hide();
                                    } else {
                                        Toast.makeText(MineDetailsActivity.this, "修改失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        });
                    }
                })
        );

        //昵称与登录时间显示
        nicknameView = findViewById(R.id.name);
        logTimeView = findViewById(R.id.log_time);

        // Runs after all four display views are found, since initdata writes into each of them.
        initdata();
    }

    //更新数据
    private void initdata() {
        //获取数据数据
        String portrait = (String) BmobUser.getObjectByKey("portrait");
        // Values come from the locally cached current user and are cast to String. updatedAt is
        // the record's last change time, which is shown under the last-logon label.
        String user = (String) BmobUser.getObjectByKey("username");
        String name = (String) BmobUser.getObjectByKey("nikename");
        String updatedAt = (String) BmobUser.getObjectByKey("updatedAt");
        // The loading drawable is shown as a thumbnail until the portrait at the stored path or
        // URL has loaded.
        Glide.with(this).load(portrait).thumbnail(Glide.with(this).load(R.drawable.loading)).into(portraitView);
        accountView.setText(getString(R.string.account) + "：" + user);
        nicknameView.setText(getString(R.string.nickname) + "：" + name);
        logTimeView.setText(getString(R.string.Last_logon_time) + "：" + updatedAt);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled regardless of request code; cancelling the picker leaves path
        // and the views untouched.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            // A file URI already holds a path. Every other case goes to FileUtil.getPath,
            // including a null data intent that leaves uri null. Only that second branch makes the
            // remove icon visible. Both branches write into uploadView, which is set once the
            // portrait dialog has been opened.
            if (uri != null && "file".equalsIgnoreCase(uri.getScheme())) {
                // 如果是file类型的Uri
                path = uri.getPath();
                uploadView.setText(path);
            } else {
                // 其他类型的Uri
                path = FileUtil.getPath(this, uri);
                uploadView.setText(path);
                removeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
