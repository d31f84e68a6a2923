package app.device.ids.core.util;

import android.content.Context;

/**
 * Reads the advertising id through Google Play services when the app has them; null otherwise.
 */
public final class IdfaReader {
    public static String getIdfa(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Throwable e) {
            return null;
        }
    }
}
