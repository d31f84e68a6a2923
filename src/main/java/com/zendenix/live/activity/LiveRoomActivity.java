package com.zendenix.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.dialog.ShareQrCodeDialog;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.im.push.PushConstants;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.LiveBuyGuardMsgBean;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveDanMuBean;
import com.zendenix.live.bean.LiveEnterRoomBean;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;
import com.zendenix.live.bean.LiveGuardInfo;
import com.zendenix.live.bean.LiveLuckGiftWinBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.bean.LiveUserGiftBean;
import com.zendenix.live.bean.LoveTimeBean;
import com.zendenix.live.custom.MyImageView;
import com.zendenix.live.dialog.ChatInputDialog;
import com.zendenix.live.dialog.GiftPrizePoolDialog;
import com.zendenix.live.dialog.LiveRedPackListDialog;
import com.zendenix.live.dialog.LiveContributeFragment;
import com.zendenix.live.dialog.LiveDetailDialog;
import com.zendenix.live.dialog.LoveCardDialog;
import com.zendenix.live.dialog.SendRedPackDialog;
import com.zendenix.live.socket.LiveSocketClient;
import com.zendenix.live.socket.SocketListener;
import com.zendenix.live.socket.SocketSendBean;
import com.zendenix.live.views.BaseLiveView;
import com.zendenix.live.views.LiveEndView;
import com.zendenix.live.views.LiveRoomView;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;

import java.util.List;

/**
 * A live room, for the anchor (LiveAnchorActivity) and the audience (LiveAudienceActivity): the
 * room overlay, the chat server's messages, chat and danmu, gifts, red packets, the room's lists and
 * the dialogs that the overlay opens. The subclass builds the room and sets the fields below.
 */
public abstract class LiveRoomActivity extends BaseActivity implements SocketListener, BaseDialogFragment.DialogListener {
    /** The room's anchor, its stream and its room. */
    protected String uid;
    protected String streamName;
    protected LiveBean liveBean;
    protected int liveSdk;
    protected int liveType;
    protected int typeValue;
    protected ViewGroup container;
    public LiveRoomView roomView;
    protected LiveSocketClient socketClient;
    protected LiveEndView endView;
    public LiveDetailDialog detailDialog;
    /** The bottom bar of the room. */
    protected BaseLiveView funcPanel;
    protected LiveGuardInfo guardInfo;
    protected String barrageFee;
    public String pushUrl;
    public String pullUrl;
    protected String lastPushUrl;
    /** The love card line that a tap on a love card re-sends. */
    public LiveChatBean pendingChat;
    /** The anchor's contact cards, "0" when not set. */
    public String qq = "0";
    public String wx = "0";
    /** False while the room is in the background too long; taps on the bottom bar do nothing then. */
    protected boolean enabled;
    protected int maxRetry;
    private PushConstants pushListener;

    @Override
    protected void initData() {
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            qq = TextUtils.isEmpty(user.getQQ()) ? "0" : user.getQQ();
            wx = TextUtils.isEmpty(user.getWx()) ? "0" : user.getWx();
        }
    }

    public String getLiveStream() {
        return streamName;
    }

    public void setPushListener(PushConstants listener) {
        pushListener = listener;
    }

    /** Whether the room may be left now. */
    protected boolean canExit() {
        return true;
    }

    public void setPanelEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Run while the room is live: the bottom bar is usable again once the room is in front. */
    public void checkLiveState() {
        if (!enabled && UserManager.getInstance().isForeground()) {
            setPanelEnabled(true);
        }
    }

    public void showToast(String text) {
        ToastUtils2.show3(text);
    }

    /** A room notice (a follow): the chat server hands it to everyone in the room as a system line. */
    public void broadcastNotice(String text) {
        if (socketClient != null) {
            socketClient.emitBroadcast(new SocketSendBean().param("_method_", "SystemNot").param("ct", text));
        }
    }

    /** A system line in this user's own chat. */
    private void showLocalMessage(String text) {
        LiveChatBean bean = new LiveChatBean();
        bean.setType(LiveChatBean.SYSTEM);
        bean.setContent(text);
        if (roomView != null) {
            roomView.addChatMessage(bean);
        }
    }

    // ---- chat, danmu and gifts --------------------------------------------------------------

    public void openChatWindow() {
        ChatInputDialog dialog = new ChatInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("danmuPrice", barrageFee);
        bundle.putString("coinName", UserManager.getInstance().getCoinName());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "LiveChatInputDialogFragment");
    }

    public void sendChatMessage(String content) {
        if (socketClient == null || TextUtils.isEmpty(content)) {
            return;
        }
        UserBean user = UserManager.getInstance().getUser();
        socketClient.emitBroadcast(new SocketSendBean().param("_method_", "SendMsg").param("action", "0")
                .param("msgtype", "2").param("ct", content).param("liangname", user == null ? "" : user.getGoodName())
                .param("vip_type", "0").param("guard_type", "0"));
    }

    /** Sends a line again, e.g. the love card that the user tapped. */
    public void sendChatMessage(LiveChatBean bean) {
        sendChatMessage(bean.getContent());
    }

    /** A danmu costs barrage_fee coins; the paid call gives the token that the chat server turns into the danmu. */
    public void sendDanmu(String content) {
        LiveApi.sendBarrage(uid, streamName, content, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    updateCoin(obj.getString("coin"));
                    if (socketClient != null) {
                        socketClient.emitBroadcast(new SocketSendBean().param("_method_", "SendBarrage")
                                .param("action", "7").param("ct", obj.getString("barragetoken")));
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }

    /** The gift is paid for; the token becomes the gift message in the room. */
    public void onGiftSent(LiveGiftBean gift, String giftToken) {
        if (socketClient != null) {
            socketClient.emitBroadcast(new SocketSendBean().param("_method_", "SendGift").param("action", "0")
                    .param("ct", giftToken));
        }
    }

    public void updateCoin(String coin) {
        UserBean user = UserManager.getInstance().getUser();
        if (user != null && coin != null) {
            user.setCoin(coin);
        }
    }

    /** The user's own gift banner has ended: the notice line says what was sent. */
    public void onSelfGiftEnd(String giftName, int count, int combo, int luck) {
        if (roomView != null) {
            LiveChatBean bean = new LiveChatBean();
            bean.setType(LiveChatBean.SYSTEM);
            bean.setContent(LocaleStrings.getLocalizedString(R.string.live_gift_combo_end, giftName, Math.max(1, combo) * Math.max(1, count)));
            roomView.addNoticeMessage(bean);
        }
    }

    // ---- the overlay's dialogs ---------------------------------------------------------------

    public void showVoteDialog() {
        LiveContributeFragment fragment = new LiveContributeFragment();
        fragment.liveId = uid;
        fragment.show(getSupportFragmentManager(), "LiveContributeFragment");
    }

    /** The room's guards: how many there are. */
    public void showGuardCount() {
        showLocalMessage(LocaleStrings.getLocalizedString(R.string.live_guardian) + " "
                + (guardInfo == null ? 0 : guardInfo.getGuardNum()) + " " + LocaleStrings.getLocalizedString(R.string.live_persion));
    }

    public void showPrizePoolLevel() {
        GiftPrizePoolDialog dialog = new GiftPrizePoolDialog();
        dialog.setPoolId(uid);
        dialog.setPoolType("1");
        dialog.show(getSupportFragmentManager(), "LiveGiftPrizePoolDialogFragment");
    }

    /** The red packets of the room: the list, from which one is robbed. */
    public void openRedPackDialog(MyImageView button) {
        LiveRedPackListDialog panel = new LiveRedPackListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", uid);
        bundle.putString("stream", streamName);
        panel.setArguments(bundle);
        panel.setListener(this);
        if (roomView != null) {
            roomView.redPackListDialog = panel;
        }
        panel.show(getSupportFragmentManager(), "LiveRedPackListDialogFragment");
    }

    /** Sending a red packet into the room. */
    public void showRedPackDialog() {
        SendRedPackDialog dialog = new SendRedPackDialog();
        dialog.setRoomId(streamName);
        dialog.show(getSupportFragmentManager(), "LiveRedPackSendDialogFragment");
    }

    public void openRedPackWindow() {
        showRedPackDialog();
    }

    /** After a red packet is sent the button shows the room's packets again. */
    public void refresh() {
        if (roomView != null) {
            roomView.setRedPackVisible(true);
        }
    }

    public void openShareWindow() {
        ShareQrCodeDialog dialog = new ShareQrCodeDialog();
        dialog.setFullScreen(true);
        dialog.show(getSupportFragmentManager(), "LiveShareDialogFragment");
    }

    /** The lucky gifts are the ones marked 3 in the gift panel; the chat says so. */
    public void showLuckyGift() {
        showLocalMessage(LocaleStrings.getLocalizedString(R.string.live_gift_luck_rule));
    }

    public void onSysClick() {
        showLocalMessage(LocaleStrings.getLocalizedString(R.string.live_sys_msg));
    }

    public void openCard(LiveChatBean bean) {
        onLoveCard(bean);
    }

    @Override
    public void onCreated(BaseDialogFragment dialog) {
    }

    @Override
    public void onDestroyed(BaseDialogFragment dialog) {
        if (roomView != null && dialog == roomView.redPackListDialog) {
            roomView.redPackListDialog = null;
        }
    }

    // ---- end of the room ----------------------------------------------------------------------

    /** The live has ended (the anchor's end message). */
    public void onEnd() {
    }

    /** The live was stopped by the platform. */
    public void onForceEnd() {
    }

    /** A love (toy) gift reached the room. */
    public void onLoveGift(LiveReceiveGiftBean bean) {
    }

    /** After a love gift: the room's toy bar follows the queue. */
    public void handleLoveGift() {
        if (roomView != null) {
            roomView.registerToyHandler();
        }
    }

    public void releaseResources() {
        LiveApi.cancel("getUserList");
        LiveApi.cancel("sendBarrage");
        if (socketClient != null) {
            socketClient.release();
        }
        socketClient = null;
        if (roomView != null) {
            roomView.release();
        }
        if (endView != null) {
            endView.release();
        }
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    // ---- the chat server --------------------------------------------------------------------

    @Override
    public void onConnectResult(boolean success) {
        if (!success) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_chat_failed));
        }
    }

    @Override
    public void onReconnect() {
    }

    @Override
    public void onStopPlay() {
        onEnd();
    }

    @Override
    public void onRoomChanged(String uid) {
    }

    @Override
    public void onChatMessage(LiveChatBean bean) {
        if (roomView != null) {
            roomView.addChatMessage(bean);
        }
    }

    @Override
    public void onGiftMessage(LiveChatBean bean) {
        onChatMessage(bean);
    }

    @Override
    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (roomView != null) {
            roomView.onEnterRoom(bean);
            roomView.addUserGift(bean.getUserBean());
            roomView.addChatMessage(bean.getChatBean());
        }
    }

    @Override
    public void onUserLeave(UserBean user) {
        if (roomView != null && user != null) {
            roomView.removeUser(user.getId());
        }
    }

    @Override
    public void onLightOn() {
        if (roomView != null) {
            roomView.floatHeart();
        }
    }

    @Override
    public void onGift(LiveReceiveGiftBean bean) {
        if (roomView != null) {
            roomView.onGiftReceived(bean);
            roomView.addChatMessage(bean.getLiveChatBean());
        }
        if (bean.getIslove() == 1) {
            onLoveGift(bean);
        }
    }

    @Override
    public void onDanMu(LiveDanMuBean bean) {
        if (roomView != null) {
            roomView.onDanmu(bean);
        }
    }

    @Override
    public void onKickUser(String touid) {
    }

    @Override
    public void onShutUp(String touid, String content) {
    }

    @Override
    public void onAdminChange(String touid, int action) {
    }

    @Override
    public void onAnchorStart() {
    }

    @Override
    public void onAnchorEnd() {
        onEnd();
    }

    @Override
    public void onRoomTypeChange(int type, int typeVal) {
        liveType = type;
        typeValue = typeVal;
    }

    @Override
    public void onVotes(String uid, String votes, int first) {
        if (roomView != null) {
            roomView.setVotesText(votes);
        }
    }

    @Override
    public void onVotes(String uid, String votes, int first, String votesTotal) {
        if (roomView != null) {
            roomView.setVotes(votesTotal);
        }
    }

    @Override
    public void onFans(List<LiveUserGiftBean> fans) {
        if (roomView != null) {
            roomView.setUserGiftList(fans);
        }
    }

    @Override
    public void onBuyGuard(LiveBuyGuardMsgBean bean) {
        if (roomView != null) {
            roomView.onGuardBought(bean);
        }
    }

    @Override
    public void onRedPacket(LiveChatBean bean) {
        if (roomView != null) {
            roomView.addChatMessage(bean);
            roomView.setRedPackVisible(true);
        }
    }

    @Override
    public void onLuckWin(LiveLuckGiftWinBean bean) {
        if (roomView != null) {
            roomView.onLuckGiftWin(bean);
        }
    }

    @Override
    public void onJackpotWin(LiveGiftPrizePoolWinBean bean) {
        if (roomView != null) {
            roomView.onPrizePoolWin(bean);
        }
    }

    @Override
    public void onUpLevel(String level) {
        if (roomView != null) {
            roomView.setLevelText(level);
        }
    }

    @Override
    public void onRaffleStart(JSONObject msg) {
        if (roomView != null) {
            roomView.showTaskProgress(msg);
        }
    }

    @Override
    public void onLeave() {
        if (roomView != null) {
            roomView.refreshMarquee();
        }
    }

    @Override
    public void onGiftLimit(String content) {
    }

    @Override
    public void onLoveTime(LoveTimeBean bean) {
    }

    @Override
    public void onLoveCard(LiveChatBean bean) {
        pendingChat = bean;
        LoveCardDialog dialog = new LoveCardDialog();
        dialog.setChatBean(bean);
        dialog.show(getSupportFragmentManager(), "LiveLoveCardDialogFragment");
    }

    @Override
    public void onCountDown(GetCountDownTimeResponse.Data data) {
        if (roomView != null) {
            roomView.setBetCountdown(data);
        }
    }

    @Override
    public void onBonusCodes(List<GetLotteryHistoryResponse.BonusCode> codes) {
        if (roomView != null) {
            roomView.updateLotteryHistory(codes);
        }
    }
}
