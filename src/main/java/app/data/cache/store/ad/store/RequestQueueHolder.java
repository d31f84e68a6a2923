package app.data.cache.store.ad.store;

import cn.jiguang.api.JRequest;
import cn.jiguang.api.JResponse;

/**
 * The one queue of IM requests that wait for their answer (RequestQueue), started on first use.
 */
final class RequestQueueHolder {
    private static RequestQueue queue;

    private RequestQueueHolder() {
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue();
        }
        return queue;
    }

    /** Queues the request, to be sent again until it is answered or its time (ms) runs out. */
    static void enqueue(long timeout, JRequest request) {
        queue().enqueue(request, (int) timeout);
    }

    /** Hands the answer to the queue, which stops sending its request. */
    static boolean onResponse(JResponse response) {
        queue().onResponse(response);
        return true;
    }
}
