/*
 * Tracks Bluetooth LE connections per device address and turns the BLE service's broadcasts into
 * calls on each address's FailureCallback. connectDevice stores the callback and asks
 * holder.bleApi to connect. After registerReceiver, gattReceiver handles the connect, disconnect,
 * service-discovery and request-failure broadcasts for that address. On service discovery it walks
 * the device's characteristics, keeps one deferred CommandRequest per address in pendingRequests,
 * and asks the DeviceController to query the device type. disconnectDevice and the disconnect
 * broadcast both clear the address's connection and request entries.
 */
package com.allania.sdklibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.allania.sdklibrary.callBack.FailureCallback;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.BleRequest;
import com.xtremeprog.sdk.ble.BleGattService;
import com.xtremeprog.sdk.ble.BleGattCharacteristic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleConnectionManager {
    /**
     * Addresses passed to connectDevice, each mapped to 1; disconnectDevice removes them.
     */
    private Map<String, Integer> connectionStates = new ConcurrentHashMap();
    /**
     * Addresses for which a gatt_connected broadcast arrived, mapped to 1 and removed again on
     * disconnect.
     */
    private Map<String, Integer> connectedDevices = new ConcurrentHashMap();
    /**
     * One callback per address; a later connectDevice for the same address replaces the earlier
     * one.
     */
    private Map<String, FailureCallback> callbacks = new HashMap();
    /**
     * At most one deferred CommandRequest per address, because put overwrites; read by
     * getCharacteristic.
     */
    private Map<String, CommandRequest> pendingRequests = new HashMap();
    private DeviceController holder;
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String address = extras.getString("ADDRESS");
            String action = intent.getAction();
            // Broadcasts are handled only when needsConnect accepts the address, which rules out
            // an empty address.
            if (BleConnectionManager.this.needsConnect(address)) {
                if ("com.xtremeprog.sdk.ble.gatt_connected".equals(action)) {
                    BleConnectionManager.this.connectedDevices.put(address, 1);
                    FailureCallback callback = BleConnectionManager.this.callbacks.get(address);
                    if (callback != null) {
                        // A successful connection is reported through onFailure with code "1", not
                        // through onError.
                        callback.onFailure(address, "1");
                    }
                //com.xtremeprog.sdk.ble.gatt_disconnected: Disconnect from Bluetooth
                } else if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) {
                    // STATUS falls back to -1 when the broadcast carries none, and is passed on
                    // inside the error.
                    int state = extras.getInt("STATUS", -1);
                    FailureCallback callback = BleConnectionManager.this.callbacks.get(address);
                    if (callback != null) {
                        callback.onError(new AllaniaError("29", state, address));
                    }

                    // The callback stays registered here, so later broadcasts for this address
                    // still reach it.
                    BleConnectionManager.this.connectedDevices.remove(address);
                    BleConnectionManager.this.pendingRequests.remove(address);
                } else if ("com.xtremeprog.sdk.ble.service_discovered".equals(action)) {
                    // Characteristics are registered first, so getCharacteristic can return the
                    // deferred characteristic by the time the callback and the type query run.
                    BleConnectionManager.this.registerCharacteristics(address);
                    FailureCallback callback = BleConnectionManager.this.callbacks.get(address);
                    if (callback != null) {
                        callback.onFailure(address, "4");
                    }

                    BleConnectionManager.this.holder.queryDeviceType(address, true);
                // A failed GATT connect request is reported with an error code per failure reason
                } else if ("com.xtremeprog.sdk.ble.request_failed".equals(action)) {
                    // The reason is logged for every failure, but only CONNECT_GATT failures with
                    // a registered callback are reported.
                    BleRequest.RequestType requestType = (BleRequest.RequestType) extras.get("REQUEST");
                    int errorCode = extras.getInt("REASON");
                    Log.d("test","onReceive  ordinal: "+errorCode);
                    FailureCallback callback = BleConnectionManager.this.callbacks.get(address);
                    if (callback != null) {

                        if (requestType == BleRequest.RequestType.CONNECT_GATT) {
                            AllaniaError error;
                            // Example: REASON 1 yields AllaniaError "15"; any reason other than 0,
                            // 1 or 2 yields "13".
                            switch(errorCode) {
                            case 0:
                                error = new AllaniaError("14");
                                break;
                            case 1:
                                error = new AllaniaError("15");
                                break;
                            case 2:
                                error = new AllaniaError("17");
                                break;
                            default:
                                error = new AllaniaError("13");
                            }

                            callback.onError(error);
                        }
                    }
                }
            }

        }
    };

    public BleConnectionManager(DeviceController deviceController) {
        this.holder = deviceController;
    }

    /**
     * Returns true for rotate-flag requests, which the caller then stores. A vibrate-flag request
     * is instead sent 100 ms later on holder.handler and is not stored. Any other request is
     * neither sent nor stored.
     */
    private boolean shouldDefer(final CommandRequest request) {
        if (request.isRotateFlag()) {
            return true;
        } else {
            if (request.isVibrateFlag()) {
                this.holder.handler.postDelayed(new Runnable() {
                    public void run() {
                        request.send();
                    }
                }, 100L);
            }

            return false;
        }
    }

    /**
     * Does nothing without bleApi, with an empty address or with no services.
     */
    private void registerCharacteristics(String deviceAddress) {
        if (this.holder.bleApi != null) {
            if (!TextUtils.isEmpty(deviceAddress)) {
                ArrayList<BleGattService> gattServices = this.holder.bleApi.getServices(deviceAddress);
                if (gattServices != null) {
                    for (BleGattService gattService : gattServices) {
                        String serviceUuid = gattService.getUuid().toString().toUpperCase();
                        List<BleGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

                        for (BleGattCharacteristic gattCharacteristic : gattCharacteristics) {
                            String characteristicUuid = gattCharacteristic.getUuid().toString().toUpperCase();
                            int properties = gattCharacteristic.getProperties();
                            // A CommandRequest is built for every characteristic, but only those
                            // that shouldDefer accepts are kept. A later match overwrites an
                            // earlier one for the same address.
                            final CommandRequest request = new CommandRequest(this.holder.bleApi, deviceAddress, gattCharacteristic, serviceUuid, characteristicUuid, properties);
                            if (this.shouldDefer(request)) {
                                this.pendingRequests.put(deviceAddress, request);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when holder and bleApi exist, the device has at least one discovered service, and
     * Bluetooth is enabled for the application.
     */
    protected boolean isReady(String deviceAddress) {
        boolean isReady = false;
        if (this.holder != null && this.holder.bleApi != null) {
            ArrayList<BleGattService> gattServices = this.holder.bleApi.getServices(deviceAddress);
            if (gattServices != null && gattServices.size() != 0) {
                isReady = this.holder.isBluetoothEnabled(this.holder.application);
            }

            return isReady;
        } else {
            return false;
        }
    }

    public FailureCallback getCallback(String deviceAddress) {
        return this.callbacks.get(deviceAddress);
    }

    /**
     * Until this runs, gattReceiver gets no GATT broadcasts, so callbacks stored by connectDevice
     * are not invoked.
     */
    protected void registerReceiver() {
        this.holder.application.registerReceiver(this.gattReceiver, BleService.getGattFilter());
    }

    /**
     * The address is marked in connectionStates even when bleApi is null, but the callback is
     * stored and the connection requested only when bleApi exists.
     */
    protected void connectDevice(final String deviceAddress, FailureCallback callback) {
        this.connectionStates.put(deviceAddress, 1);
        if (this.holder.bleApi != null) {
            this.callbacks.put(deviceAddress, callback);
            this.holder.bleApi.requestConnect(deviceAddress);
        }

    }

    /**
     * Returns false for a null state map or an empty address; for any other address it returns
     * true, whether or not the address is listed in connectionStates.
     */
    protected boolean needsConnect(String deviceAddress) {
        if (connectionStates == null) {
            return false;
        } else if (TextUtils.isEmpty(deviceAddress)) {
            return false;
        } else {
            boolean result = connectionStates.keySet().contains(deviceAddress);
            if (result) {
                return result;
            } else {
                return true;
            }
        }
    }

    /**
     * connectionStates is cleared even without bleApi. The other maps are cleared only after
     * bleApi.disconnect returns, and any exception is printed and swallowed.
     */
    protected void disconnectDevice(String deviceAddress) {
        try {
            this.connectionStates.remove(deviceAddress);
            if (this.holder.bleApi != null) {
                this.holder.bleApi.disconnect(deviceAddress);
                this.connectedDevices.remove(deviceAddress);
                this.pendingRequests.remove(deviceAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns getCallback of the request stored for this address during service discovery, or null
     * when none was stored or a disconnect has cleared it.
     */
    protected BleGattCharacteristic getCharacteristic(String deviceAddress) {
        CommandRequest matchingRequest = this.pendingRequests.get(deviceAddress);
        return matchingRequest == null ? null : matchingRequest.getCallback();
    }
}
