/*
 * Bridges Android service binding to a BluetoothGattServer. On connect it turns the binder into an
 * IBluetoothGatt and stores it in the server's service field. On disconnect it releases the server
 * and clears that field. Each event is passed to the server's listener with the code 8, if a
 * listener is set.
 */
package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ConnectionProxy
    implements ServiceConnection
{

    ConnectionProxy(BluetoothGattServer gattServer)
    {
        server = gattServer;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder)
    {
        android.util.Log.d("BluetoothGattServer", "Proxy object connected");
        // asInterface returns null for a null binder, so service can still be null after this
        // line.
        server.service = IBluetoothGattStub.asInterface(iBinder);
        if(server.listener != null)
            server.listener.onServiceConnected(8, server);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        android.util.Log.d("BluetoothGattServer", "Proxy object disconnected");
        server.release();
        server.service = null;
        if(server.listener != null)
            server.listener.onServiceDisconnected(8);
    }

    private BluetoothGattServer server;
}
