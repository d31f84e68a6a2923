package com.zendenix.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zendenix.main.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import testhost.Await;

/** The "me" tab: the user's header and wallet, and the menu that the server gives. */
@RunWith(AppTestRunner.class)
public class MeTest {

    @Test
    public void theMeTabShowsTheUserAndItsMenuWhichOpensTheSettings() {
        Activity main = Drive.logIn("13900000003");
        Drive.tap(main, R.id.tab_me);
        Await.until(() -> Drive.shown(main).contains("Dan") && Drive.shown(main).contains("Settings"));
        Drive.tapText(main, "Settings");
        assertEquals(SettingActivity.class, Drive.follow(main).getClass());
    }
}
