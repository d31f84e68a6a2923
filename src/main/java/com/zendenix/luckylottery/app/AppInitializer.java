/*
 * Keeps the application context in a static field for code that has no context of its own. On
 * construction it starts the logging library and registers an overlay callback with a 20 dp margin
 * converted to pixels and request code 17.
 */
package com.zendenix.luckylottery.app;

import android.app.Application;
import android.content.Context;

import com.zendenix.luckylottery.util.DensityUtil;

import thirdparty.logging.core.callback.OverlayCallback;
import thirdparty.logging.core.Logger;

public class AppInitializer {
    public static Context appContext;

    public AppInitializer(Application application) {
        // Set before the callback is registered, because getMarginDp reads this static field each
        // time it is called.
        appContext = application;
        Logger.init(application);
        Logger.addCallback(new OverlayCallback(application) {
            @Override
            public int getMarginDp() {
                return DensityUtil.dp2px(20.0F, appContext);
            }
            @Override
            public int getRequestCode() {
                return 17;
            }
        });
    }

    /**
     * Replaces the shared context, so any later reader of getAppContext, such as DataCache, sees
     * the new value.
     */
    public static void setAppContext(Context appContext) {
        AppInitializer.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
