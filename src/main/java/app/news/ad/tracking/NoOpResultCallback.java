/*
 * Discards both success and failure results, for places where a ResultCallback is required but its
 * outcome does not matter.
 */
package app.news.ad.tracking;

import app.news.ad.net.ResultCallback;

/**
 * A no-operation callback.
 */
final class NoOpResultCallback implements ResultCallback {
    @Override
    public final void onSuccess(Object result) {
        // No-op
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        // No-op
    }
}
