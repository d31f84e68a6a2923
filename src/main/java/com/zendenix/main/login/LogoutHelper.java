/*
 * Registers a callback with ApiCalls.setBlock that sets Config.errorMessage and then ends the
 * session. Both callback paths run the same teardown. It clears the user, re-initialises push,
 * signs off analytics, opens the login screen and clears the lottery user.
 */
package com.zendenix.main.login;

import android.app.Activity;

import com.zendenix.common.Config;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.JsonUtils;
import com.zendenix.im.push.PushHelper;
import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.luckylottery.ui.activity.LotteryLogout;
import com.umeng.analytics.MobclickAgent;

/**
 * 类名：LogoutHelper
 * 功能：登出帮助类
 */

public class LogoutHelper {
    /**
     * 登出
     */
    private void clearSessionAndLogout(Activity activity) {
        UserManager.getInstance().clearUser();
        PushHelper.getInstance().initPush();
        MobclickAgent.onProfileSignOff();

        LoginActivity.launch();
        new LotteryLogout().clearUser(activity);
    }

    public void requestLogout(final Activity activity) {
        ApiCalls.setBlock(new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String errorMsg, String[] result) {
                // Reads the "msg" field of the first result; a null or empty result array throws
                // here before logout runs.
                Config.errorMessage = JsonUtils.getJsonString(result[0], "msg");
                clearSessionAndLogout(activity);
            }

            @Override
            public void onFinished() {
                // Sets a fixed message about being removed from the live room, replacing any
                // message set by handleResult.
                Config.errorMessage = "由于您违反平台录制条例,将您踢出直播间";
                clearSessionAndLogout(activity);
            }
        });
    }
}
