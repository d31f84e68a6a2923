package cn.jpush.im.android.helpers;

import java.util.Set;

/**
 * Parameters of IM requests.
 */
public final class RequestHelper {
    private RequestHelper() {
    }

    /**
     * A read-receipt sync: the user (single chat) or group, the mode (3 single, 4 group) and the
     * message ids read.
     */
    public static class ReadReceiptSync {
        public long userId;
        public int mode;
        public Set<Long> memberIds;

        @Override
        public String toString() {
            return "{userId=" + userId + ", mode=" + mode + ", memberIds=" + memberIds + "}";
        }
    }
}
