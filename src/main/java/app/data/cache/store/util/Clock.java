package app.data.cache.store.util;

/**
 * The time the IM requests carry.
 */
public final class Clock {
    private Clock() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
