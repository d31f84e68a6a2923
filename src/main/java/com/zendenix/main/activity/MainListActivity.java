/*
 * Hosts a HomeTabsView inside the fl_main_list frame; addToParent, initData and onPageShown are
 * called in that order right after creation, and the back icon finishes the activity.
 */
package com.zendenix.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.main.R;
import com.zendenix.main.views.HomeTabsView;

public class MainListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        final HomeTabsView tabsView = new HomeTabsView(this, (FrameLayout) findViewById(R.id.fl_main_list));
        tabsView.addToParent();
        tabsView.initData();
        tabsView.onPageShown();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
