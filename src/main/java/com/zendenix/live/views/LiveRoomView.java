/*
 * Runs the overlay drawn over a live stream: header info, vote and guard counts, chat and notice
 * lists, red packs, gift and toy effects, and a lottery result panel that slides in and out.
 * Public on* and set* methods take room events and either update views directly or hand work to
 * helper managers, most of them created on first use. All timed and repeating work goes through
 * one AnimationHandler keyed by message numbers; each loop reposts itself from the method it
 * calls, and release() drops the handler, so the schedule methods that check it stop doing
 * anything. A separate RoomHandler is given to ToyManager so that toy connection and battery
 * events reach this view.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivan.countdownview.TimeCountDownView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.allania.sdklibrary.GattInfo;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.Config;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.custom.UPMarqueeView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.PlayerController;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.adapter.ChatAdapter;
import com.zendenix.live.adapter.LiveChatAdapter;
import com.zendenix.live.adapter.LiveUserAdapter;
import com.zendenix.common.utils.ThrottleUtils;
import com.zendenix.live.audience.GiftAnimationManager;
import com.zendenix.live.audience.DanmuManager;
import com.zendenix.live.audience.HeartFloatLayer;
import com.zendenix.live.audience.EnterRoomBanner;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.LiveBuyGuardMsgBean;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveDanMuBean;
import com.zendenix.live.bean.LiveEnterRoomBean;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;
import com.zendenix.live.bean.LiveLotteryBean;
import com.zendenix.live.bean.LiveLuckGiftWinBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.bean.LiveUserGiftBean;
import com.zendenix.live.bean.RedPackBean;
import com.zendenix.live.bean.TaskGiftInfoBean;
import com.zendenix.live.custom.MyImageView;
import com.zendenix.live.custom.ScrollLayoutManager;
import com.zendenix.live.dialog.ActListDialog;
import com.zendenix.live.dialog.GiftTaskInfoDialog;
import com.zendenix.live.dialog.LiveRedPackListDialog;
import com.zendenix.live.dialog.LiveDetailDialog;
import com.zendenix.live.dialog.LiveReportDialog;
import com.zendenix.live.dialog.RedPackResultDialog;
import com.zendenix.live.dialog.RedPackRobDialog;
import com.zendenix.live.dialog.LiveServerDialog;
import com.zendenix.live.dialog.LiveUserDialog;
import com.zendenix.live.dialog.UserListDialog;
import com.zendenix.live.gift.GiftQueue;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.gift.NetSpeedMonitor;
import com.zendenix.live.LiveApi;
import com.zendenix.live.socket.VoteState;
import com.zendenix.luckylottery.data.response.GetChatPlanListResponse;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.dialog.LotteryBetDialog;
import com.zendenix.luckylottery.sharebet.dialog.ShareBetDialog;
import com.zendenix.luckylottery.util.DensityUtil;
import com.zendenix.luckylottery.view.BettingAllView;
import com.zendenix.luckylottery.view.MarqueeView2;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Overlay for one live room, used by both the anchor and the audience screens. Anchor or audience
 * behaviour is chosen by checking the type of context. Most actions cast context to
 * LiveRoomActivity, so the view must be hosted by one.
 */
public class LiveRoomView extends BaseView implements View.OnClickListener, LotteryBetDialog.BetCallback, DialogInterface.OnDismissListener {
    private final Context context;
    public MyImageView mBtnRedPack;

    private NetSpeedMonitor netSpeedHelper;
    public TextView mTxtLiveNetSpeed;
    private int whiteColor;
    private int yellowColor;
    private LiveUserAdapter mLiveUserAdapter;
    private ChatAdapter mChatAdapter;
    /**
     * Issue number of the newest draw shown in the lottery result panel. updateLotteryHistory sets
     * it from the first bonus code, and it stays empty until then.
     */
    public String currentIssue = "";
    public LiveRedPackListDialog redPackListDialog;
    /**
     * Stops showLotteryDialog from opening a second bet dialog. Only dismiss() clears it, and only
     * when it finds the fragment by its tag.
     */
    private boolean isDialogShowing = false;
    private UserListDialog mUserListDialog;
    /**
     * Set when the audience count is tapped. The user-list callback or onDismiss clears it, so
     * repeated taps cannot start several list requests at once.
     */
    private boolean isUserListShowing = false;
    /**
     * Set only through setActivity. The close button reads this field, not context, so it does
     * nothing until the field is set.
     */
    private Activity mActivity;

    private LinearLayout mGameBetLayout;
    /**
     * The app's own Linux user id from ApplicationInfo, not a room or account id. It is passed to
     * NetSpeedMonitor.getSpeedText for the speed label.
     */
    private int uid;

    private DanmuManager danmuManager;
    private HeartFloatLayer mHeartFloatLayer;

    private FrameLayout mLiveServerLayout;
    private ImageView mLiveServerIcon;
    private ImageView mReportIcon;
    private PlayerController mMediaController;

    private EnterRoomBanner mEnterRoomBanner;
    public ImageView mCloseImageView;
    private ImageView mAvatar;
    private UPMarqueeView mUpMarqueeView;
    private TextView mTvGamePeriod;
    private ImageView mGameButton;
    private TimeCountDownView mGameTime;
    private ImageView mPinBtn;
    private ConstraintLayout mLayoutLotteryResult;
    private BettingAllView mLotteryAllViewResult;
    private List<View> viewList;
    private ImageView anchorLevelIcon;
    private ImageView mImgActList;

    private TextView mTvTimeLive;
    /**
     * Elapsed broadcast time in milliseconds. updateLiveTime adds 1000 to it on each tick.
     */
    private long duration;

    private View mBtnPrizePoolLevel;
    private TextView mTvPrizePoolLevel;
    /**
     * Progress labels of the two gift tasks. Only showTaskProgress assigns them, so
     * updateGiftProgress shows nothing before that has run.
     */
    private TextView mTvFirstGiftProgress;
    private TextView mTvSecondGiftProgress;

    private TextView mTxtLiveUserNiceName;
    private TextView mTxtLiveId;
    private View mBtnFollow;
    private TextView mTxtVotesName;
    private TextView mTxtVotes;
    private TextView mTxtGuardNum;
    private LiveBean mLive;
    public String userNiceName;
    private LotteryBetDialog mLotteryDialog;
    /**
     * Offset read by onKeyboardHeightChanged. A value of zero selects the plain shift-by-keyboard
     * case there.
     */
    private int changeHeight;
    private ViewGroup mRoot;
    /**
     * Stream of a red pack being followed. While it is non-empty and missing from the fetched
     * list, refreshRedPack requests the list again.
     */
    public String mRedPackStream = "";
    /**
     * While true, the lottery result panel stays on screen. The pin toggle copies it into
     * UserManager.lotteryPinned, which the slide-in animation reads when it ends.
     */
    private boolean isPinned = false;
    /**
     * Turns true once the user touches the chat while it is not at the bottom. After each scroll
     * state change, isScrollBottom becomes its inverse and is passed to ChatAdapter with every new
     * message.
     */
    private boolean fromUser = false;
    private boolean isScrollBottom = true;
    private AnimationHandler mUIHandler;
    private ImageView mImgDownArrow;
    private RecyclerView mRecyclerView;
    private RecyclerView mLiveNoticeRecyclerView;
    private LiveChatAdapter mLiveChatAdapter;
    private ImageView mImgAudienceIcon;
    private LinearLayout mLinearLayoutAudienceAmount;
    private TextView mTxtAudienceAmountText;
    private ApiCallback mUserListCallback;
    private ApiCallback mVoteCallback;
    private LiveLotteryBean mLivelotteryBean;
    public LiveUserGiftBean mLiveUserGiftBean;
    private final GifImageView mGifImageView;
    private final SVGAImageView mSVGAImageView;
    private final ViewGroup mTopViewGroup;
    private ConstraintLayout mClRock;
    private GiftAnimationManager mAnimationManager;
    private LinearLayout mLiveLlToyVibration;
    private TimeCountDownView mLiveTimeCountDown;
    private TimeCountDownView mToyVibrationCountDown;
    private ImageView mImgToyVibration;
    private ImageView mImgToySmallIcon;
    private LinearLayout mLiveLlToy;
    /**
     * Views blanked by hideViews. visibility[i] stores the state of mHiddenViews[i], so
     * restoreViews relies on the two arrays lining up index for index.
     */
    private View[] mHiddenViews;
    private int[] visibility;
    private String liveUid;
    private String stream;
    public MarqueeView2 mMarqueeText;
    /**
     * Last marquee lines from home.getMarquee. refreshRedPack appends them after any system red
     * pack texts, so rebuilding the pack text keeps them.
     */
    public String[] marqueeContents;

    /**
     * Inflates the layout, loads the lottery icon and audience views from the bean, then builds
     * the shared GiftAnimationManager and preloads two SVGA files. The manager is built only after
     * the gif and SVGA views are stored, because its constructor takes them.
     */
    public LiveRoomView(Context context, LiveBean liveBean, ViewGroup topViewGroup, GifImageView gifImageView, SVGAImageView sVGAImageView, ViewGroup parent) {
        super(context, topViewGroup, liveBean.getIslove());
        this.context = context;
        mLive = liveBean;
        inflate();
        if (liveBean != null) {
            mLivelotteryBean = liveBean.getLottery();
            if (mLivelotteryBean != null) {
                ImageLoader2.loadUrl(context, mLivelotteryBean.getIcon_url(), mGameButton);
            }
            initAudienceViews();
        }
        mGifImageView = gifImageView;
        mSVGAImageView = sVGAImageView;
        mTopViewGroup = parent;
        if (mAnimationManager == null)
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        loadSvgaAssets();
    }

    /**
     * Loads the two named SVGA files from assets into the shared animation manager before any
     * event needs them.
     */
    private void loadSvgaAssets() {
        mAnimationManager.loadFromAssets("red_rain.svga");
        mAnimationManager.loadFromAssets("love_card.svga");
    }

    /**
     * Status 1 counts as connected. Any other status shows the large lost-connection banner with
     * text and posts a ShowToyDisconnectTipRunner 3 s later. On reconnect the toy row is hidden
     * only when GiftQueue has no time left, so a running gift countdown stays visible.
     */
    private void updateToyConnection(GattInfo gattInfo) {
        if (gattInfo.getStatus() != 1) {
            mLiveLlToy.setVisibility(View.VISIBLE);
            mLiveLlToyVibration.setVisibility(View.VISIBLE);
            ImageLoader2.loadResource(context, R.mipmap.icon_live_toy_lose_conn, mImgToyVibration);
            mToyVibrationCountDown.setText(LocaleStrings.getLocalizedString(R.string.toy_disconnect));
            // A new Handler on the calling thread posts the follow-up. It is separate from
            // mUIHandler, so clearRoom and release do not remove it.
            new Handler().postDelayed(new ShowToyDisconnectTipRunner(this), 3000L);

        } else {
            if (GiftQueue.getInstance().getRemaining() == 0) {
                mLiveLlToy.setVisibility(View.GONE);
            }
            mImgToySmallIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void updateToyBattery(int remaining) {
        // The battery level is low at 10 or less. For 10 the low-battery banner shows; for 11 the
        // normal branch runs and only the small tip icon is hidden.
        if (remaining <= 10) {
            mLiveLlToy.setVisibility(View.VISIBLE);
            mLiveLlToyVibration.setVisibility(View.VISIBLE);
            ImageLoader2.loadResource(context, R.mipmap.icon_live_toy_battery_low, mImgToyVibration);
            mToyVibrationCountDown.setText(LocaleStrings.getLocalizedString(R.string.toy_battery));
            new Handler().postDelayed(new ShowToyLowBatteryRunner(this), 3000L);

        } else {
            if (GiftQueue.getInstance().getRemaining() == 0) {
                mLiveLlToy.setVisibility(View.GONE);
            }
            mImgToySmallIcon.setVisibility(View.INVISIBLE);
        }
    }

    // Delays of a second or more are aligned to a whole second of uptime
    private long evalScheduledTime(int delay) {
        long ticks = SystemClock.uptimeMillis();
        if (delay < 1000) return ticks + delay;
        // (-ticks) % 1000 is zero or negative in Java, which drops the sub-second part of uptime.
        // For ticks = 123456 and delay = 60000 the result is 123456 + 60000 - 456 = 183000, so the
        // message can fire up to 999 ms before the full delay.
        return ticks + delay + (-ticks) % 1000;
    }

    /**
     * Posts message 4 for about 50 s later, which runs refreshAnchorState and disables the
     * broadcaster's panel. It does not repost itself, and cancelAnchorPing removes it while it is
     * pending.
     */
    public void scheduleAnchorPing() {
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessageAtTime(4, evalScheduledTime(50000));
        }
    }

    /**
     * Message 6 runs updateAnchorState, which requests the live status and calls this method
     * again, giving a loop of about one minute. Removing any pending 6 first keeps only one such
     * loop alive.
     */
    public void scheduleAnchorHeartbeat() {
        if (mUIHandler != null) {
            mUIHandler.removeMessages(6);
            mUIHandler.sendEmptyMessageAtTime(6, evalScheduledTime(60000));
        }
    }

    public void cancelAnchorPing() {
        if (mUIHandler != null)
            mUIHandler.removeMessages(4);
    }

    /**
     * Message 5 runs refreshAnchorHeartbeat, which checks the live state and calls this method
     * again. Delays under a second skip the alignment in evalScheduledTime, so this repeats every
     * 500 ms.
     */
    public void scheduleRefresh() {
        if (mUIHandler != null) {
            mUIHandler.removeMessages(5);
            mUIHandler.sendEmptyMessageAtTime(5, evalScheduledTime(500));
        }
    }

    /**
     * Message 3 drives updateLiveTime, which calls this method again. There is no removeMessages
     * here, so calling this method a second time would run two clocks and add two seconds per
     * second.
     */
    public void scheduleTimeTick() {
        if (mUIHandler != null)
            mUIHandler.sendEmptyMessageAtTime(3, evalScheduledTime(1000));
    }

    /**
     * Message 2 runs refreshTimeCharge, which sends the charge request and calls this method
     * again. Charging therefore repeats about once a minute until a failed response removes
     * message 2.
     */
    public void scheduleChargeCheck() {
        if (mUIHandler != null)
            mUIHandler.sendEmptyMessageAtTime(2, evalScheduledTime(60000));
    }

    /**
     * Only viewers with a non-empty UserManager.lbLiveAction start message 13, which refreshes the
     * PlayerController every 3 s. Everyone else has the server layout hidden.
     */
    public void updateServerVisibility() {
        String lbLiveAction = UserManager.lbLiveAction;
        if (lbLiveAction != null && !lbLiveAction.equals("") && context instanceof LiveAudienceActivity) {
            if (mUIHandler != null)
                mUIHandler.sendEmptyMessageDelayed(13, 3000);
        } else {
            mLiveServerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the one-second net speed loop of message 12. The handler skips a tick when another 12
     * is already queued, so calling this repeatedly does not stack loops.
     */
    public void scheduleNetSpeed() {
        if (mUIHandler != null)
            mUIHandler.sendEmptyMessageDelayed(12, 1000);
    }

    public void setVotes(String votestotal) {
        if (mTxtVotes != null) {
            mTxtVotes.setText(votestotal);
        }
    }

    /**
     * Builds a separate GiftAnimationManager for this one URL, apart from mAnimationManager.
     * release() and clearRoom therefore do not reach it.
     */
    public void showGiftEffect(String urlString) {
        GiftAnimationManager animationManager = new GiftAnimationManager(contentView, urlString);
        animationManager.showBigTip();
    }

    /**
     * Creates the shared manager if it is absent, like the other effect entry points, and then
     * plays the title effect.
     */
    public void playEffect(String effect) {
        if (mAnimationManager == null) {
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        }
        mAnimationManager.showTitle(effect);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room;
    }

    /**
     * The first call, made while the button is not yet visible, widens it to 70 dp and shows it.
     * Later calls only refill the localized format, so level "3" puts 3 into the level text.
     */
    public void setLevelText(String level) {
        if (mBtnPrizePoolLevel != null && mBtnPrizePoolLevel.getVisibility() != View.VISIBLE) {
            mBtnPrizePoolLevel.getLayoutParams().width = DensityUtils.dpToPx(70);
            mBtnPrizePoolLevel.requestLayout();
            mBtnPrizePoolLevel.setVisibility(View.VISIBLE);
        }
        if (mTvPrizePoolLevel != null) {
            mTvPrizePoolLevel.setText(String.format(LocaleStrings.getLocalizedString(R.string.level_format_level), level));
        }
    }

    /**
     * Fetches this stream's red pack list and rebuilds the button icon, the shake and the marquee
     * from it. A pack with liveUid "-1" is a system pack: a robbable one switches to the system
     * icon and adds its ct text to the marquee. A robbable anchor pack only makes the button
     * shake.
     */
    private void refreshRedPack() {
        // The marquee is cleared before the request, so it stays empty until a successful response
        // refills it.
        mMarqueeText.clear();
        LiveApi.getRedPackList(stream, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0) {
                    // Arrays.toString joins the element strings as "[a, b]". Two JSON object
                    // strings therefore become one JSON array that fastjson parses into beans.
                    List<RedPackBean> redPackBeans = JSON.parseArray(Arrays.toString(data), RedPackBean.class);
                    // -2 means nothing robbable, 0 a robbable anchor pack, -1 a robbable system
                    // pack. Once -1 is set it is never overwritten, and only -1 is tested after
                    // the loop, so the order of packs does not matter.
                    int flag = -2;
                    // Stays true unless some pack's stream equals mRedPackStream, meaning the
                    // followed pack is no longer listed.
                    boolean isEnd = true;
                    // The button goes back to the plain icon with no shake, and the loop below
                    // decides whether to change that.
                    mBtnRedPack.stopShake();
                    mBtnRedPack.setImageResource(R.mipmap.icon_red_pack_4);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (RedPackBean redPackBean : redPackBeans) {
                        if (mRedPackStream != null && !mRedPackStream.isEmpty() && redPackBean.getStream()
                                .equals(mRedPackStream)) {
                            isEnd = false;
                        }
                        if (!redPackBean.getLiveUid()
                                .equals("-1") && redPackBean.getIsRob() == 1) {
                            mBtnRedPack.startShake();
                        }
                        if (redPackBean.getLiveUid()
                                .equals("-1")) {
                            if (redPackBean.getIsRob() == 1) {
                                flag = -1;
                                stringBuilder.append(redPackBean.ct);
                                stringBuilder.append("\t\t\t");
                            }
                        } else {
                            if (redPackBean.getIsRob() == 1 && flag != -1) {
                                flag = 0;
                            }
                        }
                    }
                    if (flag == -1) {
                        mBtnRedPack.setImageResource(R.mipmap.sys_red_pack4);
                        mBtnRedPack.startShake();
                        // A followed stream that is no longer listed triggers a fresh request, and
                        // this response is dropped before the marquee is filled.
                        if (mRedPackStream != null && !mRedPackStream.isEmpty() && isEnd) {
                            refreshRedPack();
                            return;
                        }
                    } else {
                        if (mRedPackStream != null && !mRedPackStream.isEmpty() && isEnd) {
                            refreshRedPack();
                            return;
                        } else {
                            // Without a robbable system pack, the collected pack texts are
                            // discarded and only the stored marquee lines remain.
                            stringBuilder = new StringBuilder();
                            mMarqueeText.clear();
                        }
                    }
                    if (marqueeContents != null) {
                        int len = marqueeContents.length;
                        for (int i = 0; i < len; i++) {
                            stringBuilder.append(marqueeContents[i])
                                    .append("\t\t\t");
                        }
                    }
                    mMarqueeText.clear();
                    mMarqueeText.setContent(stringBuilder.toString());
                }
            }
        });
    }

    @Override
    public void dismiss() {
        Fragment fragment = ((LiveRoomActivity) context).getSupportFragmentManager()
                .findFragmentByTag("chatLotteryDialogFragment");
        if (fragment != null) {
            isDialogShowing = false;
            FragmentTransaction transaction = ((LiveRoomActivity) context).getSupportFragmentManager()
                    .beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Fragment fragment = ((LiveRoomActivity) context).getSupportFragmentManager()
                .findFragmentByTag("LiveUserListDialogFragment");
        if (fragment != null) {
            isUserListShowing = false;
            FragmentTransaction transaction = ((LiveRoomActivity) context).getSupportFragmentManager()
                    .beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    @Override
    public void initViews() {
        // These are static fields, so both red pack dialogs hold whichever LiveRoomView ran
        // initViews last.
        RedPackResultDialog.liveRoomView = this;
        RedPackRobDialog.liveView = this;
        UserBean user = UserManager.getInstance()
                .getUser();
        if (user != null) {
            userNiceName = user.getUserNiceName();
        }
        netSpeedHelper = new NetSpeedMonitor();
        uid = context.getApplicationInfo().uid;
        mTxtLiveNetSpeed = (TextView) findViewById(R.id.tv_net_speed);
        mTxtLiveNetSpeed.setOnClickListener(this);
        mLiveServerLayout = (FrameLayout) findViewById(R.id.fl_to_server);
        mLiveServerIcon = (ImageView) findViewById(R.id.iv_to_server);
        mReportIcon = (ImageView) findViewById(R.id.iv_report);
        PlayerController.Builder builder = new PlayerController.Builder(context);
        builder.setServerLayout(mLiveServerLayout);
        builder.setServerIcon(mLiveServerIcon);
        builder.setReportIcon(mReportIcon);
        builder.setMode(0);
        mMediaController = builder.build();
        mLiveServerLayout.setOnClickListener(this);
        mCloseImageView = (ImageView) findViewById(R.id.img_close);
        mCloseImageView.setOnClickListener(this);
        mRoot = (ViewGroup) findViewById(R.id.root);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mUpMarqueeView = (UPMarqueeView) findViewById(R.id.upMarqueeView);
        mTvGamePeriod = (TextView) findViewById(R.id.tv_live_bet_issue);
        mLotteryAllViewResult = (BettingAllView) findViewById(R.id.bet_live_result);
        mLotteryAllViewResult.setLiuheTextColor(-1);
        mLotteryAllViewResult.setShowSpecialCqssc(true);
        mLotteryAllViewResult.setCqsscShowShengxiao(true);
        mLotteryAllViewResult.setPk10ViewSize(DensityUtil.dpToPx(20.0F));
        mLotteryAllViewResult.setPk10ViewTextSizeSp(12f);
        mLotteryAllViewResult.setPk10Corner(6f);


        mGameButton = (ImageView) findViewById(R.id.btn_game_bet);
        mLayoutLotteryResult = (ConstraintLayout) findViewById(R.id.constrain_live_bet_result);

        mLayoutLotteryResult.setOnClickListener(this);

        mGameButton.setOnClickListener(this);
        mPinBtn = (ImageView) findViewById(R.id.img_pin);
        mPinBtn.setOnClickListener(this);

        mGameBetLayout = (LinearLayout) findViewById(R.id.lv_game_bet);
        mImgActList = (ImageView) findViewById(R.id.btn_act_list);
        mImgDownArrow = (ImageView) findViewById(R.id.iv_down_arrow);
        mGameTime = (TimeCountDownView) findViewById(R.id.tv_game_bet);
        // Reaching zero on the bet countdown triggers nothing here; setBetCountdown starts it
        // again with the next time.
        mGameTime.setTimeCountDownViewListener(new TimeCountDownView.OnCountDownListener() {
            @Override
            public void onMillisTick(long millisUntilFinished) {
            }

            @Override
            public void onSecondTick(long seconds) {
            }

            @Override
            public void onFinish() {
            }
        });
        viewList = new ArrayList<>();
        anchorLevelIcon = (ImageView) findViewById(R.id.level_anchor);
        mTxtLiveUserNiceName = (TextView) findViewById(R.id.name);
        mTxtLiveId = (TextView) findViewById(R.id.id_val);
        mBtnFollow = findViewById(R.id.btn_follow);
        mTxtVotesName = (TextView) findViewById(R.id.votes_name);
        mTxtVotes = (TextView) findViewById(R.id.votes);
        mTxtGuardNum = (TextView) findViewById(R.id.guard_num);
        // updateGiftProgress uses yellow for completed tasks and white for tasks still in
        // progress.
        whiteColor = context.getResources().getColor(R.color.white);
        yellowColor = context.getResources().getColor(R.color.yellow5);
        initAudienceViews();
        initLiveUserAdapter();
        initMessage();
        mTxtVotesName.setText(UserManager.getInstance()
                .getVoteUnit());

        mBtnFollow.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        findViewById(R.id.btn_votes).setOnClickListener(this);
        findViewById(R.id.btn_guard).setOnClickListener(this);
        mImgActList.setOnClickListener(this);
        mBtnPrizePoolLevel = findViewById(R.id.btn_prize_pool_level);
        mTvPrizePoolLevel = (TextView) findViewById(R.id.prize_pool_level);
        mBtnPrizePoolLevel.setOnClickListener(this);

        mBtnRedPack = (MyImageView) findViewById(R.id.btn_red_pack);
        mBtnRedPack.setOnClickListener(this);
        // Viewers get a tappable root that refreshes the room, plus the activity list button. The
        // broadcaster gets the live timer label instead, the only place mTvTimeLive is assigned,
        // so updateLiveTime does nothing for viewers.
        if (context instanceof LiveAudienceActivity) {
            mRoot.setOnClickListener(this);
            mImgActList.setVisibility(View.VISIBLE);
        } else {
            mImgActList.setVisibility(View.INVISIBLE);
            mTvTimeLive = (TextView) findViewById(R.id.live_time);
            mTvTimeLive.setVisibility(View.VISIBLE);
        }
        mHeartFloatLayer = new HeartFloatLayer(context, parentView);
        mEnterRoomBanner = new EnterRoomBanner(context, contentView);
        mUIHandler = new AnimationHandler(this);
        // Parses the "userlist" array inside the first info element into the adapter and opens the
        // dialog. A failed response clears isUserListShowing, and onFinished clears it as well.
        mUserListCallback = new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0 && mLiveUserAdapter != null) {
                    List<LiveUserGiftBean> users = JSON.parseArray(JSON.parseObject(info[0])
                            .getString("userlist"), LiveUserGiftBean.class);
                    mLiveUserAdapter.setUsers(users);
                    showUserListDialog();
                } else {
                    isUserListShowing = false;
                }
            }

            @Override
            public void onFinished() {
                isUserListShowing = false;
            }
        };
        // Result handler of the periodic time charge. Success stores the new total in the static
        // VoteState and has the viewer activity refresh votes. Failure removes message 2 to stop
        // the charge loop and tells the activity; code 1008 also shows a recharge prompt whose
        // cancel reports back. Broadcasters ignore the result.
        mVoteCallback = new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (context instanceof LiveAudienceActivity) {
                    final LiveAudienceActivity activity = (LiveAudienceActivity) context;
                    if (code == 0) {
                        if (info == null || info.length == 0) {
                            return;
                        }
                        try {
                            VoteState.votesTotal = new JSONObject(info[0]).getString("votestotal");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        activity.refreshVotes();
                    } else {
                        if (mUIHandler != null)
                            mUIHandler.removeMessages(2);
                        activity.onVoteFailed();
                        if (code == 1008) {
                            activity.setRechargeVisible(true);
                            DialogUtils.showConfirm(context, LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge), false, new DialogUtils.CancelListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String content) {
                                    LiveNavigator.openRecharge(context);
                                }

                                @Override
                                public void onCancel() {
                                    activity.onRechargeConfirm();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onTokenExpired() {
                LiveNavigator.openLogin(context);
            }
        };
        FrameLayout serverLayout = (FrameLayout) findViewById(R.id.fl_server);
        // The order here fixes which visibility slot belongs to which view.
        mHiddenViews = new View[]{mBtnRedPack, mGameBetLayout, mImgActList, serverLayout};
        visibility = new int[5];
        initToyViews();
        mMarqueeText = (MarqueeView2) findViewById(R.id.tv_marquee);
        findViewById(R.id.system_mag);
        mMarqueeText.clear();
        // Fills the marquee from home.getMarquee and keeps the raw lines in marqueeContents for
        // refreshRedPack. Each line is followed by three tabs as a separator, and an empty result
        // leaves the marquee cleared.
        ApiCallback detailCallback = new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String msg, String[] info) {
                if (ApiRequestBuilder.getInstance().isEmpty(info)) {
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                marqueeContents = info;
                for (String string : info) {
                    stringBuilder.append(string);
                    stringBuilder.append("\t\t\t");
                }
                mMarqueeText.clear();
                mMarqueeText.setContent(stringBuilder.toString());
            }
        };
        Request post = ApiRequestBuilder.getInstance()
                .postWithType("home.getMarquee", "live", "getMarquee", true, detailCallback);
        // A null request is skipped, so no marquee is loaded in that case.
        if (post != null) {
            post.execute(detailCallback);
        }

    }

    /**
     * Adds a numeric delta to the total on screen: "120.5" plus "30" gives 150.5 before
     * formatting. An empty label is left as it is, and non-numeric text in either value is caught
     * and ignored.
     */
    public void setVotesText(String text) {
        if (mTxtVotes == null) return;
        String s = mTxtVotes.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(s)) return;
        try {
            double total = Double.parseDouble(s) + Double.parseDouble(text);
            mTxtVotes.setText(NumberFormatUtils.formatDecimal(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        ApiRequests.cancelRequest("setAttention");
        if (mUIHandler != null)
            mUIHandler.release();
        mUIHandler = null;
        if (mMediaController != null)
            mMediaController.release();
        if (mHeartFloatLayer != null)
            mHeartFloatLayer.release();
        if (mEnterRoomBanner != null)
            mEnterRoomBanner.destroy();
        if (mAnimationManager != null)
            mAnimationManager.release();
        mUserListCallback = null;
        mVoteCallback = null;
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        ApiRequests.cancelRequest("setAttention");
    }

    /**
     * Receives toy events once registered with ToyManager. Message 6 re-reads
     * UserManager.currentToy, 7 carries an Integer battery level in obj, and 8 carries a GattInfo.
     * Its message numbers are separate from AnimationHandler's, because each handler has its own
     * queue of messages.
     */
    private static class RoomHandler extends Handler {
        LiveRoomView room;

        public RoomHandler(LiveRoomView room) {
            WeakReference<LiveRoomView> reference = new WeakReference<>(room);
            this.room = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (room == null) return;
            switch (msg.what) {
                case 6:
                    room.updateToyConnection(UserManager.currentToy);
                    break;
                case 7:
                    room.updateToyBattery((Integer) msg.obj);
                    break;
                case 8:
                    room.updateToyConnection((GattInfo) msg.obj);
                    break;
            }
        }
    }

    /**
     * Runs every timed job of the view on the thread that created it, chosen by message number.
     * Messages 1 to 6 call room methods, 9, 10 and 14 move the lottery result panel, 11 reloads
     * the bet balance, and 12 and 13 are self-repeating loops.
     */
    private static class AnimationHandler extends Handler {
        /**
         * Read once when the handler is built. hiddenX is how far left the panel slides: for a
         * 1080 px screen and 230 dp at 690 px it is 1080 - 690 - 20 = 370.
         */
        int widthPx = DensityUtil.dpToPx(230.0F);
        int screenWidth = ScreenInfo.getInstance().getWidth();
        int hiddenX = screenWidth - widthPx - 20;
        private LiveRoomView room;

        public AnimationHandler(LiveRoomView room) {
            WeakReference<LiveRoomView> reference = new WeakReference<>(room);
            this.room = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // release() sets room to null, so later messages return here and the animation
            // callbacks below check room before touching views.
            if (room == null) return;
            switch (msg.what) {
                case 1:
                    room.refreshUserList();
                    break;
                case 2:
                    room.refreshTimeCharge();
                    break;
                case 3:
                    room.updateLiveTime();
                    break;
                case 4:
                    room.refreshAnchorState();
                    break;
                case 5:
                    room.refreshAnchorHeartbeat();
                    break;
                case 6:
                    room.updateAnchorState();
                    break;
                case 9: {
                    // Slides the panel left to translationX -hiddenX over 2 s. At the end a pinned
                    // panel stays and shows the pin-on icon; an unpinned one gets message 10 three
                    // seconds later to remove it.
                    ViewPropertyAnimator propertyAnimator = room.mLayoutLotteryResult.animate();
                    propertyAnimator.setDuration(2000);
                    propertyAnimator.translationX(-hiddenX);
                    propertyAnimator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (room != null)
                                room.mLayoutLotteryResult.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (UserManager.lotteryPinned) {
                                if (room != null) {
                                    room.isPinned = true;
                                    room.setPinState(true);
                                }
                            } else {
                                sendEmptyMessageDelayed(10, 3000);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    propertyAnimator.start();
                    break;
                }
                case 10: {
                    // Skipped while pinned. Otherwise a 1 s animation moves the panel from
                    // -hiddenX to -2000 px, then hides it and parks it at x = screenWidth, the
                    // position updateLotteryHistory checks before the next slide-in.
                    if (room.isPinned) return;
                    TranslateAnimation translateAnimation = new TranslateAnimation(-hiddenX, -2000, 0, 0);
                    translateAnimation.setDuration(1000);
                    // Without fill-after the panel snaps back to its real position when the
                    // animation ends, which is why onAnimationEnd hides it and moves it first.
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (room != null) {
                                room.mLayoutLotteryResult.setVisibility(View.INVISIBLE);
                                room.mLayoutLotteryResult.setX(screenWidth);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (room != null)
                        room.mLayoutLotteryResult.startAnimation(translateAnimation);
                    break;
                }
                case 11:
                    if (room.mLotteryDialog != null && room.mLive.getUid() != null) {
                        room.mLotteryDialog.loadBalance(true);
                    }
                    break;
                case 12:
                    // By the time a 12 is handled it has left the queue, so hasMessages(12) is
                    // true only if another loop queued one. That tick is skipped and the other
                    // loop carries on.
                    if (room != null && !hasMessages(12)) {
                        String text = room.netSpeedHelper.getSpeedText(room.uid);
                        room.mTxtLiveNetSpeed.setText(text);
                        sendEmptyMessageDelayed(12, 1000);
                    }
                    break;
                case 13:
                    if (room != null && !hasMessages(13)) {
                        room.mMediaController.refresh();
                        sendEmptyMessageDelayed(13, 3000);
                    }
                    break;
                case 14: {
                    // Entry used when the panel is pinned: a 2 s animation runs from a screenWidth
                    // offset to an offset equal to its current x. Fill-after keeps the last frame,
                    // and the end sets the pin-on icon again.
                    TranslateAnimation translateAnimation = new TranslateAnimation(screenWidth, room.mLayoutLotteryResult.getX(), 0, 0);
                    translateAnimation.setDuration(2000);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            if (room != null)
                                room.mLayoutLotteryResult.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (room != null)
                                room.setPinState(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (room != null)
                        room.mLayoutLotteryResult.startAnimation(translateAnimation);
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Removes the panel, balance and loop messages. release() calls it after
         * removeCallbacksAndMessages(null) has already cleared the queue.
         */
        public void removeAnimMessages() {
            removeMessages(9);
            removeMessages(10);
            removeMessages(11);
            removeMessages(12);
            removeMessages(13);
        }

        public void release() {
            removeCallbacksAndMessages(null);
            removeAnimMessages();
            room = null;
        }
    }

    /**
     * Target of message 4: it disables the broadcaster's panel, and viewers ignore it.
     */
    private void refreshAnchorState() {
        if (context instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) context).setPanelEnabled(false);
        }
    }

    /**
     * Reschedules only for the broadcaster, so for a viewer a message 5 ends the loop.
     */
    private void refreshAnchorHeartbeat() {
        if (context instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) context).checkLiveState();
            scheduleRefresh();
        }
    }

    private void updateAnchorState() {
        if (context instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) context).requestLiveStatus();
            scheduleAnchorHeartbeat();
        }
    }

    /**
     * Adds one second and reformats the label, so after 65 ticks the value is 65000 ms. The label
     * is null for viewers, so for them the clock never reposts.
     */
    private void updateLiveTime() {
        if (mTvTimeLive != null) {
            duration += 1000L;
            mTvTimeLive.setText(NumberFormatUtils.formatDuration(duration));
            scheduleTimeTick();
        }
    }

    public void setFollowVisible(int visible) {
        if (mBtnFollow != null) {
            // Any value other than VISIBLE hides the button with GONE, so INVISIBLE also collapses
            // it. The current state is checked first so an unchanged state causes no visibility
            // call.
            if (visible == View.VISIBLE) {
                if (mBtnFollow.getVisibility() != View.VISIBLE) {
                    mBtnFollow.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnFollow.getVisibility() == View.VISIBLE) {
                    mBtnFollow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the follow request for the room owner, and only a result of 1 leads further. The
     * activity then broadcasts the nickname plus the follow text into the room. Users whose
     * nickname equals either literal string get an error toast instead.
     */
    private void followAnchor() {
        if (TextUtils.isEmpty(liveUid)) return;
        ApiRequests.setAttention(liveUid, new Callback<Integer>() {
            @Override
            public void onResult(Integer data) {
                if (data == 1) {
                    if (UserManager.getInstance()
                            .getUser()
                            .getUserNiceName()
                            .equals("user_nicename") || UserManager.getInstance()
                            .getUser()
                            .getUserNiceName()
                            .equals("demouser")) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_status_error));
                    } else {
                        ((LiveRoomActivity) context).broadcastNotice(UserManager.getInstance()
                                .getUser()
                                .getUserNiceName() + LocaleStrings.getLocalizedString(R.string.live_follow_anchor));
                    }

                }
            }
        }, context);
    }

    public void addChatMessage(LiveChatBean bean) {
        // isScrollBottom is passed with every message, so the adapter knows whether the list is
        // still following the newest entry.
        if (mChatAdapter != null)
            mChatAdapter.addMessage(bean, isScrollBottom);
    }

    public void addNoticeMessage(LiveChatBean bean) {
        if (mLiveChatAdapter != null)
            mLiveChatAdapter.addMessage(bean);
    }

    /**
     * Routes a tapped chat item. A shared bet opens ShareBetDialog filled as a copy of that bet, a
     * love card resends the activity's pending chat, and anything else opens the sender's profile.
     */
    public void handleChatEvent(LiveChatBean danmuBean, int usertype) {
        if (danmuBean.getType() == LiveChatBean.SHARE_BET) {
            // Only msgtype 0 in a room with a uid can be copied. The copy is set for one time, its
            // count is the original nums, and curtimes stamps it with the current time.
            if (danmuBean.getMsgtype() == 0 && mLive.getUid() != null) {
                ShareBetDialog sharedialog = new ShareBetDialog();
                sharedialog.setInviteMode(false);
                sharedialog.setIssueNumber(danmuBean.getIssue());
                sharedialog.setMethodName(danmuBean.getDesc());
                sharedialog.setBetContent(danmuBean.getCodes());
                sharedialog.setTitle(danmuBean.getLotteryname());
                sharedialog.setBetType(danmuBean.getIs_official());
                sharedialog.setMultiple(danmuBean.getNums());
                sharedialog.setRoomId(mLive.getUid());
                sharedialog.setNickname(userNiceName);
                sharedialog.setBetCount(String.valueOf(sharedialog.getMultiple()));
                sharedialog.setBetTimes(1);
                GetChatPlanListResponse.Data planData = new GetChatPlanListResponse.Data();
                planData.lotteryid = danmuBean.getLotteryId();
                planData.currentIssue = danmuBean.getIssue();
                planData.cnname = danmuBean.getLotteryname();
                planData.methodname = danmuBean.getDesc();
                planData.originalcode = danmuBean.getCodes();
                planData.is_official = danmuBean.getIs_official();
                GetChatPlanListResponse.CurrentIssueOrderData shareData = new GetChatPlanListResponse.CurrentIssueOrderData();
                shareData.codes = danmuBean.getCodes();
                shareData.type = danmuBean.getLotteryType();
                shareData.methodid = danmuBean.getMethodid();
                shareData.nums = danmuBean.getNums();
                shareData.times = 1;
                shareData.money = danmuBean.getMoney();
                shareData.mode = danmuBean.getMode();
                // The cast narrows point to int, so a fractional value such as 1.9 would become 1.
                shareData.point = (int) danmuBean.getPoint();
                shareData.desc = danmuBean.getDesc();
                shareData.curtimes = System.currentTimeMillis();
                planData.currentIssueOrderData = shareData;
                sharedialog.setPlanData(planData);
                sharedialog.show(((LiveRoomActivity) context).getSupportFragmentManager(), "shareBetDialog");
            }
        } else if (danmuBean.getType() == LiveChatBean.LOVE_CARD) {
            LiveChatBean liveChatBean = ((LiveRoomActivity) context).pendingChat;
            forwardChat(liveChatBean);
        } else {
            openUserDialog(danmuBean.getId(), danmuBean);
        }
    }

    private void forwardChat(LiveChatBean liveChatBean) {
        if (liveChatBean != null) {
            ((LiveRoomActivity) context).sendChatMessage(liveChatBean);
        }
    }

    /**
     * Resets the overlay when the room changes. It cancels requests and every pending handler
     * message, which stops all loops, blanks the header, and empties users, chat, banner, danmu
     * and effects. Unlike release(), the handler and callbacks stay usable, so loops can be
     * scheduled again.
     */
    public void clearRoom() {
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        ApiRequests.cancelRequest("setAttention");
        if (mUIHandler != null)
            mUIHandler.removeCallbacksAndMessages(null);
        if (mAvatar != null)
            mAvatar.setImageDrawable(null);
        if (anchorLevelIcon != null)
            anchorLevelIcon.setImageDrawable(null);
        if (mTxtLiveUserNiceName != null)
            mTxtLiveUserNiceName.setText("");
        if (mTxtLiveId != null)
            mTxtLiveId.setText("");
        if (mTxtVotes != null)
            mTxtVotes.setText("");
        if (mTxtGuardNum != null)
            mTxtGuardNum.setText("");
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.clearUsers();
        }
        if (mChatAdapter != null) {
            mChatAdapter.clear();
        }
        if (mEnterRoomBanner != null) {
            mEnterRoomBanner.clear();
            mEnterRoomBanner.release();
        }
        if (danmuManager != null) {
            danmuManager.clear();
        }
        if (mAnimationManager != null)
            mAnimationManager.clearAll();
        if (mUpMarqueeView != null) {
            mUpMarqueeView.stop();
        }
    }

    public void refreshMarquee() {
        // Only acts when the marquee is already on screen, and then stops its flipping.
        if (mUpMarqueeView != null && mUpMarqueeView.isShown()) {
            mUpMarqueeView.setVisibility(View.VISIBLE);
            mUpMarqueeView.stop();
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setLevelIcon(String level) {
        if (anchorLevelIcon != null) {
            LevelBean levelBean = UserManager.getInstance()
                    .getLevelBean(level);
            // A level with no LevelBean leaves the current icon unchanged.
            if (levelBean != null) {
                ImageLoader2.loadUrl(context, levelBean.getThumbIcon(), anchorLevelIcon);
            }
        }
    }

    /**
     * Needs a room uid. It passes true to setCancelled, whereas the game bet button passes false.
     */
    public void showLottery() {
        if (mLive.getUid() == null) {
            return;
        }
        showLotteryDialog(true);
    }

    private void showLotteryDialog(boolean isShowButton) {
        // Builds a new bet dialog each time, and isDialogShowing blocks a second one until
        // dismiss() clears it. The lottery id is used for both code and name, and both are empty
        // strings when the room has no lottery.
        if (!isDialogShowing) {
            isDialogShowing = true;
            mLotteryDialog = new LotteryBetDialog();
            mLotteryDialog.setAutoLoad(false);
            if (this.userNiceName != null) {
                mLotteryDialog.setLotteryGroupName(this.userNiceName);
            }
            if (mLive != null) {
                mLivelotteryBean = mLive.getLottery();
                mLotteryDialog.setChatGroupId(mLive.getUid());
                if (mLivelotteryBean != null && mLivelotteryBean.getLotteryid() != null) {
                    mLotteryDialog.setLotteryCode(mLivelotteryBean.getLotteryid());
                    mLotteryDialog.setLotteryName(mLivelotteryBean.getLotteryid());
                } else {
                    mLotteryDialog.setLotteryCode("");
                    mLotteryDialog.setLotteryName("");
                }

            }
            mLotteryDialog.setReady(true);
            mLotteryDialog.setPeriodId("0");
            mLotteryDialog.setBetCallback(this);
            mLotteryDialog.setCancelled(isShowButton);
            mLotteryDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                    "chatLotteryDialogFragment");

        }
    }

    private void setPinState(boolean pinned) {
        // Both states replay a 1 s icon pop from scale 3 and alpha 0. Unpinning also posts message
        // 10, so the panel slides away a second later; pinning only changes the icon.
        if (pinned) {
            mPinBtn.setImageResource(R.drawable.pin_on);
        } else {
            mPinBtn.setImageResource(R.drawable.pin_off);
            mUIHandler.sendEmptyMessageDelayed(10, 1000L);
        }
        mPinBtn.setAlpha(0.0F);
        mPinBtn.setScaleX(3.0F);
        mPinBtn.setScaleY(3.0F);
        mPinBtn.animate().setDuration(1000L).alpha(1.0F).scaleX(1.0F).scaleY(1.0F).start();
    }

    /**
     * A nums of -1 marks a task to skip. A task is done when extent equals nums and then shows the
     * completed text in yellow; otherwise extent 3 and nums 10 show "3/10" in white.
     */
    private void updateGiftProgress(int firstExtent, int firstNums, int secondExtent, int secondNums) {
        // Returns without touching either task until showTaskProgress has created the first label.
        // The second task also needs its own label.
        if (mTvFirstGiftProgress == null) {
            return;
        }
        boolean firstDone = firstExtent == firstNums;
        boolean secondDone = secondExtent == secondNums;
        if (firstNums != -1) {
            String text;
            if (firstDone) {
                text = LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_completed);
                mTvFirstGiftProgress.setTextColor(yellowColor);
            } else {
                text = firstExtent + "/" + firstNums;
                mTvFirstGiftProgress.setTextColor(whiteColor);
            }
            mTvFirstGiftProgress.setText(text);
        }
        if (secondNums != -1) {
            if (mTvSecondGiftProgress == null) {
                return;
            }
            String text;
            if (secondDone) {
                text = LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_completed);
                mTvSecondGiftProgress.setTextColor(yellowColor);
            } else {
                text = secondExtent + "/" + secondNums;
                mTvSecondGiftProgress.setTextColor(whiteColor);
            }
            mTvSecondGiftProgress.setText(text);
        }
    }

    /**
     * Shows the newest draw from the first bonus code, and the name falls back to cnname when
     * lotteryname is null. An empty list or a room with no lottery changes nothing.
     */
    public void updateLotteryHistory(List<GetLotteryHistoryResponse.BonusCode> bonusCodes) {
        if (bonusCodes != null && mLivelotteryBean != null && bonusCodes.size() > 0) {
            GetLotteryHistoryResponse.BonusCode bonusCode = bonusCodes.get(0);
            currentIssue = bonusCode.issue;
            String lotteryname = mLivelotteryBean.getLotteryname() != null
                    ? mLivelotteryBean.getLotteryname()
                    : mLivelotteryBean.getCnname();
            mTvGamePeriod.setText(LocaleStrings.getLocalizedString(R.string.common_period3, lotteryname, currentIssue));
            mLotteryAllViewResult.showLotteryHistory(mLivelotteryBean.getLotterygroup(), mLivelotteryBean.getLotteryid(), bonusCode.wei, bonusCode.ex_data, bonusCode.lhc_sx_wei);
            if (!isPinned) {
                // Unpinned, the panel is first parked hidden at x = screen width unless it is
                // already there, so message 9 always slides it in from the right edge.
                if (Math.round(mLayoutLotteryResult.getX()) != ScreenInfo.getInstance()
                        .getWidth()) {
                    mLayoutLotteryResult.setVisibility(View.INVISIBLE);
                    mLayoutLotteryResult.setX(ScreenInfo.getInstance()
                            .getWidth());
                }
                mUIHandler.sendEmptyMessage(9);
            } else {
                // Pinned, message 14 plays the pinned entry instead.
                mUIHandler.sendEmptyMessage(14);
            }
        }
    }

    public void onKeyboardHeightChanged(int visibleHeight, int keyboardHeight) {
        if (mRoot != null) {
            // A keyboard height of 800 shifts the root by -790 when changeHeight is 0, and by -500
            // when changeHeight is 300. A changeHeight of 800 or more leaves it unchanged, and a
            // keyboard height of 0 resets it.
            if (keyboardHeight == 0) {
                mRoot.setTranslationY(0.0F);
                return;
            }
            if (changeHeight == 0) {
                mRoot.setTranslationY(-keyboardHeight + 10);
                return;
            }
            if (changeHeight > 0 && changeHeight < keyboardHeight) {
                mRoot.setTranslationY(changeHeight - keyboardHeight);
            }
        }
    }

    public void refreshAdapters() {
        if (mChatAdapter != null)
            mChatAdapter.scrollToLast();
        if (mLiveChatAdapter != null)
            mLiveChatAdapter.scrollToLast();
    }

    /**
     * Updates votes and plays the gift through the shared manager. It then feeds up to two task
     * entries into updateGiftProgress, passing -1 for a missing second task.
     */
    public void onGiftReceived(LiveReceiveGiftBean bean) {
        // Shared gifts do not update the vote count
        if (!TextUtils.isEmpty(bean.getVotes()) && TextUtils.isEmpty(bean.getSharefrom())) {
            mTxtVotes.setText(bean.getVotes());
        }
        if (mAnimationManager == null)
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        mAnimationManager.showGift(bean);
        List<TaskGiftInfoBean> taskinfo = bean.getTaskinfo();
        if (taskinfo != null && taskinfo.size() != 0) {
            if (taskinfo.size() > 1) {
                updateGiftProgress(taskinfo.get(0)
                        .getExtent(), taskinfo.get(0)
                        .getNums(), taskinfo.get(1)
                        .getExtent(), taskinfo.get(1)
                        .getNums());
            } else {
                updateGiftProgress(taskinfo.get(0)
                        .getExtent(), taskinfo.get(0)
                        .getNums(), -1, -1);
            }
        }
    }

    public void replaceVotesText(String uid, String votes) {
        // Replaces the total only once some total is already shown, so an empty label stays empty.
        if (mTxtVotes == null) return;
        if (TextUtils.isEmpty(mTxtVotes.getText().toString().trim())) return;
        try {
            mTxtVotes.setText(votes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveInfo(String uid, String stream, int islove) {
        // Stores the owner uid and stream read by the user list, charge, follow, red pack, task
        // and profile requests.
        liveUid = uid;
        this.stream = stream;
    }

    private void openVoteDialog() {
        ((LiveRoomActivity) context).showVoteDialog();
    }

    private void openAnchorUserDialog() {
        if (TextUtils.isEmpty(liveUid)) return;
        openUserDialog(liveUid, new LiveChatBean());
    }

    private void showToyCountdown() {
        // Only runs while GiftQueue has time left. It shows the large timer banner counting down
        // that total, then posts a HideToyVibrationRunner 3 s later.
        if (GiftQueue.getInstance().getRemaining() != 0) {
            mLiveLlToy.setVisibility(View.VISIBLE);
            mLiveLlToyVibration.setVisibility(View.VISIBLE);
            ImageLoader2.loadResource(context, R.mipmap.icon_live_toy_timer_big, mImgToyVibration);
            mToyVibrationCountDown.startCountDown(GiftQueue.getInstance().getRemaining());
            new Handler().postDelayed(new HideToyVibrationRunner(this), 3000L);
        }
    }

    private void showUserListDialog() {
        // Each call gives a new dialog the shared user adapter. If show throws, the flag is
        // cleared so the list can be opened again.
        try {
            mUserListDialog = new UserListDialog();
            mUserListDialog.setChatSender(this);
            mUserListDialog.setUserAdapter(mLiveUserAdapter);
            mUserListDialog.setDismissListener(this);
            mUserListDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                    "LiveUserListDialogFragment");
        } catch (Exception e) {
            isUserListShowing = false;
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    private void refreshUserList() {
        if (!TextUtils.isEmpty(liveUid) && mUserListCallback != null && mLiveUserAdapter != null) {
            // Any earlier getUserList call is cancelled before the new one starts.
            LiveApi.cancel("getUserList");
            LiveApi.getUserList(liveUid, stream, mUserListCallback);
        }
    }

    private void refreshTimeCharge() {
        // Runs only while mVoteCallback exists, so after release() the charge loop ends here.
        if (!TextUtils.isEmpty(liveUid) && mVoteCallback != null) {
            LiveApi.cancel("timeCharge");
            LiveApi.getTimeCharge(liveUid, stream, mVoteCallback);
            scheduleChargeCheck();
        }
    }

    public void setNameText(String name) {
        if (mTxtLiveUserNiceName != null)
            mTxtLiveUserNiceName.setText(name);
    }

    public void setIdText(String id) {
        if (mTxtLiveId != null)
            mTxtLiveId.setText(id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A root tap is handled before the fast-click check, so the audience refresh runs even when
        // isNotFastClick() fails.
        if (id == R.id.root) {
            refreshAudienceRoom();
        }

        // Every other click is ignored while ThrottleUtils.isNotFastClick() returns false.
        if (!ThrottleUtils.isNotFastClick()) {
            return;
        }

        if (id == R.id.avatar) {
            openAnchorUserDialog();
        } else if (id == R.id.btn_follow) {
            followAnchor();
        } else if (id == R.id.btn_votes) {
            openVoteDialog();
        } else if (id == R.id.btn_guard) {
            ((LiveRoomActivity) context).showGuardCount();
        } else if (id == R.id.btn_red_pack) {
            ((LiveRoomActivity) context).openRedPackDialog(mBtnRedPack);
        } else if (id == R.id.btn_prize_pool_level) {
            ((LiveRoomActivity) context).showPrizePoolLevel();
        } else if (id == R.id.btn_act_list) {
            new ActListDialog().show(((LiveRoomActivity) context).getSupportFragmentManager(),
                    "actListDialogFragment");

        } else if (id == R.id.btn_game_bet) {
            if (mLive.getUid() == null) {
                return;
            }
            showLotteryDialog(false);
        } else if (id == R.id.img_pin || id == R.id.constrain_live_bet_result) {
            isPinned = !isPinned;
            UserManager.lotteryPinned = isPinned;
            setPinState(isPinned);
        } else if (id == R.id.fl_to_server) {
            // Reads the stored "config" JSON. In live mode the report dialog shows kefu_pic as an
            // img tag when it is present and kefu_content as text otherwise; in the other mode the
            // server dialog loads the kefu URL.
            com.alibaba.fastjson.JSONObject config = JSON.parseObject(SharedPrefsHelper.getInstance()
                    .getString("config"));
            String kefu = config.getString("kefu");
            String kefu_pic = config.getString("kefu_pic");
            String kefu_content = config.getString("kefu_content");
            if (mMediaController.isLiveMode()) {
                LiveReportDialog liveServerDialog = new LiveReportDialog();
                if (kefu_pic != null && !kefu_pic.isEmpty()) {
                    liveServerDialog.setContent("<img src=\"" + kefu_pic + "\">");
                } else {
                    liveServerDialog.setContent(kefu_content);
                }

                liveServerDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                        "LiveReportDialogFragment");
            } else {
                LiveServerDialog serverDialog = new LiveServerDialog();
                serverDialog.url = kefu;
                serverDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                        "liveServerDialogFragment");
            }
        } else if (id == R.id.img_close) {
            // A viewer leaves through onBackPressed, while the broadcaster is asked to confirm
            // ending the live.
            if (mActivity instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mActivity).onBackPressed();
            } else if (mActivity instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) mActivity).confirmEndLive();
            }
        } else if (id == R.id.ll_audience_amount || id == R.id.img_audience) {
            // The flag blocks repeat taps until the list request finishes or the dialog is
            // dismissed.
            if (isUserListShowing || TextUtils.isEmpty(liveUid)) return;
            isUserListShowing = true;
            refreshUserList();
        } else if (id == R.id.tv_net_speed) {
            // Only the room owner, whose liveUid equals the user id, gets the detail dialog with
            // the push and pull URLs.
            boolean equals = liveUid != null && liveUid.equals(UserManager.getInstance()
                    .getUser()
                    .getId());

            if (equals) {
                Bundle bundle = new Bundle();
                bundle.putString("push", ((LiveRoomActivity) mActivity).pushUrl);
                bundle.putString("pull", ((LiveRoomActivity) mActivity).pullUrl);
                ((LiveRoomActivity) mActivity).detailDialog = new LiveDetailDialog();
                ((LiveRoomActivity) mActivity).detailDialog.setArguments(bundle);
                ((LiveRoomActivity) mActivity).detailDialog.show(((LiveRoomActivity) mActivity).getSupportFragmentManager(), LiveDetailDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Casts to the viewer activity. Root taps reach this only because the root listener is set
     * just for viewers.
     */
    private void refreshAudienceRoom() {
        ((LiveAudienceActivity) context).refreshRoom();
    }

    /**
     * Called from the constructor, initViews and setLiveBean, so the lookups and listeners are
     * simply set again each time. The audience count text comes from the bean's nums.
     */
    private void initAudienceViews() {
        mClRock = (ConstraintLayout) findViewById(R.id.cl_rock);
        mImgAudienceIcon = (ImageView) findViewById(R.id.img_audience);
        mLinearLayoutAudienceAmount = (LinearLayout) findViewById(R.id.ll_audience_amount);
        mTxtAudienceAmountText = (TextView) findViewById(R.id.txt_audienece_amount);
        if (mLive != null)
            mTxtAudienceAmountText.setText(mLive.getNums());
        mClRock.setOnClickListener(this);
        mImgAudienceIcon.setOnClickListener(this);
        mLinearLayoutAudienceAmount.setOnClickListener(this);
    }

    public void setAudienceAmountVisible(int visibility) {
        mLinearLayoutAudienceAmount.setVisibility(visibility);
    }

    private void initLiveUserAdapter() {
        mLiveUserAdapter = new LiveUserAdapter(context);
    }

    public void initMessage() {
        // Resets the scroll flags before rebuilding the chat and notice lists, so the chat starts
        // out following new messages.
        isScrollBottom = true;
        fromUser = false;
        mRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerView);
        mLiveNoticeRecyclerView = (RecyclerView) findViewById(R.id.notice_recyclerView);
        mChatAdapter = new ChatAdapter(context);
        mChatAdapter.bindScrollButton(mImgDownArrow);
        mLiveChatAdapter = new LiveChatAdapter(context);
        RecyclerView[] recyclerViews = new RecyclerView[]{mRecyclerView, mLiveNoticeRecyclerView};
        // LiveChatAdapter fits in a ChatAdapter array, so both lists share the same listener and
        // adapter setup in the loop.
        ChatAdapter[] adapters = new ChatAdapter[]{mChatAdapter, mLiveChatAdapter};
        for (int i = 0; i < recyclerViews.length; i++) {
            recyclerViews[i].setHasFixedSize(true);
            // Index 1 is the notice list: its layout manager ignores user scrolling and uses speed
            // 2000 for programmatic scrolls. Index 0 is an ordinary vertical list.
            if (i == 1) {
                ScrollLayoutManager layoutManager = new ScrollLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                layoutManager.setScrollEnabled(false);
                layoutManager.setSpeed(2000f);
                recyclerViews[i].setLayoutManager(layoutManager);
            } else {
                recyclerViews[i].setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            adapters[i].setChatListener(new ChatListenerAdapter(this));
            recyclerViews[i].setAdapter(adapters[i]);
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list is not following the bottom, the down arrow stays visible as long
                // as the list can still scroll further down.
                if (!isScrollBottom) {
                    boolean b = recyclerView.canScrollVertically(1);
                    mImgDownArrow.setVisibility(b ? View.VISIBLE : View.GONE);
                }
                isScrollBottom = !fromUser;
            }
        });
        mRecyclerView.setOnTouchListener(new TouchListener(this));
    }

    /**
     * Marks scrolling as user-driven when the chat is not at the bottom. Returning false leaves
     * the touch unconsumed, so the list still scrolls.
     */
    public boolean onChatTouch(View v, MotionEvent event) {
        if (!mChatAdapter.isAtBottom()) {
            fromUser = true;
        }
        return false;
    }

    private void initToyViews() {
        mLiveLlToyVibration = (LinearLayout) findViewById(R.id.ll_toy_vibration);
        mToyVibrationCountDown = (TimeCountDownView) findViewById(R.id.tv_toy_vibration);
        mImgToyVibration = (ImageView) findViewById(R.id.img_toy_vibration);
        mImgToySmallIcon = (ImageView) findViewById(R.id.img_toy_tip);
        mLiveLlToy = (LinearLayout) findViewById(R.id.ll_toy);
        mLiveTimeCountDown = (TimeCountDownView) findViewById(R.id.tv_toy);
        mLiveTimeCountDown.setText("00:00:00");
        mLiveTimeCountDown.setTimeCountDownViewListener(new TimeCountDownView.OnCountDownListener() {
            @Override
            public void onMillisTick(long millisUntilFinished) {
            }

            @Override
            public void onSecondTick(long seconds) {
            }

            // When the small toy countdown finishes, the whole toy row is removed.
            @Override
            public void onFinish() {
                mLiveLlToy.setVisibility(View.GONE);
            }
        });
    }

    public void hideToy() {
        mLiveLlToy.setVisibility(View.INVISIBLE);
    }

    /**
     * Folds the large banner into the small corner icon. showToyDisconnectTip does the same with
     * the lost-connection image.
     */
    public void showToyBatteryLowTip() {
        mLiveLlToyVibration.setVisibility(View.INVISIBLE);
        mImgToySmallIcon.setVisibility(View.VISIBLE);
        ImageLoader2.loadResource(context, R.mipmap.icon_live_toy_battery_low_small, mImgToySmallIcon);
    }

    public void showToyDisconnectTip() {
        mLiveLlToyVibration.setVisibility(View.INVISIBLE);
        mImgToySmallIcon.setVisibility(View.VISIBLE);
        ImageLoader2.loadResource(context, R.mipmap.icon_live_toy_lose_conn_small, mImgToySmallIcon);
    }

    public void hideToyVibration() {
        mLiveLlToyVibration.setVisibility(View.INVISIBLE);
    }

    public void hideLotteryResult() {
        mLayoutLotteryResult.clearAnimation();
        mLayoutLotteryResult.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves each view's current state before hiding it. Calling it twice without restoreViews
     * saves INVISIBLE over the original states.
     */
    public void hideViews() {
        for (int i = 0; i < mHiddenViews.length; i++) {
            View view = mHiddenViews[i];
            visibility[i] = view.getVisibility();
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Meant to follow hideViews. Before that every slot holds 0, which is View.VISIBLE, so all
     * four views would be shown.
     */
    public void restoreViews() {
        for (int i = 0; i < mHiddenViews.length; i++) {
            mHiddenViews[i].setVisibility(visibility[i]);
        }
    }

    public void registerToyHandler() {
        // A RoomHandler is registered only when a toy is already known; otherwise toy events do
        // not reach this view.
        if (UserManager.currentToy != null) {
            RoomHandler handler = new RoomHandler(this);
            ToyManager.getInstance().setHandler(handler);
        }
    }

    public void onEnterRoom(LiveEnterRoomBean enterRoomBean) {
        if (enterRoomBean == null) return;
        if (mEnterRoomBanner != null) {
            mEnterRoomBanner.onEnterRoom(enterRoomBean);
        }
    }

    public void onGuardBought(LiveBuyGuardMsgBean guardMsgBean) {
        // Updates the guard count text, the total votes and the buyer's guard type in the user
        // list.
        setGuardCount(guardMsgBean.getGuardNum());
        setVotes(guardMsgBean.getVotes());
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.updateGuardType(guardMsgBean.getUid(), guardMsgBean.getGuardType());
        }
    }

    public void setGuardCount(int guardNum) {
        if (mTxtGuardNum != null) {
            // A count of 3 gives the guardian label, then 3, then the person label. Zero or less
            // shows the empty-guard string resource.
            if (guardNum > 0) {
                mTxtGuardNum.setText(LocaleStrings.getLocalizedString(R.string.live_guardian)
                        + " " + guardNum + " "
                        + LocaleStrings.getLocalizedString(R.string.live_persion));
            } else {
                mTxtGuardNum.setText(R.string.live_guardian_empty);
            }
        }
    }

    public void onPrizePoolWin(LiveGiftPrizePoolWinBean prizePoolWinBean) {
        if (mAnimationManager == null)
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        mAnimationManager.showPrizeWin(prizePoolWinBean);
    }

    public void onLuckGiftWin(LiveLuckGiftWinBean luckGiftWinBean) {
        if (mAnimationManager == null)
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        mAnimationManager.showLuckWin(luckGiftWinBean);
    }

    public void onDanmu(LiveDanMuBean danMuBean) {
        // Each danmu carries the new vote total, which replaces the shown value. The DanmuManager
        // is created over parentView on first use.
        if (mTxtVotes != null) {
            mTxtVotes.setText(danMuBean.getVotes());
        }
        if (danmuManager == null) {
            danmuManager = new DanmuManager(context, parentView);
        }
        danmuManager.showDanmu(danMuBean);
    }

    public void onToyGift(LiveReceiveGiftBean bean) {
        // Only gifts with islove 1 add toy time. The small countdown restarts from the queue's
        // whole remaining total, and the large banner is shown.
        if (bean.getIslove() == 1) {
            GiftQueue.getInstance().add(bean);
            mLiveTimeCountDown.startCountDown(GiftQueue.getInstance().getRemaining());
            showToyCountdown();
        }
    }

    public void addUserGift(LiveUserGiftBean bean) {
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.addUser(bean);
        }
    }

    public void removeUser(String uid) {
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.removeUser(uid);
        }
    }

    public void setAvatar(String avatar) {
        if (mAvatar != null) {
            ImageLoader2.loadWithDefaultPlaceholder(context, avatar, mAvatar);
        }
    }

    /**
     * Builds one flipper page per gift in giftinfo and binds name, icon and progress label for the
     * first two. Pages past the second are inflated with no data, and an item click opens the task
     * info dialog.
     */
    public void showTaskProgress(com.alibaba.fastjson.JSONObject object) {
        if (mUpMarqueeView != null) {
            if (mUpMarqueeView.getVisibility() != View.VISIBLE) {
                mUpMarqueeView.setVisibility(View.VISIBLE);
            }
            mUpMarqueeView.stop();
            List<LiveReceiveGiftBean> list = JSON.parseArray(object.getString("giftinfo"), LiveReceiveGiftBean.class);
            // A missing or empty list returns after the marquee is stopped, so the previous pages
            // are kept.
            if (list == null) {
                return;
            }
            if (list.size() <= 0) {
                return;
            }
            LiveReceiveGiftBean firstGift = list.get(0);
            LiveReceiveGiftBean secondGift;
            if (list.size() > 1) {
                secondGift = list.get(1);
            } else {
                secondGift = null;
            }
            if (viewList != null) {
                viewList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_live_task_progess_viewflipper, mUpMarqueeView, false);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.iv_gift_icon);
                TextView giftName = (TextView) view.findViewById(R.id.tv_gift_name);
                view.findViewById(R.id.tv_complete);
                if (i == 0) {
                    int extent = firstGift.getExtent();
                    int nums = firstGift.getNums();
                    giftName.setText(firstGift.getGiftName());
                    ImageLoader2.loadUrl(context, firstGift.getGiftIcon(), giftIcon);
                    // updateGiftProgress writes to these labels later, so each rebuild points it
                    // at the new pages.
                    mTvFirstGiftProgress = (TextView) view.findViewById(R.id.tv_gift_process);
                    updateGiftProgress(extent, nums, -1, -1);
                } else if (i == 1 && secondGift != null) {
                    int extent = secondGift.getExtent();
                    int nums = secondGift.getNums();
                    giftName.setText(secondGift.getGiftName());
                    ImageLoader2.loadUrl(context, secondGift.getGiftIcon(), giftIcon);
                    mTvSecondGiftProgress = (TextView) view.findViewById(R.id.tv_gift_process);
                    updateGiftProgress(-1, -1, extent, nums);
                }
                viewList.add(view);
            }
        }
        mUpMarqueeView.setViews(viewList);
        mUpMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                showTaskInfoDialog();
            }
        });
    }

    /**
     * Switches the room bean. An open bet dialog is pointed at the new room and lottery, with its
     * name cleared.
     */
    public void setLiveBean(LiveBean liveBean) {
        mLive = liveBean;
        if (liveBean != null) {
            mLivelotteryBean = liveBean.getLottery();
            if (mLivelotteryBean != null) {
                ImageLoader2.loadUrl(context, mLivelotteryBean.getIcon_url(), mGameButton);
                if (mLotteryDialog != null) {
                    mLotteryDialog.setChatGroupId(liveBean.getUid());
                    if (mLivelotteryBean != null && mLivelotteryBean.getLotteryid() != null) {
                        mLotteryDialog.setLotteryCode(mLivelotteryBean.getLotteryid());
                    }
                    mLotteryDialog.setLotteryName("");
                    mLotteryDialog.setReady(true);
                }
            }
            initAudienceViews();
        }
    }

    /**
     * Has three outcomes. With an owner uid, a target uid and no shareFrom, the profile is fetched
     * and shown from the server reply. Otherwise, if the room has no uid or the viewer owns it, a
     * profile is built locally from the chat bean; in any other case no dialog opens.
     */
    public void openUserDialog(String uid, final LiveChatBean liveChatBean) {
        final LiveUserDialog liveUserDialog = new LiveUserDialog();
        liveUserDialog.setListener((LiveRoomActivity) context);
        final Bundle bundle = new Bundle();
        bundle.putString("liveUid", liveUid);
        bundle.putString("stream", stream);
        bundle.putString("toUid", uid);
        bundle.putSerializable(Config.BEAN_KEY, liveChatBean);
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(uid) && TextUtils.isEmpty(liveChatBean.getShareFrom())) {
            LiveApi.getUserInfo(uid, liveUid, new ApiCallback() {
                @Override
                public void handleResult(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        try {
                            bundle.putString("info", info[0]);
                            bundle.putString("shareFrom", null);
                            liveUserDialog.setArguments(bundle);
                            liveUserDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                                    "LiveUserDialogFragment");
                        } catch (Exception e) {
                            DebugLog.log(Log.getStackTraceString(e));
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
                        }
                    } else if (code == 1001) {
                        ToastUtils2.show3(msg);
                    } else {
                        ToastUtils2.show3(msg);
                    }
                }
            });
        } else if (mLive.getUid() == null || (mLive.getUid() != null && mLive.getUid()
                .equals(UserManager.getInstance()
                        .getUser()
                        .getId()))) {
            UserBean userBean = new UserBean();
            userBean.setIs_auth(liveChatBean.isAnchor() ? 1 : 0);
            userBean.setId(liveChatBean.getId());
            userBean.setAvatar(UserManager.getInstance()
                    .getConfig()
                    .getDefaule_avatar());
            userBean.setUserNiceName(liveChatBean.getUserNiceName());
            userBean.setLevel(String.valueOf(liveChatBean.getLevel()));
            userBean.setLevelAnchor(String.valueOf(liveChatBean.getLevel()));
            Gson gsonLiveBean = new Gson();
            String beanJson = gsonLiveBean.toJson(userBean);
            // Rewrites the Gson key userNiceName to user_niceName everywhere in the JSON text
            // placed under "info".
            bundle.putString("info", beanJson.replace("userNiceName", "user_niceName"));
            bundle.putString("shareFrom", liveChatBean.getShareFrom());
            liveUserDialog.setArguments(bundle);
            liveUserDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                    "LiveUserDialogFragment");
        }
    }

    public void setUserGiftList(List<LiveUserGiftBean> userGiftList) {
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.addUsers(userGiftList);
        }
    }

    private void showTaskInfoDialog() {
        GiftTaskInfoDialog taskInfoDialog = new GiftTaskInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("stream", stream);
        taskInfoDialog.setArguments(bundle);
        taskInfoDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(),
                "LiveTaskInfoDealogFragment");
    }


    public void setBetCountdown(GetCountDownTimeResponse.Data time) {
        // Resets the text, restarts the bet countdown from time.time and removes any click
        // listener on it. A null response changes nothing.
        if (time != null) {
            mGameTime.setTextColor(ContextCompat.getColor(context, R.color.white));
            mGameTime.setText("00:00:00");
            mGameTime.startCountDown(time.time);
            mGameTime.setOnClickListener(null);
        }
    }

    public void floatHeart() {
        if (mHeartFloatLayer != null)
            mHeartFloatLayer.floatHeart();
    }

    /**
     * Stops only the floating hearts; gift, banner and danmu effects carry on.
     */
    public void stopEffects() {
        if (mHeartFloatLayer != null)
            mHeartFloatLayer.release();
    }

    public void playGiftEffect(String buffer) {
        // Empty buffers are ignored, and any other value goes to the shared manager's SVGA
        // download.
        if (!TextUtils.isEmpty(buffer)) {
            if (mAnimationManager == null)
                mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
            mAnimationManager.downloadSvga(buffer);
        }
    }

    /**
     * Replaces the shared manager with a new one without releasing the old one.
     */
    public void resetAnimationManager() {
        mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
    }

    /**
     * Shows the toy row and starts its small countdown from the given value.
     */
    public void setToyBattery(int remaining) {
        mLiveLlToy.setVisibility(View.VISIBLE);
        mLiveTimeCountDown.startCountDown(remaining);
    }

    public void setRedPackVisible(boolean visible) {
        // Stops the shake and sets visibility, then always fetches the list again, which can
        // restart the shake or switch the icon.
        if (mBtnRedPack != null) {
            mBtnRedPack.stopShake();
            if (visible) {
                if (mBtnRedPack.getVisibility() != View.VISIBLE) {
                    mBtnRedPack.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnRedPack.getVisibility() == View.VISIBLE) {
                    mBtnRedPack.setVisibility(View.INVISIBLE);
                }
            }
        }

        refreshRedPack();
    }

    public void showNotice(String animName) {
        // Creates the shared manager if absent and plays the named level animation.
        if (mAnimationManager == null)
            mAnimationManager = new GiftAnimationManager(context, contentView, mGifImageView, mSVGAImageView, mTopViewGroup);
        mAnimationManager.showLevel(animName);
    }

}
