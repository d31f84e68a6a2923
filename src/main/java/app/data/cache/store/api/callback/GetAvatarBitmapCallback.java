package app.data.cache.store.api.callback;

import android.graphics.Bitmap;

/**
 * Gets an avatar: code 0 and the bitmap, or an error code and its message.
 */
public abstract class GetAvatarBitmapCallback {
    public abstract void onResult(int code, String message, Bitmap avatar);
}
