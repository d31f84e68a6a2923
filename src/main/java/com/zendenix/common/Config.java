package com.zendenix.common;

/** Flags that the request layer sets for the screens: the account was banned, the login must be redone. */
public class Config {
    /** Set when the server banned the account; the login screen shows it once. */
    public static boolean banned;
    /** Set when the session is no longer valid; a screen that resumes logs out. */
    public static boolean logoutRequired;
    /** The reason of the last forced logout. */
    public static String errorMessage;
    /** The Bundle key under which a screen hands a bean to a dialog. */
    public static final String BEAN_KEY = "bean";
}
