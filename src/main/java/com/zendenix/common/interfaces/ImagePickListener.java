/*
 * Listener with two onComplete overloads, one taking a File and one taking nothing.
 */
package com.zendenix.common.interfaces;

import java.io.File;

public interface ImagePickListener {
    void onComplete(File image);

    void onComplete();
}
