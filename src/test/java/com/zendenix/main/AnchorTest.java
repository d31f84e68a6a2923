package com.zendenix.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserItemBean;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.main.activity.CashActivity;
import com.zendenix.main.activity.LevelActivity;
import com.zendenix.main.activity.LiveDetailActivity;
import com.zendenix.main.activity.MyImpressActivity;
import com.zendenix.main.activity.MyProfitActivity;
import com.zendenix.main.activity.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import standin.CommonServices;
import testhost.Await;

/** An anchor's pages: user home and impressions, broadcast and gift records, profit and withdrawals, levels. */
@RunWith(AppTestRunner.class)
public class AnchorTest {

    @Test
    public void aUserHomeFollowsAndTheImpressionsShow() {
        Drive.logIn("13900000003");
        String me = UserManager.getInstance().getUid();
        String anna = HomeAndLiveTest.uidOf("13900000000");
        CommonServices.users.get(me).follows.remove(anna);
        Activity home = Drive.open(UserHomeActivity.class, new Intent().putExtra("toUid", anna));
        Await.until(() -> Drive.shown(home).contains("Sweet voice") && Drive.shown(home).contains("Follow"));
        Drive.tapText(home, "Follow");
        Await.until(() -> CommonServices.users.get(me).follows.contains(anna) && Drive.shown(home).contains("Following"));

        Activity impressions = Drive.open(MyImpressActivity.class);
        Await.until(() -> Drive.shown(impressions).contains("Sweet voice"));
    }

    @Test
    public void theBroadcastsAndGiftsShowByTab() {
        Drive.logIn("13900000000");
        UserItemBean item = new UserItemBean();
        item.setName("Live records");
        Activity detail = Drive.open(LiveDetailActivity.class, new Intent().putExtra("UserItemBean", item));
        TabLayout tabs = detail.findViewById(R.id.tbl_type);
        tabs.getTabAt(1).select();
        Await.until(() -> Drive.shown(detail).contains("Rose"));
        tabs.getTabAt(0).select();
        Await.until(() -> Drive.shown(detail).contains("01:02:05"));
    }

    @Test
    public void votesAreWithdrawnToTheChosenAccountAndTheRecordShows() {
        Drive.logIn("13900000001");
        String uid = UserManager.getInstance().getUid();
        Activity profit = Drive.open(MyProfitActivity.class);
        Await.until(() -> Drive.shown(profit).contains("10000"));
        Drive.tap(profit, R.id.ll_account);
        Activity accounts = Drive.follow(profit);
        assertEquals(CashActivity.class, accounts.getClass());
        Await.until(() -> accounts.findViewById(R.id.no_account).getVisibility() == View.VISIBLE);

        SharedPrefsHelper.getInstance().putString("cashAccountID", "1");
        Drive.type(profit, R.id.edit_votes, "300");
        Drive.tap(profit, R.id.btn_cash);
        Await.until(() -> "9700".equals(String.valueOf(Drive.account(uid, "votes"))));
        Drive.tap(profit, R.id.btn_record);
        View records = SettingsTest.dialog(profit, "CashRecordDialog");
        Await.until(() -> Drive.shown(records).contains("300"));
    }

    @Test
    public void theLevelsShowByTab() {
        Drive.logIn("13900000002");
        Activity levels = Drive.open(LevelActivity.class);
        ((TabLayout) levels.findViewById(R.id.tbl_level)).getTabAt(2).select();
        Await.until(() -> Drive.shown(levels).contains("Lv.5"));
    }
}
