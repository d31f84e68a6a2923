package com.zendenix.main.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.gift.LiveListCache;
import com.zendenix.main.R;
import com.zendenix.main.adapter.FollowLiveAdapter;
import com.zendenix.main.api.ApiCalls;

import java.util.Arrays;
import java.util.List;

/**
 * The live tab's "follow" page: the rooms of the anchors the user follows, two a row. A tap enters
 * the room with the page's list under the cache key "liveFollow".
 */
public class FollowLiveView extends LiveActionBase implements ItemClickListener<LiveBean> {
    private CommonRefreshView refreshView;
    private FollowLiveAdapter adapter;

    public FollowLiveView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_follow;
    }

    @Override
    public void initViews() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        refreshView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public BaseAdapter2<LiveBean> getAdapter() {
                if (adapter == null) {
                    adapter = new FollowLiveAdapter(context);
                    adapter.setClickListener(FollowLiveView.this);
                }
                return adapter;
            }

            @Override
            public List<LiveBean> parseData(String[] info) {
                return JSON.parseArray(Arrays.toString(info), LiveBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getFollowPage(page, callback);
            }

            @Override
            public void onDataLoaded(List<LiveBean> list, int count) {
                LiveListCache.getInstance().put("liveFollow", adapter.getData());
            }

            @Override
            public void onPageLoaded(List<LiveBean> list, int count) {
                LiveListCache.getInstance().put("liveFollow", adapter.getData());
            }
        });
    }

    @Override
    public void refresh() {
        refreshView.refresh();
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        sendLiveAction(bean, "liveFollow", position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiCalls.cancelRequest("getFollow");
    }
}
