/*
 * Shows a paged list of system messages with a back button, in a light or dark style chosen by an
 * integer theme. initViews wires a CommonRefreshView to a DataHelper that fetches page p through
 * ImApiRequests, turns the returned string array into SystemMessageBean objects and hands them to
 * one lazily built adapter. refresh reloads the list only after initViews has run, and onDestroy
 * drops the back listener and cancels requests tagged getSystemMessageList.
 */
package com.zendenix.im.presenter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.views.BaseView;
import com.zendenix.im.R;
import com.zendenix.im.adapter.SystemMessageAdapter;
import com.zendenix.im.bean.SystemMessageBean;
import com.zendenix.im.http.ImApiRequests;

import java.util.Arrays;
import java.util.List;

public class SystemMessageView extends BaseView implements View.OnClickListener {
    /**
     * Because it has no initializer, a value assigned while the superclass constructor runs is not
     * reset to 0 afterward; 0 selects the light layouts and any other value selects the dark ones.
     */
    private int theme; // 主题
    private CommonRefreshView refreshView;
    private SystemMessageAdapter adapter;
    private BackListener backListener;

    public SystemMessageView(Context context, ViewGroup parentView, int theme) {
        super(context, parentView, theme);
    }

    @Override
    protected int getLayoutId() {
        if (theme == 0) {
            return R.layout.view_sys_msg;
        } else {
            return R.layout.view_sys_msg_dark;
        }
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        if (theme != 0) {
            findViewById(R.id.titleView).setBackgroundColor(Color.parseColor("#282325"));
        }

        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        if (theme == 0) {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_sys_msg);
        } else {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_sys_msg_dark);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SystemMessageBean>() {
            @Override
            public BaseAdapter2<SystemMessageBean> getAdapter() {
                // Created on first request and then reused, so every refresh and page load fills
                // the same adapter.
                if (adapter == null) {
                    adapter = new SystemMessageAdapter(context, theme);
                }
                return adapter;
            }

            @Override
            public List<SystemMessageBean> parseData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]", so the two strings {"a":1} and
                // {"a":2} become the JSON array [{"a":1}, {"a":2}] for fastjson; an empty array
                // gives "[]" and so an empty list.
                return JSON.parseArray(Arrays.toString(info), SystemMessageBean.class);
            }

            @Override
            public void loadPage(int p, ApiCallback callback) {
                ImApiRequests.loadSystemMessages(p,callback);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataLoaded(List<SystemMessageBean> data, int p) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onPageLoaded(List<SystemMessageBean> list, int p) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the listener makes any later back click do nothing.
        backListener = null;
        ImApiRequests.cancelRequest("getSystemMessageList");
    }

    public void refresh() {
        // refreshView is only assigned in initViews, so a call made before that does nothing.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    protected void setTheme(Object... args) {
        // Reads the first argument through toString, so an Integer or a numeric String both work;
        // a missing or non-numeric argument throws.
        theme = Integer.parseInt(args[0].toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (backListener != null) {
                backListener.onBack();
            }
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void onBack();
    }
}
