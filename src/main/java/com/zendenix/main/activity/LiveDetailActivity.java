/*
 * Shows one of two record lists in a single CommonRefreshView, chosen by a tab: gifts received, or
 * live records. initData binds the views, sets the title from a UserItemBean extra and opens the
 * gift list first. Picking a tab clears the current adapter and installs a new DataHelper for the
 * chosen bean type; that helper builds or reuses its adapter, fetches pages from its own API call
 * and parses the reply, and refresh() then loads it. Each list also has its own header row, and
 * the visibility of the two headers is swapped to match.
 */
package com.zendenix.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.bean.UserItemBean;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.adapter.GiftRecordAdapter;
import com.zendenix.main.adapter.LiveRecordAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.LiveDetailGiftBean;
import com.zendenix.main.bean.LiveDetailRecordBean;

import java.util.List;

/**
 * 主播详细
 */

public class LiveDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private CommonRefreshView refreshView;
    private LinearLayout liveLayout, giftLayout;
    private GiftRecordAdapter giftAdapter;
    private LiveRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Views must be bound before showGifts runs, because it uses refreshView and both header
        // layouts.
        super.initData();
        initView();
        readUserItem();
        showGifts();
    }

    private void readUserItem() {
        if (getIntent() != null) {
            // If there is no extra, the title is left unchanged.
            UserItemBean userItemBean = (UserItemBean) getIntent().getSerializableExtra("UserItemBean");
            if (userItemBean != null) {
                setTitleText(userItemBean.getName());
            }
        }
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tbl_type);
        liveLayout = (LinearLayout)findViewById(R.id.ll_title_live);
        giftLayout = (LinearLayout)findViewById(R.id.ll_title_gift);
        refreshView = (CommonRefreshView) findViewById(R.id.crv_detail);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Drops the previous tab's adapter, which holds the other bean type, before the other list
        // is set up. The giftAdapter and recordAdapter instances are kept and reused.
        if (refreshView.recyclerAdapter != null) {
            refreshView.recyclerAdapter = null;
            refreshView.setRecyclerViewAdapter(null);
        }
        // Picks the list by comparing the tab's label with the gift string resource; any tab with
        // a different label shows the live records.
        if (tab.getText().toString().equals(getString(R.string.live_detail_gift))) {
            showGifts();
        } else {
            showRecords();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //礼物记录
    private void showGifts() {
        // The gift header is shown and the live header hidden, so the column titles match the rows
        // below.
        giftLayout.setVisibility(View.VISIBLE);
        liveLayout.setVisibility(View.GONE);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_search);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new helper replaces the one already installed, so the next load uses the gift adapter,
        // API call and parser.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveDetailGiftBean>() {
            @Override
            public BaseAdapter2<LiveDetailGiftBean> getAdapter() {
                if (giftAdapter == null) {
                    giftAdapter = new GiftRecordAdapter(context);
                }
                return giftAdapter;
            }

            @Override
            public List<LiveDetailGiftBean> parseData(String[] info) {
                // Expects info to hold at least one element, a JSON object whose "data" field is
                // the array text; only info[0] is read, so any further elements are ignored.
                JSONObject jsonObject = JSON.parseObject(info[0]);
                String result = jsonObject.getString("data");
                return JSON.parseArray(result, LiveDetailGiftBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                // The page number comes from CommonRefreshView; no user id is passed here.
                ApiCalls.getReceivedGifts(page, callback);
            }

            @Override
            public void onDataLoaded(List<LiveDetailGiftBean> data, int isRefresh) {

            }

            @Override
            public void onPageLoaded(List<LiveDetailGiftBean> data, int isReload) {

            }

            @Override
            public void onRefresh() {

            }
        });
        // Loads the list through the helper just installed.
        refreshView.refresh();
    }

    //直播记录
    private void showRecords() {
        // Swaps the headers the other way from showGifts; the empty-data layout is the same for
        // both lists.
        giftLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.VISIBLE);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_search);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveDetailRecordBean>() {
            @Override
            public BaseAdapter2<LiveDetailRecordBean> getAdapter() {
                if (recordAdapter == null) {
                    recordAdapter = new LiveRecordAdapter(context);
                }
                return recordAdapter;
            }

            @Override
            public List<LiveDetailRecordBean> parseData(String[] info) {
                // Uses the same reply shape as the gift parser: the "data" array inside the first
                // string, here read as LiveDetailRecordBean.
                JSONObject jsonObject = JSON.parseObject(info[0]);
                String result = jsonObject.getString("data");
                return JSON.parseArray(result, LiveDetailRecordBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                // Fetches live records instead of gifts; paging and callback handling are the same
                // as for the gift list.
                ApiCalls.getLiveRecords(page, callback);
            }

            @Override
            public void onDataLoaded(List<LiveDetailRecordBean> data, int isRefresh) {

            }

            @Override
            public void onPageLoaded(List<LiveDetailRecordBean> data, int isReload) {

            }

            @Override
            public void onRefresh() {

            }
        });
        // Loads the record list through the helper just installed, using the adapter made on the
        // first visit to this tab.
        refreshView.refresh();
    }
}
