// Stand-in for the binder proxy of Samsung's Bluetooth GATT service (a device's system service, not rebuilt): no
// such service runs here, so every call fails with a RemoteException.
package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.RemoteException;

import java.util.List;

class IBluetoothGattProxy implements IBluetoothGatt {
    private final IBinder binder;

    IBluetoothGattProxy(IBinder binder) {
        this.binder = binder;
    }

    private static RemoteException absent() {
        return new RemoteException("no Samsung GATT service here");
    }

    @Override public IBinder asBinder() { return binder; }
    @Override public void request(byte id) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, ParcelUuid descriptorUuid, int writeType, byte authentication, byte[] value) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, byte authentication) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, boolean enabled) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, ParcelUuid descriptorUuid, byte authentication) throws RemoteException { throw absent(); }
    @Override public boolean request(byte id, boolean enabled) throws RemoteException { throw absent(); }
    @Override public void request(ParcelUuid appUuid, GattCallback callback) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, int writeType, byte authentication, byte[] value) throws RemoteException { throw absent(); }
    @Override public void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, boolean enabled) throws RemoteException { throw absent(); }
    @Override public List getDevicesMatchingConnectionStates(int[] states) throws RemoteException { throw absent(); }
    @Override public void update(byte id, String address) throws RemoteException { throw absent(); }
    @Override public void update(byte id, boolean enabled) throws RemoteException { throw absent(); }
}
