package com.zendenix.main.views;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.adapter.RankListAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ListBean;

import java.util.Arrays;
import java.util.List;

/**
 * The rank lists of MainListActivity: the anchors by votes received (Home.profitList) and the users
 * by coins spent (Home.consumeList), each for the day, the week, the month or all time.
 */
public class HomeTabsView implements TabLayout.OnTabSelectedListener {
    private static final String[] PERIODS = {"day", "week", "month", "total"};
    private final Activity activity;
    private final FrameLayout parent;
    private View root;
    private TabLayout listTabs, periodTabs;
    private CommonRefreshView refreshView;

    public HomeTabsView(Activity activity, FrameLayout parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public void addToParent() {
        root = LayoutInflater.from(activity).inflate(R.layout.view_main_list, parent, false);
        parent.addView(root);
        listTabs = root.findViewById(R.id.tbl_list);
        periodTabs = root.findViewById(R.id.tbl_period);
        refreshView = root.findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void initData() {
        listTabs.addOnTabSelectedListener(this);
        periodTabs.addOnTabSelectedListener(this);
    }

    /** Loads the list that the two rows of tabs pick. */
    public void onPageShown() {
        final int type = listTabs.getSelectedTabPosition() == 0 ? 1 : 0;
        final String period = PERIODS[Math.max(periodTabs.getSelectedTabPosition(), 0)];
        final RankListAdapter adapter = new RankListAdapter(activity, type);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ListBean>() {
            @Override
            public BaseAdapter2<ListBean> getAdapter() {
                return adapter;
            }

            @Override
            public List<ListBean> parseData(String[] info) {
                return JSON.parseArray(Arrays.toString(info), ListBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                if (type == 1) ApiCalls.getProfitList(period, page, callback);
                else ApiCalls.getConsumeList(period, page, callback);
            }
        });
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.refresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onPageShown();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
