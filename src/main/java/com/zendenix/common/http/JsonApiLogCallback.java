/*
 * Turns each HTTP reply into a JsonBean and builds one ApiLogBean that describes the request, the
 * reply, the device and the network, then hands it to ApiLogUploader on a background executor.
 * onBefore creates the log record, arms a 5-second slow-reply marker and may show a loading
 * dialog. onSuccess or onError fill in the HTTP and API outcome and route ret and code values to
 * toasts, dialogs or subclass hooks. onStart runs flushLog, which reopens this request's entry in
 * ApiRequestBuilder.requestGate one second later and starts the upload. NetworkChecker reports
 * ping, public IP and API IP back through onResult, and the upload waits for ping and IP or until
 * the tenth attempt.
 */
package com.zendenix.common.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ApiLogBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DeviceInfo;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;

import com.lzy.okgo.callback.AbsCallback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

/**
 * Base callback for JsonBean requests that records one ApiLogBean per request and uploads it.
 * Subclasses must implement onApiError and may override isLoading, createDialog, onTokenExpired,
 * onDismiss and onFinish. appContext must be set before a 9999 or 999999 reply arrives, because
 * the update dialog and the activity start use it; a failed connection shows its tip as a dialog
 * only when appContext is an Activity.
 */
public abstract class JsonApiLogCallback extends AbsCallback<JsonBean> implements NetworkChecker.ResultCallback {
    /**
     * Set by onResult when the ping and public-IP probes report back; uploadLog defers the upload
     * until both are true.
     */
    private boolean pingReceived = false;
    private boolean ipReceived = false;
    /**
     * Built once by createDialog and reused for later shows; it is shown or dismissed only while
     * isLoading returns true.
     */
    private Dialog loadingDialog;
    /**
     * Set by createLogBean when the request URL contains an entry of the configured API array; it
     * raises successful log levels from INFO to INFO_VIP.
     */
    private boolean apiMatched = false;
    /**
     * Counts upload attempts. Calls made at counts 1 through 9 defer by 3 seconds each, so the
     * upload is forced after at most 9 deferrals, which is 27 seconds.
     */
    private int retryCount = 1;
    /**
     * Static, so every callback instance shares it. It is used to start ToastTestActivity, to show
     * the update dialog and to show the connection-error dialog.
     */
    public static Context appContext;
    /**
     * Assigned partway through createLogBean; if that method throws before the assignment, it
     * stays null, and most uses check for null first.
     */
    private ApiLogBean logBean;
    private ResponseTimeoutHandler timeoutHandler;
    /**
     * Key in ApiRequestBuilder.requestGate; flushLog sets it back to true, and showErrorDialog
     * cancels every key in that map.
     */
    public String requestKey;

    public JsonApiLogCallback(String requestKey) {
        this.requestKey = requestKey;
    }

    /**
     * Runs from onStart. It stops the pending slow-reply marker, schedules the gate reopen,
     * dismisses any loading dialog and begins the possibly deferred upload.
     */
    private void flushLog() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        // 1秒后将该请求标记放回
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiRequestBuilder.requestGate.put(requestKey, true);
            }
        }, 1000);

        if(isLoading()){
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        // uploadLog may reschedule itself, so the actual upload can happen several seconds after
        // this call.
        if (logBean != null) {
            uploadLog();
        }
    }

    /**
     * Default yields no dialog. showDialog calls show() on the result, so a subclass that returns
     * true from isLoading should override this; otherwise the exception is caught and logged in
     * showDialog.
     */
    public Dialog createDialog() {
        return null;
    }

    /**
     * Gates both showing the loading dialog in showDialog and dismissing it in flushLog and
     * onError.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * 处理响应结果，记录日志，并按返回的 code 分发处理
     */
    @Override
    public void onSuccess(Response<JsonBean> response) {
        // Removing the pending message here means the slow-reply marker is written only when the
        // reply took longer than 5 seconds.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        if (logBean != null) {
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            logBean.httpcode = response.code();
            logBean.httpmsg = response.message();

            // In this class, the only writer of loginfo before this point is the timeout handler,
            // so a non-empty value means the reply was slow.
            if (!TextUtils.isEmpty(logBean.loginfo)) { // 如果检测到请求记录信息错误，那么视为错误日志
                logBean.errortype = "ApiError";
                logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
            } else {
                logBean.loglevel = apiMatched ? String.valueOf(ApiLogBean.LogLevel.INFO_VIP) : String.valueOf(ApiLogBean.LogLevel.INFO);
            }
        }
        // A null body skips all business handling and is logged as an HttpError at ERROR level
        // below.
        JsonBean bean = response.body();
        if (bean != null) {
            if (200 == bean.getRet()) { // ret 为 200 时处理业务数据
                Data body = bean.getData();
                if (body != null) {
                    if (logBean != null) {
                        logBean.apicode = body.getCode();
                        // This overrides the level chosen above: a slow reply with code 0 first
                        // gets WARN, then goes back to INFO or INFO_VIP here, while errortype
                        // stays "ApiError".
                        if(body.getCode() != 0){
                            logBean.errortype = "ApiError";
                            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
                        } else {
                            logBean.loglevel = apiMatched ? String.valueOf(ApiLogBean.LogLevel.INFO_VIP) : String.valueOf(ApiLogBean.LogLevel.INFO);
                        }
                        // The bean is serialized to a string and parsed back into a fastjson
                        // JSONObject so the log holds a plain JSON tree.
                        logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                    }

                    // Codes 700 and 701 only show a toast, and codes 405, 407 and 999999 go to
                    // their own hooks; none of these reach onApiError.
                    if (700 == body.getCode() || 701 == body.getCode()) {
                        //token 失效
                        if (logBean != null) {
                            if (!TextUtils.isEmpty(logBean.loginfo)) {
                                logBean.loginfo += ",token过期，重新登录";
                            } else {
                                logBean.loginfo = "token过期，重新登录";
                            }

                        }
                        ToastUtils2.show3(body.getMsg());
                    } else if (405 == body.getCode() || 407 == body.getCode()) {
                        //彩票 token 失效
                        if (logBean != null) {
                            if (!TextUtils.isEmpty(logBean.loginfo)) {
                                logBean.loginfo += ",彩票token过期";
                            } else {
                                logBean.loginfo = "彩票token过期";
                            }
                        }
                        onTokenExpired();
                    } else if (999999 == body.getCode()) {
                        showErrorDialog(body);
                    } else if (body.getCode() == 9999) {
                        if (logBean != null) {
                            if (!TextUtils.isEmpty(logBean.loginfo)) {
                                logBean.loginfo += ",系统维护";
                            } else {
                                logBean.loginfo = "系统维护";
                            }
                        }
                        Intent intent = new Intent(appContext, ToastTestActivity.class);
                        intent.putExtra("value", body.getMsg());
                        // Needed because appContext may not be an Activity, and starting an
                        // activity from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        // The text has already gone to ToastTestActivity, so onApiError receives
                        // the cleared message instead.
                        body.setMsg("");
                        onApiError(body.getCode(), body.getMsg(), body.getInfo());
                    } else {
                        // Every other code, including 0, lands here, so successful data also
                        // arrives through onApiError.
                        onApiError(body.getCode(), body.getMsg(), body.getInfo());
                    }

                } else {
                    // ret is 200 but data is missing: the level is ERROR for a slow reply and WARN
                    // otherwise, and no subclass hook runs.
                    DebugLog.log("服务器返回值异常--->ret: " + bean.getRet() + " msg: " + bean.getMsg());
                    if (logBean != null) {
                        logBean.errortype = "ApiError";
                        if (!TextUtils.isEmpty(logBean.loginfo)) {
                            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.ERROR);
                        } else {
                            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.WARN);
                        }
                        logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                    }
                }

            } else {
                // A ret other than 200 keeps the level chosen above, is marked ApiError and calls
                // no subclass hook.
                DebugLog.log("服务器返回值异常--->ret: " + bean.getRet() + " msg: " + bean.getMsg());
                if (logBean != null) {
                    logBean.errortype = "ApiError";
                    logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
                }
            }
        } else {
            DebugLog.log("服务器返回值异常--->bean = null");
            if (logBean != null) {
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

    @Override
    public JsonBean convertResponse(okhttp3.Response response) throws Throwable {
        // Refreshes the phone on every reply; this dereferences logBean without a null check.
        logBean.phone = SharedPrefsHelper.getInstance().getString("phone");
        // An OkHttp body can be read only once, so the string is parsed here and not read again.
        String value = response.body().string();
        return JSON.parseObject(value, JsonBean.class);
    }

    @Override
    public void onError(Response<JsonBean> response) {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        if (logBean != null) {
            logBean.httpcode = response.code();
            logBean.httpmsg = response.message();
            logBean.loglevel = String.valueOf(ApiLogBean.LogLevel.ERROR);
            logBean.errortype = "HttpError";
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
        }


        if (response != null && response.body() != null) {
            JsonBean bean = response.body();
            if (logBean != null) {
                logBean.responsedata = JSON.parseObject(logBean.parseObjectToString(bean));
            }
        }
        Throwable throwable = response.getException();
        DebugLog.log("网络请求错误---->" + throwable.getClass() + " : " + throwable.getMessage());
        // Only these connection-level failures add the stack trace and show the user tip; any
        // other exception is recorded only as an HttpError.
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof UnknownServiceException
                || throwable instanceof SocketException) {
            if (logBean != null && logBean != null) {
                if (!TextUtils.isEmpty(logBean.loginfo)) {
                    // The stack trace is appended directly, with no separator, after any
                    // slow-reply marker.
                    logBean.loginfo += Log.getStackTraceString(throwable);
                } else {
                    logBean.loginfo = Log.getStackTraceString(throwable);
                }
            }
            // A dialog needs an Activity's window; on any other context the tip is a toast.
            if (appContext instanceof Activity) {
                Dialog errorDialog = new Dialog(appContext, R.style.dialog2);
                errorDialog.setContentView(R.layout.dialog_simple_tip);
                errorDialog.setCancelable(true);
                errorDialog.setCanceledOnTouchOutside(true);
                TextView content = (TextView) errorDialog.findViewById(R.id.content);
                content.setText(LocaleStrings.getLocalizedString(R.string.live_startLiveError));
                // Confirm only dismisses; back presses and outside taps also close the dialog
                // because of the two settings above.
                errorDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                    }
                });
                errorDialog.show();
            } else {
                ToastUtils2.show2(R.string.live_startLiveError);
            }
        }

        if (isLoading()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        onFinish();
    }

    /**
     * Hook that, in this class, is called only at the end of onError.
     */
    public void onFinish() {
    }

    @Override
    public void onBefore(Request<JsonBean, ? extends Request> request) {
        // The log record comes first; createLogBean also builds timeoutHandler, and startTimeout
        // creates it only if createLogBean threw before that.
        createLogBean(request);
        startTimeout();
        showDialog();
    }

    /**
     * Failures while creating or showing the dialog are logged and do not interrupt the request.
     */
    public void showDialog() {
        try {
            if (isLoading()) {
                if (loadingDialog == null) {
                    loadingDialog = createDialog();
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }


    @Override
    public void onStart() {
        flushLog();
    }

    /**
     * Starts the public-IP, ping and host-resolve probes, whose results come back through
     * onResult, and fills the request side of the log. Any exception is only logged; fields set
     * before the throw keep their values.
     */
    private void createLogBean(Request request) {
        try {
            if (UserManager.getInstance().getConfig() != null && UserManager.getInstance().getConfig().getApiArray() != null) {
                for (String s : UserManager.getInstance().getConfig().getApiArray()) {
                    // Substring match: any whitelist entry contained anywhere in the URL sets
                    // apiMatched.
                    if (request.getUrl().contains(s)) {
                        apiMatched = true;
                        break;
                    }
                }
            }

            UserBean userBean = UserManager.getInstance().getUser();
            DeviceInfo deviceInfo = new DeviceInfo();
            NetworkStatus networkStatus = new NetworkStatus();
            NetworkChecker networkChecker = new NetworkChecker(this);
            networkChecker.fetchPublicIp();
            networkChecker.pingHost(networkStatus.getNetworkInfo(), UserManager.pingHost);
            logBean = new ApiLogBean();
            logBean.requesttime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            // The first configured host is recorded as the line in use.
            logBean.cpline = ApiConfig.hosts[0];
            // Without a logged-in user bean, the id falls back to UserManager's uid and the phone
            // is left empty.
            logBean.userid = userBean == null ? UserManager.getInstance().getUid() : userBean.getId();
            logBean.phone = userBean == null ? "" : SharedPrefsHelper.getInstance().getString("phone");
            logBean.device = deviceInfo.getBrand() + " " + deviceInfo.getModel();
            logBean.sysversion = deviceInfo.getOsVersion();
            logBean.network = networkStatus.getNetworkType();
            logBean.requesturl = logBean.parseUniCodeToString(request.getUrl());
            logBean.servicetype = "LiveService";
            // Example: a URL ending "?service=Live.getList&uid=5" splits into two parts, giving
            // "Live.getList&uid=5". A URL without "service=" throws here, so the catch below is
            // reached and timeoutHandler is left for startTimeout to create.
            logBean.apikeyword = logBean.parseUniCodeToString(request.getUrl()).split("service=")[1];
            // The whitelist result is computed twice: once stored as the line and once passed to
            // resolveHost.
            logBean.line = networkChecker.checkWhitelist(logBean.apikeyword);
            networkChecker.resolveHost(networkChecker.checkWhitelist(logBean.apikeyword));

            if (request.getRequest() != null) {
                // With a request body, the params are taken as parseRequest splits them. Without
                // one, the headers are serialized with Gson instead.
                if (request.getRequest().body() != null) {//post
                    logBean.requestdata = logBean.parseRequest(request);
                } else if (request.getRequest().headers() != null) {//get
                    Gson gson = new Gson();
                    String result = gson.toJson(request.getRequest().headers());
                    logBean.requestdata = JSON.parseObject(logBean.parseUniCodeToString(result));
                } else {
                    logBean.requestdata = new JSONObject();
                }
            } else if (request.getParams() != null) {
                logBean.requestdata = logBean.parseRequest(request);
            } else {
                logBean.requestdata = new JSONObject();
            }
            timeoutHandler = new ResponseTimeoutHandler(this);
        } catch (Exception e) {
            Log.i("日志上传", "LogBean 初始化异常直接抛弃");
        }
    }

    /**
     * Static nested class holding an explicit host reference. It runs on the Looper of the thread
     * that built it and handles the delayed message 0 queued by startTimeout.
     */
    private static class ResponseTimeoutHandler extends Handler {
        private JsonApiLogCallback host;
        public ResponseTimeoutHandler(JsonApiLogCallback host) {
            super();
            this.host = host;
        }

        @Override
        public void handleMessage(Message msg) {
            if (host == null) {
                return;
            }
            // Plain assignment replaces any earlier loginfo with the slow-reply marker, which
            // onSuccess treats as a warning sign.
            host.logBean.loginfo = "响应时间超过5.0秒";
        }
    }

    private void startTimeout() {
        if (timeoutHandler == null) {
            timeoutHandler = new ResponseTimeoutHandler(this);
        }
        // Message what 0 matches the removeMessages(0) calls in flushLog, onSuccess and onError,
        // which cancel it.
        timeoutHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onResult(String key, String value) {
        try {
            switch (key) {
                case "ping":
                    logBean.ping = logBean.parseUniCodeToString(value);
                    pingReceived = true;
                    break;
                case "ip":
                    logBean.ip = logBean.parseUniCodeToString(value);
                    ipReceived = true;
                    break;
                case "ApiIp":
                    logBean.apiip = value;
                    break;
            }
        } catch (Exception e) {
            Log.d("日志上传", Log.getStackTraceString(e));
        }
    }

    private void uploadLog() {
        // ip 与 ping 结果都已返回，或重试次数达到上限时上传
        if (ipReceived && pingReceived || (retryCount >= 10)) {
            try {
                // The shared executor is ensured before submitting, and a rejected submission is
                // only logged.
                ApiLogUploader.ensureExecutorAlive();
                ApiLogUploader.uploadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // logBean is checked again at run time because the task runs later on
                        // another thread.
                        if (logBean != null) ApiLogUploader.uploadLog(logBean, 3);
                    }
                });
            } catch (Exception e) {
                Log.d("日志上传", "上传失败直接抛弃");
            }
        } else {
            // Each deferral raises the count and retries in 3 seconds on this thread's Looper.
            retryCount++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadLog();
                }
            }, 3000);
        }
    }

    private void showErrorDialog(Data body) {
        // Cancels every request known to the gate, this one included, before showing the dialog.
        for (String s : ApiRequestBuilder.requestGate.keySet()) {
            ApiRequestBuilder.getInstance().cancelRequest(s);
        }
        // Both cancel and confirm end in onDismiss, so subclasses get one hook whichever button is
        // pressed.
        AppUpdateUtils.showUpdateDialogWithListener(appContext, body.getMsg(), new DialogUtils.CancelListener() {
            @Override
            public void onCancel() {
                onDismiss();
            }

            @Override
            public void onConfirm(Dialog dialog, String content) {
                onDismiss();
            }
        });
    }

    /**
     * Hook for codes 405 and 407; the default does nothing.
     */
    public void onTokenExpired() {
    }

    /**
     * Receives code, message and info for replies with ret 200 and non-null data whose code is not
     * 700, 701, 405, 407 or 999999; for 9999 the message arrives empty.
     */
    public abstract void onApiError(int code, String msg, String[] info);

    /**
     * Hook called when the 999999 update dialog is cancelled or confirmed.
     */
    public void onDismiss() {
    }

}
