/*
 * Shows a two-column grid of purchasable items loaded page by page through CommonRefreshView, and
 * buys one after the user confirms a dialog. onCreateView inflates the layout and calls setupList,
 * which sets the layout manager, empty view and decoration, then attaches a DataHelper. That
 * helper's loadPage calls ApiCalls.getCarList, and its parseData turns the first response string's
 * "data" field into ShopCarBean objects. The helper also creates the adapter, which reports clicks
 * back to onItemClick; that method builds a price message and, on confirm, calls buyItem. A result
 * code of 0 from buyItem refreshes the list, and every result shows a toast.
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
import com.zendenix.main.adapter.ShopCarAdapter2;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ShopCarBean;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends Fragment implements ItemClickListener<ShopCarBean> {

    /**
     * Inflated layout, set in onCreateView; getAdapter returns null while it is still unset.
     */
    private View rootView;

    /**
     * Created on the first getAdapter call and reused afterwards, even after onDestroyView clears
     * its data.
     */
    private ShopCarAdapter2 adapter;
    private CommonRefreshView refreshView;

    private void setupList(){
        refreshView = (CommonRefreshView) rootView.findViewById(R.id.rfv_car);
        // Two columns, vertical scrolling, not reversed.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        GridDividerDecoration itemDividerDecoration = new GridDividerDecoration(getContext(), Color.TRANSPARENT, 5, 5);
        itemDividerDecoration.setDisabled(true);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setItemDecoration(itemDividerDecoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ShopCarBean>() {
            @Override
            public List<ShopCarBean> parseData(String[] response) {
                // An empty response array gives an empty list instead of failing on response[0].
                if(response.length == 0){
                    return new ArrayList();
                }
                // Only the first element is read; getString returns the "data" field as JSON text,
                // which parseArray then maps into ShopCarBean objects.
                String data = JSON.parseObject(response[0]).getString("data");
                return JSON.parseArray(data, ShopCarBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getCarList(page, callback);
            }

            @Override
            public BaseAdapter2<ShopCarBean> getAdapter() {
                // No adapter is built before the view has been inflated.
                if(rootView == null)
                    return null;
                if(adapter == null){
                    // A failed construction is only logged and leaves adapter null, so the next
                    // call tries again.
                    try{
                        adapter = new ShopCarAdapter2(getContext());
                        adapter.setClickListener(ShopCarFragment.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return adapter;
            }

            // These four hooks are empty, so load, page, load-more and refresh events need no
            // extra work here.
            @Override
            public void onDataLoaded(List<ShopCarBean> dataList, int pageIndex) {

            }

            @Override
            public void onPageLoaded(List<ShopCarBean> dataList, int pageIndex) {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });

        // Starts the first load as soon as the helper is attached.
        refreshView.refresh();
    }

    private void buyItem(String id){
        ApiCalls.buyCar(id, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                // Only code 0 reloads the list to show the new state; the server message is shown
                // whatever the code.
                if(code == 0){
                    refreshView.refresh();
                }
                ToastUtils2.show3(msg);
            }

            @Override
            public void onError(Response<JsonBean> response) {
                // The base handling runs first, then a generic network-error toast is shown.
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The adapter's data is cleared but the field is kept, so a recreated view gets the same
        // adapter back from getAdapter.
        if(adapter != null){
            adapter.clearData();
        }
        // Detaches the adapter so it no longer holds the destroyed RecyclerView.
        refreshView.setRecyclerViewAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ApiCalls.cancelRequest("car.list");
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_car, container, false);

        setupList();
        return rootView;
    }

    @Override
    public void onItemClick(final ShopCarBean item, int position) {
        // Price text is needcoin followed directly by the coin name, e.g. needcoin 100 gives "100"
        // plus that name.
        String coin = item.needcoin + UserManager.getInstance().getCoinName();
        String name = item.name;
        // The format string takes the price text first and the item name second.
        String msg = String.format(getString(R.string.shop_buy_mount_tip), coin, name);

        DialogUtils.showConfirmDialog(getContext(),
                getString(R.string.common_tips),
                msg,
                getString(R.string.confirm),
                getString(R.string.cancel),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // item is final so this callback can read its id once the user confirms.
                        buyItem(item.id);
                    }
                });
    }
}
