package com.zendenix.live.gift;

import android.content.Context;
import android.content.Intent;

import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity;

/**
 * Where the live rooms send the user when the session is gone (the login screen) or the coins are
 * short (the recharge screen).
 */
public class LiveNavigator {

    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.zendenix.main.activity.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openRecharge(Context context) {
        RechargeCenterActivity.start(context);
    }
}
