package com.lockscreen.news.ui;

import com.lockscreen.news.bean.News;

import java.util.ArrayList;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): the news list view. It
 * keeps the list it is given (appended on load-more, replaced on refresh) instead of drawing it.
 */
public class LockScreenNewsView {
    private final ArrayList<News> shown = new ArrayList<>();

    public void showNewsList(ArrayList<News> list, boolean firstRefresh, boolean isRefresh) {
        if (firstRefresh || isRefresh) {
            shown.clear();
        }
        if (list != null) {
            shown.addAll(list);
        }
    }

    /**
     * A load that failed: the list stays as it is.
     */
    public void showLoadFailed(boolean firstRefresh, boolean isRefresh) {
    }
}
