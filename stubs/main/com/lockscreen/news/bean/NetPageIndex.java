package com.lockscreen.news.bean;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): the paging state of the
 * news feed. The first load asks for page 1 without keys; later loads send the keys of the last
 * answer and count refresh pages and load-more pages on from there.
 */
public class NetPageIndex {
    private static final NetPageIndex INSTANCE = new NetPageIndex();
    private boolean firstRefresh = true;
    private String startKey = "";
    private String newKey = "";
    private int pageRefresh = 1;
    private int pageLoadmore = 1;

    public static NetPageIndex getInstance() {
        return INSTANCE;
    }

    public boolean isFirstRefresh() {
        return firstRefresh;
    }

    public String getStartKey() {
        return startKey;
    }

    public String getNewKey() {
        return newKey;
    }

    public int getPage() {
        return 1;
    }

    public int getPageRefresh() {
        return pageRefresh;
    }

    public int getPageLoadmore() {
        return pageLoadmore;
    }

    /**
     * Keeps the keys of an answer and moves the page that was asked for one on.
     */
    public void updateParamsAfter(Context context, String endKey, String newKey, boolean firstLoad, boolean refresh) {
        if (!TextUtils.isEmpty(endKey)) {
            startKey = endKey;
        }
        if (!TextUtils.isEmpty(newKey)) {
            this.newKey = newKey;
        }
        if (firstLoad) {
            firstRefresh = false;
            pageRefresh = pageLoadmore = getPage() + 1;
        } else if (refresh) {
            pageRefresh++;
        } else {
            pageLoadmore++;
        }
    }

    /**
     * Without keys from an earlier answer, a refresh starts over as a first load.
     */
    public void correctNetPageIndex(Context context) {
        if (TextUtils.isEmpty(startKey) && TextUtils.isEmpty(newKey)) {
            firstRefresh = true;
        }
    }
}
