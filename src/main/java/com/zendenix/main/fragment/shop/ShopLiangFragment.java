/*
 * Lists purchasable ShopLiangBean items in a two-column grid through CommonRefreshView and buys
 * one after a confirm dialog. onCreateView inflates the layout and runs setupList. setupList
 * attaches a DataHelper whose loadPage calls ApiCalls.getLiangPage and whose parseData maps the
 * first response string's "data" field into beans. The helper lazily creates a ShopAdapter that
 * sends clicks to onItemClick, which shows the price and, on confirm, calls buyItem. A result code
 * of 0 from buyLiang triggers refreshView.refresh, and the server message is always shown as a
 * toast.
 */
package com.zendenix.main.fragment.shop;

import com.zendenix.common.utils.ToastUtils2;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.main.R;
import com.zendenix.main.adapter.ShopAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ShopLiangBean;

import java.util.ArrayList;
import java.util.List;

public class ShopLiangFragment extends Fragment implements ItemClickListener<ShopLiangBean> {

    /**
     * Set in onCreateView; while it is null getAdapter hands back no adapter.
     */
    private View rootView;

    /**
     * Built once on demand by getAdapter and kept across view recreation.
     */
    private ShopAdapter adapter;
    private CommonRefreshView refreshView;

    private void setupList(){
        refreshView = (CommonRefreshView) rootView.findViewById(R.id.rfv_liang);
        // Two columns, vertical, not reversed.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        GridDividerDecoration itemDividerDecoration = new GridDividerDecoration(getContext(), Color.TRANSPARENT, 5, 5);
        itemDividerDecoration.setDisabled(true);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setItemDecoration(itemDividerDecoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ShopLiangBean>() {
            @Override
            public List<ShopLiangBean> parseData(String[] response) {
                // With no response strings, an empty list is returned rather than indexing
                // response[0].
                if(response.length == 0){
                    return new ArrayList();
                }
                // Only response[0] is used; its "data" field comes back as JSON text for
                // parseArray to turn into ShopLiangBean objects.
                String data = JSON.parseObject(response[0]).getString("data");
                return JSON.parseArray(data, ShopLiangBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getLiangPage(page, callback);
            }

            @Override
            public BaseAdapter2<ShopLiangBean> getAdapter() {
                // Avoids creating the adapter before the layout exists.
                if(rootView == null)
                    return null;
                if(adapter == null){
                    // If construction throws, the error is logged and adapter stays null, so a
                    // later call retries.
                    try{
                        adapter = new ShopAdapter(getContext());
                        adapter.setClickListener(ShopLiangFragment.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return adapter;
            }

            // Empty callbacks: no extra handling is needed for loaded data, pages, load-more or
            // refresh.
            @Override
            public void onDataLoaded(List<ShopLiangBean> dataList, int pageIndex) {

            }

            @Override
            public void onPageLoaded(List<ShopLiangBean> dataList, int pageIndex) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });

        // Triggers the initial load right after setup.
        refreshView.refresh();
    }

    private void buyItem(String id){
        ApiCalls.buyLiang(id, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                // The list is reloaded only on code 0; the message toast appears for success and
                // failure alike.
                if(code == 0){
                    refreshView.refresh();
                }
                ToastUtils2.show3(msg);
            }

            @Override
            public void onError(Response<JsonBean> response) {
                // Runs the base error handling before showing the network-error toast.
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the data but keeps the adapter, which getAdapter returns again if the view is
        // recreated.
        if(adapter != null){
            adapter.clearData();
        }
        // Unhooks the adapter so it stops referencing the destroyed list view.
        refreshView.setRecyclerViewAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ApiCalls.cancelRequest("vip.user_vip");
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_liang, container, false);

        setupList();
        return rootView;
    }

    @Override
    public void onItemClick(final ShopLiangBean item, int position) {
        // Price text joins item.coin with the coin name, e.g. coin 50 gives "50" followed by the
        // name.
        String coin = item.coin + UserManager.getInstance().getCoinName();
        String name = item.name;
        // The format string takes the price text first and the item name second.
        String msg = String.format(getString(R.string.shop_spend), coin, name);

        DialogUtils.showConfirmDialog(getContext(),
                getString(R.string.common_tips),
                msg,
                getString(R.string.confirm),
                getString(R.string.cancel),
                new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                // item is declared final so the confirm callback can use its id.
                buyItem(item.id);
            }
        });


    }
}
