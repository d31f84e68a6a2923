package cn.jpush.im.android.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.im.android.api.enums.ConversationType;

/**
 * The sends that failed: the target, the message and the kind of event, so that they are not
 * waited for any longer.
 */
public final class FailedSends {
    private static final Set<String> FAILED = Collections.synchronizedSet(new HashSet<String>());

    private FailedSends() {
    }

    public static void add(String target, String messageId, ConversationType type, int event) {
        FAILED.add(type + "/" + target + "/" + messageId + "/" + event);
    }
}
