/*
 * Receives the activity lifecycle events that BaseActivity forwards to each registered listener.
 */
package com.zendenix.common.interfaces;

public interface ActivityLifecycleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void onStart();

    void onStop();

    void onRestart();
}
