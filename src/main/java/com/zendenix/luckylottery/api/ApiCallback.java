/*
 * Base Retrofit callback that sorts each reply or failure into one of three abstract outcomes
 * (success, server error or error) while filling an ApiLogBean that describes the call. The
 * constructor stores the request and marks it cacheable when its method is in the config's API
 * list. It then starts public-IP, ping and host lookups, whose answers come back through onResult,
 * and arms a five-second timer that notes a slow reply in the log. onResponse or onFailure closes
 * any loading dialog and stores the outcome in ApiManager's temporary tables under the request
 * method plus cacheKey, clearing the other three tables for that key. Each then hands the log to
 * uploadLog, which waits for the IP and ping answers before queuing the upload.
 */
package com.zendenix.luckylottery.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ApiLogBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ToastTestActivity;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DeviceInfo;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.luckylottery.data.request.BaseRequest;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.util.LoginHelper;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses implement onSuccess, onServerError and onError, and each finished call reaches one of
 * them. This object is also passed to NetworkChecker as its ResultCallback, so lookup results
 * arrive in onResult.
 */
public abstract class ApiCallback<T extends BaseResponse> implements Callback<T>, NetworkChecker.ResultCallback{
    private LoadingDailog loadingDialog;
    private Context context;
    /**
     * logEnabled and logTag are only passed on to ApiErrorHandler.handleError. Constructors that
     * do not take them keep true and an empty tag.
     */
    private boolean logEnabled = true;
    private String logTag = "";

    /**
     * Stays null if initLog throws before creating it. Every use outside onResult checks for null,
     * so logging is then skipped.
     */
    public ApiLogBean logBean; //封装日志实体类对象
    private BaseRequest request; //封装请求体
    /**
     * Set by onResult; uploadLog holds the upload back until both flags are true or its retry
     * budget runs out.
     */
    private boolean pingReceived = false;
    private boolean ipReceived = false;
    private boolean cacheable = false; //是否需要缓存
    private String cacheKey; //缓存key
    /**
     * initLog resets this to 1 and uploadLog counts it up to 10. Trace: checks at 1 through 9 each
     * pass and schedule a retry, so there are at most nine 3-second waits (about 27 s) before
     * uploading anyway.
     */
    private int retryCount = 1; //重试次数
    private TimeoutHandler timeoutHandler;

    /**
     * Delegates with logging on and a null logTag.
     */
    public ApiCallback(Activity context, BaseRequest request, String cacheKey, boolean showLoadingDialog, String tip) {
        this(context, request, cacheKey, showLoadingDialog,true, tip,null);
    }

    public ApiCallback(Activity context, BaseRequest request, String cacheKey, boolean showLoadingDialog, boolean logEnabled, String tip, String logTag) {
        this.logEnabled = logEnabled;
        this.logTag = logTag;
        this.cacheKey = cacheKey;
        if (context != null) {
            // Only the application context is kept, so the callback holds no Activity. If context
            // is null, the field stays null and is passed on as null to handleError and
            // refreshToken.
            this.context = context.getApplicationContext();
        }

        // 此构造方法不显示加载框
        if (showLoadingDialog && context != null) {
            context.isFinishing();
        }
        // 初始化日志
        initLog(request);
    }

    /**
     * The dialog is shown only while the Activity is not finishing, and neither the back key nor
     * an outside touch can cancel it.
     */
    public ApiCallback(Activity context, BaseRequest request, String cacheKey, boolean showLoadingDialog, boolean logEnabled, String tip, String logTag,boolean iscancan) {

        this.logEnabled = logEnabled;
        this.logTag = logTag;
        this.cacheKey = cacheKey;
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        if (showLoadingDialog && context != null && !context.isFinishing()) {
            LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(context);
            loadBuilder.setMessage(tip);
            // The message line is shown only when tip is non-empty.
            loadBuilder.setShowMessage(!TextUtils.isEmpty(tip));
            loadBuilder.setCancelable(false);
            loadBuilder.setCancelOutside(false);
            loadingDialog = loadBuilder.create();
            loadingDialog.show();
        }
        // 初始化日志
        initLog(request);
    }


    /**
     * Constructors taking a plain Context never show a dialog.
     */
    public ApiCallback(Context context, BaseRequest request, String cacheKey) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.cacheKey = cacheKey;
        // 初始化日志
        initLog(request);
    }

    public ApiCallback(Context context, BaseRequest request, String cacheKey, boolean logEnabled) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.logEnabled = logEnabled;
        this.cacheKey = cacheKey;
        // 初始化日志
        initLog(request);
    }

    public ApiCallback(Context context, BaseRequest request, String cacheKey, boolean logEnabled, String logTag) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.logEnabled = logEnabled;
        this.logTag = logTag;
        this.cacheKey = cacheKey;
        // 初始化日志
        initLog(request);
    }

    /**
     * The dialog here can be cancelled with the back key. There is no isFinishing check, because
     * the Context need not be an Activity.
     */
    public ApiCallback(Context context, BaseRequest request, String cacheKey, boolean showLoadingDialog, boolean logEnabled, String tip, String logTag) {
        this.logEnabled = logEnabled;
        this.logTag = logTag;
        this.cacheKey = cacheKey;
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        if (showLoadingDialog && context != null) {
            LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(context);
            loadBuilder.setMessage(tip);
            loadBuilder.setShowMessage(!TextUtils.isEmpty(tip));
            loadBuilder.setCancelable(true);
            loadBuilder.setCancelOutside(false);
            loadingDialog = loadBuilder.create();
            loadingDialog.show();
        }
        // 初始化日志
        initLog(request);

    }

    /**
     * 开启请求超时定时器 设置默认为5秒超时
     */
    private void startTimeout() {
        if (timeoutHandler == null) {
            timeoutHandler = new TimeoutHandler(this);
        }
        // Message 0 fires after 5000 ms. Every result path removes message 0 before calling the
        // subclass, so handleMessage runs only when no reply has come within five seconds.
        timeoutHandler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * builds the callback.
     */
    private static class TimeoutHandler extends Handler {
        private ApiCallback callback;

        public TimeoutHandler(ApiCallback callback) {
            this.callback = (ApiCallback) new WeakReference<>(callback).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback == null) {
                return;
            }
            // onResponse treats a non-empty loginfo as a warning and raises loglevel to 3 with
            // errortype ApiError. The error paths append their text after this note with a comma.
            callback.logBean.loginfo="响应时间超过5.0秒";
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onServerError(Response<T> response, int errorCode, String errorMsg);

    public abstract void onError(Throwable t);

    private boolean isSuccess(T response) {
        if (response == null) {
            return false;
        }
        // The HTTP status is not checked here; onResponse checks it separately before calling
        // this.
        return response.header != null && response.header.errorCode == 0;
    }

    private boolean isTokenExpired(T response) {
        if (response.header != null) {
            // Only called once the body is known to be non-null. Codes 405, 407 and 408 make
            // onResponse call LoginHelper.refreshToken before onServerError.
            return response.header != null && (response.header.errorCode == 405 || response.header.errorCode == 407 || response.header.errorCode == 408);
        } else return false;
    }

    /**
     * Any exception here is only logged. logBean may then be null or only partly filled, and the
     * fields set before the throw keep their values.
     */
    private void initLog(BaseRequest request) {
        try {
            this.request = request;
            //1.判断是否需要缓存
            if (UserManager.getInstance().getConfig() != null && UserManager.getInstance().getConfig().getApiArray() != null) {
                for (String apiName : UserManager.getInstance().getConfig().getApiArray()) {
                    if (request.header.method.equals(apiName)) {
                        // cacheable only chooses loglevel 2 over 1 for a reply that has no
                        // warning.
                        cacheable = true;
                        break;
                    }
                }
            }

            //2.提前初始化域名、ping、IP
            UserBean user = UserManager.getInstance().getUser();
            DeviceInfo deviceUtils = new DeviceInfo();
            NetworkStatus networkStatus = new NetworkStatus();
            // 获取公网IP
            NetworkChecker checker = new NetworkChecker(this);
            checker.fetchPublicIp();
            // 获取ping接口返回状态
            checker.pingHost(networkStatus.getNetworkInfo(), "www.baidu.com");
            // Reset so that a rerun of initLog from onResult gives uploadLog its full retry budget
            // again.
            retryCount = 1; //设置重试次数

            //3.准备日志数据
            logBean = new ApiLogBean<>();
            logBean.requesttime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            logBean.line = UserManager.line;
            // The first host fills cpline and requesturl. For method m, requesturl becomes
            // hosts[0] + "?method=" + m; if hosts is null, both fields get placeholder text.
            logBean.cpline = ApiConfig.hosts == null ? "网关取得失败" : ApiConfig.hosts[0];
            logBean.userid = (user == null) ? UserManager.getInstance().getUid() : user.getId();
            logBean.phone = (user == null) ? "" : SharedPrefsHelper.getInstance().getString("phone");
            logBean.device = deviceUtils.getBrand() + " " + deviceUtils.getModel();
            logBean.sysversion = deviceUtils.getOsVersion();
            logBean.network = networkStatus.getNetworkType();
            logBean.requesturl = ApiConfig.hosts != null ? ApiConfig.hosts[0] + "?method=" + request.header.method : "网关取得失败" ;
            // The request is serialised with Gson, its unicode escapes are turned back into
            // characters, and the result is parsed by fastjson into an object.
            logBean.requestdata = JSON.parseObject(logBean.parseUniCodeToString(new Gson().toJson(request)));
            logBean.servicetype = "LottoService";
            logBean.apikeyword =  logBean.parseUniCodeToString(request.header.method);

            // 域名IP解析
            if (ApiConfig.hosts != null) {
                // Its answer comes back as ApiIp, which uploadLog does not wait for.
                checker.resolveHost(ApiConfig.hosts[0]);
            }

            timeoutHandler = new TimeoutHandler(this); // 启动日志上传超时机制
            startTimeout();
        } catch (Exception e) {
            Log.i("日志上传", "LogBean 初始化异常直接抛弃");
        }
    }

    public void uploadLog() {
        // 如果 IP 或 ping 信息尚未回调，则延迟重试
        if ((!ipReceived || !pingReceived) && retryCount < 10) {
            retryCount++;
            // new Handler() binds to the calling thread's looper, so each retry runs on the same
            // thread as the call that scheduled it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadLog(); // 递归再次尝试
                }
            }, 3000);
            return;
        }

        try {
            // The upload runs off the calling thread on ApiLogUploader's executor. Any exception
            // while submitting the task is swallowed, and the log is then dropped.
            ApiLogUploader.ensureExecutorAlive();
            ApiLogUploader.uploadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // logBean is read again when the task runs, not when it is queued.
                    if (logBean != null) {
                        ApiLogUploader.uploadLog(logBean, 3);
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is dismissed only when its context wraps an Activity that is not finishing. The
     * reference is cleared either way, so later calls do nothing.
     */
    public void dismissDialog() {
        try {
            if (loadingDialog != null) {
                Context context = loadingDialog.getContext();
                if (context instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    if (baseContext instanceof Activity) {
                        if (!((Activity) baseContext).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(String key, String value) {
        try {
            // Unknown keys are ignored. ApiIp sets no flag because uploadLog does not wait for it.
            switch (key) {
                case "ping":
                    logBean.ping = logBean.parseUniCodeToString(value);
                    pingReceived = true; // 标记 ping 已返回
                    break;
                case "ip":
                    logBean.ip = value;
                    ipReceived = true; // 标记 IP 已返回
                    break;
                case "ApiIp":
                    logBean.apiip = value;
                    break;
            }
        } catch (Exception ex) {
            Log.d("日志上传", Log.getStackTraceString(ex));
            // A failure here, such as logBean being null, reruns initLog. That rebuilds the log,
            // starts new lookups and resets retryCount.
            initLog(request); // 初始化日志
        }
    }

    /**
     * The order is: stop the timer, close the dialog, report through ApiErrorHandler, finish the
     * log with level 4 and type Other, then update the tables. The tables are updated before
     * onError, so the subclass already sees the new state. Example: method getDraw with cacheKey
     * p1 uses the key getDrawp1.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("Response", t.toString());
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        dismissDialog();
        ApiErrorHandler.handleError(context, t, logEnabled, logTag);
        if (logBean != null) {
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
            logBean.loglevel = String.valueOf(4);
            logBean.errortype = "Other";
            if (!TextUtils.isEmpty(logBean.loginfo)) {
                // Appending keeps any earlier slow-response note in front of the exception text.
                logBean.loginfo = logBean.loginfo + "," + t.toString();
            } else logBean.loginfo = t.toString();
            uploadLog();
        }
        ApiManager.tmpExceptions.put(request.header.method + cacheKey, t);
        ApiManager.tmpResponses.remove(request.header.method + cacheKey);
        ApiManager.tmpErrorResponses.remove(request.header.method + cacheKey);
        ApiManager.tmpServerExceptions.remove(request.header.method + cacheKey);
        onError(t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Runs for every reply that arrives, whatever its HTTP status.
        if (ApiManager.getTimeout() != 10) {
            ApiManager.setTimeout(10);
        }
        if (logBean != null) {
            // The phone is read again here, whereas initLog filled it only when a user was
            // present.
            logBean.phone = SharedPrefsHelper.getInstance().getString("phone");
            // The starting level is 3 when a warning note exists, otherwise 2 for cacheable
            // methods and 1 for the rest. The error branches below may overwrite it.
            if (!TextUtils.isEmpty(logBean.loginfo)) {
                logBean.errortype = "ApiError";
                logBean.loglevel = String.valueOf(3);
            } else logBean.loglevel = String.valueOf(cacheable ? 2 : 1);
            logBean.httpcode = response.code();
            logBean.httpmsg = response.message();
            logBean.responsetime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
        }
        dismissDialog();
        // Success needs both an HTTP 2xx status and a header errorCode of 0.
        if (response.isSuccessful() && isSuccess(response.body())) {
            if (logBean != null) {
                logBean.apicode = response.body().header.errorCode;
                //日志JSONObject对象转换、避免中文转码
                try {
                    // If parsing fails, tryParseToString is tried next. As a last resort, the raw
                    // string is stored in loginfo.
                    logBean.responsedata = JSON.parseObject(logBean.parseUniCodeToString(new Gson().toJson(response.body())));
                } catch (Exception ex) {
                    try {
                        logBean.responsedata = JSON.parseObject(logBean.tryParseToString(new Gson().toJson(response.body())));
                    } catch (Exception e) {
                        logBean.loginfo = logBean.parseUniCodeToString(new Gson().toJson(response.body())); // 有些返回的不是 JsonObject 格式，就统一转换为字符串，兼容
                    }
                }

            }
            // On success the body is stored, and the error, server-exception and exception entries
            // for the same key are cleared.
            ApiManager.tmpResponses.put(request.header.method + cacheKey, response.body());
            ApiManager.tmpErrorResponses.remove(request.header.method + cacheKey);
            ApiManager.tmpServerExceptions.remove(request.header.method + cacheKey);
            ApiManager.tmpExceptions.remove(request.header.method + cacheKey);
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(0);
            }
            onSuccess(response.body());
        } else {
            // This branch runs when a body with a header exists but its errorCode is non-zero.
            if (response.body() != null && response.body().header != null) {
                String errorMsg = response.body().header.errorMsg;
                // The latest server message is kept in a static field so it can be read elsewhere.
                ToastTestActivity.lastErrorMessage=errorMsg;
                int errorCode = response.body().header.errorCode;
                new ServerException(errorCode, errorMsg);
                if (logBean != null) {
                    // 根据 HTTP 状态码判断日志级别
                    if (response.isSuccessful()) {
                        logBean.loglevel = String.valueOf(3); // HTTP成功但业务失败
                    } else {
                        logBean.loglevel = String.valueOf(4); // HTTP失败
                    }
                    // 更新错误信息
                    if (!TextUtils.isEmpty(logBean.loginfo)) {
                        logBean.loginfo = logBean.loginfo + "," + response.body().header.errorMsg;
                    } else logBean.loginfo = response.body().header.errorMsg;
                    logBean.apicode = response.body().header.errorCode;
                    logBean.errortype = "ApiError";
                    logBean.responsedata = JSON.parseObject(logBean.parseUniCodeToString(new Gson().toJson(response.body())));
                }
                // The whole Response is stored here, not just the body, so the HTTP status stays
                // available.
                ApiManager.tmpErrorResponses.put(request.header.method + cacheKey, response);
                ApiManager.tmpResponses.remove(request.header.method + cacheKey);
                ApiManager.tmpServerExceptions.remove(request.header.method + cacheKey);
                ApiManager.tmpExceptions.remove(request.header.method + cacheKey);
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(0);
                }
                // The token refresh uses the application context and starts before the subclass
                // sees the error.
                if (isTokenExpired(response.body())) {
                    LoginHelper.refreshToken(context);
                }
                onServerError(response, errorCode, errorMsg);
            } else {
                // With no body or header, the reply is reported as code 1000 with an empty message
                // through ApiErrorHandler. The subclass gets it through onError, not
                // onServerError.
                ServerException serverException = new ServerException(1000, "");
                ApiErrorHandler.handleError(context, serverException, logEnabled, logTag);
                if (logBean != null) {
                    logBean.loglevel = String.valueOf(4);
                    logBean.errortype = "HttpError";
                    logBean.responsedata = JSON.parseObject(logBean.parseUniCodeToString(new Gson().toJson(response.body())));
                }
                // The synthetic exception is stored under the same key, and the other three tables
                // are cleared for it.
                ApiManager.tmpServerExceptions.put(request.header.method + cacheKey, serverException);
                ApiManager.tmpResponses.remove(request.header.method + cacheKey);
                ApiManager.tmpErrorResponses.remove(request.header.method + cacheKey);
                ApiManager.tmpExceptions.remove(request.header.method + cacheKey);
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(0);
                }
                onError(serverException);
            }
        }
        // Runs once per reply, after the subclass hook returns. The upload itself may still wait
        // for the lookup results.
        if (logBean != null) {
            uploadLog();
        }
    }
}
