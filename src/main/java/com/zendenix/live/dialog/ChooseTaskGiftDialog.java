/*
 * A bottom dialog where the user picks a task gift from a gift panel held in a ViewPager and hands
 * it, with a count and the giftType argument, to a GiftSendListener. onActivityCreated sizes the
 * pager and builds one page container and a one-title MagicIndicator bound to the pager. It also
 * sets up a combo send button and a countdown handler, reads liveUid, liveStream and taskGiftType
 * from the arguments, and loads page 0. The panel reports back through GiftPanelListener:
 * onGiftSent stores the chosen gift and onCountChanged stores the count. onSendClick and the combo
 * button both call sendSelectedGift, which passes the selection on and dismisses. onDestroy stops
 * the handler and cancels the gift list, coin and send requests.
 */
package com.zendenix.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendenix.common.adapter.ViewPagerAdapter;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.R;
import com.zendenix.live.LiveApi;
import com.zendenix.live.views.GiftPanelView;
import com.zendenix.live.views.GiftPanelView2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ChooseTaskGiftDialog extends BaseDialogFragment implements View.OnClickListener, GiftPanelView.GiftPanelListener {

    private String liveUid;
    private String liveStream;
    /**
     * Combo send button; resetCountdown hides it, and a click goes to sendSelectedGift through
     * onClick.
     */
    private View sendLianButton;
    private TextView lianText;
    private ViewPager viewPager;
    /**
     * Indexed by pager position; slots stay null until loadPage creates and caches that page's
     * panel.
     */
    private GiftPanelView[] pageArray;
    /**
     * One FrameLayout per pager page, given to ViewPagerAdapter and used by loadPage as the host
     * for that page's panel.
     */
    private List<FrameLayout> pageLayouts;
    private GiftPanelView2 firstPage;
    private GiftSendListener giftSendListener;
    /**
     * From the taskGiftType argument, 1 when the key is missing; stays 0 if there are no arguments
     * at all.
     */
    private int giftType;

    /**
     * Set by onGiftSent; null until the panel reports a gift.
     */
    private LiveGiftBean selectedGift;
    /**
     * Kept as the panel's string, starting at "1" until onCountChanged replaces it.
     */
    private String giftCount = "1";
    /**
     * Drives a once-per-second tick with message what 100; nulled in onDestroy so a running tick
     * does not schedule another.
     */
    private Handler countdownHandler;
    /**
     * Seconds left on the combo countdown, decremented once per tick.
     */
    private int countdown;


    /**
     * Receives the chosen gift, the giftType from the arguments and the count string, just before
     * the dialog dismisses.
     */
    public interface GiftSendListener {
        void onGiftSend(LiveGiftBean giftBean, int giftType, String count);
    }


    private void goRecharge() {
        // The dialog is dismissed before the recharge screen opens with the same context.
        dismiss();
        LiveNavigator.openRecharge(context);

    }

    private void resetCountdown() {
        if (countdownHandler != null) {
            // Drops any pending tick so the countdown stops where it is.
            countdownHandler.removeMessages(100);
        }
        if (sendLianButton != null && sendLianButton.getVisibility() == View.VISIBLE) {
            sendLianButton.setVisibility(View.INVISIBLE);
        }
        if (viewPager != null) {
            // Gives the send control back to whichever panel is on screen; the slot can still be
            // null if that page was never loaded.
            GiftPanelView giftPanelView = pageArray[viewPager.getCurrentItem()];
            if (giftPanelView != null) {
                giftPanelView.setSendVisible(true);
            }
        }
    }

    private void loadPage(int position) {
        // Returns early if called before onActivityCreated has created the arrays.
        if (pageArray == null) {
            return;
        }
        GiftPanelView giftPanelView = pageArray[position];
        if (giftPanelView == null) {
            if (pageLayouts == null || position >= pageLayouts.size()) {
                return;
            }
            FrameLayout frameLayout = pageLayouts.get(position);
            if (frameLayout == null) {
                return;
            }
            // Only position 0 builds a panel; for any other position giftPanelView stays null and
            // the next check returns without caching anything.
            if (position == 0) {
                firstPage = new GiftPanelView(context, frameLayout, liveUid, liveStream);
                firstPage.setListener(this);
                giftPanelView = (GiftPanelView) firstPage;
            }
            if (giftPanelView == null) {
                return;
            }
            // Cached so inflate runs once per position, while loadData below runs on every call,
            // so reselecting a page reloads its data.
            pageArray[position] = giftPanelView;
            giftPanelView.inflate();
        }
        if (giftPanelView != null) {
            giftPanelView.loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (countdownHandler != null) {
            // A null token removes every pending message and callback, not only the tick messages.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        // Cancels the requests tagged with these names so their responses do not arrive after the
        // fragment is gone.
        LiveApi.cancel("getGiftList");
        LiveApi.cancel("getCoin");
        LiveApi.cancel("sendGift");
        super.onDestroy();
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
        return R.layout.dialog_live_task_choose_gift;
    }


    public void sendSelectedGift() {
        DebugLog.log("LiveChooseTaskGiftDialogFragment", "选择礼物为------id=" + selectedGift.getId() + "-----Count---" + giftCount + "------名称-----" + selectedGift.getName() + "----来自---" + giftType);
        if (giftSendListener != null) {
            // The listener is optional; the dialog dismisses whether or not one was set.
            giftSendListener.onGiftSend(selectedGift, giftType, giftCount);
        }
        dismiss();
    }




    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Other ids, including btn_luck_gift_tip, which also uses this listener, do nothing here.
        if (i == R.id.btn_send_lian) {
           sendSelectedGift();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = findView(R.id.viewPager);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Pager height is 65 dp plus half the screen width; for example, if dpToPx(65) returns 195
        // on a 1080 px wide screen, the height becomes 195 + 540 = 735 px.
        params2.height = DensityUtils.dpToPx(65) + ScreenInfo.getInstance().getWidth() / 2;
        viewPager.requestLayout();
        pageArray = new GiftPanelView[2];
        pageLayouts = new ArrayList<>();
        // Loops once, so the adapter gets exactly one page.
        for (int i = 0; i < 1; i++) {
            FrameLayout itemLayout = new FrameLayout(context);
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(itemLayout);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are loaded lazily when selected; the first page is loaded directly at the
                // end of onActivityCreated.
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        MagicIndicator indicator = findView(R.id.indicator);
        // A single title, so the indicator shows one tab to match the single page.
        final String[] titles = {LocaleStrings.getLocalizedString(R.string.live_gift)};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtils.dpToPx(5));
                indicator.setRoundRadius(DensityUtils.dpToPx(2));
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.textColor2));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Clicking a title switches pages, which fires onPageSelected and so
                            // loadPage.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Keeps the indicator's line and title colours in step with pager scrolling and selection.
        ViewPagerHelper.bind(indicator, viewPager);
        sendLianButton = rootView.findViewById(R.id.btn_send_lian);
        sendLianButton.setOnClickListener(this);
        lianText = (TextView) rootView.findViewById(R.id.lian_text);
        rootView.findViewById(R.id.btn_luck_gift_tip).setOnClickListener(this);
        // Each tick decrements countdown and either resets at zero or shows the remaining seconds
        // and schedules the next tick. Example: from 3, the first tick shows "2s", the next shows
        // "1s", and the third reaches 0 and calls resetCountdown.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countdown--;
                if (countdown == 0) {
                    resetCountdown();
                } else {
                    if (lianText != null) {
                        lianText.setText(countdown + "s");
                        // Re-checked because onDestroy may have nulled the handler while this tick
                        // was running.
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                }
            }
        };

        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getString("liveUid");
            liveStream = bundle.getString("liveStream");
            giftType = bundle.getInt("taskGiftType", 1);
        }
        // Loads page 0 straight away, because onPageSelected does not fire for the page that is
        // shown first.
        loadPage(0);
    }


    @Override
    public void onCountChanged(String count) {
        giftCount = count;
        DebugLog.log("LiveChooseTaskGiftDialogFragment", "onCountChanged-----" + giftCount);
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height wraps content, so the pager height set in onActivityCreated decides how tall
        // the window is.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onGiftSent(LiveGiftBean giftBean) {
        // Stores the gift for sendSelectedGift and puts the combo state back to its idle look.
        selectedGift = giftBean;
       resetCountdown();
    }

    /**
     * A later call replaces the earlier listener; without one, sending only dismisses.
     */
    public void setGiftSendListener(GiftSendListener giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    /**
     * Closes the dialog and opens the recharge screen.
     */
    @Override
    public void onCoinClick() {
        goRecharge();
    }

    @Override
    public void onSendClick() {
        // The panel's own send button takes the same path as the combo button.
        sendSelectedGift();
    }
}
