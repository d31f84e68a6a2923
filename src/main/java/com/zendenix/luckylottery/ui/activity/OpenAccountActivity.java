/*
 * Open account screen: a titled page with a back button and a visible right title button. Its body
 * is an InviteCodeFragment placed in fl_container, and the screen loads no data itself.
 */
package com.zendenix.luckylottery.ui.activity;

import android.support.v4.app.FragmentTransaction;

import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.ui.fragment.InviteCodeFragment;

public final class OpenAccountActivity extends BaseTitleActivity {
    private InviteCodeFragment inviteFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getTitleBar().setBackBtnVisible(true);
        getTitleBar().setRightVisible(true);
        getTitleBar().setTitleText(LocaleStrings.getLocalizedString(R.string.common_open_center));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // inviteFragment is not assigned in this class, so a new InviteCodeFragment is placed each
        // time; replace removes whatever the container held.
        transaction.replace(R.id.fl_container, inviteFragment == null ? new InviteCodeFragment() : inviteFragment);
        transaction.commit();
    }
}
