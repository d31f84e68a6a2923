/*
 * Wraps each server endpoint the app uses in a static method. Each method builds a request through
 * ApiRequestBuilder, adds form parameters and executes it with the caller's callback. Most
 * session-scoped calls read uid and token from UserManager at call time, so they send whatever
 * session is current. When the builder returns null, nothing is sent. Password fields and the
 * device id go through RsaUtils.encryptWithTimestamp, and the register-code call signs the phone
 * with an MD5 digest. fetchUserInfo and fetchUserProfile load the base profile and store it in
 * UserManager and shared preferences; the latter also syncs the lottery module's user and logs out
 * if that sync fails. Two static fields are shared: appContext, which setAppContext must fill
 * before the profile and logout paths run, and sInfo, the profile string that fetchUserProfile
 * records and fetchUserInfo writes back.
 */
package com.zendenix.main.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.bean.UploadBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiLogCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.HttpManager;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.http.JsonUploadBean;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.DeviceUtils;
import com.zendenix.luckylottery.util.Md5Utils;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.im.push.PushHelper;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.UserInfoRequest;
import com.zendenix.luckylottery.data.request.VipRequest;
import com.zendenix.luckylottery.data.response.UserInfoResponse;
import com.zendenix.luckylottery.ui.activity.LotteryLogout;
import com.zendenix.main.activity.LogoutTask;
import com.zendenix.main.activity.MainActivity;
import com.zendenix.main.bean.CaptchaBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

/**
 * 应用接口请求集合。
 */

public class ApiCalls {
    /**
     * Application context used by the profile callbacks, crash reporting, the lottery sync and
     * logout. It stays null until setAppContext is called, so setAppContext must run before
     * fetchUserInfo, fetchUserProfile or logout.
     */
    private static Context appContext;
    /**
     * Raw profile JSON string last passed to fetchUserProfile. fetchUserInfo writes it under the
     * userInfo preference key, so that value is null if fetchUserProfile has not run since the
     * process started.
     */
    private static String sInfo;

    /**
     * 获取奖励信息
     */
    public static void getBonus(ApiCallback callback) {
        // Sends the current session's uid and token from UserManager. If the builder returns null,
        // the request is dropped and this method never executes the callback.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getBonus", "getBonus", false, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 领取奖励
     */
    public static void receiveBonus(ApiCallback callback) {
        // No bonus id is sent, only the session uid and token, in the same shape as getBonus.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.Bonus", "requestBonus", false, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 提现
     * @param cashVote         提现票数
     * @param accountId         账户id
     */
    public static void withdrawCash(String cashVote, String accountId, ApiCallback callback) {
        // Both values are strings and go out unchanged as cashvote and accountid, so any amount
        // formatting is the caller's job. uid and token are read from UserManager at call time.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.setCash", "doCash", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("cashvote", cashVote)
                    .params("accountid", accountId)
                    .execute(callback);
        }
    }

    /**
     * 删除提现账户
     * @param accountId         账户id
     */
    public static void deleteCashAccount(String accountId, ApiCallback callback) {
        // The account id is sent under the key id, not accountid as in withdrawCash.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.delUserAccount", "deleteCashAccount", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("id", accountId)
                    .execute(callback);
        }
    }

    /**
     * Sends only the session uid and token; the endpoint name is also passed as the builder's
     * second argument.
     */
    public static void setStartNum(ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.setStartNum", "Home.setStartNum", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 设置拉黑
     */
    public static void setBlock(ApiCallback callback) {
        // Takes no target user: only the session's own uid and token are sent, unlike setBlack,
        // which adds touid.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.setBlock", "User.setBlock", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 靓号列表
     */
    public static void getLiangPage(int page, ApiCallback callback) {
        // Lowercase dotted endpoints such as this one page with page plus a fixed size of 50. The
        // User. and Home. endpoints further down send only p and no size.
        GetRequest request = ApiRequestBuilder.getInstance().get("liang.list", "liang.list", true, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 我的靓号
     */
    public static void getMyLiangPage(int page, ApiCallback callback) {
        // Same paging as getLiangPage, but false is passed as the builder's boolean argument; no
        // uid or token is added here.
        GetRequest request = ApiRequestBuilder.getInstance().get("liang.my", "liang.my", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 使用靓号
     */
    public static void applyLiang(String liangId, ApiCallback callback) {
        // Only the id is sent; no uid or token parameter is added for this call.
        PostRequest request = ApiRequestBuilder.getInstance().post("liang.apply", "liang.apply", true, callback);
        if (request != null) {
            request.params("id", liangId)
                    .execute(callback);
        }
    }

    /**
     * 获取家庭加入审核列表
     */
    public static void getFamilyVerifyList(int page, ApiCallback callback) {
        // Pages pending join requests 50 at a time. page is passed through unchecked, so the
        // caller decides where numbering starts.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.verify_list", "family.verify_list", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 获得我的家庭
     */
    public static void getMyFamily(ApiCallback callback) {
        // No parameters are added before execution.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.my", "family.my", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取家庭退出审核列表
     */
    public static void getFamilyVerifyOutList(int page, ApiCallback callback) {
        // Same page and size scheme as getFamilyVerifyList, for exit requests.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.verify_out_list", "family.verify_out_list", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 家庭分润明细
     */
    public static void getFamilyProfit(String beginTime, String endTime, String userName, int page, ApiCallback callback) {
        // beginTime and endTime go under start_time and end_time, and userName under username. The
        // strings are neither validated nor reformatted here.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.profit", "family.profit", false, callback);
        if (request != null) {
            request.params("start_time", beginTime)
                    .params("end_time", endTime)
                    .params("username", userName)
                    .params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 家庭直播时长
     */
    public static void getFamilyLiveTime(String beginTime, String endTime, String userName, int page, ApiCallback callback) {
        // Same five parameters in the same order as getFamilyProfit, sent to the live-time
        // endpoint.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.live_time", "family.live_time", false, callback);
        if (request != null) {
            request.params("start_time", beginTime)
                    .params("end_time", endTime)
                    .params("username", userName)
                    .params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 申请加入家庭
     */
    public static void joinFamily(String familyId, ApiCallback callback) {
        // The id goes under lowercase familyid, whereas getFamilyMembers and getFamilyInfo send
        // familyId.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.join", "family.join", false, callback);
        if (request != null) {
            request.params("familyid", familyId)
                    .execute(callback);
        }
    }

    /**
     * 提交意见
     */
    public static void createFeedback(String content, String thumb, ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("feedback.create", "feedback.create", true, callback);
        if (request != null) {
            request.params("content", content);
            // content is always sent. thumb is added only when non-null, so a null thumb leaves
            // the field out entirely, while an empty string still sends it.
            if (thumb != null) {
                request.params("thumb", thumb);
            }
            // execute runs after the optional field, so the thumb, when present, is part of the
            // same request.
            request.execute(callback);
        }
    }

    /**
     * 获取成员列表
     */
    public static void getFamilyMembers(String fid, int page, ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("family.members", "family.members", false, callback);
        if (request != null) {
            // familyId is camel case here, unlike joinFamily and cancelJoinFamily, which send
            // familyid.
            request.params("familyId", fid)
                    .params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 获取单个家庭详情
     */
    public static void getFamilyInfo(String fid, ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("family.info", "family.info", false, callback);
        if (request != null) {
            request.params("familyId", fid)
                    .execute(callback);
        }
    }

    /**
     * 搜索家庭
     */
    public static void searchFamilies(String keyword, ApiCallback callback) {
        // keyword is forwarded unchanged, with no paging parameters.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.list", "family.list", false, callback);
        if (request != null) {
            request.params("keyword", keyword)
                    .execute(callback);
        }
    }

    /**
     * 获取靓车列表
     */
    public static void getCarList(int page, ApiCallback callback) {
        // Same page plus size 50 scheme as the other lowercase list endpoints.
        GetRequest request = ApiRequestBuilder.getInstance().get("car.list", "car.list", true, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 获取我的靓车列表
     */
    public static void getMyCarPage(int page, ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("car.my", "car.my", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    public static void applyCar(String carId, ApiCallback callback) {
        // The car id goes under carid.
        PostRequest request = ApiRequestBuilder.getInstance().post("car.apply", "car.apply", true, callback);
        if (request != null) {
            request.params("carid", carId)
                    .execute(callback);
        }
    }

    /**
     * 取消申请加入家庭
     */
    public static void cancelJoinFamily(String fid, ApiCallback callback) {
        // Sends the same familyid key as joinFamily.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.join_cancel", "family.join_cancel", false, callback);
        if (request != null) {
            request.params("familyid", fid)
                    .execute(callback);
        }
    }

    /**
     * 退出家庭
     */
    public static void quitFamily(ApiCallback callback) {
        // No parameters are added before execution.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.out", "family.out", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 审核家庭成员申请
     */
    public static void verifyFamilyMember(int userId, int verifyStatus, String memo,
                                          ApiCallback callback) {
        // userId and verifyStatus are ints sent under userid and type, and memo goes under mark.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.verify", "family.verify", false, callback);
        if (request != null) {
            request.params("userid", userId)
                    .params("type", verifyStatus)
                    .params("mark", memo)
                    .execute(callback);
        }
    }

    /**
     * 更新家庭信息
     */
    public static void updateFamily(String briefing, String divide, ApiCallback callback) {
        // briefing and divide are both strings forwarded unchanged; divide is neither parsed nor
        // range-checked here.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.update", "family.update", false, callback);
        if (request != null) {
            request.params("briefing", briefing)
                    .params("divide", divide)
                    .execute(callback);
        }
    }

    /**
     * 审核家庭成员退出申请
     */
    public static void verifyFamilyOut(int userId, int verifyStatus, String memo,
                                       ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("family.verify_out", "family.verify_out", false, callback);
        if (request != null) {
            // The same parameter mapping as verifyFamilyMember: userId goes to "userid" and
            // verifyStatus goes to "type".
            request.params("userid", userId)
                    .params("type", verifyStatus)
                    .params("mark", memo)
                    .execute(callback);
        }
    }

    /**
     * 更新家庭成员分润
     */
    public static void updateFamilyMember(String id, String divide,
                                          ApiCallback callback) {
        // The member id is a String here, while verifyFamilyMember and removeFamilyMember take an
        // int; all three send it under userid.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.member_update", "family.member_update", false, callback);
        if (request != null) {
            request.params("userid", id)
                    .params("divide", divide)
                    .execute(callback);
        }
    }

    /**
     * 移除家庭成员
     */
    public static void removeFamilyMember(int userId, String reason,
                                          ApiCallback callback) {
        // userId is sent as an int under userid, and reason under reason.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.member_out", "family.member_out", false, callback);
        if (request != null) {
            request.params("userid", userId)
                    .params("reason", reason)
                    .execute(callback);
        }
    }

    /**
     * 获取当前登录用户的信息
     */
    public static void loadCurrentUser(Callback<UserBean> callback) {
        // Reads uid and token from UserManager at call time and delegates to fetchUserInfo. The
        // callback therefore follows that method's rules, including receiving null from onFinished
        // and onError.
        fetchUserInfo(UserManager.getInstance().getUid(), UserManager.getInstance().getToken(), callback);
    }

    /**
     * 获取上传token
     */
    public static void getUploadToken(String type, ApiCallback callback) {
        // type is forwarded unchanged.
        GetRequest request = ApiRequestBuilder.getInstance().get("upload.get_token", "upload.get_token", false, callback);
        if (request != null) {
            request.params("type", type)
                    .execute(callback);
        }
    }

    /**
     * 上传图片
     */
    public static void uploadPhoto(
            UploadBean uploadBean, ApiLogCallback callback) {
        // The static HttpManager base URL is replaced with the upload domain before the request is
        // built. Because it is a static field, the new value stays for every later HttpManager
        // user until something assigns it again.
        HttpManager.baseUrl = uploadBean.domain;
        // Goes through HttpManager directly instead of ApiRequestBuilder, using upload_url as the
        // path and an ApiLogCallback typed to JsonUploadBean.
        PostRequest<JsonUploadBean> request = HttpManager.getInstance().post(uploadBean.upload_url, "upload.photo",
                false, callback);
        if (request != null) {
            // bucket, key, token and the file all come from the same UploadBean, so one bean must
            // hold a matching set. The token here is the bean's upload token, not the session
            // token.
            request.params("bucket", uploadBean.bucket)
                    .params("key", uploadBean.key)
                    .params("token", uploadBean.token)
                    .params("file", uploadBean.uploadFile)
                    .execute(callback);
        }
    }


    /**
     * 获取设置列表
     */
    public static void getSettingList(ApiCallback callback) {
        // No parameters are added before execution.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getPerSetting", "getSettingList", true, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    public static void getRecommend(ApiCallback callback) {
        // Sends only uid, with no token.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.getRecommend", "getRecommend", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .execute(callback);
        }
    }

    public static void getProfit(ApiCallback callback) {
        // Sends the session uid and token.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getProfit", "getProfit", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 获取等级信息
     */
    public static void getUserLevel(ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("level.user_level", "level.user_level", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取主播等级信息
     */
    public static void getAnchorLevel(ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("level.anchor_level", "level.anchor_level", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取会员套餐
     */
    public static void getVipPlan(ApiCallback callback) {
        // vip.plan and vip.user_vip pass true as the builder's boolean, while the level endpoints
        // around them pass false; none of them add parameters.
        GetRequest request = ApiRequestBuilder.getInstance().get("vip.plan", "vip.plan", true, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取用户会员信息
     */
    public static void getUserVip(ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("vip.user_vip", "vip.user_vip", true, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取我的等级
     */
    public static void getMyLevel(ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("level.my", "level.my", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    /**
     * 获取个人主页
     */
    public static void getUserHome(String touid, ApiCallback callback) {
        // uid is the session user and touid is the profile being viewed; to view one's own page,
        // pass one's own uid as touid.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getUserHome", "getUserHome", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("touid", touid)
                    .execute(callback);
        }
    }

    public static void followRecommend(String uid, ApiCallback callback) {
        // The argument named uid is sent as touid, and the session uid goes under uid.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.attentRecommend",
                "recommendFollow", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("touid", uid)
                    .execute(callback);
        }
    }

    /**
     * 更新头像
     */
    public static void updateAvatar(String avatar, ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("User.updateAvatar", "updateAvatar", true, callback);
        if (request != null) {
            // isMultipart(true) is set before any params, so the request is sent as a multipart
            // form even though thumb is a string.
            request.isMultipart(true)
                    .params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("thumb", avatar)
                    .execute(callback);
        }
    }

    /**
     * 更新用户资料字段
     */
    public static void updateFields(String fields, ApiCallback callback) {
        // fields is one string forwarded as is; packing several fields into it is the caller's
        // job.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.updateFields", "updateFields", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("fields", fields)
                    .execute(callback);
        }
    }

    /**
     * 黑名单
     */
    public static void setBlack(String uid, ApiCallback callback) {
        // The argument uid is the other user and goes under touid, next to the session uid and
        // token.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.setBlack", "setBlack", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("touid", uid)
                    .execute(callback);
        }
    }

    /**
     * 获取关注列表
     */
    public static void getFollowList(String uid, int page, ApiCallback callback) {
        // The uid argument is the user whose list is shown and goes under touid. page goes under
        // p, the paging key the User. and Home. endpoints use, with no size.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getFollowsList", "getFollowList", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("touid", uid)
                    .params("p", page)

                    .execute(callback);
        }
    }

    /**
     * 粉丝列表
     */
    public static void getFansList(String uid, int page, ApiCallback callback) {
        // Same parameter layout as getFollowList, sent to the fans endpoint.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getFansList", "getFansList", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("touid", uid)
                    .params("p", page)

                    .execute(callback);
        }
    }

    /**
     * 关注列表
     */
    public static void getFollowPage(int page, ApiCallback callback) {
        // Pages the session user's follows with uid and p only.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.getFollow", "getFollow", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("p", page)
                    .execute(callback);
        }
    }

    /**
     * 热门列表
     */
    public static void getHotPage(int page, ApiCallback callback) {
        // Sends only the page under p, with no session fields.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.getHot", "getHot", true, callback);
        if (request != null) {
            request.params("p", page)
                    .execute(callback);
        }
    }

    /**
     * 收益列表
     */
    public static void getProfitList(String type, int page, ApiCallback callback) {
        // type is forwarded as a string together with uid and p; no token is sent.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.profitList", "profitList", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("type", type)
                    .params("p", page)
                    .execute(callback);
        }
    }

    /**
     * 获取消费记录
     */
    public static void getConsumeList(String type, int page, ApiCallback callback) {
        // Same layout as getProfitList, sent to the consume endpoint.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.consumeList", "consumeList", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("type", type)
                    .params("p", page)
                    .execute(callback);
        }
    }

    /**
     * 获取提现记录
     */
    public static void getCashList(int page, ApiCallback callback) {
        // Page plus size 50, as with the other lowercase endpoints.
        GetRequest request = ApiRequestBuilder.getInstance().get("cash.list", "cash.list", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 获取收到的礼物列表
     */
    public static void getReceivedGifts(int page, ApiCallback callback) {
        // Page plus size 50, with no session fields added here.
        GetRequest request = ApiRequestBuilder.getInstance().get("gift.received", "gift.received", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    public static void getMyImpress(ApiCallback callback) {
        // Sends the session uid and token only.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.GetMyLabel", "getMyImpress", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 获取修改昵称费用
     */
    public static void getNicknameFee(ApiCallback callback) {
        // Sends the session uid and token only.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getNicknameFee", "User.getNicknameFee", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }


    /**
     * 获取直播记录
     */
    public static void getLiveRecords(int page, ApiCallback callback) {
        // Page plus size 50, with no session fields added here.
        GetRequest request = ApiRequestBuilder.getInstance().get("live.live_record", "live.live_record", false, callback);
        if (request != null) {
            request.params("page", page)
                    .params("size", 50)
                    .execute(callback);
        }
    }

    /**
     * 获取分类直播列表
     */
    public static void getClassLive(int liveClassId, int page, ApiCallback callback) {
        // The category id is sent as an int under liveclassid together with p.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.getClassLive", "getClassLive", true, callback);
        if (request != null) {
            request.params("liveclassid", liveClassId)
                    .params("p", page)
                    .execute(callback);
        }
    }

    /**
     * 修改密码
     */
    public static void changePassword(String oldPwd, String newPwd, String rePwd, ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("User.updatePass", "modifyPwd", true, callback);
        // Returns early when the builder gives no request, which has the same effect as the null
        // checks in the other methods.
        if (request == null) {
            return;
        }

        // Each of the three passwords is encrypted on its own, so pass and pass2 are sent as
        // separate ciphertexts. Nothing here checks that the new and repeated passwords match.
        request.params("uid", UserManager.getInstance().getUid())
                .params("token", UserManager.getInstance().getToken())
                .params("oldpass", RsaUtils.encryptWithTimestamp(oldPwd))
                .params("pass", RsaUtils.encryptWithTimestamp(newPwd))
                .params("pass2", RsaUtils.encryptWithTimestamp(rePwd))
                .execute(callback);
    }

    /**
     * 搜索用户
     */

    public static void searchUsers(String keyword, int page, ApiCallback callback) {
        // The search text goes under key, not keyword as in searchFamilies, alongside uid and p.
        PostRequest request = ApiRequestBuilder.getInstance().post("Home.search", "search", true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("key", keyword)
                    .params("p", page)

                    .execute(callback);
        }
    }

    /**
     * 获取修改密码验证码
     */
    public static void sendPassCode(ApiCallback callback) {
        // The endpoint is Login.getPassCode, while the second builder argument reads
        // User.getPassCode.
        PostRequest request = ApiRequestBuilder.getInstance().post("Login.getPassCode", "User.getPassCode",
                true, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(callback);
        }
    }

    /**
     * 发送注册验证码
     */
    public static void sendRegisterCode(String phone, ApiCallback callback) {

        // The signature input is mobile=, then the phone, an ampersand and a fixed salt. For phone
        // 13800000000 the text is mobile=13800000000& followed by that salt, so the same phone
        // always yields the same sign. A null phone is concatenated as the text null.
        String signText = "mobile=" + phone + "&" + "YOUR_SIGN_SALT";
        // sign is the MD5 digest of that text.
        String sign = Md5Utils.md5(signText);
        // The 40000 value is the same one login passes.
        PostRequest request = ApiRequestBuilder.getInstance().postWithLimit("Login.getCode", "getRegisterCode",
                40000, false, true, callback);
        // The phone is sent unencrypted alongside the sign computed from it.
        if (request != null) {
            request.params("mobile", phone)
                    .params("sign", sign)
                    .execute(callback);
        }
    }

    /**
     * 找回密码，重设密码流程
     */
    public static void findPassword(String number, String newPwd, String reNewPwd,
                                    String code, ApiCallback callback) {
        PostRequest request = ApiRequestBuilder.getInstance().post("Login.userFindPass", "findPwd", true, callback);
        if (request != null) {
            request.params("user_login", number)
                    .params("user_pass", RsaUtils.encryptWithTimestamp(newPwd))
                    .params("user_pass2", RsaUtils.encryptWithTimestamp(reNewPwd))
                    .params("code", code)
                    .execute(callback);
        }
    }

    /**
     * 登录。type 为 "password" 时不发送 code，否则 userPass 同时作为 code 发送。
     */
    public static void login(String regCode, String userLogin, String userPass, String code,
                             String type, ApiCallback callback) {
        // Uses the same 40000 limit as sendRegisterCode but passes false for both booleans, where
        // the register-code call passes false and then true.
        PostRequest request = ApiRequestBuilder.getInstance().postWithLimit("Login.userLogin",
                "setLoginInfo", 40000, false, false, callback);
        if (request != null) {
            // type must be non-null because equalsIgnoreCase is called on it. A null or empty
            // userPass is sent as it is; anything else is encrypted. For type sms and userPass
            // 1234, user_pass is the ciphertext of 1234 and code is the plain 1234. For type
            // Password, code is empty. The code argument goes under rng_code, and the device id is
            // encrypted into uuid.
            request.params("reg_code", regCode)
                    .params("user_login", userLogin)
                    .params("user_pass", TextUtils.isEmpty(userPass) ? userPass : RsaUtils.encryptWithTimestamp(userPass))
                    .params("code", type.equalsIgnoreCase("password") ? "" : userPass)
                    .params("rng_code", code)
                    .params("pushid", PushHelper.getInstance().getRegId())
                    .params("type", type)
                    .params("source", "android")
                    .params("uuid", RsaUtils.encryptWithTimestamp(DeviceUtils.getDeviceId()))
                    .execute(callback);
        }
    }

    public static void verifyCaptcha(CaptchaBean result, ApiCallback callback) {
        // Shares the setLoginInfo label with login. result must be non-null because its validate
        // field is read directly.
        PostRequest request = ApiRequestBuilder.getInstance().post("login.checkDunValidate", "setLoginInfo", true, callback);
        if (request != null) {
            request.params("validate", result.validate)
                    .execute(callback);
        }
    }

    public static void sendVipRequestCompat(VipRequest request, com.zendenix.luckylottery.api.ApiCallback callback) {
        // createService receives the request and a null flag. When it returns null, no call is
        // queued.
        LotteryService lotteryService = ApiManager.getInstance().createService(LotteryService.class, false, request, null, callback);
        if (lotteryService != null) {
            lotteryService.queryVip(request).enqueue(callback);
        }
    }

    public static void sendVipRequest(VipRequest request, com.zendenix.luckylottery.api.ApiCallback callback) {
        // Same body as sendVipRequestCompat.
        LotteryService lotteryService = ApiManager.getInstance().createService(LotteryService.class, false, request, null, callback);
        if (lotteryService != null) {
            lotteryService.queryVip(request).enqueue(callback);
        }
    }

    public static void buyLiang(String payId, ApiCallback callback) {
        // GET with the item id under liangid and a fixed coin_type of 0. buyCar and buyVip follow
        // the same shape with carid and vipid.
        GetRequest request = ApiRequestBuilder.getInstance().get("Mall.buyliang", "Mall.buyliang", false, callback);
        if (request != null) {
            request.params("liangid", payId)
                    .params("coin_type", 0)
                    .execute(callback);
        }
    }

    public static void buyCar(String payId, ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("Mall.buycar", "Mall.buycar", false, callback);
        if (request != null) {
            request.params("carid", payId)
                    .params("coin_type", 0)
                    .execute(callback);
        }
    }

    public static void buyVip(String payId, ApiCallback callback) {
        GetRequest request = ApiRequestBuilder.getInstance().get("Mall.buyvip", "Mall.buyvip", false, callback);
        if (request != null) {
            request.params("vipid", payId)
                    .params("coin_type", 0)
                    .execute(callback);
        }
    }

    public static void setAppContext(Context context) {
        // Stores the context in the static field that fetchUserInfo, fetchUserProfile and logout
        // read later.
        appContext = context;
    }

    public static void fetchUserInfo(String uid, String token, Callback<UserBean> callback) {
        // Wraps the caller's Callback in an ApiCallback that turns the raw response into a
        // UserBean. Callers must handle null results, since onFinished and onError both pass null.
        ApiCallback requestCallback = new ApiCallback() {
            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void handleResult(int rt, String msg, String[] info) {
                // Only a zero rt with at least one info entry counts as success. Any other rt
                // gives the caller no bean from handleResult.
                if (rt == 0 && info.length > 0) {
                    // info[0] is a JSON object string that fastjson maps onto UserBean field by
                    // field.
                    UserBean userBean = JSON.toJavaObject(JSON.parseObject(info[0]), UserBean.class);
                    // Tags crash reports with the user's id, which needs appContext to have been
                    // set.
                    CrashReport.setUserId(appContext, userBean.getId());
                    UserManager.getInstance().saveUser(userBean);
                    // Writes sInfo, not the freshly received info[0], under the userInfo key. The
                    // stored string is whatever fetchUserProfile last recorded.
                    SharedPrefsHelper.getInstance().putString("userInfo", sInfo);
                    if (callback != null) {
                        callback.onResult(userBean);
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<JsonBean> response) {
                // The base error handling runs first, and then the callback is given null.
                super.onError(response);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };

        // uid and token come from the arguments, not from UserManager, so this can load a user
        // whose session has not yet been saved.
        PostRequest request = ApiRequestBuilder.getInstance().post("User.getBaseInfo", "getBaseInfo", true, requestCallback);
        if (request != null) {
            request.params("uid", uid)
                    .params("token", token)
                    .execute(requestCallback);
        }
    }


    /**
     * 获取用户信息并缓存，同时同步彩票模块的用户资料；同步失败时退出登录。
     */
    public static void fetchUserProfile(final String info, String uid, String token, final Callback<UserBean> callback) {
        // Recorded before the request, so a later fetchUserInfo writes this same string to
        // preferences.
        sInfo = info;
        ApiCallback requestCallback = new ApiCallback() {
            @Override
            public void handleResult(int rt, String msg, String[] results) {
                // Same success test as fetchUserInfo: zero rt and at least one result.
                if (rt == 0 && results.length > 0) {
                    JSONObject data = JSON.parseObject(results[0]);
                    // info must be valid JSON text with a list field. That field becomes the
                    // profile list, while the response's own list becomes the info list.
                    JSONObject cache = JSON.parseObject(info);
                    UserBean bean = JSON.toJavaObject(data, UserBean.class);
                    CrashReport.setUserId(appContext, bean.getId());
                    UserManager.getInstance().saveUser(bean);
                    UserManager.getInstance().setProfileList(cache.getString("list"));
                    UserManager.getInstance().setInfoList(data.getString("list"));
                    // The info argument itself is stored, so preferences match sInfo.
                    SharedPrefsHelper.getInstance().putString("userInfo", info);

                    UserInfoRequest request = new UserInfoRequest();
                    // The lottery module's user info is requested with method users_userinfo only
                    // after the main profile is saved.
                    request.setMethod("users_userinfo");
                    com.zendenix.luckylottery.api.ApiCallback<UserInfoResponse> userInfoCallback = new com.zendenix.luckylottery.api.ApiCallback<UserInfoResponse>
                            (appContext, request, request.data.flag) {
                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the lottery sync request ends the session through
                            // logout.
                            logout();
                        }

                        @Override
                        public void onServerError(Response<UserInfoResponse> response, int errorCode, String errorMessage) {
                            // A server error code from the lottery sync also logs out.
                            logout();
                        }

                        @Override
                        public void onSuccess(UserInfoResponse json) {
                            // Only on success is the lottery user stored, in the lottery module's
                            // own UserManager obtained with appContext.
                            com.zendenix.luckylottery.betcalc.UserManager.getInstance(appContext).saveUser(json.data.userinfo);
                        }
                    };
                    // ApiManager is initialised with a new LogoutTask on every call before the
                    // service is created. request.data.flag is passed to both the callback and
                    // createService.
                    LotteryService service = ApiManager.init(appContext, new LogoutTask()).createService(LotteryService.class, false, request, request.data.flag, userInfoCallback);
                    if (service != null) {
                        service.queryUserInfo(request).enqueue(userInfoCallback);
                    }
                    // The caller gets the bean right after the lottery request is queued, without
                    // waiting for its result, so a logout can still follow a successful callback.
                    if (callback != null) {
                        callback.onResult(bean);
                    }
                }
            }

            @Override
            public void onFinished() {
                // Passes null on finish, as fetchUserInfo does. There is no onError override here,
                // so errors are handled only by ApiCallback itself.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };

        PostRequest request = ApiRequestBuilder.getInstance().post("User.getBaseInfo", "getBaseInfo", true, requestCallback);
        if (request != null) {
            request.params("uid", uid)
                    .params("token", token)
                    .execute(requestCallback);
        }
    }

    private static void logout() {
        // Clears the main session and marks it logged out before clearing the activity stack, and
        // ends with the lottery module's user, which needs appContext.
        UserManager.getInstance().clearUser();
        // Push is set up again right after the stored user is cleared.
        PushHelper.getInstance().initPush();
        MobclickAgent.onProfileSignOff();
        UserManager.getInstance().setLoggedIn(false);
        MainActivity.clearStack();
        new LotteryLogout().clearUser(appContext);
    }

    public static void cancelFamilyCreate(ApiCallback callback) {
        // No parameters are added before execution.
        GetRequest request = ApiRequestBuilder.getInstance().get("family.cancel_create", "family.cancel_create", false, callback);
        if (request != null) {
            request.execute(callback);
        }
    }

    public static void createFamily(String name, String applySide, String applyPos,
                                    String badge, String briefing, String cardid, String fullname, ApiCallback callback) {
        // The badge argument is sent under "badge" and cardid under "carded". Callers must match
        // that mapping.
        PostRequest request = ApiRequestBuilder.getInstance().post("family.create", "family.create", false, callback);
        // All seven strings are forwarded as given, with no null or empty checks.
        if (request != null) {
            request.params("name", name)
                    .params("apply_side", applySide)
                    .params("apply_pos", applyPos)
                    .params("badge", badge)
                    .params("briefing", briefing)
                    .params("carded", cardid)
                    .params("fullname", fullname)
                    .execute(callback);
        }
    }

    /**
     * This only forwards the tag to ApiRequestBuilder.cancelRequest.
     */
    public static void cancelRequest(String tag) {
        ApiRequestBuilder.getInstance().cancelRequest(tag);
    }
}
