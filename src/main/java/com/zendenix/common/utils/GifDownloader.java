/*
 * Puts a named file into the shared download directory and hands it to a callback, creating the
 * directory if it is missing. Each method first reports any file already there under that name.
 * Otherwise one downloads through FileDownloader under a countdown that gives up after a timeout,
 * one downloads with no time limit, and one copies the asset of the same name. Failures reach the
 * callback as null, and with no callback each method returns at once.
 */
package com.zendenix.common.utils;

import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.util.Log;

import com.zendenix.common.AppContext;
import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDownloader {
    /**
     * timeout is in milliseconds, as CountDownTimer takes it, and the cast to long drops any
     * fraction. Success and error both cancel the timer before reporting.
     */
    public static void download(String fileName, final double timeout, String url, final Callback<File> callback) {
        if (callback == null) return;
        File dir = new File(UserManager.DOWNLOAD_DIR);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        // Any file already present under this name counts as done and is returned with no check of
        // its size or content.
        if (file.exists()) {
            callback.onResult(file);
        } else {
            final FileDownloader downloader = new FileDownloader();
            // Gives up the download and reports null once the timeout runs out
            final CountDownTimer timer = new CountDownTimer((long) timeout, 1000) {
                @Override
                public void onTick(long l) {
                    // Logs the seconds left, rounded: 4600 ms remaining logs 5.
                    DebugLog.log("下载倒数--->" + Math.round(l / 1000D));
                }

                @Override
                public void onFinish() {
                    // Removes any partly written file so that a later call does not find it by
                    // name and report it as complete.
                    file.delete();
                    callback.onResult(null);
                    downloader.cancel("downloadGif");
                }
            };
            downloader.download("downloadGif", dir, fileName, url, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    timer.cancel();
                    callback.onResult(file);
                }

                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onError(Throwable throwable) {
                    timer.cancel();
                    callback.onResult(null);
                }
            });
            // Started only after the download call is made, so the countdown runs alongside the
            // transfer.
            timer.start();
        }
    }

    /**
     * Works like the timed version but has no countdown: the callback waits until FileDownloader
     * reports success or error.
     */
    public static void download(String fileName, String url, final Callback<File> callback) {
        if (callback == null) return;
        File dir = new File(UserManager.DOWNLOAD_DIR);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        if (file.exists()) {
            callback.onResult(file);
        } else {
            new FileDownloader().download("downloadGif", dir, fileName, url, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    DebugLog.log("下载完成");
                    callback.onResult(file);
                }

                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onError(Throwable throwable) {
                    callback.onResult(null);
                }
            });
        }
    }

    /**
     * The asset is looked up by the same name the copy is given in the download directory.
     */
    public static void copyFromAssets(String fileName, Callback<File> callback) {
        if (callback == null) return;
        File dir = new File(UserManager.DOWNLOAD_DIR);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        if (file.exists()) {
            callback.onResult(file);
        } else {
            AssetManager assetManager = AppContext.context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assetManager.open(fileName);
                fos = new FileOutputStream(file);
                int len = -1;
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                // Called while both streams are still open; they are closed afterwards in finally.
                callback.onResult(file);
            } catch (Exception e) {
                // Errors are logged, the partly written file is removed and null is reported.
                DebugLog.log(Log.getStackTraceString(e));
                file.delete();
                callback.onResult(null);
            } finally {
                // Close errors are only logged, because the callback has already been called by
                // then.
                try {
                    if (fos != null)
                        fos.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    DebugLog.log(Log.getStackTraceString(e));
                }
            }
        }
    }
}
