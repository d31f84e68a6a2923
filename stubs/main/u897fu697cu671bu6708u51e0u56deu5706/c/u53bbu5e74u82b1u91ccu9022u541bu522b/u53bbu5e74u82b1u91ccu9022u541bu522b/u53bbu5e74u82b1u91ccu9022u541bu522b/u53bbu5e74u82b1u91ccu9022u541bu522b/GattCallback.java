// Stand-in for the callback type of Samsung's Bluetooth GATT service (a device's system service, not rebuilt).
package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import android.os.IInterface;

public interface GattCallback extends IInterface {
}
