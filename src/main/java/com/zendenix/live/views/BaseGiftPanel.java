/*
 * Base for a gift-picking panel: initViews binds the send, count and pager views, setGiftList
 * fills the ViewPager through GiftPagerAdapter and builds one radio indicator per page, and page
 * swipes check the matching indicator. The panel is itself the click, gift and count-item
 * listener, so taps flow into onClick, onGiftSelected and onItemClick, which update the count
 * state and forward events to the single GiftPanelListener. initViews must run before setGiftList
 * or any click, since both use the views it finds, and columnCount must be set before setGiftList
 * because it is handed to the adapter.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.adapter.GiftCountAdapter;
import com.zendenix.live.adapter.GiftPagerAdapter;

import java.util.List;

public abstract class BaseGiftPanel extends BaseView implements View.OnClickListener, GiftPagerAdapter.OnGiftClickListener, ItemClickListener<String> {

    protected int columnCount;
    protected Drawable sendBackground, sendBackgroundAlt;
    /**
     * Count text shown on the choose button; it is reset to "1" whenever a gift is picked.
     */
    protected String selectedCount = "1";
    /**
     * List position of the last count picked in the popup, 0 until one is picked; it is passed to
     * each new GiftCountAdapter.
     */
    protected int selectedCountValue = 0;
    protected ViewPager viewPager;
    protected View loadingView;
    protected View arrowView;
    protected View sendButton;
    protected TextView chooseButton;
    protected PopupWindow popupWindow;
    protected GiftPagerAdapter giftAdapter;
    protected RadioGroup indicatorGroup;
    protected GiftPanelListener listener;
    protected boolean firstLoad = true;
    protected View sendGroup;


    public BaseGiftPanel(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }


    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loading);
        arrowView = findViewById(R.id.arrow);
        sendButton = findViewById(R.id.btn_send);
        sendGroup = findViewById(R.id.btn_send_group);
        chooseButton = (TextView) findViewById(R.id.btn_choose);

        sendBackground = ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send);
        sendBackgroundAlt = ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send_2);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive rather than the default of
        // one.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorGroup != null) {
                    // setGiftList adds indicators in page order, so child index equals page index;
                    // a missing child (fewer buttons than pages) is skipped.
                    RadioButton button = (RadioButton) indicatorGroup.getChildAt(position);
                    if (button != null) {
                        button.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicatorGroup = (RadioGroup) findViewById(R.id.radio_group);

        //监听 发送/选数量
        sendButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
    }


    /**
     * Returns true on the first call only and false on every later call, so a subclass can run
     * first-load work exactly once.
     */
    protected boolean consumeFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }



    //必须重写
    public abstract void onPanelReady();


    //发送、选数量
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            // Sending is disabled before the listener is notified and re-enabled 500 ms later by
            // ReenableSendRunner, or sooner when a gift is picked, so repeat taps in that window
            // are ignored; new Handler() binds to the calling thread's Looper, which is the main
            // thread for click callbacks.
            sendButton.setEnabled(false);
            if (listener != null) {
                listener.onSendClick();
            }
            //防止过快点击发送
            new Handler().postDelayed(new ReenableSendRunner(this), 500);
        } else if (id == R.id.btn_choose) {
            showCountPopup();
        } else if (id == R.id.coin) {
            //点击 余额
            if (listener != null) {
                // Reached only if a view with the coin id is given this panel as its click
                // listener, which initViews does not do.
                listener.onCoinClick();
            }
        }
    }

    /**
     * Called by ReenableSendRunner once the post-send delay has passed.
     */
    public void enableSend() {
        sendButton.setEnabled(true);
    }

    //点击礼物
    @Override
    public void onGiftSelected(LiveGiftBean bean) {
        // Picking a gift reports it through onGiftSent, re-enables sending and resets the count to
        // "1", notifying onCountSelected only when the count actually changed, for example from
        // "10".
        if (listener != null) {
            listener.onGiftSent(bean);
        }
        sendButton.setEnabled(true);
        if (!"1".equals(selectedCount)) {
            selectedCount = "1";
            chooseButton.setText(selectedCount);
            if (listener != null) {
                listener.onCountSelected(selectedCount);
            }
        }
        //类型为1时，隐藏 数量选择按钮
        if (bean.getType() == 1) {
            if (chooseButton != null && chooseButton.getVisibility() == View.VISIBLE) {
                chooseButton.setVisibility(View.INVISIBLE);
                arrowView.setVisibility(View.INVISIBLE);
                sendButton.setBackground(sendBackgroundAlt);
            }
        } else {
            if (chooseButton != null && chooseButton.getVisibility() != View.VISIBLE) {
                chooseButton.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                sendButton.setBackground(sendBackground);
            }
        }
    }


    public interface GiftPanelListener {
        void onGiftSent(LiveGiftBean giftBean);

        void onCountSelected(String count);

        void onCoinClick();

        void onSendClick();
    }


    /**
     * Only one listener is held: a later call replaces the earlier one, and null silences every
     * callback.
     */
    public void setListener(GiftPanelListener listener) {
        this.listener = listener;
    }


    private void showCountPopup() {
        // A new popup and count list are built on every open; nothing is reused between opens.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_count, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The third argument reverses the layout, so the first item sits at the bottom of the
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        GiftCountAdapter countAdapter = new GiftCountAdapter(context, selectedCountValue);
        countAdapter.setListener(this);
        recyclerView.setAdapter(countAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // chooseButton only supplies the window; the popup is placed 25 dp from the window's right
        // edge and 45 dp from its bottom.
        popupWindow.showAtLocation(chooseButton, Gravity.RIGHT | Gravity.BOTTOM, DensityUtils.dpToPx(25), DensityUtils.dpToPx(45));
    }


    //选中 礼物数量
    @Override
    public void onItemClick(String count, int position) {
        // State is stored and the button text updated before the popup closes and the listener
        // hears the new count.
        this.selectedCountValue = position;
        selectedCount = count;
        chooseButton.setText(selectedCount);
        dismissPopup();
        if (listener != null) {
            listener.onCountSelected(selectedCount);
        }
    }


    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Cleared so that a later dismiss does nothing.
        popupWindow = null;
    }


    protected <T extends LiveGiftBean> void setGiftList(List<T> list) {
        // Each call builds a fresh adapter and rebuilds the indicators from scratch, so the pager
        // and the dots follow the latest list.
        giftAdapter = new GiftPagerAdapter<>(context, list, columnCount);
        giftAdapter.setOnGiftClickListener(this);
        viewPager.setAdapter(giftAdapter);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        indicatorGroup.removeAllViews();
        int size = giftAdapter.getCount();
        for (int i = 0; i < size; i++) {
            RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.view_gift_indicator, indicatorGroup, false);
            // Distinct ids (10000, 10001, ... for pages 0, 1, ...) let the RadioGroup track the
            // checked button, and pre-checking the first makes page 0 start selected; if the
            // adapter reports no pages, no indicators are added.
            button.setId(10000 + i);
            if (i == 0) {
                button.setChecked(true);
            }
            indicatorGroup.addView(button);
        }
    }


    public void setSendVisible(boolean visible) {
        //显示或隐藏 发送区域
        if (sendGroup != null) {
            if (visible) {
                if (sendGroup.getVisibility() != View.VISIBLE) {
                    sendGroup.setVisibility(View.VISIBLE);
                }
            } else {
                if (sendGroup.getVisibility() == View.VISIBLE) {
                    sendGroup.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
