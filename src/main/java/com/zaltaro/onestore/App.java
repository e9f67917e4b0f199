package com.zaltaro.onestore;

import android.app.Application;
import android.os.StrictMode;

import com.kongzue.dialogx.DialogX;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The forum's comment button and praise handler read the service on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        //DialogX对话框
        DialogX.init(this);
    }
}
