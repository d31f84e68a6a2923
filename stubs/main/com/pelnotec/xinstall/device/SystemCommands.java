// Stand-in for the XInstall SDK's shell helper (com.pelnotec.xinstall, not served here): runs `getprop` or a
// command and returns what it prints, or null where it cannot run.
package com.pelnotec.xinstall.device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SystemCommands {
    public static void init() {
    }

    public static String run(String key) {
        String value = runForOutput("getprop " + key);
        return value == null ? null : value.trim();
    }

    public static String runForOutput(String command) {
        try {
            Process process = new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return process.waitFor() == 0 ? out.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
