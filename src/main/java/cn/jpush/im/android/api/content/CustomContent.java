package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the app puts into a message itself.
 */
public class CustomContent extends MessageContent {
    private Map<String, String> values = new HashMap<>();

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
