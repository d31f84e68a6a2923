/*
 * Shows a bottom-anchored dialog in a live room where the viewer picks gifts from tabbed panels
 * and sends them to the room owner. There are two tabs, or three when isLove is 1. Each panel is
 * built on its first visit and reports back through the listener callbacks, which record the
 * chosen gift and quantity or start recharge and send. A send goes through LiveApi.sendGift with a
 * GiftSendCallback that updates the shared user's coin and level and tells the host activity. For
 * type 0 gifts, a five-second countdown then swaps the panel's send button for the btn_send_lian
 * button, so the same gift can be sent again.
 */
package com.zendenix.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.ViewPagerAdapter;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.AnimationUtil;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.bean.BackPackGiftBean;
import com.zendenix.live.bean.LiveGuardInfo;
import com.zendenix.live.LiveApi;
import com.zendenix.live.views.BackpackGiftView;
import com.zendenix.live.views.BaseGiftPanel;
import com.zendenix.live.views.GiftPanelView3;
import com.zendenix.live.views.GiftSelectView;
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 直播间礼物
 */

public class LiveGiftDialog extends BaseDialogFragment implements View.OnClickListener, BaseGiftPanel.GiftPanelListener {

    private String[] tabTitles;
    private ViewPager viewPager;
    /**
     * Static, so it is shared by every instance of this dialog; initViewPager sets it to 3 when
     * isLove is 1, else 2, matching the length of tabTitles.
     */
    private static int pageCount;
    private GiftPanelView3 giftPanel;
    private BackpackGiftView bagPanel;
    private GiftSelectView toyPanel;
    private List<FrameLayout> pageLayouts;
    private String liveUid;
    private LiveGuardInfo guardInfo;
    private String liveStream;
    /**
     * Read from the "islove" argument; 1 adds the third tab and panel, and any other value,
     * including 0 when the argument is missing, gives two tabs.
     */
    private int isLove;

    private TextView lianText;
    private Handler countdownHandler;
    private boolean countingDown;
    /**
     * Seconds left in the repeat-send window; startCountdown resets it to 5 and each message 100
     * handled takes off one.
     */
    private int countdown;
    /**
     * Quantity passed to sendGift as text; it starts at "1", is replaced by onCountSelected and is
     * reused by later sends, including repeats.
     */
    private String giftNum = "1";

    /**
     * Indexed by pager position; an entry stays null until showPage builds the panel for that
     * page.
     */
    private BaseGiftPanel[] pageHolders;
    /**
     * Last position passed to showPage; GiftSendCallback refreshes the panel at this index after a
     * successful send.
     */
    private int currentPage;

    private ImageView rechargeAdView;

    /**
     * Set only through onGiftSent; while it is null, sendSelectedGift does nothing.
     */
    private LiveGiftBean selectedGift;
    private View sendLianButton;

    private void goRecharge() {
        RechargeCenterActivity.start(context);
    }

    /**
     * Cancels pending ticks, hides the btn_send_lian button and restores the send button on the
     * panel at the pager's current item. Called when the countdown reaches zero, when a send fails
     * and when a panel reports a new gift, so a new choice ends the repeat window.
     */
    private void stopCountdown() {
        countingDown = false;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
        }
        if(sendLianButton!=null&&sendLianButton.getVisibility() == View.VISIBLE){
            sendLianButton.setVisibility(View.INVISIBLE);
        }
        if (viewPager != null) {
            int checkedIndex = viewPager.getCurrentItem();
            BaseGiftPanel currentPanel = pageHolders[checkedIndex];
            if (currentPanel != null) {
                currentPanel.setSendVisible(true);
            }
        }
    }

    private void initCountdownHandler() {
        Bundle bundle = getArguments();
        if(bundle !=null) {
            liveUid = bundle.getString("liveUid");
            liveStream = bundle.getString("liveStream");
            isLove= bundle.getInt("islove");
        }
        // A Handler built without a Looper binds to the calling thread's looper; onActivityCreated
        // runs on the main thread, so the ticks can update lianText. Each message 100 is one
        // one-second tick.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countdown--;
                // Trace: startCountdown sets 5 and posts one tick; the ticks show 4s, 3s, 2s and
                // 1s, and the fifth tick reaches 0 and calls stopCountdown, so the window lasts
                // about five seconds.
                if (countdown == 0) {
                    stopCountdown();
                } else {
                    // With lianText null, no next tick is posted and stopCountdown is never
                    // reached from here.
                    if (lianText != null) {
                        lianText.setText(countdown+"s");
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                }
            }
        };
    }

    private void initViews() {
        sendLianButton = rootView.findViewById(R.id.btn_send_lian);
        sendLianButton.setOnClickListener(this);
        lianText = (TextView) rootView.findViewById(R.id.lian_text);
        rechargeAdView = (ImageView) rootView.findViewById(R.id.iv_recharge_ad);
        rootView.findViewById(R.id.btn_luck_gift_tip).setOnClickListener(this);
        // getUser() is dereferenced directly, so a user must be loaded when the dialog opens; only
        // a value of 1 shows the recharge image and starts its twinkle animation.
        if (UserManager.getInstance().getUser().getIsFirstRecharge() == 1) {
            rechargeAdView.setVisibility(View.VISIBLE);
            AnimationUtil.startTwinkle(rechargeAdView);
        }
    }

    private void initViewPager() {
        // initTabTitles must have run first: pageHolders is sized from tabTitles.length, and
        // pageCount must equal it for the indicator and pages to line up.
        pageCount = isLove==1? 3:2;
        viewPager = findView(R.id.viewPager);
        // 计算高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Half the screen width plus 65dp; e.g. a 1080px-wide screen at density 3 gives 540 + 195
        // = 735px.
        layoutParams.height = ScreenInfo.getInstance().getWidth()/2 + DensityUtils.dpToPx(65);
        viewPager.requestLayout();
        if (pageCount > 1) {
            // A limit of pageCount - 1 keeps every page attached, so panels already built are
            // never torn down while swiping.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        pageHolders = new BaseGiftPanel[tabTitles.length];
        pageLayouts = new ArrayList<>();
        FrameLayout layout;
        // Each page starts as an empty FrameLayout; showPage attaches its panel later.
        for (int i = 0; i < pageCount; i++) {
            layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds the panel on the first visit and calls onPanelReady on every visit.
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //指示器
        MagicIndicator indicator = findView(R.id.indicator);
        CommonNavigator indicatorNavigator = new CommonNavigator(context);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtils.dpToPx(5));
                indicator.setRoundRadius(DensityUtils.dpToPx(2));
                indicator.setColors(ContextCompat.getColor(LiveGiftDialog.this.context, R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView colorTransitionPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(LiveGiftDialog.this.context, R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(LiveGiftDialog.this.context, R.color.white));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Moving the pager fires onPageSelected, which calls showPage;
                            // ViewPagerHelper.bind keeps the indicator in step with swipes.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(indicatorNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initTabTitles() {
        if (isLove!=1) {
            tabTitles = new String[]{
                    LocaleStrings.getLocalizedString(R.string.live_gift),
                    LocaleStrings.getLocalizedString(R.string.live_bag)
            };
        } else {
            tabTitles = new String[]{
                    LocaleStrings.getLocalizedString(R.string.live_gift),
                    LocaleStrings.getLocalizedString(R.string.live_bag),
                    LocaleStrings.getLocalizedString(R.string.live_toy)
            };
        }
    }

    private void bindAdClick() {
        // Must run after initViews, which assigns rechargeAdView.
        rechargeAdView.setOnClickListener(new RechargeAdClickListener(this));
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_gift;
    }

    @Override
    public void onDestroyView() {
        // Dropping all pending messages stops ticks from touching destroyed views; nulling the
        // field makes startCountdown and stopCountdown skip the handler if a send result arrives
        // later.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        LiveApi.cancel("getGiftList");
        LiveApi.cancel("getCoin");

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_lian) {
            sendSelectedGift();

        }else if(id == R.id.btn_luck_gift_tip){
            // Dismisses first, then casts the host context to LiveRoomActivity, so this dialog
            // must be hosted by that activity.
            dismiss();
            ((LiveRoomActivity)context).showLuckyGift();
        }
    }

    /**
     * Returns silently without liveUid, liveStream or a selected gift. Once guardInfo is set, a
     * gift with mark 2 is refused with a toast unless the user's guard type is 2. The last
     * argument flags backpack gifts by their BackPackGiftBean class. Both btn_send_lian and the
     * panels' send button land here, so a repeat resends the same gift and giftNum.
     */
    public void sendSelectedGift() {
          if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(liveStream)) {
              return;
          }
          if(selectedGift == null){
              return;
          }
                                              if(guardInfo!=null){
                      if (selectedGift.getMark() == 2 &&guardInfo.getMyGuardType()!=2) {
                          ToastUtils2.show2(R.string.live_guardian_gift);
                          return;
                      }
                  }

        GiftSendCallback callback = new GiftSendCallback(selectedGift);
        LiveApi.sendGift(liveUid, liveStream, selectedGift.getId(), giftNum, callback,selectedGift instanceof BackPackGiftBean);
    }

    /**
     * The order matters: arguments are read before the views and panels use them, views exist
     * before the ad click is bound, titles exist before the pager is sized from them, and page 0
     * is shown last, once pageHolders exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCountdownHandler();
        initViews();
        bindAdClick();
        initTabTitles();
        initViewPager();
        showPage(0);
    }

    public void onExitClick(View v) {
        // getActivity() is cast to LiveAudienceActivity, so this only works when the dialog sits
        // in that activity.
        dismiss();
        ((LiveAudienceActivity) getActivity()).exit();
    }

    @Override
    public void onCountSelected(String number) {
        // Stored as given and used by every later send until changed.
        giftNum = number;
    }

    // 充值
    @Override
    public void onCoinClick() {
        goRecharge();
    }

    // 赠送
    @Override
    public void onSendClick() {
        sendSelectedGift();

    }

    /**
     * Resets to 5 and restarts the ticks on every call, so each successful send extends the
     * window. The swap of the send buttons happens only on the first call while countingDown is
     * false.
     */
    private void startCountdown() {
        if (lianText != null) {
            lianText.setText("5s");
        }
        countdown = 5;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
            countdownHandler.sendEmptyMessageDelayed(100, 1000);
        }
        if (countingDown) {
            return;
        }
        countingDown = true;
        if (viewPager != null) {
            int checkedIndex = viewPager.getCurrentItem();
            BaseGiftPanel currentPanel = pageHolders[checkedIndex];
            if (currentPanel != null) {
                currentPanel.setSendVisible(false);
            }
        }
        if(sendLianButton!=null&&sendLianButton.getVisibility()!=View.VISIBLE){
            sendLianButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Records the position even when no panel can be built yet. Position 0 builds the gift panel,
     * 1 the backpack and 2 the third panel, which is built only when isLove is 1; any other case
     * leaves holder null and returns. A new panel is stored and inflated once, and onPanelReady
     * runs on every visit.
     */
    private void showPage(int position) {
        currentPage = position;
        if (null == pageHolders) {
            return;
        }
        BaseGiftPanel holder = pageHolders[position];
        if (holder == null) {
            if ((pageLayouts == null) || position >= pageLayouts.size()) {
                return;
            }
            FrameLayout rootLayout = pageLayouts.get(position);
            if (rootLayout == null) {
                return;
            }
            if(position==0){
                // giftPanel and toyPanel are kept as fields so GiftSendCallback can push the new
                // coin balance to them.
                giftPanel = new GiftPanelView3(context, rootLayout, liveUid, liveStream,isLove);
                giftPanel.setListener(this);
                holder = giftPanel;
            }
            if (position == 1) {
                bagPanel = new BackpackGiftView(context, rootLayout, liveUid, liveStream);
                bagPanel.setListener(this);
                holder = bagPanel;
            }
            if (isLove==1&&position== 2) {
                toyPanel = new GiftSelectView(context, rootLayout, liveUid, liveStream,isLove);
                toyPanel.setListener(this);
                holder = toyPanel;
            }
            if (holder == null){
                return;
            }
            pageHolders[position] = holder;
            holder.inflate();
        }
        if (holder != null) {
            holder.onPanelReady();
        }
    }

    /**
     * Holds the gift chosen at send time, so a selection change before the response arrives does
     * not alter how that response is handled.
     */
    private class GiftSendCallback extends ApiCallback {
        private LiveGiftBean gift;

        public GiftSendCallback(LiveGiftBean gift) {
            this.gift = gift;
        }

        @Override
        public void handleResult(int status, String msg, String[] info) {
            // Status 0 means success; info[0] is parsed as JSON carrying coin, level and
            // gifttoken. The coin goes to the shared UserBean, to the panels already built and to
            // the host activity.
            if (status == 0) {
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String coin = obj.getString("coin");
                    UserBean u = UserManager.getInstance().getUser();
                    if (u != null) {
                        u.setLevel(obj.getString("level"));
                        u.setCoin(coin);
                    }
                    if (giftPanel != null) {
                        giftPanel.setCoinText(coin);
                    }
                    if(toyPanel!=null){
                        toyPanel.setCoin(coin);
                    }
                    // Casts the context to LiveRoomActivity, which receives both the new coin and
                    // the gift with its gifttoken.
                    if (context != null&&gift!=null) {
                        ((LiveRoomActivity) context).updateCoin(coin);
                        ((LiveRoomActivity) context).onGiftSent(gift, obj.getString("gifttoken"));
                    }
                    // A type 0 gift starts or extends the repeat window; any other type instead
                    // notifies the static LiveAudienceActivity instance, if one exists, with the
                    // gift name and counts of 1, 1, 1.
                    if (gift.getType() == 0) {
                        startCountdown();
                    } else {
                        LiveAudienceActivity audienceActivity = LiveAudienceActivity.instance;
                        if (audienceActivity != null) {
                            audienceActivity.onSelfGiftEnd(gift.getName(), 1, 1, 1);
                        }
                    }
                    // Relies on the panel at currentPage having been built, which showPage does
                    // before any send is possible from it.
                    BaseGiftPanel holder = pageHolders[currentPage];
                    holder.onPanelReady();
                }
            } else {
                // On any failure the repeat window ends and the server's message is shown.
                stopCountdown();
                ToastUtils2.show3(msg);
            }
        }

        @Override
        public void onTokenExpired() {
            // An expired token sends the user to the login screen through LiveNavigator.
            LiveNavigator.openLogin(LiveGiftDialog.this.context);
        }

    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onGiftSent(LiveGiftBean gift) {
        // Only records the gift as the one to send and ends any running countdown, so the
        // btn_send_lian button never carries over to a different gift.
        selectedGift = gift;
        stopCountdown();

    }

    /**
     * Until this is called, sendSelectedGift skips the guard check entirely.
     */
    public void setGuardInfo(LiveGuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }
}
