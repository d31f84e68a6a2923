package app.news.ad.net;

/**
 * failureCode is null when no HTTP status was received.
 */
public interface ResultCallback<T> {
    public void onSuccess(T response);

    /**
     * failure callback method
     *
     * @param failureCode code
     * @param error       error message
     */
    public void onFailure(String failureCode, String error);
}
