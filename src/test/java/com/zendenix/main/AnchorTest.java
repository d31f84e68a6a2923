package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zendenix.common.UserManager;
import com.zendenix.luckylottery.ui.LotteryScreensTest;
import com.zendenix.luckylottery.ui.activity.BindBankCardActivity;
import com.zendenix.main.activity.CashActivity;
import com.zendenix.main.activity.LevelActivity;
import com.zendenix.main.activity.LiveDetailActivity;
import com.zendenix.main.activity.MainListActivity;
import com.zendenix.main.activity.MyImpressActivity;
import com.zendenix.main.activity.UserHomeActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import standin.CommonServices;
import standin.LiveServices;
import standin.MainServices;
import testhost.Await;

/** An anchor's pages: user home and impressions, broadcast and gift records, rank lists, profit, withdrawals and accounts, levels. */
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
    public void theGiftsAndShowsOfTheLiveRoomsShowByTabAndTheVotesCount() {
        String anna = HomeAndLiveTest.uidOf("13900000000");
        long votes = ((Number) Drive.account(anna, "votes")).longValue();
        // in the live rooms: Dan sends Anna a rose, and a show of Anna's ends
        Drive.call("Live.sendGift", "uid", HomeAndLiveTest.uidOf("13900000003"), "stream", stream(anna), "giftid", "1", "giftcount", "1");
        Drive.call("Live.stopRoom", "uid", anna, "stream", LiveServices.openRoom(anna, 0, "0"));
        assertEquals(votes + 10, ((Number) Drive.account(anna, "votes")).longValue());

        Activity main = Drive.logIn("13900000000");
        Drive.tap(main, R.id.tab_me);
        Drive.tapText(main, "Live records");
        Activity detail = Drive.follow(main);
        assertEquals(LiveDetailActivity.class, detail.getClass());
        Await.until(() -> Drive.shown(detail).contains("Rose") && Drive.shown(detail).contains("Dan"));
        ((TabLayout) detail.findViewById(R.id.tbl_type)).getTabAt(1).select();
        Await.until(() -> Drive.shown(detail).contains("00:00:0"));
    }

    @Test
    public void theRankListsCountOnlyWhatFellInTheChosenPeriod() {
        String anna = HomeAndLiveTest.uidOf("13900000000");
        Drive.call("Live.sendGift", "uid", HomeAndLiveTest.uidOf("13900000003"), "stream", stream(anna), "giftid", "1", "giftcount", "1");
        Drive.logIn("13900000003");
        Activity ranks = Drive.open(MainListActivity.class);
        // today's anchors: only Anna got votes today
        Await.until(() -> Drive.shown(ranks).contains("Anna"));
        assertFalse(Drive.shown(ranks).contains("Ben"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the second in which the list is not asked again
        ((TabLayout) ranks.findViewById(R.id.tbl_period)).getTabAt(3).select();
        Await.until(() -> Drive.shown(ranks).contains("Ben"));
    }

    /** The stream of the anchor's room on the home lists. */
    static String stream(String uid) {
        for (Object room : MainServices.rooms) {
            if (uid.equals(((Map<?, ?>) room).get("uid"))) return (String) ((Map<?, ?>) room).get("stream");
        }
        throw new AssertionError(uid);
    }

    @Test
    public void votesAreWithdrawnToTheChosenAccountWhichIsThenDeleted() {
        Activity main = Drive.logIn("13900000001");
        String uid = UserManager.getInstance().getUid();
        Drive.tap(main, R.id.tab_me);
        Drive.tapText(main, "My profit");
        Activity profit = Drive.follow(main);
        Await.until(() -> Drive.shown(profit).contains("10000"));
        // the account is bound from the accounts screen's add button, once the money password is set
        LotteryScreensTest.setMoneyPassword("123456", "anchor1");
        Drive.tap(profit, R.id.ll_account);
        Activity none = Drive.follow(profit);
        Drive.settle();
        Drive.tap(none, R.id.btn_add);
        LotteryScreensTest.bindBankCard((BindBankCardActivity) Drive.follow(none), "6222020000004321", "123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the second in which the list's last answer is replayed
        Drive.tap(profit, R.id.ll_account);
        Activity accounts = Drive.follow(profit);
        assertEquals(CashActivity.class, accounts.getClass());
        Drive.tapText(accounts, "**** **** **** 4321");
        assertTrue(accounts.isFinishing());

        Drive.type(profit, R.id.edit_votes, "300");
        Drive.tap(profit, R.id.btn_cash);
        Await.until(() -> "9700".equals(String.valueOf(Drive.account(uid, "votes"))));
        Drive.tap(profit, R.id.btn_record);
        View records = Drive.dialog(profit, "CashRecordDialog");
        Await.until(() -> Drive.shown(records).contains("300"));

        Drive.tap(profit, R.id.ll_account);
        Activity again = Drive.follow(profit);
        Await.until(() -> Drive.shown(again).contains("**** **** **** 4321"));
        Drive.tap(again, R.id.btn_delete);
        Drive.confirm();
        Await.until(() -> again.findViewById(R.id.no_account).getVisibility() == View.VISIBLE && !Drive.shown(again).contains("**** **** **** 4321"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the second in which the list's last answer is replayed
        Drive.tap(profit, R.id.ll_account);
        Activity emptied = Drive.follow(profit);
        Drive.settle();
        assertFalse(Drive.shown(emptied).contains("**** **** **** 4321"));
    }

    @Test
    public void theLevelsShowByTab() {
        Drive.logIn("13900000002");
        Activity levels = Drive.open(LevelActivity.class);
        ((TabLayout) levels.findViewById(R.id.tbl_level)).getTabAt(2).select();
        Await.until(() -> Drive.shown(levels).contains("Lv.5"));
    }

    @Test
    public void theLevelManualClosedBeforeItsListComesLeavesTheLevels() {
        Drive.logIn("13900000002");
        Activity levels = Drive.open(LevelActivity.class);
        ((TabLayout) levels.findViewById(R.id.tbl_level)).getTabAt(2).select();
        Await.until(() -> Drive.shown(levels).contains("Lv.5"));
        FragmentManager fm = ((FragmentActivity) levels).getSupportFragmentManager();
        Drive.tap(levels, R.id.txt_intro);
        fm.executePendingTransactions(); // the manual opens and asks for the levels
        Drive.tap(Drive.dialog(levels, "LevelDialog"), R.id.btn_back);
        fm.executePendingTransactions(); // and is closed before they come
        Drive.settle();
        assertTrue(Drive.shown(levels).contains("Lv.5"));
    }
}
