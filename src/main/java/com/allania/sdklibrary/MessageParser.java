package com.allania.sdklibrary;

/**
 * Reads what toys send: their advertisement during a scan, and their replies to commands.
 */
public class MessageParser {

    /**
     * Finds the name that a device advertises.
     */
    public static class DeviceRegistry {
        /**
         * Reads the local name (AD type 0x09, or 0x08 when shortened) from the advertising data.
         * Null when the data holds none.
         */
        public static ScanRecord find(String address, byte[] scanRecord, String name) {
            for (int i = 0; scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
                int length = scanRecord[i];
                int type = scanRecord[i + 1];
                if ((type == 0x09 || type == 0x08) && i + 1 + length <= scanRecord.length) {
                    return new ScanRecord(new String(scanRecord, i + 2, length - 1), address, "", false);
                }
            }
            return null;
        }
    }

    /**
     * A device seen during a scan.
     */
    public static class ScanRecord {
        private String name;
        private String address;
        private String extra;
        private boolean paired;
        private int rssi;
        private String note;

        public ScanRecord(String name, String address, String extra, boolean paired) {
            this.name = name;
            this.address = address;
            this.extra = extra;
            this.paired = paired;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public boolean isPaired() {
            return paired;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getExtra() {
            return extra;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * Replies to commands.
     */
    public static class Parser {
        /**
         * None of the toys' known replies asks for a command to be sent again.
         */
        public static boolean isCommandReply(String message) {
            return false;
        }

        public static String extractCommand(String message) {
            return null;
        }

        /**
         * The answer to "Battery;": the level alone, e.g. "80;".
         */
        public static boolean isLevelReply(String message) {
            return message != null && message.matches("\\d+;");
        }

        public static int parseLevel(String message) {
            return Integer.parseInt(message.replace(";", ""));
        }

        /**
         * True when the text is a whole number, so Integer.valueOf can read it.
         */
        public static boolean isValidLevel(String level) {
            return level != null && level.matches("\\d{1,9}");
        }
    }
}
