package com.zendenix.common.interfaces;

import android.content.Intent;

/**
 * reset does nothing unless overridden; only handleIntent is required.
 */
public abstract class ActivityResultCallback {
    public void reset() {

    }

    public abstract void handleIntent(Intent data);
}
