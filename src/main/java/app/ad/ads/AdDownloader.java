/*
 * Downloads ad files with Android's DownloadManager and remembers which ad each download belongs
 * to, so its end can be reported for that ad. downloadFile registers a DownloadReceiver for
 * ACTION_DOWNLOAD_COMPLETE if none is registered, reports the start, enqueues the request and maps
 * the returned download id to the ad. finishDownload looks that id up, reports the end and drops
 * the entry. unregister removes the receiver, so the next downloadFile registers a new one. The
 * id-to-ad map and the receiver are state held by one lazily created instance.
 */
package app.ad.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lockscreen.news.bean.Ads;
import com.sh.sdk.shareinstall.business.util.LockScreenLog;

import app.news.ad.receiver.DownloadReceiver;
import app.news.ad.tracking.AdTracker;
import app.news.ad.util.CommonUtils;
import app.news.ad.util.ParamHelper;

import java.util.HashMap;
import java.util.Map;

public class AdDownloader {
    private static AdDownloader instance;
    /**
     * Keys are the ids returned by enqueue; an entry lives until finishDownload removes it.
     */
    private Map<Long, Ads> downloads = new HashMap();
    private DownloadReceiver receiver;

    private AdDownloader() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AdDownloader getInstance() {
        if (instance == null) {
            synchronized (AdDownloader.class) {
                if (instance == null) {
                    instance = new AdDownloader();
                }
            }
        }
        return instance;
    }

    public final void unregister(Context context) {
        // Does nothing when the context is null or no receiver is held; clearing the field lets
        // downloadFile register again.
        if (!(CommonUtils.isNull(context) || CommonUtils.isNull(this.receiver))) {
            context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public final void finishDownload(Context context, long referenceId) {
        Ads ad;
        // Ids not in the map are ignored, so a second completion for the same id reports nothing.
        if (this.downloads.containsKey(Long.valueOf(referenceId))) {
            ad = this.downloads.get(Long.valueOf(referenceId));
            if (ad != null) {
                AdTracker.reportEndDown(context, ad);
            }
            this.downloads.remove(Long.valueOf(referenceId));
        }
    }

    public final void downloadFile(Context context, String downloadUrl, Ads ad) {
        ParamHelper.log("downLoadFile>>" + downloadUrl);
        // An empty URL or a null ad starts nothing and registers no receiver.
        if (!CommonUtils.isEmpty(downloadUrl) && !CommonUtils.isNull(ad)) {
            // At most one receiver is held at a time, and it stays until unregister.
            if (this.receiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                this.receiver = new DownloadReceiver();
                context.registerReceiver(this.receiver, intentFilter);
            }
            // Any exception is only logged; if it comes after reportStartDown, the ad is never put
            // in the map, so no end is reported for it.
            try {
                AdTracker.reportStartDown(context, ad);
                Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                request.allowScanningByMediaScanner();
                // Mobile or Wi-Fi but not roaming; the notification appears only once the download
                // completes.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                request.setVisibleInDownloadsUi(true);
                request.setAllowedOverRoaming(false);
                // The file name is the current time in milliseconds plus ".apk", saved in the
                // app's external Downloads directory.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".apk");
                this.downloads.put(Long.valueOf(downloadManager.enqueue(request)), ad);
            } catch (Exception e) {
                LockScreenLog.logError(e.getMessage());
            }
        }
    }
}
