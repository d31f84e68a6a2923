/*
 * Abstract tabbed pager: initViews builds one FrameLayout per page, puts them in a ViewPager, and
 * links a MagicIndicator tab strip to that pager. Subclasses supply the page count, the titles and
 * the onPageSelected hook. Page selection comes from the pager's change listener, from selectPage
 * and from refreshCurrentPage. Two AppBarLayout listeners pass the collapse state to a
 * SwipeListener and the scroll direction to a ScrollListener. The needsRefresh flag is set in
 * onResume and read and cleared in onPause.
 */
package com.zendenix.main.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendenix.common.adapter.ViewPagerAdapter;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.main.Listeners.OffsetListener;
import com.zendenix.main.Listeners.ScrollListener;
import com.zendenix.main.Listeners.SwipeListener;
import com.zendenix.main.R;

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

public abstract class TabPagerView extends BaseView {

    private AppBarLayout appBarLayout;
    private MagicIndicator indicator;
    protected ViewPager viewPager;
    /**
     * The ViewPagerAdapter is built from this list, so list index i is pager position i.
     */
    protected List<FrameLayout> pageContainers;
    /**
     * Sized to getPageCount() in initViews; its entries start as null.
     */
    protected LiveActionBase[] pageViews;

    private ScrollListener scrollListener;
    private SwipeListener swipeListener;
    /**
     * Set by every onResume and cleared by every onPause.
     */
    private boolean needsRefresh;
    /**
     * Starts at 0 and is updated only while a scrollListener is set, so the first offset after a
     * listener is attached is compared to a stale value.
     */
    private int lastOffset;

    public TabPagerView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        needsRefresh = true;
    }

    @Override
    public void initViews() {

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // A state other than 1, 2 or 3 leaves swiping as it was.
        appBarLayout.addOnOffsetChangedListener(new OffsetListener() {
            @Override
            public void onAppBarStateChanged(AppBarLayout appBarLayout, int state) {
                // state 1 enables swiping, states 2 and 3 disable it
                switch (state) {
                    case 1:
                        if (swipeListener != null) {
                            swipeListener.setSwipeEnabled(true);
                        }
                        break;
                    case 2:
                    case 3:
                        if (swipeListener != null) {
                            swipeListener.setSwipeEnabled(false);
                        }
                        break;
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollListener != null) {
                    // AppBarLayout offsets are 0 when expanded and negative when collapsed. Going
                    // from -40 to -60 reports onScroll(true); going from -60 to -40 reports
                    // onScroll(false). An equal offset reports nothing but is still stored.
                    if (verticalOffset > lastOffset) {
                        scrollListener.onScroll(false);
                    } else if (verticalOffset < lastOffset) {
                        scrollListener.onScroll(true);
                    }
                    lastOffset = verticalOffset;
                }
            }
        });

        // The containers are created before the adapter, so it gets the full list.
        pageContainers = new ArrayList<>();
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout pageContainer = new FrameLayout(context);
            pageContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(pageContainer);
        }
        pageViews = new LiveActionBase[pageCount];

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of pageCount - 1 keeps every page alive (3 pages gives a limit of 2). With one
        // page or none, the pager keeps its default limit.
        if (pageCount > 1) {
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageContainers));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager does not fire this when the current item is chosen again, so
                // selectPage calls the hook itself in that case.
                TabPagerView.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        indicator = (MagicIndicator) findViewById(R.id.indicator);
        // The strip shows titles.length tabs whatever getPageCount returns, and tapping tab i
        // requests pager position i.
        String[] titles = getTitles();
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TypedValue typedValue = new TypedValue();
                // With resolveRefs set to true, typedValue.data holds the final color value for
                // the underline.
                context.getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtils.dpToPx(5));
                indicator.setRoundRadius(DensityUtils.dpToPx(2));
                indicator.setColors(typedValue.data);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The colors are resolved with the outer view's context, not with the context
                // parameter.
                titleView.setNormalColor(ContextCompat.getColor(TabPagerView.this.context, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(TabPagerView.this.context, R.color.textColor));
                titleView.setText(titles[index]);
                titleView.setTextSize(18f);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        // Binding makes the tab strip follow the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, viewPager);

        TextView redPoint = (TextView) findViewById(R.id.red_point);
    }

    @Override
    public void refreshCurrentPage() {
        if (viewPager != null) {
            // Runs the subclass hook again for the page that is showing, without changing the
            // position.
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    protected abstract int getPageCount();

    protected abstract String[] getTitles();

    @Override
    public void onDestroy() {
        // Clearing these first means later app-bar callbacks hit the null checks and do nothing.
        scrollListener = null;
        swipeListener = null;
        super.onDestroy();
    }

    /**
     * Jumping to another page without animation fires the pager listener, which runs the hook.
     * Asking for the current page would fire nothing, so that case calls the hook directly.
     */
    public void selectPage(int position) {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() == position) {
            onPageSelected(position);
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }

    protected abstract void onPageSelected(int position);

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A resume and then a pause while the view is visible give one refresh. A second pause
        // with no resume in between gives none.
        if (isVisibleToUser() && needsRefresh) {
            refreshCurrentPage();
        }
        needsRefresh = false;
    }
}
