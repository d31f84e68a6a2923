/*
 * Singleton wrapper over JPush: startPush turns on debug mode, initializes the SDK with the given
 * Context and logs the registration ID. initPush only calls bindPush, which requests permissions,
 * and refreshPushState resumes push when it is stopped; these and getRegId use the shared
 * AppContext.context.
 */
package com.zendenix.im.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zendenix.common.AppContext;
import com.zendenix.common.utils.DebugLog;

public class PushHelper {
    private static PushHelper instance;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 检查并刷新推送信息
     */
    public void refreshPushState() {
        // resumePush runs only when push is stopped, so repeated calls while push is running
        // change nothing.
        if (JPushInterface.isPushStopped(AppContext.context)) {
            JPushInterface.resumePush(AppContext.context);
        }
    }

    public void initPush() {
        bindPush();
    }

    public String getRegId() {
        return JPushInterface.getRegistrationID(AppContext.context);
    }

    public void startPush(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        DebugLog.log("极光推送","regID------>"+JPushInterface.getRegistrationID(context));
    }

    public void bindPush() {
        JPushInterface.requestPermission(AppContext.context);
    }
}
