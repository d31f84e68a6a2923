package com.zendenix.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zendenix.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppTestRunner;
import testhost.Await;

/** The shop (VIP, pretty numbers, bought with coins) and the equipment centre (putting one's own in use). */
@RunWith(AppTestRunner.class)
public class ShopTest {

    @Test
    public void vipAndAPrettyNumberAreBoughtAndThePrettyNumberPutInUse() {
        Activity main = Drive.logIn("13900000001");
        String uid = UserManager.getInstance().getUid();
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> Drive.shown(main).contains("Equipment"));
        Drive.tap(main, R.id.btn_shop);
        DialogFragment shop = dialog(((FragmentActivity) main).getSupportFragmentManager(), "OnlineShopDialog");
        View shopView = shop.getDialog().getWindow().getDecorView();
        Await.until(() -> shopView.findViewById(R.id.btn_buy_vip).getVisibility() == View.VISIBLE);
        Drive.tap(shopView, R.id.btn_buy_vip);
        View pay = dialog(shop.getChildFragmentManager(), "PayFragment").getDialog().getWindow().getDecorView();
        Await.until(() -> Drive.shown(pay).contains("300"));
        Drive.tap(pay, R.id.btn_buy);
        confirm();
        Await.until(() -> ((Number) Drive.account(uid, "vip_end")).longValue() > System.currentTimeMillis() / 1000);

        ((TabLayout) shopView.findViewById(R.id.tbl_title)).getTabAt(1).select();
        Await.until(() -> Drive.shown(shopView).contains("88188"));
        Drive.tapText(shopView, "Buy");
        confirm();
        Await.until(() -> String.valueOf(Drive.account(uid, "liangs")).contains("88188"));

        Drive.tapText(main, "Equipment");
        View equipment = dialog(((FragmentActivity) main).getSupportFragmentManager(), "EquipmentCenterDialog").getDialog().getWindow().getDecorView();
        TabLayout tabs = equipment.findViewById(R.id.tbl_title);
        tabs.getTabAt(1).select();
        Await.until(() -> Drive.shown(equipment).contains("You have no mount"));
        tabs.getTabAt(0).select();
        Await.until(() -> Drive.shown(equipment).contains("88188"));
        Drive.tapText(equipment, "Use");
        Await.until(() -> String.valueOf(Drive.account(uid, "liangs")).contains("\"state\":\"1\""));
        assertTrue(((Number) Drive.account(uid, "coin")).intValue() < 1000);
    }

    static DialogFragment dialog(FragmentManager fm, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        Await.until(() -> (shown[0] = (DialogFragment) fm.findFragmentByTag(tag)) != null && shown[0].getDialog() != null);
        return shown[0];
    }

    static void confirm() {
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }
}
