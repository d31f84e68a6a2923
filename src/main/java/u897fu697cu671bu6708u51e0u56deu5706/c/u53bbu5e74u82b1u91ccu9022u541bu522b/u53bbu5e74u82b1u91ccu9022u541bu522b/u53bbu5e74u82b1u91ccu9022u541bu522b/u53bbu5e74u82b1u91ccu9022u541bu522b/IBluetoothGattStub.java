package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IBluetoothGattStub extends Binder
    implements IBluetoothGatt
{

    // Returns the local implementation when the binder lives in this process, otherwise wraps it in a proxy.
    public static IBluetoothGatt asInterface(IBinder binder)
    {
        // A null binder yields null, so callers must check the result.
        if(binder == null)
            return null;
        IInterface iInterface = binder.queryLocalInterface("com.samsung.android.sdk.bt.gatt.IBluetoothGatt");
        // A local object of another type falls through to the proxy path.
        if(iInterface != null && (iInterface instanceof IBluetoothGatt))
            return (IBluetoothGatt)iInterface;
        else
            return new IBluetoothGattProxy(binder);
    }
}
