package com.zendenix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.bean.SearchUserBean;
import com.zendenix.main.R;
import com.zendenix.main.adapter.SearchUserAdapter;
import com.zendenix.main.api.ApiCalls;

import java.util.Arrays;
import java.util.List;

/** A page-by-page list of the users that a user follows (extra "toUid"); a tap opens that user's home, the button follows. */
public class FollowActivity extends BaseActivity implements ItemClickListener<SearchUserBean> {
    private SearchUserAdapter adapter;

    public static void start(Context context, String uid) {
        context.startActivity(new Intent(context, FollowActivity.class).putExtra("toUid", uid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initViews() {
        setTitleText(LocaleStrings.getLocalizedString(titleId()));
        String uid = getIntent().getStringExtra("toUid");
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SearchUserBean>() {
            @Override
            public BaseAdapter2<SearchUserBean> getAdapter() {
                if (adapter == null) {
                    adapter = new SearchUserAdapter(context, 0);
                    adapter.setClickListener(FollowActivity.this);
                }
                return adapter;
            }

            @Override
            public List<SearchUserBean> parseData(String[] info) {
                return JSON.parseArray(Arrays.toString(info), SearchUserBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                loadList(uid, page, callback);
            }
        });
        refreshView.refresh();
    }

    /** The title of the list. */
    protected int titleId() {
        return R.string.personal_follow2;
    }

    /** Loads one page of the list. */
    protected void loadList(String uid, int page, ApiCallback callback) {
        ApiCalls.getFollowList(uid, page, callback);
    }

    /** The tag of the list's requests, cancelled when the screen closes. */
    protected String requestTag() {
        return "getFollowList";
    }

    @Override
    public void onItemClick(SearchUserBean bean, int position) {
        startActivity(new Intent(this, UserHomeActivity.class).putExtra("toUid", bean.getId()));
    }

    @Override
    protected void onDestroy() {
        ApiCalls.cancelRequest(requestTag());
        super.onDestroy();
    }
}
