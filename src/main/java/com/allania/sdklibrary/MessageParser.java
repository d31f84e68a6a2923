package com.allania.sdklibrary;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads what toys send: their advertisement during a scan, and their replies to commands.
 */
public class MessageParser {

    /**
     * Finds the name that a device advertises, and the toys that have told the SDK what they are.
     */
    public static class DeviceRegistry {
        /** By address, the last info reply ("name:version:id;", the answer to "DeviceType;") of each toy. */
        private static final Map<String, String> infoReplies = new HashMap<>();

        /**
         * Reads the local name (AD type 0x09, or 0x08 when shortened) from the advertising data. A toy
         * whose info reply the SDK has read (CommandSender keeps it on the toy) is paired, with that
         * reply as its extra. Null when the device is neither named nor known.
         */
        public static ScanRecord find(String address, byte[] scanRecord, String name) {
            GattInfo toy = DeviceController.getInstance().toys.get(address);
            if (toy != null && !TextUtils.isEmpty(toy.getValue())) {
                infoReplies.put(address, toy.getValue());
            }
            String reply = infoReplies.get(address);
            for (int i = 0; scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
                int length = scanRecord[i];
                int type = scanRecord[i + 1];
                if ((type == 0x09 || type == 0x08) && i + 1 + length <= scanRecord.length) {
                    return new ScanRecord(new String(scanRecord, i + 2, length - 1), address, reply == null ? "" : reply, reply != null);
                }
            }
            return reply == null ? null : new ScanRecord(name, address, reply, true);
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
         * A toy that did not take a command sends it back as it was written, e.g. "Vibrate:5;", where
         * it answers "OK;" otherwise. The commands are those that ToyCommand sorts into families.
         */
        public static boolean isCommandReply(String message) {
            return message != null && message.endsWith(";") && new ToyCommand(message).getType() != 0;
        }

        /**
         * The command in a command reply, up to and with its ";".
         */
        public static String extractCommand(String message) {
            return message.substring(0, message.indexOf(';') + 1);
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
