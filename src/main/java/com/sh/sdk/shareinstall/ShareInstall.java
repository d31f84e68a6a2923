/*
 * Public entry point that hands every call on to the ShareInstallCore singleton. Most methods hold
 * this instance's lock while they do so. init must run first, because the core stores the
 * application context only in init and the fetch and report methods pass that stored context on;
 * before init it is null. dotActivity is the exception: it touches the core singleton and then
 * reports through ShServer directly.
 */
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;

import com.sh.sdk.shareinstall.core.ShareInstallCore;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;
import com.sh.sdk.shareinstall.listener.SDKInitListener;

/**
 * ShareInstall SHSDK对外接口
 */
public class ShareInstall {

    //重点: 请注意，请使用 getInstance 来初始化，否则无法使用本SDK
    private static ShareInstall mInstance;

    /**
     * 构造函数，无法被继承、外部初始化
     */
    private ShareInstall() {
    }

    /**
     * Double-check, 获取 ShareInstall 实例
     *
     * @return 当前实例
     */
    public static ShareInstall getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ShareInstall.class) {
                if (mInstance == null) {
                    mInstance = new ShareInstall();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化接口
     *
     * @param context SDK内部使用其 ApplicationContext
     */
    public void init(Context context) {
        // The empty channel and null listener mean any init error is dropped, because
        // notifyInitError returns early on a null listener.
        init(context, "", null);
    }

    /**
     * 初始化参数接口
     *
     * @param listener 初始化回调
     */
    public void init(Context context, SDKInitListener listener) {
        // The overload called here locks the same monitor again. Java monitors are reentrant, so
        // this nesting does not block.
        synchronized (this) {
            init(context, "", listener);
        }
    }

    /**
     * 自定义渠道回调参数接口
     *
     * @param channel  自定义参数
     * @param listener 初始化回调
     */
    public void init(Context context, String channel, SDKInitListener listener) {
        synchronized (this) {
            ShareInstallCore.getInstance().init(context, channel, listener);
        }
    }

    /**
     * 上报角色活动信息
     */
    public synchronized boolean dotActivity(String userId, String gameId, String gameName, String serverId, String server, String roleId,
                               String role) {
        // The returned instance is discarded. The call only makes sure the core singleton exists
        // before ShServer records the role activity.
        ShareInstallCore.getInstance();
        return com.sh.sdk.shareinstall.server.ShServer.getInstance().dotActivity
                (userId, gameId, gameName, serverId, server,
                        roleId, role);
    }

    /**
     * 获取安装参数接口
     *
     * @param listener 回调
     */
    public void getInstallParams(AppGetInstallListener listener) {
        synchronized (this) {
            ShareInstallCore.getInstance().fetchInstallParams(listener);
        }
    }

    /**
     * 获取唤醒参数接口
     *
     * @param listener 回调
     */
    public void getWakeUpParams(Intent intent, AppGetWakeUpListener listener) {
        synchronized (this) {
            ShareInstallCore.getInstance().fetchWakeUpParams(intent, listener);
        }
    }

    /**
     * 是否首次安装
     *
     * @return 是否首次安装
     */
    public boolean isFirstInstall() {
        synchronized (this) {
            // Reflects the is_si_first preference as it was read during the core's first setup,
            // and stays true if init has not run.
            return ShareInstallCore.getInstance().isFirstInstall();
        }
    }

    /**
     * 自定义用户注册事件回调
     *
     * @param listener 回调
     */
    public void reportRegister(OnReportRegisterListener listener) {
        synchronized (this) {
            ShareInstallCore.getInstance().reportRegister(listener);
        }
    }
}
