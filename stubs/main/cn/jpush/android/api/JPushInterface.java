// Stand-in for the JPush push SDK (cn.jpush.android.api, not served here). No push service is run: it keeps
// the state that the app reads (started, stopped, a registration id of this install).
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static boolean debug;
    private static boolean stopped;
    private static String registrationId = "";

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "");
        stopped = false;
    }

    public static void requestPermission(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
