package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zendenix.common.UserManager;
import com.zendenix.main.activity.LiveClassActivity;
import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;
import standin.CommonServices;
import testhost.Await;

/** The launcher's home tab, and the live tab with its follow and popular pages and a class's list. */
@RunWith(AppTestRunner.class)
public class HomeAndLiveTest {

    @Test
    public void loggedOutTheHomeShowsHotGamesAndRoomsAndATapAsksForTheLogin() {
        // the session helpers are process-wide singletons: start from a logged-out one
        UserManager.getInstance().clearUser();
        UserManager.getInstance().setLoggedIn(false);
        MainActivity main = Drive.open(MainActivity.class);
        Await.until(() -> Drive.shown(main).contains("Lucky 5") && Drive.shown(main).contains("Dan's room"));
        Drive.tap(main, R.id.tab_live);
        assertEquals(LoginActivity.class, Drive.follow(main).getClass());
    }

    @Test
    public void theLiveTabListsFollowedAndPopularRoomsAndAClassListsItsOwn() {
        Activity main = Drive.logIn("13900000003");
        String cleo = (String) Drive.account(uidOf("13900000002"), "id");
        CommonServices.users.get(UserManager.getInstance().getUid()).follows.add(cleo);
        Drive.tap(main, R.id.tab_live);
        Await.until(() -> Drive.shown(main).contains("Cleo's room"));
        assertFalse(Drive.shown(main).contains("Ben's room"));

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        Await.until(() -> Drive.shown(main).contains("Ben's room"));

        Activity music = Drive.open(LiveClassActivity.class, new Intent().putExtra("classID", 1).putExtra("className", "Music"));
        Await.until(() -> Drive.shown(music).contains("Anna's room"));
        assertFalse(Drive.shown(music).contains("Ben's room"));
    }

    static String uidOf(String phone) {
        for (String uid : standin.MainServices.users.keySet()) {
            if (phone.equals(Drive.account(uid, "mobile"))) return uid;
        }
        throw new AssertionError(phone);
    }
}
