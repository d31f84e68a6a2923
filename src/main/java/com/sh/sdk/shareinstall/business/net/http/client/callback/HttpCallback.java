package com.sh.sdk.shareinstall.business.net.http.client.callback;

/**
 * HTTP 请求回调：onResponse 收到响应正文（String），onFailure 收到 HTTP 状态码（无响应时为 -1）与错误信息
 */
public abstract class HttpCallback {
    public abstract void onResponse(Object res);

    public abstract void onFailure(int flag, String error);
}
