package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allania.sdklibrary.GattInfo;

import com.xtremeprog.sdk.ble.AndroidBle;
import com.xtremeprog.sdk.ble.BleService;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.main.activity.LiveToyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppTestRunner;
import standin.ToyServices;
import testhost.Await;

/** The Bluetooth toy's jobs. Each starts behind the SDK's licence check, which the maker's server refuses. */
@RunWith(AppTestRunner.class)
public class ToyJobsTest {
    private int checks;

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The host binds the SDK's BLE service, as a phone would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(null));
        checks = ToyServices.checks.size();
    }

    @After
    public void forget() {
        ToyManager.getInstance().getToys().clear();
        UserManager.connectedToys.clear();
        UserManager.currentToy = null;
    }

    @Test
    public void theToyScreenSearchesOnlyWithALicence() {
        LiveToyActivity screen = Robolectric.buildActivity(LiveToyActivity.class).setup().get();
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
        GattInfo toy = new GattInfo();
        toy.setLabel(AndroidBle.Toy.ADDRESS);
        toy.setCharacteristicUuid(AndroidBle.Toy.NAME);
        ToyManager.getInstance().getToys().add(toy); // as a scan with a licence would have found it
        LiveToyActivity screen = Robolectric.buildActivity(LiveToyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_toys);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals(AndroidBle.Toy.NAME, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Switching the toy on connects it and starts the heartbeat; the SDK refuses both without a licence.
        row.findViewById(R.id.chk_on_off).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_test).getVisibility());
        screen.findViewById(R.id.btn_test).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != refused && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        row.findViewById(R.id.chk_on_off).performClick();
        assertTrue(UserManager.connectedToys.isEmpty());
        assertTrue(AndroidBle.Toy.received.isEmpty());
    }
}
