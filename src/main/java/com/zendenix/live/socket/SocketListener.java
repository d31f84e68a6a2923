package com.zendenix.live.socket;

import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.bean.UserBean;
import com.zendenix.live.bean.LiveBuyGuardMsgBean;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveDanMuBean;
import com.zendenix.live.bean.LiveEnterRoomBean;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;
import com.zendenix.live.bean.LiveLuckGiftWinBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.bean.LiveUserGiftBean;
import com.zendenix.live.bean.LoveTimeBean;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;

import java.util.List;

/**
 * What LiveSocketClient hands on from the chat server, one call per message, on the handler's
 * thread. The room activities implement it.
 */
public interface SocketListener {
    /** The join ("conn") answer: true when the server said "ok". */
    void onConnectResult(boolean success);

    void onReconnect();

    /** "stopplay": the anchor's stream stopped. */
    void onStopPlay();

    /** A streamDataListen packet: the stream of this uid is to be pushed again. */
    void onRoomChanged(String uid);

    void onChatMessage(LiveChatBean bean);

    void onGiftMessage(LiveChatBean bean);

    void onEnterRoom(LiveEnterRoomBean bean);

    void onUserLeave(UserBean user);

    void onLightOn();

    void onGift(LiveReceiveGiftBean bean);

    void onDanMu(LiveDanMuBean bean);

    void onKickUser(String touid);

    void onShutUp(String touid, String content);

    void onAdminChange(String touid, int action);

    void onAnchorStart();

    void onAnchorEnd();

    void onRoomTypeChange(int type, int typeVal);

    void onVotes(String uid, String votes, int first);

    void onVotes(String uid, String votes, int first, String votesTotal);

    void onFans(List<LiveUserGiftBean> fans);

    void onBuyGuard(LiveBuyGuardMsgBean bean);

    void onRedPacket(LiveChatBean bean);

    void onLuckWin(LiveLuckGiftWinBean bean);

    void onJackpotWin(LiveGiftPrizePoolWinBean bean);

    void onUpLevel(String level);

    /** releaseTask with action 0: a task was released; the message carries it. */
    void onRaffleStart(JSONObject msg);

    /** releaseTask with action 1: the task was withdrawn. */
    void onLeave();

    void onGiftLimit(String content);

    void onLoveTime(LoveTimeBean bean);

    void onLoveCard(LiveChatBean bean);

    void onCountDown(GetCountDownTimeResponse.Data data);

    void onBonusCodes(List<GetLotteryHistoryResponse.BonusCode> codes);
}
