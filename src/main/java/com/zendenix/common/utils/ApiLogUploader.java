/*
 * Sends log entries to a remote log gateway and writes long text to logcat in chunks. uploadLog
 * turns an ApiLogBean into JSON and drops entries below ApiConfig.minLogLevel. It then posts the
 * text to UserManager.logUrl through a shared OkHttpClient that is created lazily, and on failure
 * it calls itself again with one fewer retry. The public one-thread executor can be stopped with
 * shutdownExecutor and rebuilt with ensureExecutorAlive. logErrorChunks and logDebugChunks split
 * long text over numbered tags, and appendToFile appends text to a file.
 */
package com.zendenix.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ApiLogBean;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiLogUploader {
    /**
     * A single worker runs submitted tasks one at a time, in the order they were submitted.
     */
    public static ExecutorService uploadExecutor = Executors.newFixedThreadPool(1);
    /**
     * Created on the first upload and reused by every later upload.
     */
    public static OkHttpClient httpClient;
    /**
     * Chunk size in characters used by both chunk loggers.
     */
    static int maxChunkLength = 2000;

    /**
     * shutdownNow interrupts the running task and drops queued ones, so call ensureExecutorAlive
     * before submitting again.
     */
    public static void shutdownExecutor() {
        uploadExecutor.shutdownNow();
    }

    // Logs the text in chunks of maxChunkLength characters, at most 100 chunks.
    public static void logErrorChunks(String tag, String log) {
        int loopCount = 0;
        int maxLogSegmentNum = 100;
        // The log text must not be null, because its length is read at once.
        int strLength = log.length();
        int start = 0;
        int end = maxChunkLength;
        // Each pass logs one chunk. For 4500 characters the chunks go out as tag1 [0,2000), tag2
        // [2000,4000) and tag3 [4000,4500). Only text of at most 2000 characters keeps the bare
        // tag. The loop stops after 100 chunks, so characters past 200000 are not logged.
        do {
            loopCount++;
            if (strLength > end) {
                Log.e(tag + loopCount, log.substring(start, end));
                start = end;
                end += maxChunkLength;
            } else {
                if (loopCount == 1) {
                    Log.e(tag, log.substring(start, strLength));
                } else {
                    Log.e(tag + loopCount, log.substring(start, strLength));
                }
                return;
            }
        } while (loopCount < maxLogSegmentNum);
    }


    /**
     * Only a shut-down executor is replaced, so a live executor and its queued tasks are left
     * alone.
     */
    public static void ensureExecutorAlive() {
        if (uploadExecutor.isShutdown()) {
            uploadExecutor = Executors.newFixedThreadPool(1);
        }
    }

    /**
     * retry is the number of extra attempts allowed, so retry 2 allows at most three attempts. The
     * HTTP call blocks the calling thread until the server answers.
     */
    public static void uploadLog(ApiLogBean bean, int retry) {
        try {
            // With no gateway configured, the method returns before any request or retry.
            if (TextUtils.isEmpty(UserManager.logUrl)) {
                String tag = "日志上传";
                logDebugChunks(tag, "日志网关未配置");
                return;
            }
            if (TextUtils.isEmpty(bean.userid)) {
                bean.userid = "";
            }

            // The level may arrive as a number or a name. A number is stored back into the bean as
            // its name for the payload, and a name is mapped to its number, so level holds the
            // number used for filtering either way.
            int level;
            try {
                level = Integer.parseInt(bean.loglevel);
                bean.loglevel = ApiLogBean.getLevelString(level);
            } catch (Exception e) {
                level = ApiLogBean.getLevel(bean.loglevel);
            }

            String logstr = JSON.toJSONString(bean);
            logstr = bean.parseUniCodeToString(logstr);
            // These replacements strip the quotes around bracketed values that were serialized as
            // strings. For example "data":"[1,2]" becomes "data":[1,2], so embedded arrays and
            // objects go out as JSON.
            String logContent = logstr.replace("[\"{", "[{");
            logContent = logContent.replace("}\"]", "}]");
            logContent = logContent.replace("\"[", "[").replace("]\"", "]");
            // Logs below the configured level are not uploaded.
            if (level < ApiConfig.minLogLevel) {
                return;
            }

            String tag = "日志上传";
            if (httpClient == null) {
                httpClient = new OkHttpClient();
            }
            MediaType mediaType = MediaType.parse("text/plain");
            logDebugChunks(tag, bean.tryParseToString(logContent));
            RequestBody body = RequestBody.create(mediaType, bean.tryParseToString(logContent));
            Request request = new Request.Builder().url(UserManager.logUrl).method("POST", body).addHeader("Content-Type", "text/plain").build();
            Response response = httpClient.newCall(request).execute();
            if (response == null) return;
            response.close();
            // Both 200 and 405 count as success, and any other status uses up one retry.
            if (response.code() != 200 && response.code() != 405) {
                logDebugChunks(tag, "上传失败");
                if (retry != 0) {
                    logDebugChunks(tag, "剩余重试次数" + retry);
                    uploadLog(bean, retry - 1);
                } else {
                    logDebugChunks(tag, "上传失败");
                }
            } else {
                logDebugChunks(tag, "上传成功");
                logDebugChunks(tag, "[" + response.code() + "] -- " + response.message());
                return;
            }

        } catch (Exception e) {
            // Any exception, such as a network failure, waits one second before the next attempt.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            logErrorChunks("日志上传", Log.getStackTraceString(e));
            // The try block may have replaced a numeric level with its name, so the name is turned
            // back into its number here. A missing level becomes WARN.
            if (bean.loglevel == null) {
                bean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
            } else {
                int level = ApiLogBean.getLevel(bean.loglevel);
                bean.loglevel = String.valueOf(level);
            }
            if (retry != 0) {
                logDebugChunks("日志上传", "剩余重试次数" + retry);
                uploadLog(bean, retry - 1);
            } else {
                logDebugChunks("日志上传", "上传失败");
            }
        }
    }


    /**
     * Appends content to the file. A null file or empty content does nothing, errors are printed
     * rather than thrown, and the writer is closed in every case.
     */
    public static void appendToFile(File file, String content) {
        if (file == null || TextUtils.isEmpty(content)) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // Logs the text in chunks of maxChunkLength characters, at most 100 chunks.
    public static void logDebugChunks(String tag, String log) {
        int loopCount = 0;
        int maxLogSegmentNum = 100;
        int strLength = log.length();
        int start = 0;
        int end = maxChunkLength;
        do {
            loopCount++;
            if (strLength > end) {
                Log.d(tag + loopCount, log.substring(start, end));
                start = end;
                end += maxChunkLength;
            } else {
                if (loopCount == 1) {
                    Log.d(tag, log.substring(start, strLength));
                } else {
                    Log.d(tag + loopCount, log.substring(start, strLength));
                }
                return;
            }
        } while (loopCount < maxLogSegmentNum);
    }
}
