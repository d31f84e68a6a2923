/*
 * Lists the user's liang items in a two-column grid, loaded page by page through
 * ApiCalls.getMyLiangPage, with the title view hidden. Tapping an item sends ApiCalls.applyLiang
 * with its id and reloads the list when the result arrives. Taps are not gated, so each tap sends
 * its own request. onCreateView stores rootView before initView reads views from it.
 */
package com.zendenix.main.fragment.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.main.R;
import com.zendenix.main.adapter.ShopLiangAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ShopLiangBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopLiangFragment2 extends Fragment implements ItemClickListener<ShopLiangBean> {
    private CommonRefreshView refreshView;
    private View rootView;
    private ShopLiangAdapter adapter;
    private TextView titleView;

    private void initView() {
        titleView = rootView.findViewById(R.id.txt_title);
        // The layout's title is removed from view entirely, so it takes no space.
        titleView.setVisibility(View.GONE);
        refreshView = rootView.findViewById(R.id.rfv_liang);
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false));
        GridDividerDecoration decoration =
                new GridDividerDecoration(getContext(), Color.TRANSPARENT, 5.0F, 5.0F);
        // The decoration gets a transparent colour and 5 by 5 spacing but is disabled right after.
        decoration.setDisabled(true);
        refreshView.setItemDecoration(decoration);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_linag);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ShopLiangBean>() {
            @Override
            public BaseAdapter2<ShopLiangBean> getAdapter() {
                // The adapter is built on the first request only and reused after that. If
                // construction throws, the exception is logged and adapter stays null.
                if (adapter == null) {
                    try {
                        adapter = new ShopLiangAdapter(ShopLiangFragment2.this.getContext());
                        adapter.setClickListener(ShopLiangFragment2.this);
                    } catch (Exception ex) {
                        DebugLog.log(Log.getStackTraceString(ex));
                    }
                }
                return adapter;
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onDataLoaded(List<ShopLiangBean> list, int count) {

            }

            @Override
            public List<ShopLiangBean> parseData(String[] response) {
                if (response.length == 0) {
                    return new ArrayList<>();
                } else {
                    // Arrays.toString wraps the strings as "[a, b]", turning a set of JSON object
                    // strings into one JSON array for fastjson to parse.
                    return JSON.parseArray(Arrays.toString(response), ShopLiangBean.class);
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getMyLiangPage(page, callback);
            }

            @Override
            public void onPageLoaded(List<ShopLiangBean> list, int page) {

            }
        });
        refreshView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_liang, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onItemClick(ShopLiangBean item, int position) {
        ApiCalls.applyLiang(item.id, new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] data) {
                // The list is reloaded for any result, whatever the status.
                refreshView.refresh();
            }
        });
    }
}
