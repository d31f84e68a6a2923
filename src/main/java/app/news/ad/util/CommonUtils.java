package app.news.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.ad.ads.AdTrackerProxy;
import app.news.ad.net.RequestManager;

/**
 * Checks and small helpers of the lock-screen news module.
 */
public final class CommonUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Null, or text, a collection, a map, a byte array or a JSON array or object with nothing in it.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map) object).isEmpty();
        }
        if (object instanceof byte[]) {
            return ((byte[]) object).length == 0;
        }
        if (object instanceof JSONArray) {
            return ((JSONArray) object).length() == 0;
        }
        return object instanceof JSONObject && ((JSONObject) object).length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSameStyle(String style, String other) {
        return isEqual(style, other);
    }

    public static boolean isInvalidIndex(List list, int index) {
        return list == null || index < 0 || index >= list.size();
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Seconds as text; defValue when the text is not a number.
     */
    public static long parseTime(String text, long defValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void loadImage(Context context, String url, NetworkImageView view, int defaultResId) {
        view.setDefaultImageResId(defaultResId);
        view.setErrorImageResId(defaultResId);
        view.setImageUrl(url, RequestManager.getInstance(context).getImageLoader());
    }

    /**
     * The screen is on again: the ads for the next lock screen are fetched ahead.
     */
    public static void preloadAds(Context context) {
        AdTrackerProxy.getInstance().preload(context);
    }
}
