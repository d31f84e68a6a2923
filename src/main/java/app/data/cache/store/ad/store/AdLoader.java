package app.data.cache.store.ad.store;

import cn.jiguang.api.u6682u4f34u6708u5c06u5f71;
import cn.jiguang.api.u884cu4e50u987bu53cau6625;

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
    static void loadAd(long timeout, u6682u4f34u6708u5c06u5f71 request) {
        queue().enqueue(request, (int) timeout);
    }

    /** Hands the answer to the queue, which stops sending its request. */
    static boolean isValid(u884cu4e50u987bu53cau6625 response) {
        queue().onResponse(response);
        return true;
    }
}
