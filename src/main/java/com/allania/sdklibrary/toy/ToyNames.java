/*
 * Normalizes short toy name codes to canonical keys and checks a colon-separated token format.
 * mapToyName lowercases its input and folds aliases onto keys of toyNames, whose values are
 * display names, e.g. "S" becomes "lush", which maps to "Lush". isValidToken first requires a
 * prefix of word characters, digits and word characters separated by colons. When the token splits
 * into exactly three parts, the third part must also be twelve characters long once its semicolons
 * are removed.
 */
package com.allania.sdklibrary.toy;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToyNames {

    /**
     * key是名称
     */
    public static final Map<String, String> toyNames = new HashMap<String, String>() {{
        // These keys are the values mapToyName returns, so the mixed-case "ToyA" and "ToyB" must
        // keep that case to be found.
        put("ToyA", "Nora");
        put("ToyB", "Max");
        put("lush", "Lush");
        put("hush", "Hush");
        put("ambi", "Ambi");
        put("osci", "Osci");
        put("edge", "Edge");
        put("secret", "Secret");
        put("domi", "Domi");
        put("mission", "Mission");
        put("ferri", "Ferri");
        put("diamo", "Diamo");
    }};

    /**
     * Null or empty input gives an empty string; input matching no case comes back lowercased,
     * e.g. "Foo" gives "foo", which is not a key of toyNames.
     */
    public static String mapToyName(String defName) {
        String name = "";
        if (!TextUtils.isEmpty(defName)) {
            name = defName.toLowerCase();
            switch (name) {
                case "toya":
                case "toyc":
                case "c":
                case "a":
                    name = "ToyA";
                    break;

                case "toyb":
                case "b":
                    name = "ToyB";
                    break;

                case "toys":
                case "s":
                case "lush":
                    name = "lush";
                    break;

                case "toyz":
                case "toye":
                case "z":
                case "e":
                case "hush":
                    name = "hush";
                    break;

                case "l":
                    name = "ambi";
                    break;

                case "o":
                    name = "osci";
                    break;

                case "p":
                    name = "edge";
                    break;

                case "u":
                    name = "secret";
                    break;

                case "w":
                    name = "domi";
                    break;

                case "v":
                    name = "mission";
                    break;

                case "x":
                    name = "ferri";
                    break;

                case "r":
                    name = "diamo";
                    break;
            }
        }
        return name;
    }

    public static boolean isValidToken(String token) {
        // find with the ^ anchor only checks a prefix, so text after the third word part, such as
        // a semicolon, still passes this step.
        Pattern pattern = Pattern.compile("^\\w+:\\d+:\\w+");
        // token must not be null, since Pattern.matcher throws NullPointerException on null input.
        Matcher matcher = pattern.matcher(token);
        boolean ok = matcher.find();
        if (ok) {
            String[] arr = token.split(":");
            if (arr != null && arr.length == 3) {
                // 第三段去掉分号后长度须为12
                String u = arr[2];
                // Example: "ab:12:abcdef;abcdef" has a third part that is twelve characters once
                // the semicolon is dropped, so it passes; "a:1:b;c" leaves "bc" and fails.
                if (TextUtils.isEmpty(u) || u.replace(";", "").length() != 12) {
                    ok = false;
                }
            }
        }
        return ok;
    }
}
