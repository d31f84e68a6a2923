/*
 * Lists the user's cars in a two-column grid, loaded page by page through ApiCalls.getMyCarPage,
 * and applies a car when it is tapped, then reloads. The refresh view's clickable flag is state
 * shared by onItemClick, onDataLoaded and the request's error callback. A tap clears the flag, and
 * it is set again when data next loads or the request fails. onCreateView stores rootView before
 * calling initView, which reads its views from it.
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

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.main.R;
import com.zendenix.main.adapter.ShopCarAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ShopCarBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopCarFragment2 extends Fragment implements ItemClickListener<ShopCarBean> {

    private CommonRefreshView refreshView;
    private View rootView;
    private ShopCarAdapter adapter;

    private void initView() {
        refreshView = rootView.findViewById(R.id.rfv_car);
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false));
        GridDividerDecoration decoration =
                new GridDividerDecoration(getContext(), Color.TRANSPARENT, 5.0F, 5.0F);
        decoration.setDisabled(true);
        refreshView.setItemDecoration(decoration);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_car);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ShopCarBean>() {
            @Override
            public BaseAdapter2<ShopCarBean> getAdapter() {
                // Built on the first request and reused; if construction throws, the stack trace
                // is logged and the method returns null.
                if (adapter == null) {
                    try {
                        adapter = new ShopCarAdapter(ShopCarFragment2.this.getContext());
                        adapter.setClickListener(ShopCarFragment2.this);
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
            public void onDataLoaded(List<ShopCarBean> list, int count) {
                // Restoring clickability after every load is what re-enables taps once the refresh
                // started by applyCar completes.
                refreshView.setClickable(true);
            }

            @Override
            public List<ShopCarBean> parseData(String[] response) {
                if (response.length == 0) {
                    return new ArrayList<>();
                } else {
                    // Arrays.toString joins the strings as "[a, b]", so object strings {"id":1}
                    // and {"id":2} become the JSON array [{"id":1}, {"id":2}] that fastjson
                    // parses.
                    return JSON.parseArray(Arrays.toString(response), ShopCarBean.class);
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getMyCarPage(page, callback);
            }

            @Override
            public void onPageLoaded(List<ShopCarBean> list, int page) {

            }
        });
        refreshView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_car, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onItemClick(ShopCarBean item, int position) {
        // Taps are ignored while an earlier applyCar request is still pending.
        if (!refreshView.isClickable()) {
            return;
        }
        // The refresh view stays non-clickable from the click until the reload or a failure, so
        // the same request is not sent again while it is pending.
        refreshView.setClickable(false);
        ApiCalls.applyCar(item.carid, new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] data) {
                // Any result, whatever its status, triggers a reload, and that reload's
                // onDataLoaded sets the flag back.
                refreshView.refresh();
            }

            @Override
            public void onError(Response<JsonBean> response) {
                // A failed request brings no reload, so clickability is restored here, after the
                // base error handling.
                super.onError(response);
                refreshView.setClickable(true);
            }
        });
    }
}
