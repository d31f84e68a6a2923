/*
 * Handles the system DownloadManager's broadcasts. On completion it shows a short toast and passes
 * the finished task's id to the AdDownloader singleton's finishDownload. Notification clicks and
 * any other action are ignored.
 */
package app.news.ad.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ad.ads.AdDownloader;
import app.news.ad.util.CommonUtils;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CommonUtils.isEmpty(intent)) {
            return;
        }
        String action = intent.getAction();
        if (CommonUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE: {
                // -1 is the fallback when the id extra is absent, so finishDownload can receive -1
                // instead of a real task id.
                long downloadTaskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                Toast.makeText(context, "下载任务完成~", Toast.LENGTH_SHORT).show();
                AdDownloader.getInstance().finishDownload(context, downloadTaskId);
                break;
            }
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                break;
            default:
                break;
        }
    }
}
