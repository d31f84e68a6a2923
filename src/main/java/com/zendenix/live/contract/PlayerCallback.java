/*
 * Receives player status bundles, push events with data, and start, stop, retry and completion
 * notices.
 */
package com.zendenix.live.contract;

import android.os.Bundle;

/**
 * Callback for player events.
 */
public interface PlayerCallback  {

    void onNetStatus(Bundle status);

    void onPushEvent(int event, Bundle data);

    void onStart();

    void onStop();

    void onRetry();

    void onComplete();
}
