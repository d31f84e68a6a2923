package com.allania.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.allania.sdklibrary.callBack.AllaniaError;
import com.allania.sdklibrary.callBack.ConnectCallback;
import com.allania.sdklibrary.callBack.FailureCallback;
import com.xtremeprog.sdk.ble.AndroidBle;
import com.xtremeprog.sdk.ble.BleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppTestRunner;
import testhost.Await;

/**
 * The rules by which the SDK reads the toy's replies and the scan, called as the SDK calls them, behind its licence check
 * (which the maker's server refuses): the SDK is set up as AllaniaSdk sets it up, and the simulated toy connected as
 * the SDK connects it once the check lets it.
 */
@RunWith(AppTestRunner.class)
public class ToyRepliesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DeviceController sdk = DeviceController.getInstance();
    private final List<GattInfo> found = new ArrayList<>();

    /** Runs the main looper, its clock included, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Before
    public void connect() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(null));
        sdk.init(app);
        await(() -> sdk.bleApi != null);
        sdk.sendWithToyListener(AndroidBle.Toy.ADDRESS, new FailureCallback() {
            @Override
            public void onFailure(String toyId, String code) {
            }

            @Override
            public void onError(AllaniaError error) {
            }
        });
        // Once connected, the SDK asks the toy what it is.
        await(() -> sdk.toys.get(AndroidBle.Toy.ADDRESS) != null);
    }

    @After
    public void disconnect() {
        sdk.disconnectDevice(AndroidBle.Toy.ADDRESS);
        sdk.toys.remove(AndroidBle.Toy.ADDRESS);
        AndroidBle.Toy.received.clear();
        AndroidBle.Toy.vibration = 0;
    }

    @Test
    public void aCommandThatTheToySendsBackIsWrittenAgain() {
        app.sendBroadcast(new Intent("com.xtremeprog.sdk.ble.characteristic_changed")
                .putExtra("ADDRESS", AndroidBle.Toy.ADDRESS).putExtra("VALUE", "Vibrate:5;".getBytes()));
        await(() -> AndroidBle.Toy.received.contains("Vibrate:5;"));
        assertEquals(5, AndroidBle.Toy.vibration);
    }

    @Test
    public void aToyThatToldItsTypeIsFoundWithItAndPaired() {
        sdk.bleScanner.setCallback(new ConnectCallback() {
            @Override
            public void onDevice(GattInfo device) {
                found.add(device);
            }

            @Override
            public void onError(AllaniaError error) {
            }

            @Override
            public void onConnected() {
            }
        });
        sdk.bleScanner.startScan(true);
        await(() -> found.size() == 1);
        // Its answer to "DeviceType;" was "A:11:<id>;".
        assertEquals("ToyA", found.get(0).getServiceUuid());

        // A sighting without a name is the paired toy still.
        app.sendBroadcast(new Intent("com.xtremeprog.sdk.ble.device_found")
                .putExtra("DEVICE", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(AndroidBle.Toy.ADDRESS)));
        await(() -> found.size() == 2);
        assertEquals("ToyA", found.get(1).getServiceUuid());
    }
}
