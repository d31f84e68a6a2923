package u897fu697cu671bu6708u51e0u56deu5706.c.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The GATT server binding: on connect the service is set before the listener hears of profile 8; on disconnect it is cleared first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionProxyTest {
    @Test
    public void connectsAndDisconnectsTheService() {
        final BluetoothGattServer server = new BluetoothGattServer();
        final StringBuilder heard = new StringBuilder();
        server.listener = new BluetoothGattServer.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothGattServer proxy) {
                heard.append(profile).append(proxy.service != null ? " service;" : " none;");
            }

            @Override
            public void onServiceDisconnected(int profile) {
                heard.append(profile).append(server.service == null ? " cleared" : " kept");
            }
        };
        ConnectionProxy connection = new ConnectionProxy(server);
        Binder binder = new Binder();
        connection.onServiceConnected(null, binder);
        assertSame(binder, server.service.asBinder());
        connection.onServiceDisconnected(null);
        assertNull(server.service);
        assertEquals("8 service;8 cleared", heard.toString());
    }
}
