package cn.jpush.im.android.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the IM push receiver (the JPush IM service is not rebuilt): the component the SDK
 * checks for in the manifest; it takes the broadcasts and drops them.
 */
public class IMReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
