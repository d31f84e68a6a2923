package com.zendenix.common.interfaces;

import android.content.Intent;

/**
 * onCancel does nothing unless overridden; only onResult is required.
 */
public abstract class ActivityResultCallback {
    public void onCancel() {

    }

    public abstract void onResult(Intent data);
}
