/*
 * Reacts to screen broadcasts. A screen-off action starts the lock screen through the
 * LockScreenManager singleton, and any other action calls CommonUtils.preloadAds instead.
 * setConfig has to run before a screen-off arrives, or the config, app key and fallback id passed
 * on are still null.
 */
package app.news.ad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.ad.LockScreenManager;
import app.news.ad.util.CommonUtils;
import com.lockscreen.news.bean.LockScreenConfig;

/**
 * 监听锁屏广播
 */
public class ScreenReceiver extends BroadcastReceiver {
    private LockScreenConfig lockScreenConfig;
    private String appKey;
    private String fallbackId;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 仅在未通话时启动锁屏
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If the telephony service cannot be obtained, the lock screen is not started at all
            // for this screen-off.
            if (tm != null) {
                if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                    LockScreenManager.getInstance().startLockScreen(context, lockScreenConfig, fallbackId, appKey);
                }
            }
        } else {
            CommonUtils.preloadAds(context);
        }
    }

    public final void setConfig(final LockScreenConfig lockScreenConfig, String appKey, String fallbackId) {
        this.lockScreenConfig = lockScreenConfig;
        this.appKey = appKey;
        this.fallbackId = fallbackId;
    }
}
