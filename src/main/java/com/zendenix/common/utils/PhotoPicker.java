package com.zendenix.common.utils;

public class PhotoPicker {
    /** The FileProvider authority of the manifest, for camera photos. */
    public static String authority = "com.zendenix.main.fileprovider";
}
