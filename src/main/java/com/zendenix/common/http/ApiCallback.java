/*
 * Wraps each OkGo request in a callback that builds a diagnostic log record, flags responses
 * slower than 5 seconds, shows an optional delayed wait dialog, and routes the parsed JsonBean by
 * its server code to subclass hooks. onBefore gathers device, network and request details into
 * logBean and starts asynchronous ping, public-IP and host lookups whose answers come back through
 * onResult(key, value). onSuccess and onError record the outcome in the log and in
 * ApiRequestBuilder's per-apiKey success and error caches. finishRequest releases the apiKey's
 * throttle flag after one second and hands the log to ApiLogUploader once the ping and IP results
 * are in or the retries run out. Session, ban, maintenance and system-message codes are handled
 * here by starting activities from the static appContext; other codes reach the abstract
 * handleResult.
 */
package com.zendenix.common.http;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ApiLogBean;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.data.EmptyModel;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DeviceInfo;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import com.lzy.okgo.callback.AbsCallback;

/**
 * Subclasses implement handleResult and may override onResult, onTokenExpired, onDialogConfirm and
 * onFinished, plus shouldShowDialog and createDialog together to get a wait dialog. The log
 * record, done flags and dialog are instance fields, so one instance shared across requests would
 * mix their state.
 */
public abstract class ApiCallback extends AbsCallback<JsonBean> implements NetworkChecker.ResultCallback {

    //弹窗
    private Dialog waitDialog;
    //是否已收到响应
    private boolean responded = false;
    //主播被踢
    private boolean banFlow = false;

    /**
     * Set by onResult when the NetworkChecker reports the ping and the public IP; uploadLog waits
     * for both before sending.
     */
    private boolean pingDone = false;
    private boolean ipDone = false;
    /**
     * True when the request URL contains any entry of the configured API list, which raises
     * successful log levels from INFO to INFO_VIP.
     */
    private boolean apiMatched = false;
    /**
     * Starts at 1 and counts uploadLog's waits; once it reaches 10 the log is sent even if the
     * ping or IP never arrived.
     */
    private int retryCount = 1;
    private ApiLogBean logBean;

    /**
     * Key shared with ApiRequestBuilder: it indexes the requestGate throttle flags and the success
     * and error caches.
     */
    public String apiKey;

    //全局Context
    public static Context appContext;
    //系统维护中
    public static boolean inMaintenance;


    /**
     * Fires once, 5 seconds after startTimeout, unless a response removes message 0 first; it only
     * writes a slow-response note, which onSuccess later turns into an ApiError/WARN entry.
     */
    private static class TimeoutHandler extends Handler {
        private ApiCallback owner;
        
        public TimeoutHandler(ApiCallback callback) {
            owner = callback;
        }
        
        @Override
        public void handleMessage(Message msg) {
            if (owner == null) return;

            // Assigns rather than appends, so it replaces any earlier note; the later notes in
            // onSuccess and onError append after it.
            owner.logBean.loginfo = "响应时间超过5.0秒";
        }
    }

    private TimeoutHandler timeoutHandler;

    public ApiCallback() {
    }

    public ApiCallback(boolean banFlow) {
        this.banFlow = banFlow;
    }

    /**
     * Reuses the handler created in buildLog, or makes one here if buildLog failed before reaching
     * that step, then posts the 5000 ms marker.
     */
    private void startTimeout() {
        if (timeoutHandler == null) {
            timeoutHandler = new TimeoutHandler(this);
        }

        timeoutHandler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Cancels the pending timeout marker, schedules the throttle release for apiKey, closes the
     * dialog and starts the log upload; in this class it is called only from onStart.
     */
    private void finishRequest() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }

        //延迟一秒再解除该接口的限流标记
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiRequestBuilder.requestGate.put(apiKey, true);
                Log.d("API_LIMIT", apiKey + " 解除啰");
            }
        }, 1000);

        //关闭加载框
        if (shouldShowDialog() && waitDialog != null)
            dismissWaitDialog();

        //上传日志
        if (logBean != null) uploadLog();
    }

    /**
     * Polls every 3 seconds until both the ping and the public IP have come back. With retryCount
     * starting at 1, at most nine waits happen (retryCount 2 through 10, about 27 seconds) before
     * the log is sent with whatever fields are filled.
     */
    private void uploadLog() {

        //判断日志是否制作完成,没完成等待3秒再去调用上传
        if (!ipDone || !pingDone) {
            if (retryCount < 10) {
                retryCount++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uploadLog();
                    }
                }, 3000);
                return;
            }
        }

        // The upload runs on ApiLogUploader's executor, which ensureExecutorAlive prepares first;
        // a rejected or failed submission is logged and the record is dropped.
        try {
            ApiLogUploader.ensureExecutorAlive();
            ApiLogUploader.uploadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the worker thread because logBean is a field read after the
                    // task was submitted.
                    if(logBean!=null){
                        ApiLogUploader.uploadLog(logBean, 3);
                    }
                }
            });
        } catch (Exception e) {
            Log.d("日志上传", "上传失败直接抛弃");
            Log.d("日志上传", Log.getStackTraceString(e));
        }

    }

    /**
     * Builds logBean before the request is sent and kicks off the asynchronous network probes; any
     * failure inside is swallowed, leaving logBean either null or partly filled.
     */
    private void buildLog(Request request) {
        try {
            //判断请求地址是否在配置的api列表中
            ConfigBean configBean;
            configBean = UserManager.getInstance().getConfig();

            // apiMatched stays false when there is no config or API list; a match is a plain
            // substring test on the full URL.
            if (configBean != null && UserManager.getInstance().getConfig().getApiArray() != null) {
                for (String mApi : UserManager.getInstance().getConfig().getApiArray()) {
                    if (request.getUrl().contains(mApi)) {
                        apiMatched = true;
                        break;
                    }
                }
            }

            //手机信息获取
            UserBean userBean = UserManager.getInstance().getUser();
            DeviceInfo deviceInfo = new DeviceInfo();
            NetworkStatus networkStatus = new NetworkStatus();
            // Passing this as the callback means the ping, public IP and resolved API host arrive
            // later through onResult(key, value), possibly after the response itself.
            NetworkChecker networkChecker = new NetworkChecker(this);
            networkChecker.fetchPublicIp(); //获取公网ip
            networkChecker.pingHost(networkStatus.getNetworkInfo(), UserManager.pingHost); //获取ping

            //请求阶段日志
            logBean = new ApiLogBean();
            logBean.requesttime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            logBean.cpline = ApiConfig.hosts[0];
            // With no cached user, the id falls back to getUid and the phone is left empty.
            logBean.userid = userBean == null ? UserManager.getInstance().getUid() : userBean.getId();
            logBean.phone = userBean == null ? "" : SharedPrefsHelper.getInstance().getString("phone");
            logBean.device = deviceInfo.getBrand() + " " + deviceInfo.getModel();
            logBean.sysversion = deviceInfo.getOsVersion();
            logBean.network = networkStatus.getNetworkType();
            logBean.requesturl = logBean.parseUniCodeToString(request.getUrl());
            logBean.servicetype = "LiveService";
            // Takes the text after "service="; a URL ending in ?service=Live.enter&uid=5 yields
            // "Live.enter&uid=5". A URL without "service=" makes index 1 throw, and the catch
            // leaves logBean holding only the fields set so far.
            logBean.apikeyword = logBean.parseUniCodeToString(request.getUrl()).split("service=")[1];
            // The whitelist lookup runs twice with the same keyword: once to record the line in
            // the log and once to pick the host whose IP resolveHost reports back as ApiIp.
            logBean.line=networkChecker.checkWhitelist(logBean.apikeyword);
            //判断白名单
            String lineHost=networkChecker.checkWhitelist(logBean.apikeyword);
            //启动ip检测
            networkChecker.resolveHost(lineHost);
            // Request data comes from the params when there is a body, else the headers, else the
            // params, else an empty object, so requestdata is never left null once this block is
            // reached.
            if (request.getRequest() != null) {

                if (request.getRequest().body() != null) {
                    logBean.requestdata = logBean.parseRequest(request);
                } else if (request.getRequest().headers() != null) {
                    // Headers are serialized with Gson and reparsed with fastjson so requestdata
                    // is always a JSONObject.
                    logBean.requestdata = JSON.parseObject(logBean.parseUniCodeToString(new Gson().toJson(request.getRequest().headers())));
                } else {
                    logBean.requestdata = new JSONObject();
                }

            } else if (request.getParams() != null) {

                logBean.requestdata = logBean.parseRequest(request);

            } else {
                logBean.requestdata = new JSONObject();
            }

            //超时处理
            timeoutHandler = new TimeoutHandler(this);

        } catch (Exception e) {
            Log.i("日志上传", "LogBean 初始化异常直接抛弃");
        }

    }

    /**
     * Cancels every request keyed in ApiRequestBuilder's gate, then shows the server message in
     * the update dialog; cancelling and confirming both route to onDialogConfirm.
     */
    private void handleSystemMessage(final Data result) {
        for (String key : ApiRequestBuilder.requestGate.keySet()) {
            ApiRequestBuilder.getInstance().cancelRequest(key);
        }
        AppUpdateUtils.showUpdateDialogWithListener(appContext, result.getMsg(), new DialogUtils.CancelListener() {
            @Override
            public void onCancel() {
                onDialogConfirm();
            }

            @Override
            public void onConfirm(Dialog dialog, String input) {
                onDialogConfirm();
            }
        });
    }

    /**
     * Marks the request answered, which stops a pending wait dialog from appearing, and runs the
     * shared finishing steps.
     */
    @Override
    public void onStart() {
        responded = true;

        finishRequest();
    }

    /**
     * Caches the response under apiKey, grades the log, then dispatches on bean.getRet() and
     * data.getCode(). onSuccess itself neither releases the throttle flag nor uploads the log.
     */
    @Override
    public void onSuccess(Response<JsonBean> response) {
        responded = true;

        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }

        if (shouldShowDialog() && waitDialog != null)
            dismissWaitDialog();

        // The success and error caches stay mutually exclusive per apiKey, so only the latest
        // outcome of each call is kept.
        ApiRequestBuilder.successCache.put(apiKey, response);
        ApiRequestBuilder.errorCache.remove(apiKey);

        if (logBean != null) {
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");

            logBean.httpcode = response.code();
            logBean.httpmsg = response.message();

            // First grading: a slow-response note from TimeoutHandler makes the entry
            // ApiError/WARN before the body is examined.
            if (!TextUtils.isEmpty(logBean.loginfo)) {
                logBean.errortype = "ApiError";
                logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
            } else {
                if (apiMatched) {
                    logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.INFO_VIP);
                } else {
                    logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.INFO);
                }
            }
        }

        final JsonBean bean = response.body();
        if (bean != null) {
            if (200 == bean.getRet()) {
                final Data data = bean.getData();
                if (data != null) {
                    if (logBean != null) {
                        logBean.apicode = data.getCode();

                        // When a data object is present, this second grading overrides the first.
                        // A slow response with code 0 ends as INFO or INFO_VIP but keeps errortype
                        // ApiError, while any nonzero code, 9999 and 700 included, becomes WARN.
                        if (data.getCode() != 0) {
                            logBean.errortype = "ApiError";
                            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
                        } else {
                            if (apiMatched) {
                                logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.INFO_VIP);
                            } else {
                                logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.INFO);
                            }
                        }

                        logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                    }

                    // Codes 700/701, 405/407/408 and 999999 never reach handleResult. Callers only
                    // hear about them through the hooks or side effects below.
                    if (700 == data.getCode() || 701 == data.getCode()) {

                        // Posts an EmptyModel event, logs the user out and restarts MainActivity
                        // in a cleared task with isBan=true; the class is looked up by name, and
                        // if it is absent only the stack trace is printed.
                        if (banFlow) {
                            //被踢下线过期操作
                            if (logBean != null) {
                                if (!TextUtils.isEmpty(logBean.loginfo)) {
                                    logBean.loginfo += ",主播被禁用";
                                } else {
                                    logBean.loginfo = "主播被禁用";
                                }
                            }

                            EventBus.getDefault().post(new EmptyModel());
                            UserManager.getInstance().clearUser();
                            UserManager.getInstance().setLoggedIn(false);
                            try {
                                Intent intent = new Intent(appContext, Class.forName("com.zendenix.main.activity.MainActivity"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("isBan", true);
                                appContext.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (logBean != null) {
                                if (!TextUtils.isEmpty(logBean.loginfo)) {
                                    logBean.loginfo += ",token过期，重新登录";
                                } else {
                                    logBean.loginfo = "token过期，重新登录";
                                }
                            }
                            //token过期
                            ToastUtils2.show3(data.getMsg());
                            // The login-invalid screen shows the server's message and logs out on confirm.
                            Intent intent = new Intent().setClassName(appContext, "com.zendenix.main.activity.LoginInvalidActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent.putExtra("tip", data.getMsg()));
                        }
                    } else if (405 == data.getCode() || 407 == data.getCode() || 408 == data.getCode()) {
                        //彩票过期
                        if (logBean != null) {
                            if (!TextUtils.isEmpty(logBean.loginfo)) {
                                logBean.loginfo += ",彩票token过期";
                            } else {
                                logBean.loginfo = "彩票token过期";
                            }
                        }
                        // Only the hook fires: these codes get no toast or activity here, and
                        // handleResult is not called.
                        onTokenExpired();
                    } else if (999999 == data.getCode()) {
                        handleSystemMessage(data);
                    } else {
                        //因为9999的返回code还是200，所以这里就写特殊处理了
                        if (data.getCode() == 9999) {
                            if (logBean != null) {
                                if (!TextUtils.isEmpty(logBean.loginfo)) {
                                    logBean.loginfo += ",系统维护";
                                } else {
                                    logBean.loginfo = "系统维护";
                                }
                            }
                            // Set here and never cleared in this class, so any reader sees
                            // maintenance until other code resets it.
                            inMaintenance =true;
                            Intent intent = new Intent(appContext, ToastTestActivity.class);
                            intent.putExtra("value", data.getMsg());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                            // The message is blanked after it is handed to ToastTestActivity, so
                            // handleResult receives an empty msg for 9999.
                            data.setMsg("");
                        }
                        // Every code not handled above, including 0 and 9999, reaches both hooks.
                        // expire gets "000" appended as text, so a whole-number value is
                        // multiplied by 1000: 1700000000 becomes "1700000000000".
                        handleResult(data.getCode(), data.getMsg(), data.getInfo());
                        onResult(data.getCode(), data.getMsg(), data.getInfo(), data.xauth, data.sign, data.expire + "000");
                    }
                } else {
                    // ret 200 without a data object is only logged as ApiError; no hook is called,
                    // so the subclass never hears back.
                    int code = bean.getRet();
                    String msg = bean.getMsg();
                    DebugLog.log("服务器返回值异常" +  "--->ret: " + code + " msg: " + msg);

                    if (logBean != null) {
                        logBean.errortype = "ApiError";
                        logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                    }
                }
            } else {
                // Any ret other than 200 is recorded as HttpError even though the HTTP call itself
                // succeeded, and no hook is called.
                DebugLog.log("服务器返回值异常" + "--->ret: " + String.valueOf(bean.getRet())
                        + " msg: " + bean.getMsg());

                if (logBean != null) {
                    logBean.errortype = "HttpError";
                    logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                }
            }
        } else {

            DebugLog.log("服务器返回值异常" + "--->bean = null");

            if (logBean != null) {
                // A null body is the only ERROR-level outcome of onSuccess.
                logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.ERROR);
                logBean.errortype = "HttpError";

                if (!TextUtils.isEmpty(logBean.loginfo)) {
                    logBean.loginfo += ",服务器返回空数据";
                } else {
                    logBean.loginfo = "服务器返回空数据";
                }
            }
        }
    }

    /**
     * Parses the whole body as a JsonBean with fastjson; string() consumes the stream, so the body
     * cannot be read again afterwards. Rereading the phone here lets a number saved after buildLog
     * ran still reach the log.
     */
    @Override
    public JsonBean convertResponse(okhttp3.Response response) throws IOException {

        if (logBean != null)
            logBean.phone = SharedPrefsHelper.getInstance().getString("phone");

        return JSON.parseObject(response.body().string(), JsonBean.class);
    }

    /**
     * Receives code, message and info for every code not intercepted in onSuccess.
     */
    public abstract void handleResult(int code, String msg, String[] info);

    /**
     * Optional fuller form of handleResult that also carries xauth, sign and the expire string.
     */
    public void onResult(int code, String msg, String[] info, String xauth, String sign, String expire) {
    }

    /**
     * Called only from onError in this class, after the dialog is closed.
     */
    public void onFinished() {
    }

    /**
     * Mirrors onSuccess for failed calls: caches the error under apiKey, marks the log
     * ERROR/HttpError, keeps any error body, and shows a toast only for connection-level
     * exceptions.
     */
    @Override
    public void onError(Response<JsonBean> response) {
        responded = true;

        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }

        ApiRequestBuilder.errorCache.put(apiKey, response);
        ApiRequestBuilder.successCache.remove(apiKey);

        if (logBean != null) {
            logBean.httpcode = response.code();
            logBean.httpmsg = response.message();
            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.ERROR);
            logBean.errortype = "HttpError";
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
        }

        if (response != null && response.body() != null) {

            final JsonBean bean = response.body();
            if (logBean != null) {
                logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
            }
        }

        final Throwable throwable = response.getException();

        DebugLog.log("网络请求错误---->"
                + String.valueOf(throwable.getClass()) + " : "
                + throwable.getMessage());

        // Only these socket and lookup failures get the stack trace in the log, appended with no
        // separator, and the network-error toast; other exceptions go to DebugLog only.
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof UnknownServiceException
                || throwable instanceof SocketException) {

            if (logBean != null) {
                if (!TextUtils.isEmpty(logBean.loginfo)) {
                    logBean.loginfo += Log.getStackTraceString(throwable);
                } else {
                    logBean.loginfo = Log.getStackTraceString(throwable);
                }
            }

            ToastUtils2.show2(R.string.home_network_error);
        }

        if (shouldShowDialog() && waitDialog != null) dismissWaitDialog();

        onFinished();
    }

    /**
     * buildLog must come before startTimeout. Reversed, buildLog would swap in a new handler and
     * the posted marker would sit on the old one, out of reach of removeMessages. responded is
     * reset before showWaitDialog schedules its 1.5-second check.
     */
    @Override
    public void onBefore(Request<JsonBean, ? extends Request> request) {

        buildLog(request);

        startTimeout();

        responded = false;

        showWaitDialog();
    }

    /**
     * Receives the NetworkChecker results started in buildLog; unknown keys are ignored. If
     * logBean is null, the assignment throws before the done flag is set, and the exception is
     * only logged.
     */
    @Override
    public void onResult(String key, String value) {
        try {
            switch (key) {
                case "ping":
                    logBean.ping = value;
                    pingDone = true;
                    break;
                case "ip":
                    logBean.ip = value;
                    ipDone = true;
                    break;
                case "ApiIp":
                    logBean.apiip = value;
                    break;
            }
        } catch (Exception e) {
            Log.d("日志上传", Log.getStackTraceString(e));
        }
    }

    public void onTokenExpired() {

    }

    public void onDialogConfirm() {

    }
    
    /**
     * Waits 1.5 seconds so fast responses never flash a dialog. It shows only when no response has
     * arrived and the subclass opts in, creating the dialog through createDialog when none is
     * held.
     */
    public void showWaitDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!responded && shouldShowDialog()) {
                        if (waitDialog == null) {
                            waitDialog = createDialog();
                        }
                        // If createDialog returned null, show throws and the catch only logs it.
                        waitDialog.show();
                    }
                } catch (Exception e) {
                    DebugLog.log(Log.getStackTraceString(e));
                }
            }
        }, 1500);
    }

    /**
     * With the default pair, null here and false from shouldShowDialog, no dialog is ever shown.
     */
    public Dialog createDialog() {
        return null;
    }

    public boolean shouldShowDialog() {
        return false;
    }

    /**
     * Dismisses only while the app is in the foreground, yet always clears the field in finally,
     * so the next showWaitDialog builds a new dialog through createDialog.
     */
    private void dismissWaitDialog() {
        try {
            if (UserManager.getInstance().isForeground()) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
            Log.i("提示", "画面已被销毁或不存在");
        } finally {
            waitDialog = null;
        }
    }
}
