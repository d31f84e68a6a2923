package com.zendenix.luckylottery.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zendenix.common.utils.ToastUtils2;

/**
 * What ApiCallback does with a failed call before the subclass hears of it: the failure is logged,
 * and the caller's message, when it gave one, is shown.
 */
public class ApiErrorHandler {
    public static void handleError(Context context, Throwable t, boolean show, String message) {
        Log.e("ApiErrorHandler", String.valueOf(t));
        if (show && !TextUtils.isEmpty(message)) {
            ToastUtils2.show3(message);
        }
    }
}
