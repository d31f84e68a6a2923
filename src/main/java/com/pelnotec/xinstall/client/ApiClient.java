/*
 * Holds the shared services of one client (context, persisted store and settings, parameter and
 * device providers, a pooled executor and the retry limiter) and applies server replies to the
 * current record. Request URLs are built from a domain, the app id given to setAppId and an action
 * name, so setAppId must run before buildUrl. Install and wake-up replies are parsed into a
 * Record, merged into the held record, passed to the limiter and then persisted.
 */
package com.pelnotec.xinstall.client;

import android.content.Context;
import android.text.TextUtils;

import com.pelnotec.xinstall.core.model.Record;
import com.pelnotec.xinstall.core.config.UrlConfig;
import com.pelnotec.xinstall.device.DeviceInfo;
import com.pelnotec.xinstall.device.ExecutorFactory;
import com.pelnotec.xinstall.device.ParamsProvider;

import java.util.IdentityHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ApiClient {
    protected Context context;
    protected ThreadPoolExecutor executor;
    protected Store store;
    protected Settings settings;
    protected ParamsProvider paramsProvider;
    protected DeviceInfo deviceInfo;
    protected RetryLimiter limiter;
    protected String appId;
    protected Record record;
    private String mode = "";

    /**
     * The executor, providers and limiter come from shared instances, so a client built with other
     * settings or record still gets the limiter created by the first call.
     */
    public ApiClient(Context context, Store store, Record record, Settings settings) {
        this.context = context;
        this.store = store;
        this.record = record;
        this.settings = settings;
        this.executor = ExecutorFactory.getExecutor();
        this.paramsProvider = ParamsProvider.getInstance(context);
        this.deviceInfo = DeviceInfo.getInstance(context);
        this.limiter = RetryLimiter.getInstance(settings, record);
    }

    /**
     * If appId was never set, the path holds the text null; for example domain d, app id a1 and
     * action init give d/e/a/xinstall/app/android/a1/init.
     */
    public final String buildUrl(String action) {
        String domain;
        if (mode.equals("dddd")) {
            domain = UrlConfig.getDomain();
        } else {
            domain = UrlConfig.domain;
        }
        return String.format("%s/e/a/xinstall/app/android/%s/%s", domain, appId, action);
    }

    /**
     * The provider's map compares keys by reference, so these literal keys replace earlier entries
     * only when the same interned literals were used; isx is true whenever installId is blank.
     */
    public final IdentityHashMap<String, String> buildParams() {
        IdentityHashMap<String, String> params = paramsProvider.getParams();
        String installId = "";
        params.put("installId", installId);
        params.put("isx", installId.trim().isEmpty() ? "true" : "false");
        return params;
    }

    public final Context getContext() {
        return context;
    }

    public final void setAppId(String str) {
        appId = str;
    }

    public final Store getStore() {
        return store;
    }

    /**
     * Null or empty replies change nothing; otherwise the merged record reaches the limiter before
     * saving, so the stored retry state reflects the latest reply.
     */
    public final void reportInstall(String json) {
        if (TextUtils.isEmpty(json)) return;
        Record newInstall = Record.fromJson(json);
        this.record.merge(newInstall, true);
        this.limiter.update(this.record);
        this.settings.saveRecord(this.record);
        this.record.save();
    }

    public final Record getRecord() {
        return this.record;
    }

    public final void reportWakeUp(String json) {
        if (TextUtils.isEmpty(json)) return;
        Record data = Record.fromJson(json);
        this.record.merge(data, false);
        this.limiter.update(this.record);
        this.settings.saveRecord(this.record);
        this.record.save();
    }

    public final String getAppId() {
        return appId;
    }

    public final Settings getSettings() {
        return settings;
    }

    public final ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public final RetryLimiter getLimiter() {
        return limiter;
    }
}
