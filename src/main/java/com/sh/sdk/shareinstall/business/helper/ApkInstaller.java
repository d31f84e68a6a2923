package com.sh.sdk.shareinstall.business.helper;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.sh.sdk.shareinstall.business.registry.TaskThreadPool;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;

import java.io.File;

/**
 * 下载并安装apk
 */
public final class ApkInstaller {

    /**
     * 下载并安装 APK
     *
     * @param url apk地址
     */
    public final void downloadApk(Context context, String url) {
        if (CheckUtils.isNull(context) || CheckUtils.isEmpty(url)) {
            return;
        }
        String dirPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //指定存储路径
            dirPath = Environment.getExternalStorageDirectory().getPath();
        }
        String filePath = dirPath + File.separator + "hello.apk";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = DeviceInfo.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!hasPermission) {
                return;
            }
        }
        TaskThreadPool.submit(new DownloadTask(this, url, filePath, context));
    }
}
