package com.zendenix.main.activity;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.family.fragment.FamilyInfoFragment2;
import com.zendenix.main.family.fragment.FamilyJoinStatusFragment;
import com.zendenix.main.family.fragment.FamilyProgressFragment;
import com.zendenix.main.family.fragment.FamilyStartFragment;

/**
 * The club screen (extra "enter_type" is its title). It asks for the user's club and shows: the
 * start page with none, the pending request, the outcome of a request not seen yet, or the club.
 * Its pages replace one another in frm_content, each kept on the back stack.
 */
public class FamilyActivity extends BaseActivity {
    /** The user's club as last loaded, or null. */
    public FamilyBean family;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initViews() {
        initToolbar();
        refreshTitle();
        ApiCalls.getMyFamily(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                family = code == 0 && info.length > 0 ? JSON.parseObject(info[0], FamilyBean.class) : null;
                getSupportFragmentManager().beginTransaction().replace(R.id.frm_content, firstPage()).commitAllowingStateLoss();
            }
        });
    }

    private Fragment firstPage() {
        if (family == null) return FamilyStartFragment.newInstance();
        String state = family.user != null ? family.user.state : family.state;
        String tip = family.user != null ? family.user.istip : family.isTip;
        if ("1".equals(tip) || "1".equals(state) || "3".equals(state)) return FamilyJoinStatusFragment.newInstance(family);
        if ("0".equals(state)) return FamilyProgressFragment.newInstance(family);
        return FamilyInfoFragment2.newInstance(family);
    }

    public void initToolbar() {
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void refreshTitle() {
        setToolbarTitle(getIntent().getStringExtra("enter_type"));
    }

    /** Loads the user's club again, after a request was sent or cancelled. */
    public void refreshData() {
        ApiCalls.getMyFamily(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                family = code == 0 && info.length > 0 ? JSON.parseObject(info[0], FamilyBean.class) : null;
            }
        });
    }

    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frm_content, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) getSupportFragmentManager().popBackStack();
        else finish();
    }
}
