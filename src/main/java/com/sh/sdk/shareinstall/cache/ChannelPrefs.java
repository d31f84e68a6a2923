package com.sh.sdk.shareinstall.cache;

/**
 * Names of the preference files that keep the channel.
 */
public final class ChannelPrefs {
    public static final String DEFAULT_TYPE = "shareinstall";
    public static final String FILE_NAME = "si_channel";
}
