package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import com.xtremeprog.sdk.ble.AndroidBle;
import com.xtremeprog.sdk.ble.BleService;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.main.activity.LiveToyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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

    @Test
    public void theToyScreenSearchesOnlyWithALicence() {
        LiveToyActivity screen = Robolectric.buildActivity(LiveToyActivity.class).setup().get();
        Await.until(() -> ToyServices.checks.size() > checks);

        screen.findViewById(R.id.img_add).performClick();
        Await.until(() -> "Toy connection failed 99".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ToyManager.getInstance().getToys().isEmpty());
        assertTrue(AndroidBle.Toy.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_add_toy).getVisibility());
    }
}
