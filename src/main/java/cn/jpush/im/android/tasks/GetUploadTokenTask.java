package cn.jpush.im.android.tasks;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ContentType;

/**
 * Asks the server for a token to upload a file under its key. It needs the IM connection, which this
 * build does not open: the callback gets 871201 and no token.
 */
public class GetUploadTokenTask extends AbstractTask {
    private final Callback callback;

    public GetUploadTokenTask(ContentType type, String fileKey, int count, String md5, long length,
                              Callback callback, boolean primary) {
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        this.callback.onTokenResult(NOT_CONNECTED, "not connected", null, null, null, null);
    }

    /** Gets the answer: a code, its message, the storage to upload to, the token, and what the server adds. */
    public abstract static class Callback extends BaseCallback {
        protected Callback(boolean primary) {
            super(primary);
        }

        public abstract void onTokenResult(int code, String message, String storage, String token, String info, String extra);
    }
}
