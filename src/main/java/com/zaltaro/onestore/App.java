/*
 * Initialises the DialogX dialog library once, at process start, before any activity can show a
 * DialogX dialog.
 */
package com.zaltaro.onestore;

import android.app.Application;

import com.kongzue.dialogx.DialogX;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //DialogX对话框
        DialogX.init(this);
    }
}
