/*
 * Process-wide holder for three account strings: accid, muid and the tourist flag, which is kept
 * as a String. Each setter assigns under the instance lock and returns the instance, so calls can
 * chain, e.g. getInstance().setAccid(a).setMuid(m). The getters read without the lock.
 */
package com.sh.sdk.shareinstall;

public class ShareInstallConfig {

    //重点: 请注意，请使用 getInstance 来初始化，否则无法使用本SDK
    private static ShareInstallConfig mInstance;

    private String accid;
    private String muid;
    //是否游客
    private String isTourist;

    private ShareInstallConfig() {
    }

    /**
     * Double-check, 获取 ShareInstallConfig 实例
     *
     * @return 当前实例
     */
    public static ShareInstallConfig getInstance() {
        if (mInstance == null) {
            synchronized (ShareInstallConfig.class) {
                if (mInstance == null) {
                    mInstance = new ShareInstallConfig();
                }
            }
        }
        return mInstance;
    }

    public String getAccid() {
        return accid;
    }

    public ShareInstallConfig setAccid(String accid) {
        // Returning this under the lock lets callers chain several setters on the singleton in one
        // expression.
        synchronized (this) {
            this.accid = accid;
            return this;
        }
    }

    public String getMuid() {
        return muid;
    }

    public ShareInstallConfig setMuid(String muid) {
        synchronized (this) {
            this.muid = muid;
            return this;
        }
    }

    public String getTourist() {
        return isTourist;
    }

    public ShareInstallConfig setTourist(String isTourist) {
        synchronized (this) {
            this.isTourist = isTourist;
            return this;
        }
    }
}
