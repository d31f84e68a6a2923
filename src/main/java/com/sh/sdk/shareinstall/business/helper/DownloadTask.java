package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.sh.sdk.shareinstall.core.ShareInstallCore;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {

    final ApkInstaller installer;
    final String url;
    final String filePath;
    final Context context;

    DownloadTask(ApkInstaller installer, String url, String filePath, Context context) {
        this.installer = installer;
        this.url = url;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public final void run() {

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL apkUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) apkUrl.openConnection();
            connection.connect();
            int contentLength1 = connection.getContentLength();
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(filePath);
            byte[] bytes = new byte[2048];
            int len = 0;
            long total = 0;
            while ((len = inputStream.read(bytes)) != -1 || contentLength1 < 0) {
                if (len == -1) {
                    // 长度未知时以实际读取的总量为准
                    contentLength1 = (int) total;
                    len = 0;
                }
                total += len;
                outputStream.write(bytes, 0, len);
                // 下载完成后安装
                if (total == contentLength1) {
                    Context context = this.context;
                    if (CheckUtils.isNull(context)) {
                        context = ShareInstallCore.getInstance().getContext();
                    }
                    if (!CheckUtils.isNull(context)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
        }
    }
}
