// Stand-in for Samsung's Bluetooth GATT server profile (a device's system service, not rebuilt): it holds the
// service that ConnectionProxy hands it and the listener that is told of the connection.
package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

public class BluetoothGattServer {
    public interface ServiceListener {
        void onServiceConnected(int profile, BluetoothGattServer proxy);

        void onServiceDisconnected(int profile);
    }

    public IBluetoothGatt service;
    public ServiceListener listener;

    public void release() {
    }
}
