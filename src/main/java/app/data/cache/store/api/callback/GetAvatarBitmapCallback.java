package app.data.cache.store.api.callback;

import android.graphics.Bitmap;

import app.data.cache.callback.BaseCallback;

/**
 * Gets an avatar: code 0 and the bitmap, or an error code and its message.
 */
public abstract class GetAvatarBitmapCallback extends BaseCallback {
    public abstract void onResult(int code, String message, Bitmap avatar);

    @Override
    public void handle(int code, String message, Object... extras) {
        onResult(code, message, extras != null && extras.length > 0 && extras[0] instanceof Bitmap ? (Bitmap) extras[0] : null);
    }
}
