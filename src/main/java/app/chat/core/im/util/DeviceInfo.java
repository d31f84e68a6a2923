package app.chat.core.im.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.data.cache.store.AppContext;

/**
 * The screen the IM SDK runs on: its display metrics, which size the thumbnails it asks for.
 */
public final class DeviceInfo {
    public static DisplayMetrics displayMetrics = AppContext.context == null
            ? Resources.getSystem().getDisplayMetrics() : AppContext.context.getResources().getDisplayMetrics();
}
