/*
 * Shows a paged, pull-to-refresh list of the rooms returned by LiveApi.getMyAdminRoomList, and
 * opens a room's management detail screen on tap. CommonRefreshView drives loading: it asks the
 * DataHelper for an adapter, calls loadPage with a page number, and hands the raw string array
 * back to parseData to turn into beans. The adapter is built lazily and reports taps back to this
 * view through onItemClick. The first fetch happens in loadData, gated by checkFirstLoad.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.activity.RoomManageDetailActivity;
import com.zendenix.live.adapter.AdminRoomAdapter;
import com.zendenix.live.bean.LiveAdminRoomBean;
import com.zendenix.live.LiveApi;

import java.util.Arrays;
import java.util.List;

public class AdminRoomListView extends LoadOnceView implements ItemClickListener<LiveAdminRoomBean> {

    private CommonRefreshView refreshView;
    private AdminRoomAdapter dataHelper;

    public AdminRoomListView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_room;
    }

    @Override
    public void initViews() {

        // The empty layout, layout manager and data helper must all be set here, before loadData
        // calls refresh.
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_admin_room);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveAdminRoomBean>()
        {
            @Override
            public BaseAdapter2<LiveAdminRoomBean> getAdapter() {
                // The adapter is built on first request and then reused, so the click listener is
                // attached once and later calls return the same instance.
                if (dataHelper == null) {
                    dataHelper = new AdminRoomAdapter(context);
                    dataHelper.setClickListener(AdminRoomListView.this);
                }
                return dataHelper;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onDataLoaded(List<LiveAdminRoomBean> data, int dataCount) {

            }

            @Override
            public void onPageLoaded(List<LiveAdminRoomBean> data, int dataCount) {
            }

            @Override
            public void loadPage(int p, ApiCallback callback) {
                // The page number and callback come from CommonRefreshView; the response is routed
                // back through parseData.
                LiveApi.getMyAdminRoomList(p,callback);
            }

            @Override
            public List<LiveAdminRoomBean> parseData(String[] data) {
                // Arrays.toString wraps the elements in brackets and joins them with ", ". If each
                // element is a JSON object string, the result is a JSON array; for example {"a":1}
                // and {"b":2} become [{"a":1}, {"b":2}]. An empty array becomes [] and parses to
                // an empty list.
                return com.alibaba.fastjson.JSON.parseArray(Arrays.toString(data),LiveAdminRoomBean.class);

            }
        });
    }

    @Override
    public void loadData() {
        if (checkFirstLoad()) {
            // refreshView is only set once initViews has run, so a call before that does nothing.
            if(refreshView!=null){
                refreshView.refresh();
            }

        }
    }

    @Override
    public void onShow() {
        // Drops any request still pending under this tag before the base class handles showing the
        // view.
        LiveApi.cancel("getMyAdminRoomList");
        super.onShow();
    }

    @Override
    public void onItemClick(LiveAdminRoomBean bean, int position) {

        // 房间管理详情
        RoomManageDetailActivity.start(context,bean);
    }

}
