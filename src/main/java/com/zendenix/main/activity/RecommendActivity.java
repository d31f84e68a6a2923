package com.zendenix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.adapter.RecommendAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.RecommendBean;

import java.util.Arrays;

/**
 * Shown once after a registration: the recommended anchors, each checked; "enter" follows the
 * checked ones and opens the main screen.
 */
public class RecommendActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;

    public static void start(Context context, boolean isAgent) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("isAgent", isAgent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_back).setOnClickListener(v -> enter());
        findViewById(R.id.btn_enter).setOnClickListener(v -> {
            String ids = adapter == null ? "" : adapter.getCheckedIds();
            if (TextUtils.isEmpty(ids)) {
                enter();
                return;
            }
            ApiCalls.followRecommend(ids, new ApiCallback() {
                @Override
                public void handleResult(int code, String msg, String[] info) {
                    enter();
                }
            });
        });
        ApiCalls.getRecommend(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    adapter = new RecommendAdapter(context, JSON.parseArray(Arrays.toString(info), RecommendBean.class));
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    private void enter() {
        MainActivity.start(this, getIntent().getBooleanExtra("isAgent", false));
        finish();
    }

    @Override
    protected void onDestroy() {
        ApiCalls.cancelRequest("getRecommend");
        super.onDestroy();
    }
}
