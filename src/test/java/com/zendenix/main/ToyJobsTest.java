package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allania.sdklibrary.GattInfo;
import com.xtremeprog.sdk.ble.AndroidBle;
import com.xtremeprog.sdk.ble.BleService;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.main.activity.LiveToyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppTestRunner;
import standin.CommonServices;
import standin.LiveServices;
import standin.ToyServices;
import testhost.Await;

/**
 * The Bluetooth toy's jobs: the toy screen, the heartbeat, love gifts in an anchor's show and the room's toy banner. Each
 * starts behind the SDK's licence check, which the maker's server refuses.
 */
@RunWith(AppTestRunner.class)
public class ToyJobsTest {
    private final GattInfo toy = new GattInfo();
    private int checks;
    private LiveAnchorActivity show;
    private String anchorId;

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The host binds the SDK's BLE service, as a phone would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(null));
        checks = ToyServices.checks.size();
        // The simulated toy, as a scan with a licence would have found it.
        toy.setLabel(AndroidBle.Toy.ADDRESS);
        toy.setCharacteristicUuid(AndroidBle.Toy.NAME);
    }

    @After
    public void forget() {
        if (show != null) {
            show.onBackPressed();
            Drive.confirm();
            Await.until(() -> LiveServices.state(anchorId).startsWith("ended"));
        }
        ToyManager.getInstance().stopToy(toy);
        ToyManager.getInstance().getToys().clear();
        UserManager.connectedToys.clear();
        UserManager.currentToy = null;
    }

    /** The toy screen with the toy in its list, switched on: the SDK refuses to connect it and its heartbeat starts. */
    private LiveToyActivity switchedOn() {
        ToyManager.getInstance().getToys().add(toy);
        LiveToyActivity screen = Robolectric.buildActivity(LiveToyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_toys);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals(AndroidBle.Toy.NAME, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.chk_on_off).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return screen;
    }

    /** The anchor goes live in love (toy) mode, which asks for the toy's licence again. */
    private LiveAnchorActivity loveShow(String anchorId) {
        CommonServices.User anchor = CommonServices.addUser(anchorId, "Ola");
        UserManager.getInstance().saveLogin(anchor.id, anchor.id, anchor.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(anchor.profile), UserBean.class));
        ApiRequests.loadConfig(null);
        Await.until(() -> UserManager.getInstance().getConfig() != null);
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        LiveAnchorActivity.launch(home, 1, 0);
        LiveAnchorActivity live = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        live.findViewById(R.id.tv_mode).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        live.findViewById(R.id.tv_lottery).performClick();
        Drive.tapText(Drive.dialog(live, "LiveLotteryChooseDialogFragment"), "\u5206\u5206\u65f6\u65f6\u5f69");
        int asked = ToyServices.checks.size();
        live.findViewById(R.id.btn_start).performClick();
        Await.until(() -> LiveServices.state(anchorId).startsWith("live") && ToyServices.checks.size() > asked
                && ToyServices.listening(anchorId));
        this.anchorId = anchorId;
        return show = live;
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theToyScreenFromTheMeTabSearchesOnlyWithALicence() {
        Activity main = Drive.logIn("13900000003");
        Drive.tap(main, R.id.tab_me);
        Drive.tapText(main, "Toy");
        LiveToyActivity screen = (LiveToyActivity) Drive.follow(main);
        Await.until(() -> ToyServices.checks.size() > checks);

        screen.findViewById(R.id.img_add).performClick();
        Await.until(() -> "Toy connection failed 99".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ToyManager.getInstance().getToys().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_search_toy).getVisibility());

        screen.findViewById(R.id.tv_done).performClick();
        Await.until(() -> screen.findViewById(R.id.cl_add_toy).getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.tv_done).isEnabled());
        assertTrue(AndroidBle.Toy.received.isEmpty());
    }

    @Test
    public void theHeartbeatRetriesTheRefusedConnectionAndTheToyNeverVibrates() {
        LiveToyActivity screen = switchedOn();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_test).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_battery).getVisibility());
        screen.findViewById(R.id.btn_test).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != refused && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(AndroidBle.Toy.received.isEmpty());
    }

    @Test
    public void aLoveGiftInTheAnchorsToyShowStartsTheToyCountdown() {
        UserManager.currentToy = toy; // as the toy screen leaves it
        LiveAnchorActivity live = loveShow("6411");

        ToyServices.loveGift("6412", "6411");
        Await.until(() -> live.findViewById(R.id.ll_toy).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_toy_vibration).getVisibility());
        assertTrue(AndroidBle.Toy.received.isEmpty());
    }

    @Test
    public void theRoomShowsTheToyDisconnectedBannerWhenTheHeartbeatFails() {
        switchedOn().onBackPressed();
        assertEquals(toy, UserManager.currentToy);
        LiveAnchorActivity live = loveShow("6421");

        TextView banner = live.findViewById(R.id.tv_toy_vibration);
        Await.until(() -> "Toy disconnected".equals(banner.getText().toString()));
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_toy).getVisibility());
    }
}
