package sdk.common.config;

/**
 * The JCore server list. The settings come from the system properties jcore.host (the default host),
 * jcore.fallback and jcore.saved (lists of "host:port"), so that a run points them at its own machine.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();

    private ConfigHolder() {
    }

    public String getDefaultHost() {
        return System.getProperty("jcore.host", "localhost");
    }

    public String getFallbackHosts() {
        return System.getProperty("jcore.fallback", "");
    }

    public String getSavedHosts() {
        return System.getProperty("jcore.saved", "");
    }
}
