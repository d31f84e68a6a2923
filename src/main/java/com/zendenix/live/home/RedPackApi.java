package com.zendenix.live.home;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.LiveApi;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.GetBalanceRequest;
import com.zendenix.luckylottery.data.response.GetBalanceResponse;

/**
 * The audience side's calls: the room check on entry and the room charge, the gift list, the
 * balance (from the lottery gateway), the anchor's gift task, and opening red packets. They post
 * and send as LiveApi does.
 */
public class RedPackApi extends LiveApi {

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    /** The room's type before entering: {type, type_val, type_msg, live_sdk, lottery}. */
    public static void checkRoom(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.checkLive", "checkLive", callback).params("liveuid", liveUid).params("stream", stream), callback);
    }

    /** Pays the ticket (type 2) or the first period (type 3) of a room: {votestotal}; 1008 when the coins are short. */
    public static void chargeRoom(String liveUid, String stream, ApiCallback callback) {
        send(post("Live.roomCharge", "roomCharge", callback).params("liveuid", liveUid).params("stream", stream),
                callback);
    }

    /** The gift list and the user's coins: {giftlist, coin}. */
    public static void getGiftList(ApiCallback callback) {
        send(post("Live.getGiftList", "getGiftList", callback), callback);
    }

    /** The user's balance, from the lottery gateway. */
    public static void getBalance(com.zendenix.luckylottery.api.ApiCallback<GetBalanceResponse> callback) {
        GetBalanceRequest request = new GetBalanceRequest();
        request.setMethod("account_banks");
        request.data.flag = "balance";
        request.data.type = "1";
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, true, request,
                request.data.flag, callback);
        if (service != null) {
            service.queryBalance(request).enqueue(callback);
        }
    }

    /** Sets the anchor's gift task: its text and its gifts (a JSON array of giftid and nums). */
    public static void sendGifts(String title, String gifts, String stream, ApiCallback callback) {
        send(post("Task.setGiftTask", "setGiftTask", callback).params("title", title).params("giftinfo", gifts)
                .params("stream", stream), callback);
    }

    /** Opens a robbed red packet: {win, msg}. */
    public static void openRedPack(String stream, int redId, String key, ApiCallback callback) {
        send(post("Red.openRed", "openRed", callback).params("stream", stream).params("redid", redId)
                .params("key", key), callback);
    }

    /** What the user won from a red packet: {win}. */
    public static void queryRedPackResult(String stream, int redId, ApiCallback callback) {
        send(post("Red.getRedRobList", "getRedRobList", callback).params("stream", stream).params("redid", redId),
                callback);
    }
}
