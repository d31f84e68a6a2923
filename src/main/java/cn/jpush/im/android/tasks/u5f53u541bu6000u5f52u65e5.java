package cn.jpush.im.android.tasks;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ContentType;

/**
 * Asks the server for a token to upload a file under its key. It needs the IM connection, which this
 * build does not open: the callback gets 871201 and no token.
 */
public class u5f53u541bu6000u5f52u65e5 extends AbstractTask {
    private final u82b1u95f4u4e00u58f6u9152 callback;

    public u5f53u541bu6000u5f52u65e5(ContentType type, String fileKey, int count, String md5, long length,
                                     u82b1u95f4u4e00u58f6u9152 callback, boolean primary) {
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        this.callback.去年花里逢君别(NOT_CONNECTED, "not connected", null, null, null, null);
    }

    /** Gets the answer: a code, its message, the storage to upload to, the token, and what the server adds. */
    public abstract static class u82b1u95f4u4e00u58f6u9152 extends BaseCallback {
        protected u82b1u95f4u4e00u58f6u9152(boolean primary) {
            super(primary);
        }

        public abstract void 去年花里逢君别(int code, String message, String storage, String token, String info, String extra);
    }
}
