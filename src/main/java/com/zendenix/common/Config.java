package com.zendenix.common;

/** Flags that the request layer sets for the screens: the account was banned, the login must be redone. */
public class Config {
    /** Set when the server banned the account; the login screen shows it once. */
    public static boolean banned;
    /** Set when the session is no longer valid; a screen that resumes logs out. */
    public static boolean logoutRequired;
    /** The reason of the last forced logout. */
    public static String errorMessage;
    /** The VIP level badges, by level. */
    public static final int[] VIP_LEVEL_ARRAY = {
            R.drawable.ic_vip0, R.drawable.ic_vip1, R.drawable.ic_vip2, R.drawable.ic_vip3, R.drawable.ic_vip4,
            R.drawable.ic_vip5, R.drawable.ic_vip6, R.drawable.ic_vip7, R.drawable.ic_vip8, R.drawable.ic_vip9,
            R.drawable.ic_vip10, R.drawable.ic_vip11, R.drawable.ic_vip12, R.drawable.ic_vip13, R.drawable.ic_vip14,
            R.drawable.ic_vip15, R.drawable.ic_vip16, R.drawable.ic_vip17, R.drawable.ic_vip18, R.drawable.ic_vip19,
            R.drawable.ic_vip20, R.drawable.ic_vip21, R.drawable.ic_vip22, R.drawable.ic_vip23, R.drawable.ic_vip24,
            R.drawable.ic_vip25, R.drawable.ic_vip26, R.drawable.ic_vip27, R.drawable.ic_vip28, R.drawable.ic_vip29,
            R.drawable.ic_vip30};
    /** The Bundle key under which a screen hands a bean to a dialog. */
    public static final String BEAN_KEY = "bean";
    /** The toy SDK's licence token, which its maker issues; none is held here, so its check refuses. */
    public static final String TOKEN = "";
}
