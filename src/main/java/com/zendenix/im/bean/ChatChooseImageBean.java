/*
 * Pairs an image file with a checked flag so a picker can track which images are selected; the
 * flag starts false and is set separately from the file.
 */
package com.zendenix.im.bean;

import java.io.File;

public class ChatChooseImageBean {

    private File mImageFile;
    private boolean mChecked;

    public ChatChooseImageBean(File mImageFile) {
        this.mImageFile = mImageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public void setImageFile(File mImageFile) {
        this.mImageFile = mImageFile;
    }
}
