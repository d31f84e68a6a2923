package cn.jpush.im.android.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.data.cache.store.util.Logger;

/**
 * The IM requests that got no answer in time, by request id.
 */
public final class TimedOutRequests {
    private static final Set<Long> TIMED_OUT = Collections.synchronizedSet(new HashSet<Long>());

    private TimedOutRequests() {
    }

    /** The request with the id timed out. */
    public static void add(long rid) {
        TIMED_OUT.add(rid);
        Logger.w("IMRequest", "request " + rid + " timed out");
    }

    public static boolean timedOut(long rid) {
        return TIMED_OUT.contains(rid);
    }
}
