/*
 * Static helpers that build and send the app's API calls through the shared ApiRequestBuilder,
 * each adding its own parameters and passing one callback to both the builder and execute. Most
 * user calls attach the current uid and token from UserManager. A null request from the builder
 * means nothing is sent, and the method returns without running the callback. loadConfig and
 * toggleAttention wrap the caller's callback so shared state (UserManager fields, saved
 * preferences, EventBus subscribers) is updated before a parsed value is reported.
 */
package com.zendenix.common.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.UploadBean;
import com.zendenix.common.data.Item;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ApiRequests {

    /**
     * Callback with an empty handleResult, for calls whose reply is ignored, such as checkToken;
     * it is one shared static instance, so it must hold no per-call state.
     */
    public final static ApiCallback EMPTY_CALLBACK = new ApiCallback() {
        @Override
        public void handleResult(int code, String msg, String[] info) {

        }
    };

    /**
     * 获取代理码
     */
    public static void getAgentCode(ApiCallback callback) {
        // The same callback goes to the builder and to execute; when the builder returns null the
        // request is skipped and the callback never runs.
        Request request = ApiRequestBuilder.getInstance().post("Agent.getCode", "Agent.getCode", false, callback);
        if(request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 拉取口令
     */
    public static void getPassCode(ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Login.getPassCode", "User.getPassCode", true, callback);
        if(request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 获取上传token
     */
    public static void getUploadToken(String type, ApiCallback callback) {
        // GET with only the type parameter; unlike the user calls, it sends no uid or token.
        Request request = ApiRequestBuilder.getInstance().get("upload.get_token", "upload.get_token", false, callback);
        if(request != null) {
            request.params("type", type).execute(callback);
        }
    }

    /**
     * 检测token是否有效
     */
    public static void checkToken() {
        // The reply goes to EMPTY_CALLBACK and is discarded, so the caller gets no result back
        // from this check.
        Request request = ApiRequestBuilder.getInstance().post("User.ifToken", "checkTokenInvalid", false, EMPTY_CALLBACK);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(EMPTY_CALLBACK);
        }
    }

    /**
     * 加载配置
     */
    public static void loadConfig(final com.zendenix.common.interfaces.Callback<ConfigBean> callback) {
        // Sent as the version parameter of Home.getConfig; it is fixed in code rather than read
        // from the installed app.
        String addVersion = "3.9.0";
        ApiCallback cb = new ApiCallback() {
            // Reports null when the call finishes, so the caller's callback can run with null in
            // addition to, or instead of, the ConfigBean from handleResult; callers must accept
            // null.
            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
            @Override
            public void handleResult(int code, String msg, String[] info) {
                // Only a zero code with at least one info entry is handled; any other reply leaves
                // UserManager and preferences untouched and reports nothing from here.
                if (code == 0 && info.length > 0) {
                    try {
                        // info[0] is parsed once and used both for the typed ConfigBean and for
                        // the extra fields read by key below.
                        JSONObject obj = JSON.parseObject(info[0]);
                        ConfigBean configBean = JSON.toJavaObject(obj, ConfigBean.class);
                        // Shared state is updated in this order; if a later step throws, the
                        // earlier setters keep their new values while the caller receives null.
                        UserManager.getInstance().setConfig(configBean);
                        UserManager.getInstance().setLevel(obj.getString("level"));
                        UserManager.getInstance().setLevelAnchor(obj.getString("levelanchor"));
                        UserManager.kefu = obj.getString("kefu");
                        UserManager.defaultAvatar = obj.getString("default_avatar");
                        UserManager.defaultCover = obj.getString("default_cover");

                        // 保存原始配置JSON
                        SharedPrefsHelper.getInstance().putString("config", info[0]);

                        if (callback != null) {
                            callback.onResult(configBean);
                        }
                    } catch (Exception e) {

                        String str = "info[0]:" + info[0] + "\n" + "\n" + "\n";
                        str += "Exception:" + e.getClass() + "---message--->" + e.getMessage();
                        // Any parse or mapping failure is logged with its stack trace and reported
                        // to the caller as null.
                        DebugLog.log(Log.getStackTraceString(e));
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }
            }
        };
        Request request = ApiRequestBuilder.getInstance()
                .post("Home.getConfig", "getConfig", false, cb);
        if (request != null) {
            request.params("version", addVersion).execute(cb);
        }
    }

    /**
     * 上传图片
     */
    public static void uploadPhoto(UploadBean uploadBean, ApiLogCallback callback) {
        // The upload domain is written into the static HttpManager.baseUrl before the request is
        // built; being static, the value stays set after this call returns.
        HttpManager.baseUrl = uploadBean.domain;
        // Goes through HttpManager rather than ApiRequestBuilder and reports to an ApiLogCallback;
        // the cast to PostRequest is needed because the File overload of params belongs to OkGo's
        // body requests, not the base Request.
        Request request = HttpManager.getInstance().post(uploadBean.upload_url, "upload.photo", false, callback);
        if(request != null) {
            ((PostRequest) request
                    .params("bucket", uploadBean.bucket)
                    .params("key", uploadBean.key)
                    .params("token", uploadBean.token))
                    .params("file", uploadBean.uploadFile)
                    .execute(callback);
        }
    }

    /**
     * 获取用户基本信息
     */
    public static void getBaseInfo(ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("User.getBaseInfo", "User.getBaseInfo", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 取消网络请求
     */
    public static void cancelRequest(String tag) {
        // Forwards the tag to the shared builder, which cancels the requests registered under it.
        ApiRequestBuilder.getInstance().cancelRequest(tag);
    }

    /**
     * 关注用户
     */
    public static void setAttention(final String touid, final com.zendenix.common.interfaces.Callback<Integer> callback, Context context) {
        // Passes the fixed tag setAttention; toggleAttention sends the same User.setAttent call
        // whatever the tag, and the server reply decides the new follow state.
        toggleAttention("setAttention", touid, callback,context);
    }

    public static void getPageInfo(final String id, ApiCallback callback) {
        // GET with only the page id as parameter, no uid or token.
        Request request = ApiRequestBuilder.getInstance().get("page.info", "page.info", true, callback);
        if (request != null) {
            request.params("id", id).execute(callback);
        }
    }


    /**
     * 取消/关注用户
     */
    public static void toggleAttention(String tag, final String touid, final com.zendenix.common.interfaces.Callback<Integer> callback, Context context) {
        // The loading dialog is shown before any check and is dismissed on each path below: the
        // self-follow case, every reply reaching handleResult, and a null request.
        final Dialog dialog = DialogUtils.createLoadingDialog(context);
        dialog.show();

        // touid must be non-null; following oneself is refused locally with a toast, and no
        // request is sent.
        if (touid.equals(UserManager.getInstance().getUid())) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_follow_youself));
            dialog.dismiss();
            return;
        }
        ApiCallback cb = new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                dialog.dismiss();
                if (code == 0 && info.length > 0) {
                    // The follow state comes from the reply, not from local state; fastjson's
                    // getIntValue yields 0 when the key is missing.
                    int isattent = JSON.parseObject(info[0]).getIntValue("isattent");
                    // Posted before the caller's callback, so every EventBus subscriber learns the
                    // new state for touid even when callback is null.
                    EventBus.getDefault().post(new Item(touid, isattent));
                    if (callback != null) {
                        callback.onResult(isattent);
                    }
                } else if(code == 1002) {
                    ToastUtils2.show3(msg);
                }
            }
        };
        // The endpoint is always User.setAttent. Only the second argument changes with tag.
        Request request = ApiRequestBuilder.getInstance().post("User.setAttent", tag, false, cb);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("touid", touid).execute(cb);
        } else {
            // With no request there will be no reply to close the dialog, so it is closed here.
            dialog.dismiss();
        }
    }

    /**
     * The request is a GET. A null request or a failure while adding
     * params is caught and only logged, and the callback is then not run by this method.
     */
    public static void getWithParams(String action, HashMap map, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().get(action, action, false, callback);
        try {
            // A null map sends the GET with no extra parameters.
            if(map != null) {
                for(int i = 0; i < map.size(); i++) {
                    request.params(map, false);
                }
            }
            request.execute(callback);
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    /**
     *  获取验证码
     */
    public static void getRngCode(ApiCallback callback) {
        // Sends no uid, token or other parameters; the reply goes only to the caller's callback.
        Request request = ApiRequestBuilder.getInstance().post("Login.getRngCode", "Login.getRngCode", true, callback);
        if(request != null) {
            request.execute(callback);
        }
    }
}
