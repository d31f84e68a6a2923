/*
 * Keeps one Socket.IO connection per live room: it decrypts the server URL, builds the socket with
 * event listeners, joins the room once connected, and turns incoming events into chat, gift, room
 * and lottery callbacks on a SocketListener. Socket callbacks do no parsing themselves; each
 * incoming payload element is wrapped in a Message and posted to SocketMessageHandler, whose
 * handleMessage parses it on the thread that owns the handler's Looper. setRoomInfo must run after
 * construction, because it stores the room, stream and lottery ids that sendJoinRoom sends and it
 * is the only place that calls socket.connect(). Every reportError call rebuilds the shared apiLog
 * and clears the ip and ping flags; onResult fills those fields, and tryUploadLog queues an upload
 * once both have arrived. release removes all socket listeners, closes the socket and detaches the
 * listener, so messages still queued are dropped.
 */
package com.zendenix.live.socket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ApiLogBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DeviceInfo;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveBuyGuardMsgBean;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveDanMuBean;
import com.zendenix.live.bean.LiveEnterRoomBean;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;
import com.zendenix.live.bean.LiveLuckGiftWinBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.bean.LiveUserGiftBean;
import com.zendenix.live.bean.LoveTimeBean;
import com.zendenix.live.bean.SocketDataBean;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkChecker.ResultCallback so that reportError can pass this client to
 * NetworkChecker, and the results come back through onResult under the keys "ip" and "ping".
 */
public class LiveSocketClient implements NetworkChecker.ResultCallback {
    private Socket socket;//连接弹幕服务器
    /**
     * Null when the constructor gets an empty URL, and set to null again by release; every socket
     * listener checks it before posting, so events that arrive after release are ignored.
     */
    private SocketMessageHandler messageHandler;
    /**
     * Used both as the room number and as the anchor uid: sendJoinRoom sends it as liveuid and as
     * roomnum, and setRoomInfo also hands it to the handler as the anchor id.
     */
    private String roomId;
    private String streamId;
    private String socketUrl;
    /**
     * The same options object is passed to IO.socket; onConnect reads the length of its transports
     * array, and switchTransport replaces that array.
     */
    private IO.Options socketOptions;
    /**
     * Starts at 5, onConnect resets it to 0, and each reconnect adds 1. If a reconnect happens
     * before the first connect, the count goes to 6, which is above 5, so the transports become
     * polling plus websocket at once.
     */
    private int retryCount = 5;
    private String lotteryId;
    /**
     * Rebuilt from scratch by each reportError call. onResult later writes ip and ping into
     * whichever instance is current at that moment.
     */
    private ApiLogBean apiLog;
    /**
     * Set by onResult when the ping result arrives. Both this flag and ipReceived are cleared by
     * reportError and by tryUploadLog, so one upload is queued per pair of results.
     */
    private boolean pingReceived = false;
    private boolean ipReceived = false;

    /**
     * With an empty URL nothing is built: socket and messageHandler stay null, so setRoomInfo, the
     * emit methods and release only skip over them.
     */
    public LiveSocketClient(String socketUrl, SocketListener listener) {
        if (!TextUtils.isEmpty(socketUrl)) {
            // The argument is encrypted, and only the decrypted form is stored; that form is used
            // both to open the socket and as requesturl/line in error logs.
            this.socketUrl = RsaUtils.decrypt(socketUrl);
            // The handler uses the no-argument Handler constructor, so it binds to the Looper of
            // the thread that builds this client. That thread must have a Looper, and every
            // listener callback then runs on it.
            messageHandler = new SocketMessageHandler(this, listener);
            DebugLog.log("socket", "--socket url-->" + this.socketUrl);
            // The first attempt is websocket only. The array passed here is what onConnect and
            // switchTransport later read and replace through transports.
            connect(new String[]{"websocket"});
        }
    }

    /**
     * Receives Messages posted by the socket listeners and sends each one by its what code:
     * SOCKET_CONN goes to onConnectResult, SOCKET_BROADCAST and SOCKET_BIG_GIFT both go to
     * processBroadcast, SOCKET_RECONNECT goes to onReconnect, and SOCKET_STREAM goes to
     * processStreamBroadcast.
     */
    private static class SocketMessageHandler extends Handler {
        private static final int SOCKET_CONN = 0;
        private static final int SOCKET_BROADCAST = 1;
        private static final int SOCKET_RECONNECT = 2;
        private static final int SOCKET_BIG_GIFT = 3;
        private static final int SOCKET_STREAM = 4;
        /**
         * Cleared by detach; after that, handleMessage returns at once for every queued message.
         */
        private SocketListener listener;
        /**
         * Set from roomId by setRoomInfo; the SendRed branch compares the sender uid with it to
         * label the anchor.
         */
        private String mAnchorId;
        private LiveSocketClient mClient;

        public SocketMessageHandler(LiveSocketClient client, SocketListener listener) {
            // The WeakReference is dereferenced straight away, so these fields hold ordinary
            // strong references to the listener and the client; only detach drops the listener.
            this.listener = new WeakReference<>(listener).get();
            mClient = new WeakReference<>(client).get();
        }

        /**
         * 处理流数据推送，取出其中的 uid 回调
         */
        private void processStreamBroadcast(String msg) {
            // Any parse failure here, including a payload that does not yield a JSON object, lands
            // in the catch block, which logs the error and reports it at level 4 instead of
            // calling the listener.
            try {
                DebugLog.log("收到socket--->" + msg);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg);
                String uid = jsonObject.getString("uid");
                // Only a non-empty uid reaches onRoomChanged; a payload without one is silently
                // ignored.
                if (!TextUtils.isEmpty(uid)) {
                    listener.onRoomChanged(uid);
                }
            } catch (Exception e) {
                // 捕获异常
                DebugLog.log("转换socket-->" + " 发生异常");
                String trace = Log.getStackTraceString(e);
                DebugLog.log("socket-->" + trace);
                if (mClient != null) {
                    String err = "--processStreamBroadcast 解析异常-->" + e.getMessage();
                    // reportError is private to the outer class, but a nested class may call it;
                    // mClient is null only if the client passed in was null.
                    mClient.reportError(err, 4);
                }
            }

        }

        /**
         * Handles one broadcast string. The string is either the bare word "stopplay", or a JSON
         * envelope whose first msg element has a "_method_" value that picks the branch below.
         */
        private void processBroadcast(String msg) {
            DebugLog.log("收到socket--->" + msg);
            // Every raw broadcast is reported at level 1 before it is parsed, so each one also
            // starts a fresh public IP lookup and ping through reportError.
            if (mClient != null) {
                String err = "--processBroadcast-->" + msg;
                mClient.reportError(err, 1);
            }
            // 关播通知
            if ("stopplay".equals(msg)) {
                // Handled before JSON parsing because "stopplay" is a plain word, not a JSON
                // envelope.
                listener.onStopPlay();
                return;
            }
            try {
                // The envelope carries retcode, shareFrom and a msg array. Only element 0 of that
                // array is read; any further elements in the same envelope are not handled.
                SocketReceiveBean receiveBean = JSON.parseObject(msg, SocketReceiveBean.class);
                com.alibaba.fastjson.JSONObject msgObj = receiveBean.getMsg().getJSONObject(0);
                String method = msgObj.getString("_method_");
                // A missing "_method_" makes the switch throw on a null string; that exception is
                // caught below and reported. Method names that match no case fall through with no
                // callback.
                switch (method) {
                    case "SystemNot": {// 系统通知
                        SocketDataBean<String> systemData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        // The ct text is shown as a system chat line.
                        postTextMessage(systemData.ct);
                        break;
                    }
                    case "KickUser": {// 踢人
                        SocketDataBean<String> kickData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        postTextMessage(kickData.ct);
                        // A kick is shown as a system line first, then the listener gets the uid
                        // of the kicked user.
                        listener.onKickUser(kickData.getTouid());
                        break;
                    }
                    case "ShutUpUser": {// 禁言
                        SocketDataBean<String> shutData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        postTextMessage(shutData.ct);
                        // The listener gets both the target uid and the notice text; the same text
                        // has already been posted as a system line.
                        listener.onShutUp(shutData.getTouid(), shutData.ct);
                        break;
                    }
                    case "SendMsg": {// 普通消息
                        SocketDataBean<String> msgData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        // msgtype picks the kind of message: "2" is chat, "0" is room entry and
                        // "98" is a gift notice. Any other value is ignored, and a null value
                        // throws and is caught below.
                        switch (msgData.msgType) {
                            case "2":
                                // Retcode 409002 means the sender is banned from chat: a toast is
                                // shown and the method returns without posting the message.
                                if ("409002".equals(receiveBean.getRetcode())) {
                                    ToastUtils2.show2(R.string.live_chat_ban);
                                    return;
                                }
                                LiveChatBean chatBean = new LiveChatBean();
                                chatBean.setId(msgData.getUid());
                                chatBean.setUserNiceName(msgData.getUname());
                                chatBean.setLevel(msgData.getLevel());
                                // isAnchor must be exactly 1 to mark the anchor, and usertype 40
                                // marks a room manager, the same test the other branches use.
                                chatBean.setAnchor(msgData.getIsAnchor() == 1);
                                chatBean.setManager(msgData.getUserType() == 40);
                                chatBean.setContent(msgData.ct);
                                int heart = msgData.getHeart();
                                chatBean.setHeart(heart);
                                // A positive heart count turns the line into a LIGHT message; at
                                // zero or below, the type stays as LiveChatBean sets it by
                                // default.
                                if (heart > 0) {
                                    // 飘心消息
                                    chatBean.setType(LiveChatBean.LIGHT);
                                }
                                chatBean.setLiangName(msgData.getLiangName());
                                chatBean.setVipType(msgData.getVipType());
                                chatBean.setGuardType(msgData.getGuard_type());
                                chatBean.setShareFrom(receiveBean.getShareFrom());
                                listener.onChatMessage(chatBean);
                                break;
                            case "0": {// 进入房间
                                // The same JSON is parsed three times with different ct types, so
                                // the one ct object is read as a UserBean, a Car and a
                                // LiveUserGiftBean. The top-level fields such as liangname are the
                                // same in all three copies.
                                String json = msgObj.toJSONString();
                                SocketDataBean<UserBean> userData = JSON.parseObject(
                                        json, new TypeReference<SocketDataBean<UserBean>>() {
                                        });
                                SocketDataBean<UserBean.Car> carData = JSON.parseObject(
                                        json, new TypeReference<SocketDataBean<UserBean.Car>>() {
                                        });
                                SocketDataBean<LiveUserGiftBean> enterData = JSON.parseObject(
                                        json, new TypeReference<SocketDataBean<LiveUserGiftBean>>() {
                                        });
                                UserBean userBean = userData.ct;
                                LiveUserGiftBean enterUser = enterData.ct;
                                UserBean.Car car = carData.ct;
                                enterUser.setCar(car);
                                UserBean.Vip vip = new UserBean.Vip();
                                // An empty vip_type counts as 0. A value that is not a number
                                // throws NumberFormatException, which the outer catch reports, and
                                // the entry event is then dropped.
                                vip.setType(TextUtils.isEmpty(userBean.getVip_type()) ? 0 : Integer.parseInt(userBean.getVip_type()));
                                enterUser.setVip(vip);
                                UserBean.Liang liang = new UserBean.Liang();
                                liang.name = enterData.getLiangName();
                                enterUser.setLiang(liang);
                                LiveChatBean enterChatBean = new LiveChatBean();
                                enterChatBean.setType(LiveChatBean.ENTER_ROOM);
                                enterChatBean.setId(enterUser.getId());
                                enterChatBean.setUserNiceName(enterUser.getUserNiceName());
                                // Level is converted the same way: empty becomes 0, and a value
                                // that is not a number drops the event.
                                enterChatBean.setLevel(TextUtils.isEmpty(enterUser.getLevel()) ? 0 : Integer.parseInt(enterUser.getLevel()));
                                enterChatBean.setVipType(vip.getType());
                                enterChatBean.setLiangName(carData.getLiangName());
                                enterChatBean.setManager(enterUser.getUsertype() == 40);
                                enterChatBean.setContent(LocaleStrings.getLocalizedString(R.string.live_enter_room));
                                enterChatBean.setGuardType(enterUser.getGuardType());
                                enterChatBean.setShareFrom(receiveBean.getShareFrom());
                                // The listener gets the rebuilt user together with its ready-made
                                // "entered the room" chat line.
                                listener.onEnterRoom(new LiveEnterRoomBean(enterUser, enterChatBean));
                                break;
                            }
                            case "98":
                                // Gift notices are read key by key from the raw object, not
                                // through SocketDataBean.
                                processGiftMessage(msgObj, receiveBean.getShareFrom());
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case "light": {// 亮灯
                        listener.onLightOn();
                        break;
                    }
                    case "SendGift": {// 收到礼物
                        // Here ct holds the gift. Avatar and nickname come from the envelope's
                        // uhead and uname, not from ct.
                        SocketDataBean<LiveReceiveGiftBean> giftData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<LiveReceiveGiftBean>>() {
                                });
                        LiveReceiveGiftBean receiveGiftBean = giftData.ct;
                        receiveGiftBean.setAvatar(giftData.getUhead());
                        receiveGiftBean.setUserNiceName(giftData.getUname());
                        LiveChatBean liveChatBean = new LiveChatBean();
                        liveChatBean.setUserNiceName(receiveGiftBean.getUserNiceName());
                        liveChatBean.setLevel(receiveGiftBean.getLevel());
                        liveChatBean.setId(giftData.getUid());
                        liveChatBean.setLiangName(giftData.getLiangName());
                        liveChatBean.setVipType(giftData.getVipType());
                        liveChatBean.setType(LiveChatBean.GIFT);
                        // The text joins a localized verb, the count, a localized unit word and
                        // the gift name; for example, giftCount 3 and gift name "Rose" give verb +
                        // "3" + unit + "Rose".
                        liveChatBean.setContent(LocaleStrings.getLocalizedString(R.string.live_give_1) +
                                receiveGiftBean.getGiftCount() +
                                LocaleStrings.getLocalizedString(R.string.live_piece) +
                                receiveGiftBean.getGiftName());
                        receiveGiftBean.setLiveChatBean(liveChatBean);
                        // The share source is copied from the outer envelope, so that gifts from a
                        // shared room can be told apart from local ones.
                        receiveGiftBean.setSharefrom(receiveBean.getShareFrom());
                        listener.onGift(receiveGiftBean);
                        break;
                    }
                    case "SendBarrage": {// 弹幕
                        SocketDataBean<LiveDanMuBean> danMuData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<LiveDanMuBean>>() {
                                });
                        // Like SendGift, the avatar and nickname come from the envelope fields and
                        // are put on the ct bean.
                        LiveDanMuBean danMuBean = danMuData.ct;
                        danMuBean.setAvatar(danMuData.getUhead());
                        danMuBean.setUserNiceName(danMuData.getUname());
                        listener.onDanMu(danMuBean);
                        break;
                    }
                    case "disconnect": {// 用户离开直播间
                        // "disconnect" here is a message telling the room that a user left; it is
                        // not the socket's own disconnect event, which onDisconnect handles.
                        SocketDataBean<UserBean> leaveData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<UserBean>>() {
                                });
                        UserBean u = leaveData.ct;
                        listener.onUserLeave(u);
                        break;
                    }
                    case "StartEndLive": {// 主播开播/下播
                        SocketDataBean<String> playData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        int action = playData.getAction();
                        // Action 18 is a start and 19 is an end; any other action is ignored.
                        if (action == 18) {
                            listener.onAnchorStart();

                        } else if (action == 19) {
                            listener.onAnchorEnd();
                        }

                        break;
                    }
                    case "changeLive": {
                        SocketDataBean<String> playData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        int type = playData.getType();
                        int t = playData.getTypeVal();
                        // Only types 2 and 3 with a non-zero value are passed on; for example,
                        // type 2 with value 0 is only logged.
                        if ((type == 2 || type == 3) && t != 0) {
                            listener.onRoomTypeChange(type, t);
                        } else {
                            DebugLog.log("socket--> 非法消息(变更房型)");
                        }
                        break;
                    }
                    case "updateVotes": {// 更新票数
                        // Vote updates that carry a share source are skipped, so only the room's
                        // own vote messages reach onVotes.
                        if (!TextUtils.isEmpty(receiveBean.getShareFrom())) break;
                        SocketDataBean<String> votesData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        // The overload depends on whether totalVotes is present: it is empty, so
                        // the three-argument form is used; otherwise the total is passed as well.
                        if (TextUtils.isEmpty(votesData.getTotalVotes())) {
                            listener.onVotes(votesData.getUid(), votesData.getVotes(), votesData.getIsFirst());
                        } else {
                            listener.onVotes(votesData.getUid(), votesData.getVotes(), votesData.getIsFirst(),
                                    votesData.getTotalVotes());
                        }
                        break;
                    }
                    case "requestFans": {// 僵尸粉
                        // The fan list sits at ct.data.info[0].list. A missing ct ends the branch
                        // quietly, but a gap deeper in that path throws and is caught below.
                        com.alibaba.fastjson.JSONObject ct = msgObj.getJSONObject("ct");
                        if (ct == null) {
                            break;
                        }
                        String list = ct.getJSONObject("data").getJSONArray("info")
                                .getJSONObject(0).getString("list");
                        DebugLog.log("僵尸粉--->" + list);
                        List<LiveUserGiftBean> beans = JSON.parseArray(list, LiveUserGiftBean.class);
                        listener.onFans(beans);
                        break;
                    }
                    case "setAdmin": {// 设置/取消房管
                        SocketDataBean<String> adminData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        postTextMessage(adminData.ct);
                        // The listener gets the target uid and the action value without any
                        // change; the notice text goes out as a system line first.
                        listener.onAdminChange(adminData.getTouid(), adminData.getAction());
                        break;
                    }
                    case "BuyGuard": {// 购买守护
                        // The whole message object is mapped onto LiveBuyGuardMsgBean, not just
                        // its ct.
                        LiveBuyGuardMsgBean guardMsgBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<LiveBuyGuardMsgBean>() {
                                });
                        listener.onBuyGuard(guardMsgBean);
                        break;
                    }
                    case "SendRed": {// 发红包
                        SocketDataBean<String> redData = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        String uid = redData.getUid();
                        // A red packet with no sender uid is dropped.
                        if (TextUtils.isEmpty(uid)) return;
                        LiveChatBean liveChatBean = new LiveChatBean();
                        liveChatBean.setType(LiveChatBean.RED_PACK);
                        liveChatBean.setId(uid);
                        liveChatBean.setId(uid);
                        // If the sender is the anchor, the localized anchor label replaces the
                        // nickname; for example, with roomId "100" and uid "100", the text becomes
                        // label + ct.
                        String anchor = uid.equals(mAnchorId) ? LocaleStrings.getLocalizedString(R.string.live_anchor) : redData.getUname();
                        liveChatBean.setContent(anchor + redData.ct);
                        liveChatBean.setisrob(redData.getIsBigRed());
                        liveChatBean.setStream(redData.getStream());
                        listener.onRedPacket(liveChatBean);
                        break;
                    }
                    case "luckWin": {// 幸运礼物大奖
                        // The whole message object maps onto the win bean.
                        LiveLuckGiftWinBean data = msgObj.toJavaObject(LiveLuckGiftWinBean.class);
                        listener.onLuckWin(data);
                        break;
                    }
                    case "jackpotWin": {// 礼物奖池大奖
                        LiveGiftPrizePoolWinBean data = msgObj.toJavaObject(LiveGiftPrizePoolWinBean.class);
                        listener.onJackpotWin(data);
                        break;
                    }
                    case "jackpotUp": {// 奖池升级
                        // Only the uplevel field is passed on.
                        String uplevel = msgObj.getString("uplevel");
                        listener.onUpLevel(uplevel);
                        break;
                    }
                    case "releaseTask": {
                        SocketDataBean<String> socketDataBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        int action = socketDataBean.getAction();
                        // Action 0 passes the raw message to onRaffleStart, action 1 calls
                        // onLeave, and any other action is ignored.
                        if (action == 0) {
                            listener.onRaffleStart(msgObj);
                        } else if (action == 1) {
                            listener.onLeave();
                        }
                        break;
                    }
                    case "SendTaskGift": {// 批量礼物赠送
                        // Here ct is a list of gifts that all come from one sender, and each gift
                        // is given the envelope's avatar, nickname and uid.
                        SocketDataBean<List<LiveReceiveGiftBean>> batchGiftBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<List<LiveReceiveGiftBean>>>() {
                                });
                        List<LiveReceiveGiftBean> ctBeans = batchGiftBean.ct;
                        for (LiveReceiveGiftBean receiveGiftBean : ctBeans) {
                            receiveGiftBean.setAvatar(batchGiftBean.getUhead());
                            receiveGiftBean.setUserNiceName(batchGiftBean.getUname());
                            // Batch gifts carry their quantity in nums, so it is copied into
                            // giftCount for the callbacks that read giftCount.
                            receiveGiftBean.setGiftCount(receiveGiftBean.getNums());
                            LiveChatBean liveChatBean = new LiveChatBean();
                            liveChatBean.setUserNiceName(receiveGiftBean.getUserNiceName());
                            liveChatBean.setLevel(receiveGiftBean.getLevel());
                            liveChatBean.setId(batchGiftBean.getUid());
                            // Batch gifts have no liang name or VIP data, so the chat line uses an
                            // empty name and VIP type 0.
                            liveChatBean.setLiangName("");
                            liveChatBean.setVipType(0);
                            liveChatBean.setType(LiveChatBean.GIFT);
                            liveChatBean.setContent(LocaleStrings.getLocalizedString(R.string.live_give_1) +
                                    receiveGiftBean.getNums() +
                                    LocaleStrings.getLocalizedString(R.string.live_piece) +
                                    receiveGiftBean.getGiftName());
                            receiveGiftBean.setLiveChatBean(liveChatBean);
                            // For gif == 1, onGift is called nums times with the same bean; for
                            // example, nums 3 gives three calls and nums 0 gives none. Any other
                            // gif value gives exactly one call.
                            if (receiveGiftBean.getGif() == 1) {
                                for (int i = 0; i < receiveGiftBean.getNums(); i++) {
                                    listener.onGift(receiveGiftBean);
                                }
                            } else {
                                listener.onGift(receiveGiftBean);
                            }
                        }
                        break;
                    }
                    case "betShare": {
                        // The whole message becomes the chat bean; only its type is forced to
                        // SHARE_BET.
                        LiveChatBean chatBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<LiveChatBean>() {
                                });
                        chatBean.setType(LiveChatBean.SHARE_BET);
                        listener.onChatMessage(chatBean);
                        break;
                    }
                    case "giftLimit": // 限制礼物
                        SocketDataBean<String> limitBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<SocketDataBean<String>>() {
                                });
                        // The listener is told about the limit before the same text is posted as a
                        // system line.
                        listener.onGiftLimit(limitBean.ct);
                        postTextMessage(limitBean.ct);
                        break;
                    case "lovetime":
                        LoveTimeBean loveTimeBean = JSON.parseObject(
                                msgObj.toJSONString(), new TypeReference<LoveTimeBean>() {
                                });
                        listener.onLoveTime(loveTimeBean);
                        break;
                    case "drawTime":
                        // The data field is a JSON string that is parsed into the countdown data.
                        String data = msgObj.getString("data");
                        GetCountDownTimeResponse.Data countDown = JSON.parseObject(data, GetCountDownTimeResponse.Data.class);
                        listener.onCountDown(countDown);
                        break;
                    case "drawCode":
                        // The codes are at data.bonuscode; a missing data object throws and is
                        // caught below.
                        com.alibaba.fastjson.JSONObject jsonObject = msgObj.getJSONObject("data");
                        String bonuscode = jsonObject.getString("bonuscode");
                        List<GetLotteryHistoryResponse.BonusCode> codes = JSON.parseArray(bonuscode, GetLotteryHistoryResponse.BonusCode.class);
                        listener.onBonusCodes(codes);
                        break;
                    case "LoveCard":
                        // The whole message maps onto a chat bean that is tagged as LOVE_CARD.
                        LiveChatBean liveChatBean = msgObj.toJavaObject(LiveChatBean.class);
                        liveChatBean.setType(LiveChatBean.LOVE_CARD);
                        listener.onLoveCard(liveChatBean);
                        break;
                }
            } catch (Exception e) {
                // 捕获异常
                DebugLog.log("转换socket-->" + " 发生异常");
                String trace = Log.getStackTraceString(e);
                DebugLog.log("socket-->" + trace);
                if (mClient != null) {
                    String err = "--processBroadcast 解析异常-->" + e.getMessage();
                    mClient.reportError(err, 4);
                }
            }
        }

        /**
         * Builds the gift chat line straight from raw keys. fastjson's getIntValue gives 0 for a
         * missing key, so absent numbers become 0 and flags such as anchor or manager become
         * false.
         */
        private void processGiftMessage(com.alibaba.fastjson.JSONObject msgObj, String shareFrom) {
            LiveChatBean liveChatBean = new LiveChatBean();
            liveChatBean.setId(msgObj.getString("uid"));
            liveChatBean.setUserNiceName(msgObj.getString("uname"));
            liveChatBean.setLevel(msgObj.getIntValue("level"));
            liveChatBean.setAnchor(msgObj.getIntValue("isAnchor") == 1);
            liveChatBean.setManager(msgObj.getIntValue("usertype") == 40);
            liveChatBean.setType(LiveChatBean.GIFT);
            liveChatBean.setLiangName(msgObj.getString("liangname"));
            liveChatBean.setVipType(msgObj.getIntValue("vip_type"));
            liveChatBean.setGuardType(msgObj.getIntValue("guard_type"));
            liveChatBean.setGiftName(msgObj.getString("giftname"));
            liveChatBean.setGiftCount(msgObj.getIntValue("giftcount"));
            liveChatBean.setGiftLainCount(msgObj.getIntValue("giftlaincount"));
            liveChatBean.setGifLevel(msgObj.getIntValue("giftlevel"));
            liveChatBean.setShareFrom(shareFrom);
            listener.onGiftMessage(liveChatBean);
        }

        /**
         * Wraps plain text as a SYSTEM chat line; several branches post their notice text this way
         * before calling their own callback.
         */
        private void postTextMessage(String content) {
            LiveChatBean textBean = new LiveChatBean();
            textBean.setContent(content);
            textBean.setType(LiveChatBean.SYSTEM);
            listener.onChatMessage(textBean);
        }

        @Override
        public void handleMessage(Message msg) {
            // After detach, messages already queued from socket threads still arrive here and are
            // thrown away.
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case SOCKET_CONN:
                    // msg.obj is the Boolean made by onConnAck: true only when the server answered
                    // "ok".
                    listener.onConnectResult((Boolean) msg.obj);
                    break;
                // Big-gift messages use the same envelope format, so they share the broadcast
                // parser.
                case SOCKET_BIG_GIFT:
                case SOCKET_BROADCAST:
                    processBroadcast((String) msg.obj);
                    break;
                case SOCKET_RECONNECT:
                    listener.onReconnect();
                    break;
                case SOCKET_STREAM:
                    processStreamBroadcast((String) msg.obj);
                    break;
            }
        }

        /**
         * Called by release; it drops the only reference the handler holds to the listener.
         */
        public void detach() {
            listener = null;
        }

        /**
         * Called from setRoomInfo with the room id; the SendRed branch compares sender uids with
         * it.
         */
        public void setAnchorId(String anchorId) {
            this.mAnchorId = anchorId;
        }
    }

    /**
     * 发送连接出错信息到服务器
     *
     * @param errorMessage
     */
    private synchronized void reportError(String errorMessage, int loglevel) {
        // Replaces apiLog and clears both flags, so results still pending for an earlier report
        // are written into this new log. The method is synchronized with onResult, so a result
        // cannot arrive while the log is half built.
        UserBean u = UserManager.getInstance().getUser();

        DeviceInfo deviceInfo = new DeviceInfo();
        apiLog = new ApiLogBean();
        ipReceived = false;
        pingReceived = false;

        NetworkStatus networkStatus = new NetworkStatus();
        // The checker is given this client, and its results come back to onResult.
        NetworkChecker networkChecker = new NetworkChecker(this);

        apiLog.apikeyword = "LiveChat";
        apiLog.loglevel = String.valueOf(loglevel);
        apiLog.errortype = "SocketError";
        apiLog.apicode = 0;
        // The request time is the current time, formatted with the pattern shown.
        apiLog.requesttime = DateUtils.format("yyyy-MM-dd HH:mm:ss");
        apiLog.requesturl = socketUrl;
        apiLog.line = socketUrl;
        apiLog.servicetype = "ChatService";
        apiLog.loginfo = errorMessage;
        // Without a logged-in user, the uid comes from UserManager and the phone is left empty.
        apiLog.userid = u == null ? UserManager.getInstance().getUid() : u.getId();
        apiLog.phone = u == null ? "" : SharedPrefsHelper.getInstance().getString("phone");
        apiLog.device = deviceInfo.getBrand() + " " + deviceInfo.getModel();
        apiLog.sysversion = deviceInfo.getOsVersion();
        apiLog.network = networkStatus.getNetworkType();

        // Both lookups report back to onResult; the upload is queued only after the IP and the
        // ping result have both arrived.
        networkChecker.fetchPublicIp();
        networkChecker.pingHost(networkStatus.getNetworkInfo(), "www.baidu.com");
    }

    /**
     * Only builds the socket and registers its listeners; no connection is opened here, because
     * setRoomInfo calls socket.connect() later.
     */
    private void connect(String[] transports) {
        try {
            // 创建 Socket.IO 客户端选项
            socketOptions = new IO.Options();
            // Socket.IO retries on its own every 2000 ms. forceNew makes it create a new Manager
            // instead of reusing a cached one for the same URL.
            socketOptions.reconnection = true;
            socketOptions.forceNew = true;
            socketOptions.reconnectionDelay = 2000;
            socketOptions.transports = transports;

            // A malformed URL throws here; the catch reports it at level 4 and socket stays null,
            // so all later emits and connects are skipped.
            socket = IO.socket(socketUrl, socketOptions);
            socket.on("connect", onConnect);
            socket.on("disconnect", onDisconnect);
            socket.on("connect_error", onConnectError);
            socket.on("connect_timeout", onConnectTimeout);
            socket.on("reconnect", onReconnect);
            // "conn" is both the event sendJoinRoom emits and the event whose reply onConnAck
            // handles.
            socket.on("conn", onConnAck);
            socket.on("broadcastingListen", onBroadcast);
            socket.on("bigOneGiftListen", onBigGift);
            socket.on("streamDataListen", onStreamData);
        } catch (Exception e) {
            String err = "socket url 异常--->" + e.getMessage();
            DebugLog.log("socket", err);
            reportError(err, 4);
        }

    }

    /**
     * Runs on each successful connection. It reports the event at level 1, resets the retry count
     * and sends the join request again.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {//连接服务器
            // 处理连接成功逻辑
            String content = "--onConnect-->" + new Gson().toJson(args);
            DebugLog.log("socket", content);
            reportError(content, 1);
            // Only for the log: a one-element transports array is shown as websocket only, and any
            // other length as polling plus websocket.
            String transports = socketOptions.transports.length == 1 ?
                    "websocket" : "polling,websocket";
            DebugLog.log("socket", "--transports : " + transports);
            retryCount = 0;
            // Sends the current roomId, streamId and lotteryId, so setRoomInfo must have stored
            // them before the connection completes.
            sendJoinRoom();
        }
    };

    /**
     * Reports the reconnect at level 3, then moves the retry count forward, which may switch the
     * transport list.
     */
    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {//重连
            String content = "--reConnect-->" + new Gson().toJson(args);
            DebugLog.log("socket", content);
            reportError(content, 3);
            switchTransport();
        }
    };

    /**
     * Counts reconnects since the last successful connect. Counts 1 to 5 keep websocket only, and
     * from the 6th reconnect on, polling is tried before websocket; onConnect puts the count back
     * to 0.
     */
    private void switchTransport() {
        retryCount++;
        DebugLog.log("socket", "--retryCount : " + retryCount);
        if (retryCount <= 5) {
            socketOptions.transports = new String[]{"websocket"};
        } else {
            socketOptions.transports = new String[]{"polling", "websocket"};
        }
    }

    /**
     * This is a socket-level disconnect. It is reported at level 3, and the handler thread is told
     * through onReconnect; the library's own reconnection goes on either way.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {//断开连接
            String content = "--onDisconnect-->" + new Gson().toJson(args);
            DebugLog.log("socket", content);
            reportError(content, 3);
            if (messageHandler != null)
                messageHandler.sendEmptyMessage(SocketMessageHandler.SOCKET_RECONNECT);
        }
    };

    /**
     * A connect error is only logged and reported at level 4; retries are left to the reconnection
     * settings.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // 处理错误逻辑
            String content = "--onConnectError-->" + new Gson().toJson(args);
            DebugLog.log("socket", content);
            reportError(content, 4);
        }
    };

    /**
     * The timeout listener is built with a reference to this client.
     */
    private Emitter.Listener onConnectTimeout = new ConnectTimeoutListener(this);


    /**
     * Android's org.json removes a key when it is put with a null value, so if setRoomInfo has not
     * run yet, the room, stream and lottery keys are left out of the payload.
     */
    private void sendJoinRoom() {
        JSONObject o = new JSONObject();
        try {
            o.put("uid", UserManager.getInstance().getUid());
            o.put("token", UserManager.getInstance().getToken());
            // The same room id is sent under both liveuid and roomnum.
            o.put("liveuid", roomId);
            o.put("roomnum", roomId);
            o.put("stream", streamId);
            o.put("lottery", lotteryId);
            socket.emit("conn", o);
        } catch (JSONException e) {
            String err = "--initError-->" + e.getMessage();
            DebugLog.log("socket", err);
            reportError(err, 4);
        }
    }

    /**
     * Handles the server's reply to the join request: the first element of the reply array is
     * compared with "ok".
     */
    private Emitter.Listener onConnAck = new Emitter.Listener() {//连接成功返回
        @Override
        public void call(Object... args) {
            if (messageHandler != null) {
                try {
                    // A reply that is not valid JSON is reported at level 4, and no connect result
                    // is posted.
                    String data = ((JSONArray) args[0]).getString(0);
                    DebugLog.log("socket", "--onConn-->" + data);
                    Message msg = Message.obtain();
                    msg.what = SocketMessageHandler.SOCKET_CONN;
                    // Any answer other than "ok" is posted as false, and the listener gets it
                    // through onConnectResult.
                    msg.obj = data.equals("ok");
                    if (messageHandler != null)
                        messageHandler.sendMessage(msg);
                } catch (JSONException e) {
                    String err = "--onConn -->" + e.getMessage();
                    DebugLog.log("socket", err);
                    reportError(err, 4);
                }
            }
        }
    };

    /**
     * The payload is a JSON array of message strings; each element gets its own Message, posted in
     * array order, so the handler parses them one at a time. An empty array posts nothing.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(Object... args) {//普通消息
            if (messageHandler != null) {
                try {
                    JSONArray jsonArray = (JSONArray) args[0];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Message msg = Message.obtain();
                        msg.what = SocketMessageHandler.SOCKET_BROADCAST;
                        String result = jsonArray.getString(i);
                        msg.obj = result;
                        if (messageHandler != null)
                            messageHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // 捕获异常
                    String err = "--onBroadcast 解析异常-->" + e.getMessage();
                    DebugLog.log("socket", err);
                    reportError(err, 4);
                }
            }
        }
    };

    /**
     * Same splitting as onBroadcast, but tagged SOCKET_BIG_GIFT; the handler parses both kinds in
     * the same way.
     */
    private Emitter.Listener onBigGift = new Emitter.Listener() {
        @Override
        public void call(Object... args) {// 大礼物
            if (messageHandler != null) {
                try {
                    JSONArray jsonArray = (JSONArray) args[0];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Message msg = Message.obtain();
                        msg.what = SocketMessageHandler.SOCKET_BIG_GIFT;
                        String result = jsonArray.getString(i);
                        msg.obj = result;
                        if (messageHandler != null)
                            messageHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // 捕获异常
                    String err = "--onBigGiftComing 解析异常-->" + e.getMessage();
                    DebugLog.log("socket", err);
                    reportError(err, 4);
                }
            }
        }
    };

    /**
     * Uploads whatever the last reportError built, together with any ip or ping that has arrived
     * since, without waiting for both flags.
     */
    public void uploadLog() {
        if (apiLog != null)
            ApiLogUploader.uploadLog(apiLog, 10);
    }

    // 收到 ip / ping 结果后处理
    @Override
    public synchronized void onResult(String key, String result) {
        // Unknown keys are ignored. Any exception, such as a null apiLog, is logged here and not
        // thrown back into the checker.
        try {
            switch (key) {
                case "ip":
                    apiLog.ip = result;
                    ipReceived = true;
                    tryUploadLog(); // 尝试上传
                    break;
                case "ping":
                    apiLog.ping = result;
                    pingReceived = true;
                    tryUploadLog(); // 尝试上传
                    break;
            }
        } catch (Exception e) {
            String trace = Log.getStackTraceString(e);
            android.util.Log.d("日志上传", trace);
        }
    }

    /**
     * Submits only after both results are in: if the ip arrives first, nothing happens, and when
     * the ping arrives, both flags are cleared and one task is queued.
     */
    private void tryUploadLog() {
        if (ipReceived && pingReceived) {
            // Clearing both flags before submitting means a repeated result cannot queue a second
            // upload for the same log.
            ipReceived = false;
            pingReceived = false;
            // 这里执行上传逻辑
            try {
                // The executor is checked before each submit; if queuing still fails, the log is
                // discarded and only the trace is logged.
                ApiLogUploader.ensureExecutorAlive();
                ApiLogUploader.uploadExecutor.execute(new ApiLogUploadTask(this));
            } catch (Exception e) {
                android.util.Log.d("日志上传", "上传失败直接抛弃");
                String trace = Log.getStackTraceString(e);
                android.util.Log.d("日志上传", trace);
            }
        }
    }

    /**
     * Same splitting as onBroadcast, but tagged SOCKET_STREAM, so each element goes to
     * processStreamBroadcast.
     */
    private Emitter.Listener onStreamData = new Emitter.Listener() {
        @Override
        public void call(Object... args) {// 流数据
            if (messageHandler != null) {
                try {
                    JSONArray jsonArray = (JSONArray) args[0];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Message msg = Message.obtain();
                        msg.what = SocketMessageHandler.SOCKET_STREAM;
                        String result = jsonArray.getString(i);
                        msg.obj = result;
                        if (messageHandler != null)
                            messageHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // 捕获异常
                    String err = "--onStreamListen 解析异常-->" + e.getMessage();
                    DebugLog.log("socket", err);
                    reportError(err, 4);
                }
            }
        }
    };


    public void release() {
        if (socket != null) {
            // off() with no arguments removes every listener before close, so events raised during
            // close never reach the handlers.
            socket.off();
            socket.close();
        }
        if (messageHandler != null) {
            // After detach, queued messages reach handleMessage with no listener and are dropped;
            // clearing the field then makes the socket listeners skip posting.
            messageHandler.detach();
        }
        messageHandler = null;
        roomId = null;
        streamId = null;
    }

    /**
     * Emits on the "broadcast" event a payload built by the send bean with no share source;
     * nothing is sent if the socket was never built.
     */
    public void emitBroadcast(SocketSendBean sendBean) {
        if (socket != null) {
            socket.emit("broadcast", sendBean.create(null));
        }
    }

    /**
     * Same as emitBroadcast, except that the share source is passed into the payload.
     */
    public void emitBroadcastFrom(SocketSendBean sendBean, String shareFrom) {
        if (socket != null) {
            socket.emit("broadcast", sendBean.create(shareFrom));
        }
    }

    /**
     * Sends the bean's payload, again without a share source, on any event name the caller
     * chooses.
     */
    public void emitEvent(String event, SocketSendBean sendBean) {
        if (socket != null) {
            socket.emit(event, sendBean.create(null));
        }
    }

    /**
     * The ids must be stored before connect() so that the join request sent from onConnect carries
     * them.
     */
    public void setRoomInfo(String roomId, String streamId, String lotteryId) {
        this.roomId = roomId;
        this.streamId = streamId;
        this.lotteryId = lotteryId;
        if (socket != null) {
            // This is the only place that opens the connection; with a null socket, from an empty
            // or bad URL, nothing is opened.
            socket.connect();
        }
        if (messageHandler != null) {
            // The room id is also used as the anchor id when red-packet messages are labelled.
            messageHandler.setAnchorId(roomId);
        }
    }

    /**
     * Public, so code outside this class can log a connect timeout and report it at level 4 with
     * the event arguments.
     */
    public void handleConnectTimeout(Object[] args) {
        String content = "--onConnectTimeOut-->" + new Gson().toJson(args);
        DebugLog.log("socket", content);
        reportError(content, 4);
    }
}
