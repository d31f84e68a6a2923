package com.zendenix.common;

/**
 * Values shared by the screens.
 */
public class CommonConstants {
    /** The avatar that a message shared in from another room shows: none, so the placeholder. */
    public static final String SHARE_HEAD = "";
}
