/*
 * Turns the BLE service's scan broadcasts into device entries for a DeviceController. Once the
 * receiver is registered, each device-found intent is looked up in the registry, filtered, stored
 * in the host's toy map and passed to the callback. Not-supported and no-adapter broadcasts become
 * error callbacks. startScan either runs a timed scan ending in onConnected or stops scanning at
 * once.
 */
package com.allania.sdklibrary;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allania.sdklibrary.MessageParser.DeviceRegistry;
import com.allania.sdklibrary.MessageParser.ScanRecord;
import com.allania.sdklibrary.toy.ToyNames;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.allania.sdklibrary.callBack.ConnectCallback;
import com.xtremeprog.sdk.ble.BleService;

public class BleScanner {

    private DeviceController host;

    private ConnectCallback callback;

    private boolean scanning;

    /**
     * Passed to postDelayed, so it is in milliseconds: 7000 gives a seven-second quick scan.
     */
    private long scanDuration = 7000;

    public BleScanner(DeviceController controller){
        host = controller;
    }

    protected void registerScanReceiver(){

        // Found-device broadcasts reach the receiver only after this registration, so it must
        // precede startScan.
        host.application.registerReceiver(scanReceiver, BleService.getScanFilter());

    }

    /* Scan Receiver
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            //Toy device found
            if ("com.xtremeprog.sdk.ble.device_found".equals(action)) {

                final Bundle extras = intent.getExtras();
                BluetoothDevice device = extras
                        .getParcelable("DEVICE");

                if (device == null) {
                    return;
                }
                if (device.getAddress() == null) {
                    return;
                }
                // The RSSI falls back to -1 when the extra is absent.
                int rssi = extras.getInt("RSSI", -1);
                byte[] scanRecord = extras.getByteArray("SCAN_RECORD");
                ScanRecord deviceRecord = DeviceRegistry.find(device.getAddress(),scanRecord, device.getName());
                // A registry miss yields an unpaired record with an empty extra, so such a device
                // can pass the filter below only by its name.
                if (deviceRecord == null) {
                    deviceRecord = new ScanRecord(device.getName(), device.getAddress(), "",false);
                }
                deviceRecord.setRssi(rssi);

                // A device is kept if it is paired or its name starts with "lvs" in any case. For
                // example, "LVS-1" passes, while "Edge" passes only when paired.
                if (deviceRecord.isPaired() || (deviceRecord.getName() !=null && deviceRecord.getName().length()>0 && deviceRecord.getName().toLowerCase().startsWith("lvs"))) {
                    GattInfo gattInfo = new GattInfo();
                    gattInfo.setCharacteristicUuid(deviceRecord.getName());
                    gattInfo.setLabel(deviceRecord.getAddress());
                    gattInfo.setFlags(rssi);
                    // 1 marks an address the host reports as connected, and -1 marks any other.
                    gattInfo.setStatus(host.isDeviceConnected(deviceRecord.getAddress())?1:-1);
                    if(!TextUtils.isEmpty(deviceRecord.getExtra())) {
                        // Only the text before the first colon is mapped, so an extra of "Ab:3"
                        // maps "ab".
                        String type = ToyNames.mapToyName(deviceRecord.getExtra().split(":")[0].toLowerCase());
                        gattInfo.setServiceUuid(type);
                        gattInfo.setNote(deviceRecord.getNote());
                    }
                    // The map is keyed by address, so a repeated sighting replaces the earlier
                    // entry with the latest RSSI and status.
                    host.toys.put(device.getAddress(), gattInfo);
                    if(callback != null){
                        callback.onDevice(gattInfo);
                    }
                }

            } else if ("com.xtremeprog.sdk.ble.not_supported".equals(action)) {
                // Without a callback the error is dropped.
                if(callback == null){
                    return;
                }

                callback.onError(new AllaniaError("5"));

            } else if ("com.xtremeprog.sdk.ble.no_bt_adapter".equals(action)) {
                if(callback == null){
                    return;
                }

                callback.onError(new AllaniaError("6"));

            }

        }
    };

    public ConnectCallback getCallback() {
        return callback;
    }

    public void setCallback(ConnectCallback callback) {
        this.callback = callback;
    }

    /**
     * Both precondition failures call the callback directly, so one must be set before this is
     * called.
     */
    public void startScan(boolean quickScan){
        if(host.bleApi == null){
            callback.onError(new AllaniaError("7"));
            return;
        }
        if(!host.isConnected()){
            callback.onError(new AllaniaError("8"));
            return;
        }
        // True posts a stop that fires after scanDuration, clears scanning and reports
        // onConnected. False stops any scan immediately.
        if(quickScan) {
            host.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    if(host.bleApi != null){
                        host.bleApi.stopScan();
                    }

                    if(callback != null){
                        callback.onConnected();
                    }
                }
            }, scanDuration);
            // The stop is posted first, so the timer counts from about when scanning begins.
            if(host.bleApi!= null) host.bleApi.startScan();
        } else{
            host.bleApi.stopScan();
        }
    }

}
