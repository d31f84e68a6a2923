package com.zendenix.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zendenix.common.UserManager;
import com.zendenix.main.activity.ModifyPwdActivity;
import com.zendenix.main.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import standin.MainServices;
import testhost.Await;

/** Settings: the rows of the server, the password change, the feedback and an article. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void thePasswordChangesAndFeedbackAndAnArticleOpenFromTheSettings() {
        Drive.logIn("13900000003");
        String uid = UserManager.getInstance().getUid();
        Activity settings = Drive.open(SettingActivity.class);
        Await.until(() -> Drive.shown(settings).contains("Change password"));

        Drive.tapText(settings, "Change password");
        Activity change = Drive.follow(settings);
        assertEquals(ModifyPwdActivity.class, change.getClass());
        Drive.type(change, R.id.edit_old, String.valueOf(Drive.account(uid, "password")));
        Drive.type(change, R.id.edit_new, "newpass1");
        Drive.type(change, R.id.edit_confirm, "newpass1");
        Drive.tap(change, R.id.btn_confirm);
        Await.until(change::isFinishing);
        assertEquals("newpass1", Drive.account(uid, "password"));

        Drive.tapText(settings, "Feedback");
        View feedback = Drive.dialog(settings, "FeedbackDialog");
        Drive.typeIn(feedback, R.id.edit_content, "The list is slow");
        Drive.tap(feedback, R.id.btn_feedback);
        Await.until(() -> MainServices.feedback.size() == 1);

        Drive.tapText(settings, "About us");
        View article = Drive.dialog(settings, "ArticleDialog");
        Await.until(() -> Drive.shown(article).contains("Live rooms and lottery games."));
    }
}
