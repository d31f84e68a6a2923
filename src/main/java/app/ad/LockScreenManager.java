/*
 * Decides whether to open the lock-screen news page and supplies the device identifier used by the
 * news requests. It is a process-wide singleton that holds mutable state: config, fallbackId and
 * appKey. startLockScreen finishes any open detail page, then opens the news activity only when
 * the device is connected and the current time falls inside one of the config's task windows.
 * getDeviceId prefers a set fallbackId, then a plausible IMEI, then DeviceInfo's fallback.
 */
package app.ad;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lockscreen.news.bean.LockScreenConfig;
import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.sh.sdk.shareinstall.business.util.LockScreenLog;

import java.util.List;

import app.news.ad.util.CommonUtils;
import app.news.ad.util.DeviceInfo;

/**
 * 锁屏管理器
 */
public class LockScreenManager {

    /**
     * Stored by setConfig for callers to read back; startLockScreen takes its config as a
     * parameter and does not read this field.
     */
    private LockScreenConfig config;
    /**
     * When non-empty, getDeviceId returns it unchanged and skips every IMEI and permission check.
     */
    private String fallbackId;
    private String appKey;

    public static LockScreenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns this so the setters can be chained after getInstance().
     */
    public LockScreenManager setFallbackId(String fallbackId) {
        this.fallbackId = fallbackId;
        return this;
    }

    public LockScreenManager setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * A set fallbackId wins. Otherwise the IMEI is used, which needs READ_PHONE_STATE, or
     * DeviceInfo's fallback when it is unusable. A null context gives an empty string.
     */
    public String getDeviceId(Context context) {
        if (CommonUtils.isEmpty(fallbackId)) {
            String deviceId = null;
            if (!CommonUtils.isNull(context)) {
                if (CommonUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (!CommonUtils.isNull(tm)) {
                        deviceId = tm.getDeviceId();
                    }
                }
                // The IMEI is rejected when it is empty, shorter than 3 characters, or made of a
                // single repeated character.
                boolean validImei = true;
                if (TextUtils.isEmpty(deviceId) || deviceId.length() < 3) {
                    validImei = false;
                } else {
                    // This counts adjacent equal pairs, so it reaches length - 1 only when all
                    // characters are the same. For example, "000000000000000" (15 zeros) gives 14
                    // == 15 - 1, so it is rejected.
                    int repeat = 0;
                    for (int i = 0; i < deviceId.length() - 1; i++) {
                        char c1 = deviceId.charAt(i);
                        char c2 = deviceId.charAt(i + 1);
                        if (c1 == c2) {
                            repeat++;
                        }
                    }
                    if (repeat == deviceId.length() - 1) {
                        validImei = false;
                    }
                }
                return validImei ? deviceId : DeviceInfo.getFallbackDeviceId(context);
            } else {
                return "";
            }
        } else {
            return fallbackId;
        }
    }

    // True when there is no task schedule or the current time lies in none of its intervals
    private boolean shouldSkip(LockScreenConfig config) {
        if (CommonUtils.isNull(config)) {
            return true;
        }
        List<String> taskList = config.getTaskTime();
        if (CommonUtils.isEmpty(taskList)) {
            return true;
        }
        // Each pair of neighbouring entries forms a [start, end) window in seconds, and the pairs
        // overlap. For ["100","200","300"], the windows are 100–200 and 200–300, so a time of 250
        // matches the second one.
        int index = 0;
        boolean task = false;
        while (index < taskList.size()) {
            // The last entry has no successor, so it only closes the previous window.
            if (index != taskList.size() - 1) {
                long time = System.currentTimeMillis() / 1000L;
                // 0 is passed to parseTime as the fallback value for entries it cannot parse.
                long start = CommonUtils.parseTime(taskList.get(index), 0L);
                long end = CommonUtils.parseTime(taskList.get(index + 1), 0L);
                if (start <= time && time < end) {
                    task = true;
                }
            }
            index++;
        }
        return !task;
    }

    public LockScreenConfig getConfig() {
        return config;
    }

    public void setConfig(LockScreenConfig config) {
        this.config = config;
    }

    /**
     * Any open detail page is finished before the checks, so it is closed even when no new lock
     * screen is shown.
     */
    public void startLockScreen(Context context, LockScreenConfig config, String ime, String appKey) {
        if (LockScreenNewsDetailActivity.getInstance() != null) {
            LockScreenNewsDetailActivity.finishInstance();
        }
        if (CommonUtils.isNull(context)) {
            return;
        }
        boolean connecting = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                connecting = netInfo.isConnected();
            }
        }
        // Nothing is shown without an active, connected network, since the page needs to fetch
        // news.
        if (!connecting){
            return;
        }
        if (shouldSkip(config)) {
            return;
        }
        Intent intent = new Intent(context, LockScreenNewsActivity.class);
        // These extras carry config, ime and appKey to LockScreenNewsActivity, and null or empty
        // values are left out.
        if (config != null) {
            intent.putExtra("lockscreen_config", config);
        }
        if (!TextUtils.isEmpty(ime)) {
            intent.putExtra("ime", ime);
        }
        if (!TextUtils.isEmpty(appKey)) {
            intent.putExtra("app_key", appKey);
        }
        // This flag is required when starting an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A CanceledException from send is logged and otherwise ignored.
            PendingIntent.getActivity(context, 0, intent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            LockScreenLog.logError(e.getMessage());
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static final class InstanceHolder {
        private static LockScreenManager INSTANCE = new LockScreenManager();
    }
}
