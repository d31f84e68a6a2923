package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zendenix.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppTestRunner;
import testhost.Await;

/** The shop (VIP, pretty numbers and mounts, bought with coins), the equipment centre (putting one's own in use) and the level that spending raises. */
@RunWith(AppTestRunner.class)
public class ShopTest {

    @Test
    public void vipAPrettyNumberAndAMountAreBoughtPutInUseAndRaiseTheLevel() {
        Activity main = Drive.logIn("13900000001");
        String uid = UserManager.getInstance().getUid();
        DialogFragment shop = openShop(main);
        View shopView = shop.getDialog().getWindow().getDecorView();
        View pay = openPay(shop).getDialog().getWindow().getDecorView();
        Await.until(() -> Drive.shown(pay).contains("300"));
        Drive.tap(pay, R.id.btn_buy);
        Drive.confirm();
        Await.until(() -> ((Number) Drive.account(uid, "vip_end")).longValue() > System.currentTimeMillis() / 1000);

        ((TabLayout) shopView.findViewById(R.id.tbl_title)).getTabAt(1).select();
        Await.until(() -> Drive.shown(shopView).contains("88188"));
        Drive.tapText(shopView, "Buy");
        Drive.confirm();
        Await.until(() -> String.valueOf(Drive.account(uid, "liangs")).contains("88188"));

        ((TabLayout) shopView.findViewById(R.id.tbl_title)).getTabAt(2).select();
        Await.until(() -> Drive.shown(shopView).contains("Mount 1") && Drive.shown(shopView).contains("200"));
        Drive.tapText(shopView, "Buy");
        Drive.confirm();
        Await.until(() -> String.valueOf(Drive.account(uid, "cars")).contains("Mount 1"));

        Drive.tapText(main, "Equipment");
        View equipment = Drive.dialog(main, "EquipmentCenterDialog");
        TabLayout tabs = equipment.findViewById(R.id.tbl_title);
        tabs.getTabAt(1).select();
        Await.until(() -> Drive.shown(equipment).contains("Mount 1"));
        Drive.tapText(equipment, "Use");
        Await.until(() -> String.valueOf(Drive.account(uid, "cars")).contains("\"status\":\"1\"") && Drive.shown(equipment).contains("Take off"));
        tabs.getTabAt(0).select();
        Await.until(() -> Drive.shown(equipment).contains("88188"));
        Drive.tapText(equipment, "Use");
        Await.until(() -> String.valueOf(Drive.account(uid, "liangs")).contains("\"state\":\"1\""));
        assertEquals(400, ((Number) Drive.account(uid, "coin")).intValue());

        // 600 coins spent: the profile's level and the level list agree on level 3
        Drive.tap(main, R.id.tab_home);
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> "3".equals(UserManager.getInstance().getUser().getLevel()));
        Drive.tap(main, R.id.loticket_level);
        Activity levels = Drive.follow(main);
        ((TabLayout) levels.findViewById(R.id.tbl_level)).getTabAt(1).select();
        Await.until(() -> levels.findViewById(R.id.txt_level_current) != null
                && "Lv.3".equals(((TextView) levels.findViewById(R.id.txt_level_current)).getText().toString()));
        assertEquals("Lv.3", ((TextView) levels.findViewById(R.id.txt_level)).getText().toString());
    }

    @Test
    public void aBuyTapBeforeThePlansHaveComeAsksNothing() {
        View pay = openPay(openShop(Drive.logIn("13900000001"))).getDialog().getWindow().getDecorView();
        Drive.tap(pay, R.id.btn_buy);
        Await.until(() -> Drive.shown(pay).contains("300"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void thePayDialogClosedBeforeItsPlansComeLeavesTheShopOpen() {
        DialogFragment shop = openShop(Drive.logIn("13900000001"));
        openPay(shop).dismiss();
        shop.getChildFragmentManager().executePendingTransactions();
        Drive.settle();
        assertTrue(shop.getDialog().isShowing());
    }

    /** The shop, from the profile tab, once it has the user's VIP status. */
    private static DialogFragment openShop(Activity main) {
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> Drive.shown(main).contains("Equipment"));
        Drive.tap(main, R.id.btn_shop);
        DialogFragment shop = Drive.dialog(((FragmentActivity) main).getSupportFragmentManager(), "OnlineShopDialog");
        Await.until(() -> shop.getDialog().getWindow().getDecorView().findViewById(R.id.btn_buy_vip).getVisibility() == View.VISIBLE);
        return shop;
    }

    /** The pay dialog that the shop's VIP button opens, made at once, before its plans can come. */
    private static DialogFragment openPay(DialogFragment shop) {
        Drive.tap(shop.getDialog().getWindow().getDecorView(), R.id.btn_buy_vip);
        shop.getChildFragmentManager().executePendingTransactions();
        return (DialogFragment) shop.getChildFragmentManager().findFragmentByTag("PayFragment");
    }
}
