package app.data.cache.store.ad.store;

import cn.jiguang.api.JRequest;
import cn.jiguang.api.JResponse;

/**
 * The one queue of IM requests that wait for their answer (PageLoadCallback), started on first use.
 */
final class AdLoader {
    private static PageLoadCallback queue;

    private AdLoader() {
    }

    private static synchronized PageLoadCallback queue() {
        if (queue == null) {
            queue = new PageLoadCallback();
        }
        return queue;
    }

    /** Queues the request, to be sent again until it is answered or its time (ms) runs out. */
    static void loadAd(long timeout, JRequest request) {
        queue().enqueue(request, (int) timeout);
    }

    /** Hands the answer to the queue, which stops sending its request. */
    static boolean isValid(JResponse response) {
        queue().onResponse(response);
        return true;
    }
}
