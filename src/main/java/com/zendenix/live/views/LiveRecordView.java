/*
 * Paged list of one user's live records, built on a CommonRefreshView. The user id comes from the
 * constructor's extra argument through setTheme. initViews picks the empty layout by whether that
 * id is the logged-in user's, then installs a DataHelper. The DataHelper supplies a lazily created
 * adapter, loads each page through LiveApi.fetchRecords and parses the response strings into
 * LiveRecordBean lists. refresh triggers a load only when tryAcquire allows it, and release
 * cancels requests under the "getLiveRecord" tag.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveRecordAdapter;
import com.zendenix.live.bean.LiveRecordBean;
import com.zendenix.live.LiveApi;

import java.util.Arrays;
import java.util.List;

/**
 * 直播记录列表
 */

public class LiveRecordView extends OneShotView implements ItemClickListener<LiveRecordBean> {

    public interface LiveRecordCallback {
    }

    private CommonRefreshView refreshView;
    private LiveRecordAdapter presenter;
    /**
     * Set by setTheme; stays null when no argument was given.
     */
    private String userId;

    public LiveRecordView(Context context, ViewGroup parentView, String userId) {
        super(context, parentView, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_record;
    }

    @Override
    public void initViews() {
        // With no user id, the refresh view is never configured.
        if (TextUtils.isEmpty(this.userId)) {
            return;
        }
        // The layout's root view itself is the refresh view.
        refreshView = (CommonRefreshView) contentView;
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 查看自己的记录和他人的记录时使用不同的空数据布局
        if (userId.equals(UserManager.getInstance().getUid())) {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_live_record);
        } else {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_live_record_2);
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveRecordBean>() {

            @Override
            public BaseAdapter2<LiveRecordBean> getAdapter() {
                // Created on first request and reused for every later page.
                if (presenter == null) {
                    presenter = new LiveRecordAdapter(context);
                    presenter.setClickListener(LiveRecordView.this);
                }
                return presenter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataLoaded(List<LiveRecordBean> data, int dataCount) {

            }

            @Override
            public void onPageLoaded(List<LiveRecordBean> data, int count) {

            }

            @Override
            public List<LiveRecordBean> parseData(String[] strings) {
                // Arrays.toString joins the strings as "[a, b]", so two JSON object texts become
                // one JSON array; an empty input gives "[]" and an empty list.
                return JSON.parseArray(Arrays.toString(strings), LiveRecordBean.class);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int p, ApiCallback apiUtils) {
                // Forwards the page number and the refresh view's callback unchanged.
                LiveApi.fetchRecords(userId, p, apiUtils);
            }

        });
    }

    @Override
    public void refresh() {
        // Loads only when tryAcquire returns true.
        if (tryAcquire()) {
            refreshView.loadData();
        }
    }

    @Override
    public void release() {
        super.release();
        LiveApi.cancel("getLiveRecord");
    }

    @Override
    protected void setTheme(Object... params) {
        // Reads only the first argument, cast to String; with no arguments userId is left
        // unchanged.
        if (params.length > 0) {
            this.userId = (String) params[0];
        }
    }

    @Override
    public void onItemClick(LiveRecordBean bean, int position) {

    }

    public void setCallback(LiveRecordCallback callback) {

    }
}
