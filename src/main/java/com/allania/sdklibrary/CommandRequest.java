/*
 * Holds one request for a BLE device (an IBle, a payload string and a characteristic) and sends it
 * through the device's characteristic-notification call. It also derives vibrate and rotate flags
 * from bit masks on timeStep, and callers can read those flags before or after sending.
 */
package com.allania.sdklibrary;

import com.xtremeprog.sdk.ble.IBle;

public class CommandRequest {
    private boolean vibrateFlag = false;
    private boolean rotateFlag  = false;
    private com.xtremeprog.sdk.ble.BleGattCharacteristic callback;
    private String payload;
    private IBle device;

    public CommandRequest(IBle device, String payload, com.xtremeprog.sdk.ble.BleGattCharacteristic callback, String extraInfo,String toyMac,int timeStep){

       this.device  =device;
       this.payload = payload;
       this.callback = callback;

       // Any bit in 0x30 sets vibrate, and any bit in 0xc sets rotate; for example, timeStep 0x14
       // gives 0x14 & 0x30 = 0x10 (vibrate) and 0x14 & 0xc = 0x4 (rotate).
       if((timeStep & 0x30)>0){
           vibrateFlag = true;

       }

        if ((timeStep & 0xc)>0) {
            rotateFlag = true;

        }

        if((timeStep & 0x10)>0){
            vibrateFlag = true;

        }

        if ((timeStep & 0x8)>0) {
            rotateFlag = true;

        }

    }

    public boolean isVibrateFlag() {
        return vibrateFlag;
    }

    public com.xtremeprog.sdk.ble.BleGattCharacteristic getCallback() {
        return callback;
    }

    public void send() {
        device.requestCharacteristicNotification(payload, callback);
    }

    public boolean isRotateFlag() {
        return rotateFlag;
    }
}
