// Stand-in for the xtremeprog BLE library (com.xtremeprog.sdk.ble, not served here): a plain Bluetooth
// LE device stand-in. One simulated toy is in range (Toy): a scan finds it by its advertisement, a
// connect discovers its service (a notify and a write characteristic), and each command written to it
// is answered on the notify characteristic. Everything is reported as the library's broadcasts.
package com.xtremeprog.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidBle implements IBle {
    static final String ACTION = "com.xtremeprog.sdk.ble.";

    /** The simulated toy: what it advertises, its state and every command written to it. */
    public static final class Toy {
        public static final String ADDRESS = "C4:4F:33:7A:01:9E";
        public static final String NAME = "LVS-A011";
        public static volatile int battery = 80;
        public static volatile int vibration;
        public static volatile boolean connected;
        public static final List<String> received = new CopyOnWriteArrayList<>();

        /** The toy's answer to a command: its type, version and id, its battery, or OK. */
        static String answer(String command) {
            received.add(command);
            if (command.equals("DeviceType;")) {
                return "A:11:" + ADDRESS.replace(":", "") + ";";
            } else if (command.equals("Battery;")) {
                return battery + ";";
            } else if (command.startsWith("Vibrate:")) {
                vibration = Integer.parseInt(command.substring(8, command.length() - 1));
            }
            return "OK;";
        }
    }

    private final Context context;
    private final BleGattCharacteristic notify = new BleGattCharacteristic(new UUID(0xfff1, 1), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BleGattCharacteristic write = new BleGattCharacteristic(new UUID(0xfff2, 1),
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
    private volatile boolean notifying;

    public AndroidBle(Context context) {
        this.context = context;
    }

    @Override
    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            send(new Intent(ACTION + "no_bt_adapter"));
            return;
        }
        // Advertising data: the flags, then the complete local name (AD type 0x09).
        byte[] name = Toy.NAME.getBytes();
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        send(new Intent(ACTION + "device_found").putExtra("DEVICE", adapter.getRemoteDevice(Toy.ADDRESS))
                .putExtra("RSSI", -60).putExtra("SCAN_RECORD", record));
    }

    @Override
    public void stopScan() {
    }

    @Override
    public boolean adapterEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void requestConnect(String address) {
        if (!Toy.ADDRESS.equals(address) || !adapterEnabled()) {
            send(new Intent(ACTION + "request_failed").putExtra("ADDRESS", address)
                    .putExtra("REQUEST", BleRequest.RequestType.CONNECT_GATT).putExtra("REASON", 1));
            return;
        }
        Toy.connected = true;
        send(new Intent(ACTION + "gatt_connected").putExtra("ADDRESS", address));
        send(new Intent(ACTION + "service_discovered").putExtra("ADDRESS", address));
    }

    @Override
    public void disconnect(String address) {
        if (Toy.ADDRESS.equals(address) && Toy.connected) {
            Toy.connected = false;
            notifying = false;
            // 0x16: the connection was ended by this side.
            send(new Intent(ACTION + "gatt_disconnected").putExtra("ADDRESS", address).putExtra("STATUS", 0x16));
        }
    }

    @Override
    public ArrayList<BleGattService> getServices(String address) {
        if (!Toy.ADDRESS.equals(address) || !Toy.connected) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(new BleGattService(new UUID(0xfff0, 1), Arrays.asList(notify, write))));
    }

    @Override
    public void requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark) {
        writeCharacteristic(address, characteristic);
    }

    /** Writes the characteristic's value to the device; the toy answers on the notify characteristic. */
    public void writeCharacteristic(String address, BleGattCharacteristic characteristic) {
        if (!Toy.ADDRESS.equals(address) || !Toy.connected || characteristic != write || characteristic.getValue() == null) {
            send(new Intent(ACTION + "request_failed").putExtra("ADDRESS", address)
                    .putExtra("REQUEST", BleRequest.RequestType.WRITE_CHARACTERISTIC).putExtra("REASON", 2));
            return;
        }
        String answer = Toy.answer(new String(characteristic.getValue()));
        send(new Intent(ACTION + "characteristic_write").putExtra("ADDRESS", address).putExtra("STATUS", 0));
        if (notifying) {
            send(new Intent(ACTION + "characteristic_changed").putExtra("ADDRESS", address).putExtra("VALUE", answer.getBytes()));
        }
    }

    @Override
    public void requestCharacteristicNotification(String address, BleGattCharacteristic characteristic) {
        if (Toy.ADDRESS.equals(address) && Toy.connected && characteristic == notify) {
            notifying = true;
            send(new Intent(ACTION + "characteristic_notification").putExtra("ADDRESS", address));
        }
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
    }
}
