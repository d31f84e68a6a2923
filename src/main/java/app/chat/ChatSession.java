package app.chat;

/**
 * The IM user signed in on this device; empty while nobody is.
 */
public final class ChatSession {
    private static String currentUser = "";

    public static String getCurrentUser() {
        return currentUser;
    }
}
