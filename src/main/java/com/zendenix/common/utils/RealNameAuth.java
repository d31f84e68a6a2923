package com.zendenix.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zendenix.luckylottery.ui.activity.SetUserInfoActivity;

/** Opens the real-name verification: the account screen's real-name form. */
public class RealNameAuth {
    public static void openRealNameAuth(Context context) {
        context.startActivity(new Intent(context, SetUserInfoActivity.class).putExtra("extra_set_userinfo_type", "REALNAME"));
    }

    /** The same for the user uid (the signed-in one; the form always edits the signed-in account). */
    public static void openRealNameAuth(Context context, String uid) {
        openRealNameAuth(context);
    }
}
