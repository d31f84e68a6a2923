// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): the service that
// the toy SDK binds to reach the Bluetooth LE stack (AndroidBle, a simulated device), and the filters
// of the broadcasts through which the stack reports.
package com.xtremeprog.sdk.ble;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

public class BleService extends Service {
    private IBle ble;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ble = new AndroidBle(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public IBle getBle() {
        return ble;
    }

    public static IntentFilter getScanFilter() {
        return filter("device_found", "not_supported", "no_bt_adapter");
    }

    public static IntentFilter getGattFilter() {
        return filter("gatt_connected", "gatt_disconnected", "service_discovered", "request_failed");
    }

    public static IntentFilter getCharacteristicFilter() {
        return filter("characteristic_notification", "characteristic_indication", "characteristic_read",
                "characteristic_write", "characteristic_changed", "request_failed", "onread_rssi", "onConnectionStateChange");
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(AndroidBle.ACTION + action);
        }
        return filter;
    }
}
