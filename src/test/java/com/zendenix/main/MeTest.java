package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.main.activity.FindPwdActivity;
import com.zendenix.main.activity.SettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.AppTestRunner;
import testhost.Await;

/** The "me" tab: the user's header (customer service) and wallet, and the menu that the server gives. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MeTest {

    @Test
    public void theMeTabShowsTheUserAndItsMenuWhichOpensTheSettings() {
        Activity main = Drive.logIn("13900000003");
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> Drive.shown(main).contains("Dan") && Drive.shown(main).contains("Settings"));
        Drive.tap(main, R.id.message_info);
        Intent page = Drive.next(main);
        assertEquals(LiveServerDialogFragment.class.getName(), page.getComponent().getClassName());
        assertEquals(standin.CommonServices.config.get("kefu"), page.getStringExtra("url"));
        Drive.tapText(main, "Settings");
        assertEquals(SettingActivity.class, Drive.follow(main).getClass());
        Drive.tapText(main, "Room management");
        assertEquals(com.zendenix.live.activity.RoomManageActivity.class, Drive.follow(main).getClass());
    }

    @Test
    public void theFollowAndFanListsTheProfileNameAndAForgottenPasswordWork() {
        Activity main = Drive.logIn("13900000003");
        String dan = com.zendenix.common.UserManager.getInstance().getUid();
        String anna = HomeAndLiveTest.uidOf("13900000000");
        standin.CommonServices.users.get(dan).follows.add(anna);
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> Drive.shown(main).contains("Settings"));
        Drive.tap(main, R.id.btn_follow);
        Activity follows = Drive.follow(main);
        Await.until(() -> Drive.shown(follows).contains("Anna"));
        Drive.tap(main, R.id.btn_fans);
        Activity fans = Drive.follow(main);
        Drive.settle();
        assertFalse(Drive.shown(fans).contains("Anna"));

        Drive.tap(main, R.id.avatar);
        Activity profile = Drive.follow(main);
        Drive.type(profile, R.id.edit_name, "Danny");
        Drive.tap(profile, R.id.btn_save);
        Await.until(() -> "Danny".equals(Drive.account(dan, "user_nicename")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the second of the last code request
        Activity reset = Drive.open(FindPwdActivity.class, new Intent());
        Drive.type(reset, R.id.edit_phone, "13900000003");
        standin.MainServices.smsCodes.remove("13900000003");
        Drive.tap(reset, R.id.tv_get_code);
        Await.until(() -> standin.MainServices.smsCodes.containsKey("13900000003"));
        Drive.type(reset, R.id.edit_code, standin.MainServices.smsCodes.get("13900000003"));
        Drive.type(reset, R.id.edit_pwd, "again123");
        Drive.type(reset, R.id.edit_pwd2, "again124");
        Drive.tap(reset, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", String.valueOf(((TextView) reset.findViewById(R.id.edit_pwd2)).getError()));
        Drive.type(reset, R.id.edit_pwd2, "again123");
        Drive.tap(reset, R.id.btn_confirm);
        Await.until(() -> "again123".equals(Drive.account(dan, "password")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUserWithoutAnAvatarSeesTheMeTab() {
        String ben = HomeAndLiveTest.uidOf("13900000001");
        Object account = standin.MainServices.users.get(ben);
        java.util.Map<String, Object> stored = (java.util.Map<String, Object>) account;
        java.util.Map<String, Object> profile = standin.CommonServices.users.get(ben).profile;
        Object avatar = stored.get("avatar");
        try {
            for (java.util.Map<String, Object> m : java.util.Arrays.asList(stored, profile)) {
                m.put("avatar", "");
                m.put("avatar_thumb", "");
            }
            Activity main = Drive.logIn("13900000001");
            Drive.tap(main, R.id.tab_me);
            Await.until(() -> Drive.shown(main).contains("Ben") && Drive.shown(main).contains("Settings"));
            Drive.settle();
        } finally {
            for (java.util.Map<String, Object> m : java.util.Arrays.asList(stored, profile)) {
                m.put("avatar", avatar);
                m.put("avatar_thumb", avatar);
            }
        }
    }
}
