package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.common.activity.WebViewActivity;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.main.activity.LiveClassActivity;
import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.AppTestRunner;
import standin.CommonServices;
import standin.MainServices;
import standin.StandInServer;
import testhost.Await;

/** The launcher's home tab (banner, customer service, a pull that reloads the rooms), and the live tab with its follow and popular pages and a class's list. */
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
    public void theHomeOpensTheBannersPageAndCustomerServiceAndTheLiveTabListsFollowedAndPopularRooms() {
        Activity main = Drive.logIn("13900000003");
        ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        Await.until(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        Activity page = Drive.follow(main);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(StandInServer.url + "/slide/1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // the login answer's customer-service address keeps the home's button
        Drive.tap(main, R.id.iv_main_customer_service);
        Intent service = Drive.next(main);
        assertEquals(LiveServerDialogFragment.class.getName(), service.getComponent().getClassName());
        assertEquals(CommonServices.config.get("kefu"), service.getStringExtra("url"));

        String cleo = (String) Drive.account(uidOf("13900000002"), "id");
        // the stand-in's state lives as long as the test run: this user follows exactly one anchor
        CommonServices.users.get(UserManager.getInstance().getUid()).follows.clear();
        CommonServices.users.get(UserManager.getInstance().getUid()).follows.add(cleo);
        Drive.tap(main, R.id.tab_live);
        Await.until(() -> Drive.shown(main).contains("Cleo's room"));
        assertFalse(Drive.shown(main).contains("Ben's room"));

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        Await.until(() -> Drive.shown(main).contains("Ben's room"));
        // a tap enters the room: the room is checked, then the audience screen opens with the list's key
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Drive.tapText(main, "Anna's room");
        Intent[] room = new Intent[1];
        Await.until(() -> (room[0] = Drive.next(main)) != null);
        assertEquals(LiveAudienceActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals("liveHome", room[0].getStringExtra("listKey"));

        Activity music = Drive.open(LiveClassActivity.class, new Intent().putExtra("classID", 1).putExtra("className", "Music"));
        Await.until(() -> Drive.shown(music).contains("Anna's room"));
        assertFalse(Drive.shown(music).contains("Ben's room"));
    }

    @Test
    public void aPullOnTheHomeShowsTheRoomsOpenNow() {
        List<JSONObject> open = new ArrayList<>(MainServices.rooms);
        MainServices.rooms.clear();
        try {
            Activity main = Drive.logIn("13900000003");
            // the first page has come when the banner shows its slides
            ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
            Await.until(() -> slides.getChildCount() > 0);
            SmartRefreshLayout pull = main.findViewById(R.id.refresh_main);
            MainServices.rooms.addAll(open);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the second in which the page's last answer is replayed
            pull.autoRefresh();
            Await.until(() -> Drive.shown(main).contains("Dan's room"));
            // the rooms close again: the next pull empties the list
            MainServices.rooms.clear();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            pull.autoRefresh();
            Await.until(() -> !Drive.shown(main).contains("Dan's room"));
        } finally {
            MainServices.rooms.clear();
            MainServices.rooms.addAll(open);
        }
    }

    static String uidOf(String phone) {
        for (String uid : standin.MainServices.users.keySet()) {
            if (phone.equals(Drive.account(uid, "mobile"))) return uid;
        }
        throw new AssertionError(phone);
    }
}
