package sdk.client.internal.core.callback.query;

/**
 * Gets the result of a query: a code (0 is success), its message, and the data found.
 */
public abstract class QueryCallback {
    public abstract void onQueryResult(int code, String msg, Object data);
}
