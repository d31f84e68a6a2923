/*
 * Base panel for picking and sending gifts; subclasses supply loadData. initViews binds the views
 * and ties ViewPager page changes to the matching RadioButton in the indicator group. setGifts
 * builds the pager adapter and one indicator per page, so initViews must run first. Tapping a gift
 * reaches onGiftSelected, which forwards the gift to the listener, resets the count to "1" and
 * reveals the count chooser. The chooser opens a popup list whose clicks return through
 * onItemClick. selectedCount and selectedPosition carry the chosen count between popup openings,
 * and all outward events go through the optional GiftPanelListener.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public abstract class GiftPanelView2 extends BaseView implements View.OnClickListener, GiftPagerAdapter.OnGiftClickListener, ItemClickListener<String> {

    protected View loadingView;
    protected View arrowView;
    protected View sendButton;
    protected TextView chooseButton;
    protected View sendGroup;
    protected ViewPager viewPager;
    protected PopupWindow popupWindow;
    protected Drawable sendBackground;
    protected GiftPagerAdapter giftAdapter;
    protected RadioGroup indicatorGroup;
    protected GiftPanelListener listener;
    /**
     * Read and cleared only by checkFirstLoad.
     */
    protected boolean firstLoad = true;
    /**
     * Count text shown on chooseButton and reported through onCountChanged; it starts as "1".
     */
    protected String selectedCount = "1";
    /**
     * Row index of the last picked count, handed to each new GiftCountAdapter.
     */
    protected int selectedPosition = 0;

    public GiftPanelView2(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * Returns true on the first call only and false afterwards, since the flag is never set back
     * to true here.
     */
    protected boolean checkFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loading);
        arrowView = findViewById(R.id.arrow);
        sendButton = findViewById(R.id.btn_send);
        sendGroup = findViewById(R.id.btn_send_group);
        chooseButton = (TextView) findViewById(R.id.btn_choose);
        sendBackground = ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send);
        ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send_2);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one attached, so nearby gift pages
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // indicatorGroup is assigned after this listener is added, and getChildAt returns
                // null for a page with no indicator, so both checks are needed.
                if (indicatorGroup != null) {
                    RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(i);
                    if (radioButton != null) {
                        radioButton.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicatorGroup = (RadioGroup) findViewById(R.id.radio_group);
        sendButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
    }

    public abstract void loadData();

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; any other id does nothing.
        int i = v.getId();
        if (i == R.id.btn_send) {
            if (listener != null) {
                listener.onSendClick();
            }

        } else if (i == R.id.btn_choose) {
            showCountPopup();

        } else if (i == R.id.coin) {
            if (listener != null) {
                listener.onCoinClick();
            }

        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Clearing the reference lets the next showCountPopup start from a fresh window.
        popupWindow = null;
    }

    /**
     * Builds a new popup on each open, so the adapter always starts from the current
     * selectedPosition.
     */
    private void showCountPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_count, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A reversed vertical layout starts the list at the bottom, next to the chooser button.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        GiftCountAdapter countAdapter = new GiftCountAdapter(context, selectedPosition);
        countAdapter.setListener(this);
        recyclerView.setAdapter(countAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored at the window's bottom-right, offset 25dp and 45dp from that corner.
        popupWindow.showAtLocation(chooseButton, Gravity.BOTTOM | Gravity.RIGHT, DensityUtils.dpToPx(25), DensityUtils.dpToPx(45));
    }

    @Override
    public void onGiftSelected(LiveGiftBean gift) {
        if (listener != null) {
            listener.onGiftSent(gift);
        }

        // A gift is now chosen, so sending is allowed.
        sendButton.setEnabled(true);
        // Only a changed count resets and reports: "10" becomes "1" with onCountChanged("1"),
        // while "1" stays silent.
        if (!"1".equals(selectedCount)) {
            selectedCount = "1";
            chooseButton.setText("1");
            if (listener != null) {
                listener.onCountChanged(selectedCount);
            }
        }
        if (chooseButton != null) {
            // Runs once, on the first gift chosen: it shows the chooser and arrow and swaps in the
            // send background.
            if (chooseButton.getVisibility() != View.VISIBLE) {
                chooseButton.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                sendButton.setBackground(sendBackground);
            }
        }
    }

    @Override
    public void onItemClick(String count, int position) {
        // Called by the count popup; it stores the pick, updates the button, closes the popup,
        // then notifies the listener.
        selectedPosition = position;
        selectedCount = count;
        chooseButton.setText(count);
        dismissPopup();
        if (listener != null) {
            listener.onCountChanged(selectedCount);
        }
    }

    public interface GiftPanelListener {
        void onCoinClick();

        void onCountChanged(String count);

        void onGiftSent(LiveGiftBean gift);

        void onSendClick();
    }

    protected <T extends LiveGiftBean> void setGifts(List<T> gifts) {
        // Each call replaces the adapter; the panel receives gift taps through onGiftSelected.
        giftAdapter = new GiftPagerAdapter<>(context, gifts, 0);
        giftAdapter.setOnGiftClickListener(this);
        viewPager.setAdapter(giftAdapter);
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = giftAdapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, indicatorGroup, false);
            // Ids start at 10000, so page 0 gets 10000 and page 2 gets 10002.
            radioButton.setId(i + 10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            // Adds a button only while the group has fewer children than i+1. With 3 pages, a
            // first call adds 3; a later call with 2 pages adds none and leaves 3.
            if (indicatorGroup.getChildCount() <= i) {
                indicatorGroup.addView(radioButton);
            }
        }
    }

    public void setListener(GiftPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Hiding uses INVISIBLE, so the send group keeps its space in the layout.
     */
    public void setSendVisible(boolean visibility) {
        if (sendGroup != null) {
            if (visibility) {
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
