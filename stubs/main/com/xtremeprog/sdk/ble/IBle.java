// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): what the toy SDK
// asks of a Bluetooth LE stack. AndroidBle answers it with a simulated toy.
package com.xtremeprog.sdk.ble;

import java.util.ArrayList;

public interface IBle {
    void startScan();

    void stopScan();

    boolean adapterEnabled();

    void requestConnect(String address);

    void disconnect(String address);

    ArrayList<BleGattService> getServices(String address);

    void requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark);

    void requestCharacteristicNotification(String address, BleGattCharacteristic characteristic);
}
