// Stand-in for an outside debug logger (thirdparty.logging.core) that no registry serves. The lottery
// part's AppInitializer starts it and registers an overlay callback; this one keeps both and draws nothing.
package thirdparty.logging.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import thirdparty.logging.core.callback.OverlayCallback;

public final class Logger {
    static Application application;
    static final List<OverlayCallback> callbacks = new ArrayList<>();

    public static void init(Application app) {
        application = app;
    }

    public static void addCallback(OverlayCallback callback) {
        callbacks.add(callback);
    }
}
