/*
 * Logs the user out locally by clearing the stored user, re-initializing push, ending the Umeng
 * analytics profile, saving the logged-out flag and clearing MainActivity's screen stack.
 */
package com.zendenix.main.activity;

import com.zendenix.common.UserManager;
import com.zendenix.im.push.PushHelper;
import com.zendenix.luckylottery.api.RequestConfig;
import com.umeng.analytics.MobclickAgent;

public class LogoutTask extends RequestConfig {

    @Override
    public void logout() {
        UserManager.getInstance().clearUser();
        PushHelper.getInstance().initPush();
        MobclickAgent.onProfileSignOff();

        //用户是否登录,本地保存信息
        UserManager.getInstance().setLoggedIn(false);
        //清空栈里面的所有界面
        MainActivity.clearStack();

    }


}
