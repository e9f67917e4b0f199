/*
 * Hosts the app's four bottom-tab screens and picks between a default and a red theme. Two
 * background threads fetch the same remote JSON config. checkTheme stores the "app_theme" verdict
 * as "flag" in the "theme_red" preferences, and checkUpdate compares "app_edition" with the
 * build's version name and offers a download dialog. onCreate reads that flag to choose status-bar
 * styling, the menu resource and the text colours. The tab listener then creates each fragment
 * lazily and calls switchContent, which hides the visible one and adds or shows the next. The
 * field fragment holds the visible tab and is shared by the listener and switchContent.
 */
package com.zaltaro.onestore.ui;

import android.Manifest;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.TextInfo;
import com.zaltaro.onestore.BuildConfig;
import com.zaltaro.onestore.R;
import com.zaltaro.onestore.fragment.HomeFragment;
import com.zaltaro.onestore.fragment.MineFragment;
import com.zaltaro.onestore.fragment.SearchFragment;
import com.zaltaro.onestore.fragment.ToolFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {

    /**
     * Its menu is inflated in code from one of two menu resources, so the menu items exist only
     * after onCreate's themed inflate.
     */
    BottomNavigationView bottomNavigationView;

    //fragment管理器
    FragmentManager fragmentManager;
    /**
     * Both fields are reassigned on each switchContent call, and each transaction is used for a
     * single commit.
     */
    FragmentTransaction fragmentTransaction;

    //实例化fragment

    HomeFragment homeFragment = new HomeFragment();
    ToolFragment toolFragment = null;
    SearchFragment searchFragment = null;
    MineFragment mineFragment = null;
    /**
     * Tracks which fragment is on screen. It starts as homeFragment because onCreate's first
     * commit places homeFragment, and switchContent compares against it and hides it before
     * showing the next one.
     */
    Fragment fragment = homeFragment;  // 记录当前Fragment


    /**
     * Set back to 0 on every tab selection the listener handles.
     */
    int click_double = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before anything reads the theme flag, so the fetch runs during the 200 ms pause
        // below. The value read afterwards is whatever has been stored by then, which may come
        // from an earlier launch if the request takes longer.
        checkTheme();

        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // This is the same preferences file and "flag" key that checkTheme writes. Only the exact
        // string "true" selects the red theme, so both the default "" and "false" give the default
        // theme.
        SharedPreferences sharedPreferences = getSharedPreferences("theme_red", MODE_PRIVATE);

        // Blocks the main thread for 200 ms before the flag is read. An interrupt here is rethrown
        // as a RuntimeException, which aborts onCreate.
        try {
            /*自动黑暗模式*/
            Thread.sleep(200);
            if (!sharedPreferences.getString("flag", "").equals("true")) {
                // Dark status-bar text is used only when the system reports night mode as
                // explicitly off; yes, auto or custom modes all keep light icons.
                if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // In the red theme the status bar is transparent and the layout extends under it.
                // No light-status-bar flag is set, so the icons stay light whatever the night
                // mode.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT); // 设置状态栏颜色为透明
            }
        } catch (
                InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The layout must be set before the findViewById calls below, which look up views it
        // contains.
        setContentView(R.layout.activity_main);

        //申请存储权限
        String[] mPermissionList = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES};
        // Asks only when at least one of the four is not granted, with an empty rationale and
        // request code 1. The answer is not awaited, so startup continues at once.
        if (!EasyPermissions.hasPermissions(this, mPermissionList))
            EasyPermissions.requestPermissions(this, "", 1, mPermissionList);

        // Runs on its own thread; the dialog, if any, appears later on the UI thread.
        checkUpdate();


        //自定义BottomNavigationView
        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        try {
            // A second 200 ms pause, after which the flag is read again from preferences to pick
            // the menu, rather than reusing the value read above.
            Thread.sleep(200);
            if (!sharedPreferences.getString("flag", "").equals("true")) {
                bottomNavigationView.inflateMenu(R.menu.menu);
                bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color));
            } else {
                bottomNavigationView.inflateMenu(R.menu.menu_red);
                bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color_red));
            }
            // A null tint list makes each icon draw in its own colours, which the listener needs
            // when it swaps between plain and _red selected drawables.
            bottomNavigationView.setItemIconTintList(null);

            // On recreation the FragmentManager restores its fragments itself, so the replace is
            // skipped. fragmentManager then stays null until switchContent assigns it.
            if (savedInstanceState == null) {
                //管理器
                fragmentManager = getSupportFragmentManager();
                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //如果首页为空
                if (homeFragment == null) {
                    //初始化
                    homeFragment = new HomeFragment();
                }
                //切换碎片
                fragmentTransaction.replace(R.id.frameLayout, homeFragment).commit();
            }
        } catch (
                InterruptedException e) {
            throw new RuntimeException(e);
        }
        //NavigationView在不改变大小的情况下,添加badgeView
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Index 3 is the fourth item view in menu order, so both menu resources need at least four
        // items for the cast and addView to find a view.
        BottomNavigationItemView item = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
        View badge = LayoutInflater.from(this).inflate(R.layout.menu_badge, bottomNavigationMenuView, false);
        item.addView(badge);

        //监听BottomNavigationView
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            //恢复图标颜色
            bottomNavigationView.getMenu().findItem(R.id.home).setIcon(R.drawable.item_home_unselect);
            bottomNavigationView.getMenu().findItem(R.id.tool).setIcon(R.drawable.item_forum_unselect);
            bottomNavigationView.getMenu().findItem(R.id.search).setIcon(R.drawable.item_search_unselect);
            bottomNavigationView.getMenu().findItem(R.id.mine).setIcon(R.drawable.item_mine_unselect);
            //判断自点击的位置切换不同的Fragment
            switch (menuItem.getItemId()) {

                // Every case repeats the same steps: status bar from night mode, text colours from
                // the flag, lazy creation of its fragment, switchContent, then the selected icon
                // for the theme. Returning true marks the item as selected. All icons were reset
                // to their unselected drawables just above, and those have no red variants.
                case R.id.home:
                    /*自动黑暗模式*/
                    if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color));
                    } else {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color_red));
                    }
                    // Created once per activity instance, and later selections reuse it. Because
                    // switchContent hides rather than removes, the fragment keeps its state across
                    // tab switches.
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    // Passes the visible fragment as from; switchContent does nothing when the
                    // target is already the visible one.
                    switchContent(fragment, homeFragment);
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        menuItem.setIcon(R.drawable.item_home_selected);
                    } else {
                        menuItem.setIcon(R.drawable.item_home_selected_red);
                    }
                    click_double = 0;
                    return true;


                case R.id.tool:
                    /*自动黑暗模式*/
                    if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color));
                    } else {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color_red));
                    }
                    // Tool, search and mine fragments start as null and are built on first
                    // selection, unlike homeFragment, which is created with the activity.
                    if (toolFragment == null) {
                        toolFragment = new ToolFragment();
                    }
                    switchContent(fragment, toolFragment);
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        menuItem.setIcon(R.drawable.item_forum_selected);
                    } else {
                        menuItem.setIcon(R.drawable.item_forum_selected_red);
                    }
                    click_double = 0;
                    return true;


                case R.id.search:
                    /*自动黑暗模式*/
                    if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color));
                    } else {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color_red));
                    }
                    if (searchFragment == null) {
                        searchFragment = new SearchFragment();
                    }
                    switchContent(fragment, searchFragment);
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        menuItem.setIcon(R.drawable.item_search_selected);
                    } else {
                        menuItem.setIcon(R.drawable.item_search_selected_red);
                    }
                    click_double = 0;
                    return true;


                case R.id.mine:
                    /*自动黑暗模式*/
                    if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_NO) {//浅色模式状态栏
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//状态栏黑字
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color));
                    } else {
                        bottomNavigationView.setItemTextColor(this.getResources().getColorStateList(R.color.navigation_color_red));
                    }
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    switchContent(fragment, mineFragment);
                    if (!sharedPreferences.getString("flag", "").equals("true")) {
                        menuItem.setIcon(R.drawable.item_mine_selected);
                    } else {
                        menuItem.setIcon(R.drawable.item_mine_selected_red);
                    }
                    click_double = 0;
                    return true;

                default:
                    break;
            }
            // Unknown item ids return false, so the bar keeps its previous selection while every
            // icon has already been reset to unselected.
            return false;
        });

    }

    //fragment切换方法
    private void switchContent(Fragment from, Fragment to) {
        // Null arguments make the call do nothing.
        if (from != null && to != null) {
            // Compares against the field rather than from, so the check uses the fragment recorded
            // as visible.
            if (fragment != to) {
                fragment = to;
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                // The first visit adds the fragment to frameLayout and later visits only show it,
                // so views and state survive. For example, going from Home to Tool the first time
                // hides Home and adds Tool. Going back from Tool to Home hides Tool and shows
                // Home, which the initial replace had added.
                if (!to.isAdded()) {
                    fragmentTransaction.hide(from).add(R.id.frameLayout, to).commit();
                } else {
                    fragmentTransaction.hide(from).show(to).commit();
                }
            }
        }
    }

    /*主题判断*/
    private void checkTheme() {
        // Network access runs on a new thread because Android rejects it on the main thread. The
        // result goes only into SharedPreferences, never directly to the UI.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL("https://config.example/config/app_config.json");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // readLine drops line breaks, so the body is joined into one string, which the
                    // JSON parser accepts.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    try {
                        JSONObject configJSON = new JSONObject(response.toString());
                        String app_theme = configJSON.getString("app_theme");
                        // Only the exact value "true" stores "true"; any other string, such as
                        // "yes", stores "false". apply updates the in-memory preferences at once
                        // and writes to disk in the background.
                        if (app_theme.equals("true")) {
                            SharedPreferences.Editor editor = getSharedPreferences("theme_red", MODE_PRIVATE).edit();
                            editor.putString("flag", "true");
                            editor.apply();
                        }
                        else {
                            SharedPreferences.Editor editor = getSharedPreferences("theme_red", MODE_PRIVATE).edit();
                            editor.putString("flag", "false");
                            editor.apply();
                        }
                    } catch (JSONException e) {
                        // A missing "app_theme" key or invalid JSON becomes a RuntimeException
                        // that the outer catch prints, and the stored flag is left unchanged.
                        throw new RuntimeException(e);
                    }
                } catch (Exception e) {
                    // Connection and read failures are only logged, so a start without network
                    // keeps the last stored theme.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /*更新判断*/
    private void checkUpdate() {
        // Fetches the same config document as checkTheme, but in a separate request on its own
        // thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL("https://config.example/config/app_config.json");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    JSONObject updateJSON = new JSONObject(response.toString());
                    String app_edition = updateJSON.getString("app_edition");
                    String app_new = updateJSON.getString("app_new");
                    String app_download = updateJSON.getString("app_download");
                    // Any difference in the version string triggers the dialog, not only a newer
                    // one. For example, a build named "1.2" checked against "1.2.0" still differs.
                    if (!BuildConfig.VERSION_NAME.equals(app_edition)) {
                        // 在主线程显示更新对话框
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Built inside runOnUiThread so the dialog is shown from the main
                                // thread; app_new becomes its message text.
                                MessageDialog.show(getString(R.string.mine_update),
                                                app_new)
                                        .setOkButton(getString(R.string.update), (baseDialog, v) -> {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(app_download));
                                            startActivity(intent);
                                            // Returning false from either button lets the dialog
                                            // close after the click.
                                            return false;
                                        })
                                        .setCancelButton(getString(R.string.cancel), (baseDialog, v) -> false)
                                        .setMessageTextInfo(new TextInfo().setFontColor(getColor(R.color.black)))
                                        .setOkTextInfo(new TextInfo().setFontColor(getColor(R.color.splash_bc)))
                                        .setCancelTextInfo(new TextInfo().setFontColor(getColor(R.color.black)))
                                        .setAnimResId(com.kongzue.dialogx.R.anim.anim_dialogx_bottom_enter, com.kongzue.dialogx.R.anim.anim_dialogx_bottom_exit)
                                        .setCancelable(true);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // An unreachable server, a missing key or an unreadable response is only
                    // logged, and no dialog appears.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

}
