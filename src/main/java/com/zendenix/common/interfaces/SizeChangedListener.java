/*
 * Callback receiving a new width and height through onSizeChanged.
 */
package com.zendenix.common.interfaces;

public interface SizeChangedListener {
    void onSizeChanged(int width, int height);
}
