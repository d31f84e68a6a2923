package cn.jiguang.core.address;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a server list of "host:port" entries separated by commas or semicolons; entries without a
 * valid port are skipped.
 */
public final class AddressParser {
    private AddressParser() {
    }

    public static List<AddressEntry> parse(String list) {
        List<AddressEntry> entries = new ArrayList<>();
        if (list == null) {
            return entries;
        }
        for (String item : list.split("[,;]")) {
            String entry = item.trim();
            int colon = entry.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            try {
                int port = Integer.parseInt(entry.substring(colon + 1).trim());
                if (port > 0 && port < 65536) {
                    entries.add(new AddressEntry(entry.substring(0, colon).trim(), port));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return entries;
    }
}
