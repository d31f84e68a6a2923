/*
 * Keeps one process-wide cache of ads and serves requests from it, fetching from AdTracker only
 * what the cache lacks. loadAds takes ads from the head of the cache when enough are stored, then
 * calls preload to top the cache back up to five. Otherwise it requests the missing count. Fetch
 * results come back through AdLoadCallback, which writes into the shared ads list in prefetch mode
 * or notifies the caller's listener otherwise.
 */
package app.ad.ads;

import android.content.Context;

import com.lockscreen.news.bean.Ads;

import app.news.ad.tracking.AdTracker;
import app.news.ad.util.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdTrackerProxy {
    private static AdTrackerProxy instance;
    private String appKey = "";
    private boolean enabled = true;
    /**
     * Shared with AdLoadCallback, which appends prefetched ads here while loadAds removes from the
     * head.
     */
    CopyOnWriteArrayList<Ads> ads = new CopyOnWriteArrayList<Ads>();

    public static AdTrackerProxy getInstance() {
        if (instance == null) {
            synchronized (AdTrackerProxy.class) {
                if (instance == null) {
                    instance = new AdTrackerProxy();
                }
            }
        }
        return instance;
    }

    private void postAds(Context context, int num, boolean append,
                         LoadListener listener) {
        AdTracker.postAdInfo(context, num, new AdLoadCallback(this, append,
                listener));
    }

    static void notifyListener(LoadListener listener, ArrayList<Ads> ads) {
        if (!CommonUtils.isEmpty(listener)) {
            listener.onAdsLoaded(ads);
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final void preload(Context context) {
        if (!enabled) {
            return;
        }
        // Example: with 3 cached ads this requests 2 more, and a null listener means the fetched
        // ads are only appended to the cache.
        if (CommonUtils.isEmpty(ads) || ads.size() < 5) {
            postAds(context, 5 - ads.size(), true, null);
        }
    }

    public final void loadAds(Context context, int num,
                              LoadListener listener) {
        if (num <= 0) {
            notifyListener(listener, null);
            return;
        }

        if (!CommonUtils.isEmpty(ads) && ads.size() >= num) {
            ArrayList<Ads> result = new ArrayList<Ads>();
            for (int i = 0; i < num; i++) {
                result.add(ads.remove(0));
            }
            notifyListener(listener, result);
            preload(context);
            return;
        }

        // Requests only the shortfall: asking for 4 with 1 cached fetches 3, and the cached ad
        // stays in place for the retry callback.
        postAds(context, num - ads.size(), false, new AdRetryCallback(this,
                num, listener, context));
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public interface LoadListener {
        void onAdsLoaded(ArrayList<Ads> ads);
    }
}
