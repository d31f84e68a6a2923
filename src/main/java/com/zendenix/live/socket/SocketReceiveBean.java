/*
 * Holds one received socket reply: a fastjson array payload, a return code and message, and
 * share-from and share-to strings, each exposed through a getter and setter with no checks or
 * conversion.
 */
package com.zendenix.live.socket;

import com.alibaba.fastjson.JSONArray;

/**
 * 接收对象类
 *
 */

public class SocketReceiveBean {
    /**
     * Kept as a raw array, leaving its elements for callers to interpret.
     */
    private JSONArray msg;
    private String retcode;
    private String retmsg;
    private String shareFrom;
    private String shareTo;

    public JSONArray getMsg() {
        return msg;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getShareFrom() {
        return shareFrom;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setMsg(JSONArray msg) {
        this.msg = msg;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }
}
