/*
 * Supplies the load-more footer layout and the ids of its loading, failed and end views to the
 * adapter library's LoadMoreView base, which toggles those views as loading state changes.
 */
package com.zendenix.luckylottery.view.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zendenix.luckylottery.R;

public class AppLoadMoreView extends LoadMoreView {
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
