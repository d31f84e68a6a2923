/*
 * An OkGo callback that parses each reply body as JSON into JsonUploadBean and passes a non-empty
 * key to the subclass through onKey. Alongside, it builds an ApiLogBean describing the request,
 * device, network and outcome, and uploads it on a background executor. onBefore builds the log,
 * arms a 5-second timeout note and schedules a delayed loading dialog. NetworkChecker later
 * reports ping and public IP through onResult. onSuccess or onError then caches the response under
 * tag, fills in the outcome and calls releaseAndUpload. That method reopens the tag's request gate
 * after one second and waits for the network results before uploading.
 */
package com.zendenix.common.http;

import android.app.Dialog;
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
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DeviceInfo;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import com.lzy.okgo.callback.AbsCallback;

/*
接口日志回调
*/
public abstract class ApiLogCallback extends AbsCallback<JsonUploadBean> implements NetworkChecker.ResultCallback {

    public String tag;
    private boolean finished=false;
    private boolean pingReceived=false;
    private boolean ipReceived=false;
    private boolean apiMatched=false;
    private ApiLogBean apiLog;
    private int retryCount=1;
    private Dialog loadingDialog;
    private TimeoutHandler timeoutHandler;

    /**
     * buildLog normally creates the handler already; the null check covers a buildLog that failed
     * before reaching that step.
     */
    private void scheduleTimeout(){
        if (timeoutHandler == null) timeoutHandler = new TimeoutHandler(this);
        // Message code 0 is the one that onSuccess, onError and releaseAndUpload cancel with
        // removeMessages(0).
        timeoutHandler.sendEmptyMessageDelayed(0, 5000); // 5秒后仍未响应则记为超时
    }

    @Override
    public void onBefore(Request<JsonUploadBean, ? extends Request> request) {
        buildLog(request);
        scheduleTimeout();
        // Cleared so the dialog check, 1.5 s later, treats this request as still pending.
        finished=false;
        showDialogDelayed();
    }

    @Override
    public JsonUploadBean convertResponse(okhttp3.Response response) throws IOException {
        if (apiLog!=null) {
            // The phone number is read again at response time, since it may have been saved after
            // the request started.
            apiLog.phone= SharedPrefsHelper.getInstance().getString("phone");
        }
        // The whole body is read as text and mapped onto JsonUploadBean by fastjson.
        return JSON.parseObject(response.body().string(), JsonUploadBean.class);
    }

    @Override
    public void onStart() {
    }

    public void onFinish(){

    }

    @Override
    public void onSuccess(Response<JsonUploadBean> response) {
        finished=true;
        if (timeoutHandler!=null) {
            timeoutHandler.removeMessages(0);
        }
        if (shouldShowDialog()){
            if (loadingDialog!=null) dismissDialog();
        }

        // A success replaces any cached error for the same tag, so each tag has an entry in at
        // most one of the two caches.
        HttpManager.successCache.put(tag,response);
        HttpManager.errorCache.remove(tag);

        if (apiLog != null) {
            apiLog.responsetime=DateUtils.format("yyyy-MM-dd HH:mm:ss");
            apiLog.httpcode=response.code();
            apiLog.httpmsg=response.message();
            // loginfo is already set at this point only if an earlier step wrote to it, such as
            // the timeout handler's note. In that case a successful reply is still logged as an
            // ApiError at WARN.
            if (!TextUtils.isEmpty(apiLog.loginfo)){
                apiLog.errortype="ApiError";
                apiLog.loglevel=String.valueOf(ApiLogBean.LogLevel.WARN);
            }else {
                // INFO_VIP marks URLs that buildLog matched against the configured API list.
                apiLog.loglevel=String.valueOf(apiMatched?ApiLogBean.LogLevel.INFO_VIP:ApiLogBean.LogLevel.INFO);
            }
        }

        JsonUploadBean bean = response.body();
        if (bean != null) {
            // A non-empty key goes to the subclass. An empty or missing key is only logged: the
            // entry becomes HttpError with the body attached, and its level stays as set above.
            if (!TextUtils.isEmpty(bean.getKey())) {
                onKey(bean.getKey());
            } else {
                DebugLog.log("服务器返回值异常--->ret: " + bean.getKey());
                if (apiLog!=null){
                    apiLog.errortype="HttpError";
                    apiLog.responsedata=JSON.parseObject(apiLog.parseObjectToString(bean));
                }
            }
        } else {
            // A null body raises the level to ERROR and appends a note to any existing loginfo.
            DebugLog.log("服务器返回值异常--->bean = null");
            if (apiLog!=null){
                apiLog.loglevel=String.valueOf(ApiLogBean.LogLevel.ERROR);
                apiLog.errortype="HttpError";
                if (!TextUtils.isEmpty(apiLog.loginfo))
                    apiLog.loginfo+=("," + "服务器返回空数据");
                else apiLog.loginfo="服务器返回空数据";
            }
        }

        releaseAndUpload();
    }

    @Override
    public void onError(Response<JsonUploadBean> response) {
        finished=true;
        if (timeoutHandler!=null) {
            timeoutHandler.removeMessages(0);
        }
        //错误信息缓存
        HttpManager.errorCache.put(tag, response);
        // Mirrors onSuccess: an error replaces any cached success for this tag.
        HttpManager.successCache.remove(tag);

        if (apiLog != null) {
            apiLog.httpcode=response.code();
            apiLog.httpmsg=response.message();
            apiLog.loglevel=String.valueOf(ApiLogBean.LogLevel.ERROR);
            apiLog.errortype="HttpError";
            apiLog.responsetime=DateUtils.format("yyyy-MM-dd HH:mm:ss");
        }

        if (response!=null&&response.body()!=null){
            JsonUploadBean bean=response.body();
            if (apiLog!=null){
                apiLog.responsedata=JSON.parseObject(apiLog.parseObjectToString(bean));
            }
        }

        Throwable exception = response.getException();
        DebugLog.log("网络请求错误---->" + exception.getClass() + " : " + exception.getMessage());
        // Only connection-level failures get a stack trace in the log and the network-error toast.
        // Other exceptions are written only to the debug log.
        if (exception instanceof SocketTimeoutException
                || exception instanceof ConnectException
                || exception instanceof UnknownHostException
                || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {

            if (apiLog!=null){
                if (!TextUtils.isEmpty(apiLog.loginfo))
                    apiLog.loginfo+=Log.getStackTraceString(exception);
                else
                    apiLog.loginfo=Log.getStackTraceString(exception);
            }
            ToastUtils2.show2(R.string.home_network_error);
        }

        if (shouldShowDialog()){
            if (loadingDialog!=null) dismissDialog();
        }

        releaseAndUpload();
        // onFinish is called only on this path; onSuccess never calls it.
        onFinish();
    }

    /**
     * Runs once per finished request: it cancels the timeout, reopens the tag, closes the dialog
     * and uploads the log.
     */
    private void releaseAndUpload(){
        if(timeoutHandler!=null) timeoutHandler.removeMessages(0);
        // After 1000 ms the tag's entry in ApiRequestBuilder.requestGate is set to true, so a
        // repeat call with the same tag is admitted only after a one-second pause.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ApiRequestBuilder.requestGate.put(tag, true);
                Log.d("API_LIMIT", tag+ " 解除啦");
            }
        }, 1000);
        if (shouldShowDialog()){
            if (loadingDialog!=null) dismissDialog();
        }
        // Skipped when buildLog failed before creating the log.
        if (apiLog!=null) tryUploadLog();
    }

    private void buildLog(Request request) {
        try {
            // apiMatched is set when the request URL contains any entry of the config's API array.
            if (UserManager.getInstance().getConfig() != null && UserManager.getInstance().getConfig().getApiArray() != null) {
                for (String url : UserManager.getInstance().getConfig().getApiArray()) {
                    // Once set, apiMatched stays true for this callback.
                    if (request.getUrl().contains(url)) {
                        apiMatched = true;
                        break;
                    }
                }
            }
            UserBean user = UserManager.getInstance().getUser();

            DeviceInfo info = new DeviceInfo();
            NetworkStatus networkstatus = new NetworkStatus();
            // NetworkChecker reports back through onResult, which sets the ping and IP flags that
            // tryUploadLog waits for.
            NetworkChecker net = new NetworkChecker(this);
            net.fetchPublicIp();
            net.pingHost(networkstatus.getNetworkInfo(), UserManager.pingHost);

            apiLog = new ApiLogBean();
            apiLog.requesttime = DateUtils.format("yyyy-MM-dd HH:mm:ss");// 请求发起时间
            apiLog.line= UserManager.line; // 用户当时使用的线路
            apiLog.cpline= ApiConfig.hosts[0]; // 当时所使用的主机线路
            // Falls back to the manager's uid when no user object is loaded.
            apiLog.userid = user != null ? user.getId() : UserManager.getInstance().getUid();
            apiLog.phone= user==null?"":SharedPrefsHelper.getInstance().getString("phone");
            apiLog.device = info.getBrand() + " " + info.getModel();
            apiLog.sysversion = info.getOsVersion(); // 系统版本
            apiLog.network = networkstatus.getNetworkType(); // 网络情况
            apiLog.requesturl = apiLog.parseUniCodeToString(request.getUrl()); // 请求的url信息
            apiLog.servicetype="LiveService"; // 接口所属项目
            // Keeps everything after the first "service=". For example,
            // "...?service=Home.getConfig&x=1" gives "Home.getConfig&x=1". A URL without
            // "service=" makes index 1 throw, the catch below ends setup, and the fields after
            // this one stay unset.
            apiLog.apikeyword= apiLog.parseUniCodeToString(request.getUrl()).split("service=")[1]; // 接口关键词
            // Source order: the params when there is an OkHttp body, then its headers as JSON, then
            // an empty object; without an OkHttp request the params are used.
            if (request.getRequest()!=null){

                if (request.getRequest().body()!=null) {
                    apiLog.requestdata= apiLog.parseRequest(request);
                }else if (request.getRequest().headers()!=null){
                    apiLog.requestdata= JSON.parseObject(apiLog.parseUniCodeToString(new Gson().toJson(request.getRequest().headers())));
                }else {
                    apiLog.requestdata=new JSONObject(); // 请求参数 确保非空安全
                }
            }else if(request.getParams()!=null) apiLog.requestdata=apiLog.parseRequest(request); // 请求参数
            else apiLog.requestdata=new JSONObject(); // 请求参数 确保非空安全

            // The handler built here is the one scheduleTimeout then arms.
            timeoutHandler = new TimeoutHandler(this);
        } catch (Exception e) {
            Log.i("日志上传", "LogBean 初始化异常直接抛弃");
        }
    }

    /**
     * Static nested class holding an explicit owner reference. Handler() binds to the Looper of
     * the thread that creates it.
     */
    private static class TimeoutHandler extends Handler {
        private ApiLogCallback owner;

        public TimeoutHandler(ApiLogCallback owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner == null) return;
            // The note overwrites any earlier loginfo and is read later by onSuccess to choose
            // WARN.
            owner.apiLog.loginfo="响应时间超过5.0秒";
            Log.d("日志上传", "API超时5.0秒," + owner.apiLog.requesturl);
        }
    }

    /**
     * retryCount starts at 1, so while ping or IP is missing this re-checks every 3000 ms up to 9
     * times (about 27 s). After that it uploads whatever has arrived.
     */
    private void tryUploadLog() {
        if ((!ipReceived || !pingReceived) && retryCount<10) {
            retryCount++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryUploadLog();
                }
            }, 3000);
        } else {
            try {
                // Called right before execute so the executor is available for this task.
                ApiLogUploader.ensureExecutorAlive();
                ApiLogUploader.uploadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (apiLog != null) ApiLogUploader.uploadLog(apiLog,3);
                    }
                });
            } catch (Exception t) {
                Log.d("日志上传", "上传失败直接抛弃");
                Log.d("日志上传", Log.getStackTraceString(t));
            }
        }
    }

    private void dismissDialog() {
        try {
            // The dialog is dismissed only while the app is in the foreground. The finally block
            // always drops the reference, so the next show builds a fresh dialog.
            if (UserManager.getInstance().isForeground()) loadingDialog.dismiss();
        } catch (Exception e) {
            Log.i("提示", "画面已被销毁或不存在");
        } finally {
            loadingDialog=null;
        }
    }

    /**
     * Receives the non-empty key from a successful reply body.
     */
    public abstract void onKey(String key);

    //创建对话框
    public Dialog createDialog() {
        // The default gives no dialog; subclasses that enable shouldShowDialog supply one here.
        return null;
    };

    /**
     * Actions other than "ping" and "ip" are ignored. If apiLog is null, the assignment throws
     * before the flag is set, so upload waits for the retry limit.
     */
    @Override public void onResult(String action, String data)  {
        try {
            switch (action) {
                case "ping":
                    apiLog.ping = data;
                    pingReceived=true;
                    break;
                case "ip":
                    apiLog.ip = data;
                    ipReceived=true;
                    break;
            }
        }catch (Exception e){
            Log.d("日志上传",Log.getStackTraceString(e));
        }
    }

    //延迟显示加载对话框，请求超过1.5秒才显示
    public void showDialogDelayed() {
        // The dialog appears only if the request is still unfinished after 1500 ms, so fast
        // requests never flash a dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    if (!finished && shouldShowDialog()) {
                        if (loadingDialog == null) loadingDialog = createDialog();
                        loadingDialog.show();
                    }
                } catch (Exception e) {
                    DebugLog.log(Log.getStackTraceString(e));
                }
            }
        }, 1500);
    }

    //是否显示加载效果
    public boolean shouldShowDialog(){
        // With this default the dialog is never shown or dismissed; subclasses override it to turn
        // the dialog on.
        return false;
    };
}
