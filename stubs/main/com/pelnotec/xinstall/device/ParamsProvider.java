// Stand-in for the XInstall SDK's request parameters (com.pelnotec.xinstall, not served here): the package and
// the device's model and Android version.
package com.pelnotec.xinstall.device;

import android.content.Context;
import android.os.Build;

import java.util.IdentityHashMap;

public class ParamsProvider {
    private static ParamsProvider instance;
    private final Context context;

    private ParamsProvider(Context context) {
        this.context = context;
    }

    public static synchronized ParamsProvider getInstance(Context context) {
        if (instance == null) instance = new ParamsProvider(context);
        return instance;
    }

    public IdentityHashMap<String, String> getParams() {
        IdentityHashMap<String, String> params = new IdentityHashMap<>();
        params.put("pkg", context.getPackageName());
        params.put("model", Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        return params;
    }
}
