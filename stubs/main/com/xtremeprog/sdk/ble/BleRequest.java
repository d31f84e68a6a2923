// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): the kind of a
// request that failed, sent as the REQUEST extra of a request_failed broadcast.
package com.xtremeprog.sdk.ble;

public class BleRequest {
    public enum RequestType {
        CONNECT_GATT, WRITE_CHARACTERISTIC
    }
}
