/*
 * Listener passed to connect for GattInfo devices, errors and connection.
 */
package com.allania.sdklibrary.callBack;

import com.allania.sdklibrary.GattInfo;

public interface ConnectCallback {
    void onDevice(GattInfo device);

    void onError(AllaniaError error);

    void onConnected();
}
