// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): a GATT
// characteristic, its properties (BluetoothGattCharacteristic.PROPERTY_*) and the value to write.
package com.xtremeprog.sdk.ble;

import java.util.UUID;

public class BleGattCharacteristic {
    private final UUID uuid;
    private final int properties;
    private byte[] value;

    public BleGattCharacteristic(UUID uuid, int properties) {
        this.uuid = uuid;
        this.properties = properties;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperties() {
        return properties;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
