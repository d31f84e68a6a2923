package com.zendenix.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveRoomAdapter;
import com.zendenix.live.audience.AudienceRoomPresenter;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.dialog.BettingHistoryDialog;
import com.zendenix.live.dialog.LiveGiftDialog;
import com.zendenix.live.dialog.LiveLotteryDialog;
import com.zendenix.live.dialog.MoreFunctionDialog;
import com.zendenix.live.gift.LiveListCache;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.socket.LiveSocketClient;
import com.zendenix.live.socket.VoteState;
import com.zendenix.live.views.LiveAudienceView;
import com.zendenix.live.views.LiveEndView;
import com.zendenix.live.views.LiveRoomView;
import com.zendenix.live.views.MyVideoView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The audience's live room. The rooms of the list the user came from are pages of a vertical
 * pager; the current page holds the player, the room overlay and the bottom bar. Each room is
 * checked first (AudienceRoomPresenter: password, ticket or timed price), then entered: the stream
 * plays and the room's chat server joins.
 */
public class LiveAudienceActivity extends LiveRoomActivity implements AudienceRoomPresenter.RoomListener,
        LiveRoomAdapter.LiveRoomListener {
    public static LiveAudienceActivity instance;
    /** Set when the user was kicked out of a room; a paid room then asks again. */
    public static boolean kicked;
    /** True once the current paid room has been paid for. */
    public static boolean roomPaid;
    /** The password MD5 of the room being checked. */
    public static String currentTypeMsg;
    /** The price was accepted and is being charged: the presenter's next call enters the room. */
    private boolean paying;

    public LiveRoomView liveRoomView;
    public ProcessFragmentHelper permissionHelper;
    private LiveAudienceView audienceView;
    private AudienceRoomPresenter presenter;
    private LiveRoomAdapter roomAdapter;
    private ViewGroup roomLayer;
    private MyVideoView videoView;
    private View rechargeView;
    private final Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            playStream();
        }
    };

    public static void start(Context context, LiveBean bean, int type, int typeVal, int liveSdk, String listKey, int position) {
        Intent intent = new Intent(context, LiveAudienceActivity.class);
        intent.putExtra("liveBean", bean);
        intent.putExtra("type", type);
        intent.putExtra("typeVal", typeVal);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("listKey", listKey);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

    @Override
    protected void initData() {
        super.initData();
        instance = this;
        enabled = true;
        Intent intent = getIntent();
        liveBean = intent.getParcelableExtra("liveBean");
        liveType = intent.getIntExtra("type", 0);
        typeValue = intent.getIntExtra("typeVal", 0);
        liveSdk = intent.getIntExtra("liveSdk", 0);
        int position = intent.getIntExtra("position", 0);
        List<LiveBean> rooms = LiveListCache.getInstance().get(intent.getStringExtra("listKey")).liveBeans;
        if (position >= rooms.size() || !rooms.get(position).getUid().equals(liveBean.getUid())) {
            rooms = new ArrayList<>();
            rooms.add(liveBean);
            position = 0;
        }
        permissionHelper = new ProcessFragmentHelper(this);
        presenter = new AudienceRoomPresenter(this, this);
        roomLayer = findViewById(R.id.room_layer);
        videoView = findViewById(R.id.video_view);
        rechargeView = findViewById(R.id.recharge_tip);
        container = findViewById(R.id.room_container);
        liveRoomView = new LiveRoomView(this, liveBean, container, (GifImageView) findViewById(R.id.gift_gif),
                (SVGAImageView) findViewById(R.id.gift_svga), roomLayer);
        liveRoomView.setActivity(this);
        roomView = liveRoomView;
        audienceView = new LiveAudienceView(this, container, position, this);
        funcPanel = audienceView;
        RecyclerView pager = findViewById(R.id.rooms);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        roomAdapter = new LiveRoomAdapter(this, rooms, position, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        roomAdapter.setListener(this);
        pager.setAdapter(roomAdapter);
    }

    // ---- the pager ---------------------------------------------------------------------------

    /** A page became the current room: the room layer moves into it and the room is checked. */
    @Override
    public void onItemAction(LiveBean bean, ViewGroup itemContainer, boolean playing, int position) {
        audienceView.index = position;
        // Moved after the pager's layout pass, which this call may come from.
        itemContainer.post(() -> {
            ViewGroup parent = (ViewGroup) roomLayer.getParent();
            if (parent != itemContainer) {
                parent.removeView(roomLayer);
                itemContainer.addView(roomLayer);
            }
        });
        if (playing) {
            // The list checked this room already; the presenter learns it quietly, for a charge.
            presenter.enter(liveBean, true, false, checkHandler);
            onRoomReady(liveBean, currentTypeMsg, liveType, typeValue, liveSdk);
        } else {
            leaveRoom();
            liveBean = bean;
            presenter.enter(bean, false, true, checkHandler);
        }
    }

    @Override
    public void onUidSelected(String uid) {
    }

    /** The room passed its check (and was paid for, when it costs). */
    @Override
    public void onRoomReady(LiveBean bean, String typeMsg, int type, int typeVal, int liveSdk) {
        liveBean = bean;
        liveType = type;
        typeValue = typeVal;
        this.liveSdk = liveSdk;
        if ((type == 2 || type == 3) && !roomPaid && !paying) {
            String price = LocaleStrings.getLocalizedString(type == 2 ? R.string.live_room_ticket_tip : R.string.live_room_timed_tip,
                    typeVal, UserManager.getInstance().getCoinName());
            DialogUtils.showConfirm(this, price, false, new DialogUtils.CancelListener() {
                @Override
                public void onCancel() {
                    exitActivity();
                }

                @Override
                public void onConfirm(android.app.Dialog dialog, String content) {
                    paying = true;
                    presenter.payRoomCharge();
                }
            });
            return;
        }
        paying = false;
        enterRoom();
    }

    @Override
    public void onReset() {
    }

    private void enterRoom() {
        uid = liveBean.getUid();
        streamName = liveBean.getStream();
        LiveApi.enterRoom(uid, streamName, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtils2.show3(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                pullUrl = obj.getString("pull");
                barrageFee = obj.getString("barrage_fee");
                liveRoomView.setLiveBean(liveBean);
                liveRoomView.setLiveInfo(uid, streamName, obj.getIntValue("userlist_time") * 1000);
                liveRoomView.setVotes(obj.getString("votestotal"));
                JSONObject anchor = obj.getJSONObject("anchor");
                liveRoomView.setNameText(anchor.getString("user_nicename"));
                liveRoomView.setIdText("ID: " + uid);
                liveRoomView.setAvatar(anchor.getString("avatar"));
                liveRoomView.setLevelIcon(anchor.getString("level_anchor"));
                liveRoomView.setGuardCount(obj.getIntValue("guard_nums"));
                liveRoomView.setLevelText(obj.getString("jackpot_level"));
                liveRoomView.updateServerVisibility();
                if (liveType == 3) {
                    liveRoomView.scheduleChargeCheck();
                }
                playStream();
                socketClient = new LiveSocketClient(obj.getString("chatserver"), LiveAudienceActivity.this);
                socketClient.setRoomInfo(uid, streamName, liveBean.getLottery() == null ? null : liveBean.getLottery().getLotteryid());
                roomAdapter.hideCurrentCover();
            }
        });
    }

    private void playStream() {
        if (!TextUtils.isEmpty(pullUrl)) {
            videoView.setVideoURI(Uri.parse(RsaUtils.decrypt(pullUrl)));
            videoView.start();
        }
    }

    /** Leaves the current room before the next page's room is checked. */
    private void leaveRoom() {
        LiveApi.cancel("enterRoom");
        if (socketClient != null) {
            socketClient.release();
            socketClient = null;
        }
        videoView.stopPlayback();
        liveRoomView.clearRoom();
        if (endView != null) {
            endView.removeFromParent();
            endView = null;
        }
        roomPaid = false;
    }

    /** A tap on the room checks it again quietly and restarts the stream. */
    public void refreshRoom() {
        presenter.enter(liveBean, true, false, checkHandler);
    }

    public void refreshVotes() {
        liveRoomView.setVotes(VoteState.votesTotal);
    }

    /** A timed room's charge failed: the stream stops. */
    public void onVoteFailed() {
        videoView.stopPlayback();
    }

    public void setRechargeVisible(boolean visible) {
        rechargeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The user did not recharge: the room is left. */
    public void onRechargeConfirm() {
        exitActivity();
    }

    // ---- the bottom bar ----------------------------------------------------------------------

    public void showGiftDialog(int index) {
        LiveGiftDialog dialog = new LiveGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", uid);
        bundle.putString("liveStream", streamName);
        bundle.putInt("islove", liveBean.getIslove());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "LiveGiftDialogFragment");
    }

    public void showMoreMenu() {
        MoreFunctionDialog dialog = new MoreFunctionDialog();
        dialog.setLiveActivity(this);
        dialog.setLiveBean(liveBean);
        dialog.show(getSupportFragmentManager(), "LiveMoreFunctionDialogFragment");
    }

    public void showBettingHistory() {
        new BettingHistoryDialog().show(getSupportFragmentManager(), "LiveBettingHistoryDialogFragment");
    }

    /** The draw results of the room's lottery. */
    public void showResultHistory() {
        if (liveBean.getLottery() == null) {
            return;
        }
        LiveLotteryDialog dialog = new LiveLotteryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_lottery_id", liveBean.getLottery().getLotteryid());
        bundle.putString("extra_lottery_group", liveBean.getLottery().getLotterygroup());
        bundle.putString("extra_lottery_name", liveBean.getLottery().getLotteryname());
        dialog.setArguments(bundle);
        dialog.setLiveRoomViewHolder(liveRoomView);
        dialog.show(getSupportFragmentManager(), "LiveLotteryDialogFragment");
    }

    // ---- the chat server ---------------------------------------------------------------------

    @Override
    public void onKickUser(String touid) {
        if (touid != null && touid.equals(UserManager.getInstance().getUid())) {
            kicked = true;
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_kicked));
            exitActivity();
        }
    }

    @Override
    public void onRoomTypeChange(int type, int typeVal) {
        super.onRoomTypeChange(type, typeVal);
        roomPaid = false;
        presenter.enter(liveBean, false, true, checkHandler);
    }

    /** The anchor ended the live: the end screen shows the room's figures. */
    @Override
    public void onEnd() {
        videoView.stopPlayback();
        if (endView == null) {
            endView = new LiveEndView(this, container);
            endView.inflate();
            endView.bindData(liveBean, streamName);
        }
    }

    // ---- leaving -----------------------------------------------------------------------------

    /** Leaves the room for the recharge screen. */
    public void exit() {
        LiveNavigator.openRecharge(this);
        exitActivity();
    }

    public void exitActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    public void releaseResources() {
        LiveApi.cancel("enterRoom");
        presenter.release();
        videoView.stopPlayback();
        super.releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
