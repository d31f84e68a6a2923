// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): a GATT service
// of a connected device and its characteristics.
package com.xtremeprog.sdk.ble;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacteristic> characteristics;

    public BleGattService(UUID uuid, List<BleGattCharacteristic> characteristics) {
        this.uuid = uuid;
        this.characteristics = characteristics;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<BleGattCharacteristic> getCharacteristics() {
        return characteristics;
    }
}
