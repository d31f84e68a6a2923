package app.data.cache.store;

import android.content.Context;

/**
 * The IM SDK's process-wide state: the application context it runs in, the instance that marks it
 * started, the notification switches, and the open conversation.
 */
public final class AppContext {
    public static Context context;
    public static AppContext instance;
    /** The name and mode of the SDK's own storage. */
    public static String name = "jmessage";
    public static int mode = Context.MODE_PRIVATE;
    public static boolean suppressNotification;
    /** The key of the conversation on screen: target id, plus the app key for a single chat. */
    public static String activeConversationKey = "";
    private static boolean noDisturbCleared;

    /**
     * Group no-disturb settings changed: the global no-disturb state is read again on next use.
     */
    public static void clearNoDisturb() {
        noDisturbCleared = true;
    }
}
