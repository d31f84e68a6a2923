package com.zendenix.live;

import com.lzy.okgo.request.base.Request;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;

/**
 * The live rooms' calls to the live API. Each posts Live.* (or Backpack.*) through
 * ApiRequestBuilder, with the tag that cancel takes, and hands the reply to the callback. uid and
 * token go with every request (ApiRequestBuilder adds them).
 */
public class LiveApi {

    protected static Request post(String service, String tag, ApiCallback callback) {
        return ApiRequestBuilder.getInstance().post(service, tag, false, callback);
    }

    protected static void send(Request request, ApiCallback callback) {
        if (request != null) {
            request.execute(callback);
        }
    }

    public static void cancel(String tag) {
        ApiRequestBuilder.getInstance().cancelRequest(tag);
    }

    /** Which push SDK the anchor uses and whether the anchor has a shop: {live_sdk, isshop}. */
    public static void getLiveSdk(ApiCallback callback) {
        send(post("Live.getSDK", "getLiveSdk", callback), callback);
    }

    /** Creates the anchor's room: the reply holds stream, push, pull, chatserver and the room's figures. */
    public static void createRoom(String title, int liveClassId, int type, String typeVal, String lotteryId,
                                  ApiCallback callback) {
        send(post("Live.createRoom", "createRoom", callback).params("title", title).params("liveclassid", liveClassId)
                .params("type", type).params("type_val", typeVal).params("lotteryid", lotteryId), callback);
    }

    /** Marks the created room as live. */
    public static void changeLive(String stream, ApiCallback callback) {
        send(post("Live.changeLive", "changeLive", callback).params("stream", stream).params("status", 1), callback);
    }

    /** The anchor's heartbeat: {status, push}; status 0 means the room is not live any more. */
    public static void getLiveStatus(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.checkLiveing", "anchorCheckLive", callback).params("liveuid", liveUid).params("stream", stream),
                callback);
    }

    public static void changeLiveType(String stream, int type, int typeVal, ApiCallback callback) {
        send(post("Live.changeLiveType", "changeLiveType", callback).params("stream", stream).params("type", type)
                .params("type_val", typeVal), callback);
    }

    /** Whether the anchor is new to anchor tasks: {isnew}. */
    public static void getNewUserStatus(ApiCallback callback) {
        send(post("Live.getNewUserStatus", "getNewUserStatus", callback), callback);
    }

    public static void stopLive(String stream, ApiCallback callback) {
        send(post("Live.stopRoom", "stopLive", callback).params("stream", stream), callback);
    }

    /** The figures of an ended live: {votes, length, nums}. */
    public static void fetchEndInfo(String stream, ApiCallback callback) {
        send(post("Live.stopInfo", "getLiveEndInfo", callback).params("stream", stream), callback);
    }

    /** Enters an anchor's room: {chatserver, pull, votestotal, userlist_time, nums, barrage_fee, ...}. */
    public static void enterRoom(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.enterRoom", "enterRoom", callback).params("liveuid", liveUid).params("stream", stream), callback);
    }

    /** Pays a danmu: {barragetoken, coin, level}. */
    public static void sendBarrage(String liveUid, String stream, String content, ApiCallback callback) {
        send(post("Live.sendBarrage", "sendBarrage", callback).params("liveuid", liveUid).params("stream", stream)
                .params("content", content), callback);
    }

    /** The room's users: {userlist, votestotal}. */
    public static void getUserList(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.getUserLists", "getUserList", callback).params("liveuid", liveUid).params("stream", stream),
                callback);
    }

    /** Charges one more period of a timed room: {votestotal}. */
    public static void getTimeCharge(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.timeCharge", "timeCharge", callback).params("liveuid", liveUid).params("stream", stream),
                callback);
    }

    /** The user card of touid as seen in liveUid's room. */
    public static void getUserInfo(String touid, String liveUid, ApiCallback callback) {
        send(post("Live.getPop", "getPop", callback).params("touid", touid).params("liveuid", liveUid), callback);
    }

    public static void sendGift(String liveUid, String stream, String giftId, String giftCount, ApiCallback callback,
                                boolean fromBackpack) {
        send(post("Live.sendGift", "sendGift", callback).params("liveuid", liveUid).params("stream", stream)
                .params("giftid", giftId).params("giftcount", giftCount).params("ispack", fromBackpack ? 1 : 0), callback);
    }

    /** The user's backpack gifts. */
    public static void getBackpack(ApiCallback callback) {
        send(post("Backpack.getBackpack", "Backpack.getBackpack", callback), callback);
    }

    /** The room's contribution list for a period (day, week, month), one page. */
    public static void getContributeList(String liveUid, String period, int page, ApiCallback callback) {
        send(post("Live.getContributeList", "getContributeList", callback).params("liveuid", liveUid)
                .params("type", period).params("p", page), callback);
    }

    /** Who spent in the anchor's room, one page. */
    public static void getConsumeList(String stream, int page, ApiCallback callback) {
        send(post("Live.getConsumeList", "getConsumeList", callback).params("stream", stream).params("p", page),
                callback);
    }

    public static void getRedPackList(String stream, ApiCallback callback) {
        send(post("Red.getRedList", "getRedPackList", callback).params("stream", stream), callback);
    }

    public static void sendRedPack(String stream, String coin, String count, String title, int type, int toFans,
                                   ApiCallback callback) {
        send(post("Red.sendRed", "sendRedPack", callback).params("stream", stream).params("coin", coin)
                .params("nums", count).params("des", title).params("type", type).params("sendtype", toFans), callback);
    }

    /** Robs a red packet: {win, msg}. */
    public static void rob(String stream, int redId, String liveUid, ApiCallback callback) {
        send(post("Red.robRed", "robRedPack", callback).params("stream", stream).params("redid", redId)
                .params("liveuid", liveUid), callback);
    }

    /** The gift prize pool: {level, total}. */
    public static void getPrizePool(String poolId, String poolType, ApiCallback callback) {
        send(post("Jackpot.getJackpot", "getLiveGiftPrizePool", callback).params("id", poolId).params("type", poolType),
                callback);
    }

    /** The anchor's task state: {type (2 on), isnew, grtask_msg}. */
    public static void getTaskInfo(ApiCallback callback) {
        send(post("Task.getTaskInfo", "getTaskInfo", callback), callback);
    }

    public static void switchTask(int type, String isNew, String stream, ApiCallback callback) {
        send(post("Task.switchTask", "switchTask", callback).params("type", type).params("isnew", isNew)
                .params("stream", stream), callback);
    }

    /** The room's gift task and its progress: {title, giftinfo}. */
    public static void getGiftInfo(String stream, ApiCallback callback) {
        send(post("Task.getGiftInfo", "getGiftInfo", callback).params("stream", stream), callback);
    }

    /** The rooms in which the user is a room manager, one page. */
    public static void getMyAdminRoomList(int page, ApiCallback callback) {
        send(post("Live.getMyAdminRoomList", "getMyAdminRoomList", callback).params("p", page), callback);
    }

    /** The past lives of a user, one page. */
    public static void fetchRecords(String touid, int page, ApiCallback callback) {
        send(post("Live.getLiverecord", "getLiveRecord", callback).params("touid", touid).params("p", page), callback);
    }

    /** The reasons a user may be reported for. */
    public static void getReportReasons(ApiCallback callback) {
        send(post("Live.getReportClass", "getReportClass", callback), callback);
    }

    /** Reports a user (and the chat line, if any) for a reason. */
    public static void report(String touid, String reasonId, String content, ApiCallback callback) {
        send(post("Live.setReport", "setReport", callback).params("touid", touid).params("classid", reasonId)
                .params("content", content), callback);
    }

    /** The app's impression labels for touid, the ones the user gave checked. */
    public static void getUserLabel(String touid, ApiCallback callback) {
        send(post("User.getUserLabel", "getUserLabel", callback).params("touid", touid), callback);
    }

    /** Gives touid the impressions of these label ids ("1,3"). */
    public static void setUserLabel(String touid, String labels, ApiCallback callback) {
        send(post("User.setUserLabel", "setUserLabel", callback).params("touid", touid).params("labels", labels), callback);
    }

    /** A room's managers, shut-up users or black list (type admin, shut, black), one page. */
    public static void getManageList(String type, String liveUid, int page, ApiCallback callback) {
        send(post("Live.getManageList", "getManageList", callback).params("type", type).params("liveuid", liveUid)
                .params("p", page), callback);
    }

    /** Sets (action 1) or takes back (action 0) a room manager, shut-up or black mark of touid. */
    public static void setManage(String type, String liveUid, String touid, int action, ApiCallback callback) {
        send(post("Live.setManage", "setManage", callback).params("type", type).params("liveuid", liveUid)
                .params("touid", touid).params("action", action), callback);
    }
}
