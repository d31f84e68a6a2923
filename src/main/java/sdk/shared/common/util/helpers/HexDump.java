package sdk.shared.common.util.helpers;

/**
 * Byte dumps for the SDK's log.
 */
public final class HexDump {
    private HexDump() {
    }

    /** The bytes as hex pairs separated by spaces. */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            hex.append(String.format("%02x ", b & 0xff));
        }
        return hex.toString();
    }
}
