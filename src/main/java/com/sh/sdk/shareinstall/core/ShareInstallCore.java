/*
 * Process-wide core behind the public facade. init stores the application context and the manifest
 * appKey. On the first call that passes those checks, it wires up the caches, trackers, network
 * and cache clients, the service and ShServer with its config observer. Every call that passes the
 * checks then queues an InitTaskCallback. The fetch and report methods each queue a KeyTask
 * subclass in TaskRegistry. Those callbacks read the package fields context, appKey and
 * dispatcher, and dispatcher is filled in by ConfigCallback.
 */
package com.sh.sdk.shareinstall.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.business.registry.ActivityTracker;
import com.sh.sdk.shareinstall.business.registry.ClipboardShareCode;
import com.sh.sdk.shareinstall.business.registry.LocationCache;
import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;
import com.sh.sdk.shareinstall.business.util.InstallTimeManager;
import com.sh.sdk.shareinstall.business.util.SdkInfo;
import com.sh.sdk.shareinstall.business.util.SharedPrefsHelper;
import com.sh.sdk.shareinstall.business.util.TaskSpUtils;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;
import com.sh.sdk.shareinstall.listener.SDKInitListener;
import com.sh.sdk.shareinstall.cache.CacheHolder;
import com.sh.sdk.shareinstall.server.config.ConfigDispatcher;
import com.sh.sdk.shareinstall.support.cache.LocalCacheManager;
import com.sh.sdk.shareinstall.support.net.NetManager;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import app.news.ad.util.CommonUtils;

/**
 * 请在 {@link ShareInstall} 类中初始化
 */

public final class ShareInstallCore {

    /**
     * Starts true, is overwritten from the is_si_first preference during first setup, and is read
     * by isFirstInstall.
     */
    protected AtomicBoolean firstInstall = new AtomicBoolean(true);
    private static ShareInstallCore sInstance;

    protected String appKey;
    protected Context context;
    ConfigDispatcher dispatcher;

    /**
     * While true, the one-time setup in init has not run; the first call that passes the context
     * and appKey checks sets it to false.
     */
    private AtomicBoolean initialized = new AtomicBoolean(true);

    /**
     * 构造函数，无法被继承、外部初始化
     */
    private ShareInstallCore() {
    }

    /**
     * Double-check, 获取SDK核心实例
     *
     * @return 当前实例
     */
    public static ShareInstallCore getInstance() {
        if (sInstance == null) {
            // Locks ShareInstall.class, the same monitor the facade's getInstance uses, while
            // creating this class's own instance.
            synchronized (ShareInstall.class) {
                if (sInstance == null) {
                    sInstance = new ShareInstallCore();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通用错误回调输出
     *
     * @param response 初始化回调
     * @param message  错误信息
     */
    static void notifyInitError(SDKInitListener response, String message) {
        // Every init error is routed here; with no listener the message is dropped.
        if (CommonUtils.isNull(response)) {
            return;
        }
        response.onError(message);
    }

    /**
     * 初始化参数接口
     *
     * @param listener 初始化回调
     */
    public final void init(Context context, String channel, SDKInitListener listener) {
        // A null context stores nothing and queues no task.
        if (CommonUtils.isNull(context)) {
            notifyInitError(listener, "context不能为空");
            return;
        }
        // Keeping the application context means the singleton does not hold on to an Activity
        // passed by the caller.
        this.context = context.getApplicationContext();
        this.appKey = DeviceInfo.getAppKey(this.context);
        // Returning here leaves the setup flag true, so a later init with a valid manifest key
        // still runs the full setup.
        if (TextUtils.isEmpty(appKey)) {
            notifyInitError(listener, "请在AndroidManifest.xml中配置ShareInstall提供的AppKey");
            return;
        }

        if (CommonUtils.isNull(initialized)) {
            initialized = new AtomicBoolean(true);
        }
        // Only the first call that reaches this point does the setup. Later calls skip straight to
        // queuing another InitTaskCallback, so the channel passed on later calls is never stored.
        if (initialized.get()) {

            initialized.set(false);

            Context appContext = this.context;
            if (!CommonUtils.isNull(appContext)) {
                LocationCache.getInstance().init(appContext);

                ActivityTracker.init(appContext);
                if (CommonUtils.isNull(firstInstall)) {
                    firstInstall = new AtomicBoolean(true);
                }
                // Defaults to true when no value is saved, and stays true until an
                // InitTaskCallback success writes false.
                firstInstall.set(SharedPrefsHelper.getBoolean(appContext, "is_si_first", true));
                // 保存渠道
                SdkInfo.setChannel(channel);
                InstallTimeManager.getInstance().init(appContext);

                ClipboardShareCode.getInstance().init(this.context);

                // The task day check and TaskListManager setup run only when CheckUtils.check
                // returns false.
                if (!CheckUtils.check(appContext)) {

                    // The default of 0 means no time is saved, and the day comparison is skipped.
                    long taskStartTime = TaskSpUtils.getTaskLong(appContext, "sp_task_save_time", 0L);
                    if (taskStartTime > 0) {

                        Calendar calendarBegin = Calendar.getInstance();
                        calendarBegin.setTimeInMillis(taskStartTime);
                        int yearBegin = calendarBegin.get(Calendar.YEAR);
                        int taskDay = calendarBegin.get(Calendar.DAY_OF_YEAR);

                        Calendar calendarCurrent = Calendar.getInstance();
                        int currentYear = calendarCurrent.get(Calendar.YEAR);
                        int currentDay = calendarCurrent.get(Calendar.DAY_OF_YEAR);

                        //如果跨年了
                        if (currentYear > yearBegin) {
                            TaskSpUtils.hasTaskData(appContext);
                        }

                        //如果不跨年，但跨天了
                        if (currentYear == yearBegin && currentDay > taskDay) {
                            TaskSpUtils.hasTaskData(appContext);
                        }
                    }
                    // 初始化任务列表管理
                    com.sh.sdk.shareinstall.business.registry.TaskListManager.getInstance().init(appContext);
                }
            }

            // This and the steps below run even when the stored context is null.
            com.sh.sdk.shareinstall.server.service.ServiceFactory.getInstance().configure(false, false).create("main_");

            NetManager netManager = NetManager.getInstance();
            // The net client is installed only when registration under "1" succeeds; otherwise
            // NetClientHolder is left unchanged. The cache step below follows the same pattern.
            if (netManager.registerNet("1")) {
                com.sh.sdk.shareinstall.server.net.NetClientHolder.getInstance().setNetClient((com.sh.sdk.shareinstall.server.net.NetClient) netManager.getNetImpl("1"));
            }

            LocalCacheManager cacheManager = LocalCacheManager.getInstance();
            if (cacheManager.registerCache("1")) {
                CacheHolder.getInstance().setSystemInfo((com.sh.sdk.shareinstall.server.cache.CacheClient) cacheManager.getCacheImpl("1"));
            }

            com.sh.sdk.shareinstall.server.ShServer.getInstance().addSupport(new com.sh.sdk.shareinstall.support.impl.DefaultSupport());

            //设置回调
            com.sh.sdk.shareinstall.server.ShServer.getInstance().setConfigObserver(new ConfigCallback(this));
            //初始化
            com.sh.sdk.shareinstall.server.ShServer.getInstance().init(this.context, this.appKey);
        }
        // Reached on every call that passes the context and appKey checks, including repeats, so
        // each init call queues its own callback.
        TaskRegistry.getInstance().register(this.context, new InitTaskCallback(this, listener));
    }

    /**
     * 获取唤醒参数接口
     */
    public final void fetchWakeUpParams(Intent intent, AppGetWakeUpListener listener) {
        // Uses the context stored by init as it stands, null if init has not succeeded.
        TaskRegistry.getInstance().register(context, new WakeUpParamsCallback(this, intent, listener));
    }

    /**
     * 获取安装参数接口
     *
     * @param listener 回调
     */
    public final void fetchInstallParams(AppGetInstallListener listener) {
        TaskRegistry.getInstance().register(context, new InstallParamsCallback(this, listener));
    }

    /**
     * 自定义用户注册事件回调
     *
     * @param listener 回调
     */
    public final void reportRegister(OnReportRegisterListener listener) {
        TaskRegistry.getInstance().register(context, new ReportRegisterCallback(this, listener));
    }

    /**
     * 是否首次安装
     *
     * @return 是否首次安装
     */
    public final boolean isFirstInstall() {
        // The null fallback keeps the result true, the same as the field's starting value.
        if (CommonUtils.isNull(firstInstall)) {
            return true;
        }
        return firstInstall.get();
    }

    /**
     * 返回上下文
     *
     * @return 上下文
     */
    public final Context getContext() {
        return context;
    }

}
