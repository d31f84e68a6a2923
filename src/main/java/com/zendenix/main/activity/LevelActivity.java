package com.zendenix.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.main.R;
import com.zendenix.main.anchorlevel.LevelAnchorFragment;
import com.zendenix.main.anchorlevel.LevelAudienceFragment;
import com.zendenix.main.anchorlevel.LevelUserFragment;

/** The user's levels, one tab each: VIP (the lottery account's), viewer and anchor. */
public class LevelActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TabLayout tabs = findViewById(R.id.tbl_level);
        tabs.addOnTabSelectedListener(this);
        onTabSelected(tabs.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        Fragment page = position == 0 ? LevelUserFragment.newInstance() : position == 1 ? LevelAudienceFragment.newInstance() : LevelAnchorFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frm_content, page).commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
