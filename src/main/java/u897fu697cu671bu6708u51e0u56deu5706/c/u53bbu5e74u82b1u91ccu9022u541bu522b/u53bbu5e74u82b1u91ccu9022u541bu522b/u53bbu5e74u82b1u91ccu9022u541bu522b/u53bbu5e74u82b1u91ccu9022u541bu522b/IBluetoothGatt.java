/*
 * Declares the calls made on the GATT binder service, and each one may throw RemoteException. Most
 * calls share the overloaded name request and are told apart by a leading byte id and their
 * argument list. Choosing an overload therefore depends on both.
 */
package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import android.os.IInterface;
import android.os.ParcelUuid;
import android.os.RemoteException;

import java.util.List;

public interface IBluetoothGatt
    extends IInterface
{

    public abstract void request(byte id)
        throws RemoteException;

    public abstract void request(byte id, String address)
        throws RemoteException;

    /**
     * Names a target by service type, instance and UUID, then characteristic instance and UUID,
     * then descriptorUuid, and ends with writeType, authentication and the payload bytes.
     */
    public abstract void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, ParcelUuid descriptorUuid, int writeType, byte authentication, byte value[])
        throws RemoteException;

    public abstract void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, byte authentication)
        throws RemoteException;

    public abstract void request(byte id, String address, boolean enabled)
        throws RemoteException;

    public abstract void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, ParcelUuid descriptorUuid, byte authentication)
        throws RemoteException;

    /**
     * This is the only request overload that returns a value.
     */
    public abstract boolean request(byte id, boolean enabled)
        throws RemoteException;

    /**
     * This is the only request overload without a byte id; it takes an app UUID and a
     * GattCallback.
     */
    public abstract void request(ParcelUuid appUuid, GattCallback callback)
        throws RemoteException;

    /**
     * Has the same argument list as the descriptor-level write, but without descriptorUuid.
     */
    public abstract void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, int writeType, byte authentication, byte value[])
        throws RemoteException;

    public abstract void request(byte id, String address, int serviceType, int serviceInstance, ParcelUuid serviceUuid, int characteristicInstance, ParcelUuid characteristicUuid, boolean enabled)
        throws RemoteException;

    /**
     * Takes an array of state ints and returns an untyped List.
     */
    public abstract List getDevicesMatchingConnectionStates(int states[])
        throws RemoteException;

    public abstract void update(byte id, String address)
        throws RemoteException;

    public abstract void update(byte id, boolean enabled)
        throws RemoteException;
}
