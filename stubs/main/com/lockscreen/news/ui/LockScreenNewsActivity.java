package com.lockscreen.news.ui;

import android.app.Activity;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): the screen shown over the
 * lock screen. A plain activity; the SDK's own screen is not rebuilt.
 */
public class LockScreenNewsActivity extends Activity {
}
