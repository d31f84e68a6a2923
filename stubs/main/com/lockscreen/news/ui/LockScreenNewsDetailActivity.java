package com.lockscreen.news.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): the news detail screen,
 * a plain activity that knows its open instance so that it can be closed from outside.
 */
public class LockScreenNewsDetailActivity extends Activity {
    private static LockScreenNewsDetailActivity instance;

    public static LockScreenNewsDetailActivity getInstance() {
        return instance;
    }

    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
