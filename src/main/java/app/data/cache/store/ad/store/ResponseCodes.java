package app.data.cache.store.ad.store;

/**
 * Which IM commands get no answer, so that a request of them is not kept for a retry.
 */
final class ResponseCodes {
    /** The keep-alive command: the server does not answer it. */
    static final int NOOP = 64;

    private ResponseCodes() {
    }

    static boolean isTerminal(int type) {
        return type == NOOP;
    }
}
