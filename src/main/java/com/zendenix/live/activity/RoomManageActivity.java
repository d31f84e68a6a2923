/*
 * Builds a two-tab room management screen: two full-size FrameLayouts act as the ViewPager's
 * pages, and a MagicIndicator tab strip with two localized titles is bound to that pager. Page
 * content is created lazily by loadPage. The first time a position is shown, it builds that
 * position's view, caches it in pageViews, and inflates it into the matching container. It then
 * calls loadData on every selection. initViews must fill pageContainers and pageViews before
 * calling loadPage(0), because loadPage returns without doing anything while either is null.
 */
package com.zendenix.live.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.adapter.ViewPagerAdapter;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.views.AdminRoomListView;
import com.zendenix.live.views.LiveMyRoomView;
import com.zendenix.live.views.LoadOnceView;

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

/**
 * 直播间管理
 */

public class RoomManageActivity extends BaseActivity {

    /**
     * The two page containers handed to the pager adapter; index i is the host for pageViews[i].
     */
    private List<FrameLayout> pageContainers;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Views created on demand, indexed by page position; an entry stays null until that page is
     * first selected.
     */
    private LoadOnceView[] pageViews;

    private void loadPage(int position) {
        if (pageViews == null) {
            return;
        }
        // Only pager positions 0 or 1 reach here; pageViews has length 2 and is indexed before the
        // size check on pageContainers.
        LoadOnceView pageView = pageViews[position];
        if (pageView == null) {
            if (pageContainers == null || position >= pageContainers.size()) {
                return;
            }
            FrameLayout pageFrameLayout = pageContainers.get(position);
            if (pageFrameLayout == null) {
                return;
            }
            // Position 0 hosts the user's own room view and position 1 the admin room list; any
            // other position leaves pageView null and returns below.
            if (position == 0) {
                pageView = new LiveMyRoomView(context, pageFrameLayout);
            } else if(position == 1){
                pageView = new AdminRoomListView(context, pageFrameLayout);
            }
            if (pageView == null) {
                return;
            }
            // Cached before inflate so later selections reuse this instance and skip creation.
            pageViews[position] = pageView;
            pageView.inflate();
        }
        // Reached for both a cached view and a freshly inflated one, so switching back to a tab
        // reloads its data each time.
        if (pageView != null) {
            pageView.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initViews() {
        pageContainers = new ArrayList<>();
        FrameLayout pageFrameLayout;
        // Exactly two pages, matching the two titles and the length of pageViews.
        for (int i = 0; i < 2; i++) {
            pageFrameLayout = new FrameLayout(context);
            pageFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(pageFrameLayout);
        }
        viewPager = findViewById(R.id.viewPager);
        // With only two pages, a limit of 1 keeps both containers attached, so a cached view's
        // container is never destroyed.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewPagerAdapter(pageContainers));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Created after the listener is attached; loadPage treats a null array as not ready.
        pageViews = new LoadOnceView[2];
        indicator = findViewById(R.id.indicator);
        final String[] titles = {LocaleStrings.getLocalizedString(R.string.personal_my_stream), LocaleStrings.getLocalizedString(R.string.personal_my_room)};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, typedValue.data holds the resolved theme colour, which is
                // then used for the indicator line.
                getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(18));
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(2));
                linePagerIndicator.setColors(typedValue.data);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B3FFFFFF"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // A title tap only moves the pager; the page listener then calls loadPage for that
                // index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The title container exists only after setNavigator has run. The plain ColorDrawable has
        // no colour set and reports a 30dp intrinsic width, so SHOW_DIVIDER_MIDDLE leaves a 30dp
        // gap between the titles.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.dpToPx(30);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        // The initial page needs this explicit call, because onPageSelected fires only when the
        // selection changes.
        loadPage(0);
    }
}
