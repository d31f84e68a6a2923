/*
 * Shows the live rooms of one category as a two-column grid that loads page by page through
 * CommonRefreshView, and opens a room when a cell is tapped. initData reads the category id from
 * the Intent, installs a DataHelper that builds the adapter, fetches pages for that id and parses
 * them, then starts the first load. Every loaded list is stored in LiveListCache under
 * "liveClass_" plus the id, the same key passed to LiveActionHelper on a tap, and onDestroy
 * removes that entry.
 */
package com.zendenix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;

import com.zendenix.common.Config;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.gift.LiveListCache;
import com.zendenix.main.R;
import com.zendenix.main.adapter.FollowLiveAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.login.LogoutHelper;
import com.zendenix.main.helper.LiveActionHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 分类直播间
 */

public class LiveClassActivity extends BaseActivity implements ItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    private FollowLiveAdapter liveAdapter;
    private LiveActionHelper liveActionHelper;
    private int classId;

    /**
     * Starts the screen with the category id and title as extras; while ApiCallback.inMaintenance
     * is set, nothing is started.
     */
    public static void launch(Context context, int id, String className) {
        if (ApiCallback.inMaintenance) {
            return;
        }
        Intent intent = new Intent(context, LiveClassActivity.class);
        intent.putExtra("classID", id);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        classId = intent.getIntExtra("classID", -1);
        // A missing extra gives -1, and the method then stops before any view is set up, so the
        // screen stays empty and no request is sent.
        if (classId < 0) return;

        setTitleText(intent.getStringExtra("className"));
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live_class);
        refreshView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(context, Color.TRANSPARENT, 5f, 0f);
        // The divider is built but disabled, so the grid cells get no extra spacing.
        gridDividerDecoration.setDisabled(true);
        refreshView.setItemDecoration(gridDividerDecoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public BaseAdapter2<LiveBean> getAdapter() {
                if (liveAdapter == null) {
                    liveAdapter = new FollowLiveAdapter(context);
                    liveAdapter.setClickListener(LiveClassActivity.this);
                }
                return liveAdapter;
            }

            @Override
            public List<LiveBean> parseData(String[] info) {
                // Arrays.toString wraps the strings in brackets and joins them with ", ", so each
                // element must be the text of one JSON object: {"{a}", "{b}"} becomes "[{a},
                // {b}]", which fastjson reads as a list of two LiveBean.
                return com.alibaba.fastjson.JSON.parseArray(Arrays.toString(info), LiveBean.class);
            }

            @Override
            public void loadPage(int pageNum, ApiCallback callback) {
                ApiCalls.getClassLive(classId, pageNum, callback);
            }

            @Override
            public void onDataLoaded(List<LiveBean> data, int isRefresh) {
                // With classId 7 the key is "liveClass_7"; the list just loaded replaces what was
                // cached under it.
                LiveListCache.getInstance().put("liveClass_" + classId, data);
            }

            @Override
            public void onPageLoaded(List<LiveBean> data, int isReload) {
                // Caches the adapter's whole list rather than only the new page, so the entry
                // holds every row shown so far.
                List<LiveBean> cacheData = liveAdapter.getData();
                LiveListCache.getInstance().put("liveClass_" + classId, cacheData);
            }

            @Override
            public void onRefresh() {

            }
        });
        refreshView.refresh();
    }

    @Override
    protected void onDestroy() {
        // Drops the cached list and cancels a pending "getClassLive" request before the activity
        // goes away.
        LiveListCache.getInstance().remove("liveClass_" + classId);
        ApiCalls.cancelRequest("getClassLive");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a logout flag set while this screen was in the background is
        // handled as soon as it returns.
        if (Config.logoutRequired) {
            new LogoutHelper().requestLogout(this);
        }
    }

    @Override
    public void onItemClick(LiveBean item, int position) {
        bindItem(item, position);
    }

    /**
     * The helper is made on the first tap and reused; it gets the same cache key under which the
     * grid's rows were stored.
     */
    public void bindItem(LiveBean item, int position) {
        if (liveActionHelper == null) {
            liveActionHelper = new LiveActionHelper(context);
        }
        liveActionHelper.handleItem(item, "liveClass_" + classId, position);
    }

}
