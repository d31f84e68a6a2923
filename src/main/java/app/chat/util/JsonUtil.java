/*
 * Converts objects to and from JSON through two shared Gson instances. The plain instance handles
 * every field and serves toJson, fromJson, fromJsonElement and fromJsonMap. The second instance
 * skips any field without the Expose annotation and serves the Expose methods and toJsonTree.
 * fromJsonList parses a JSON array and hands each element, as text, to a caller-supplied
 * converter.
 */
package app.chat.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import app.data.cache.store.util.Logger;

public final class JsonUtil {
    private static final String[] STRINGS;
    /**
     * Sees every field. Gson instances are thread-safe, so this one is shared by all callers.
     */
    private static Gson gson;
    /**
     * Reads and writes only fields marked with Gson's Expose annotation; unmarked fields are left
     * out of output and not filled on input.
     */
    private static Gson exposeGson;

    static {
        String[] ss = new String[2];
        ss[0] = decode("");
        ss[1] = decode("");
        STRINGS = ss;

        gson = new GsonBuilder().create();
        exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJsonExpose(String json, TypeToken<T> token) {
        return exposeGson.fromJson(json, token.getType());
    }

    public static <T> T fromJsonExpose(String json, Class<T> classOfT) {
        return exposeGson.fromJson(json, classOfT);
    }

    public static String toJsonExpose(Object src) {
        return exposeGson.toJson(src);
    }

    /**
     * Builds the tree with the Expose-only instance, while fromJsonElement reads trees back with
     * the plain instance, so a round trip can treat unmarked fields differently.
     */
    public static JsonElement toJsonTree(Object src) {
        return exposeGson.toJsonTree(src);
    }

    public static <T> T fromJsonElement(JsonElement json, TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public interface AdLoadCallback<T> {
        T fromJson(String json);
    }

    /**
     * Returns null when the whole input parses to null, which Gson does for null or empty text. It
     * also returns null when the callback gives null for any element. Example: for "[{..},{..}]"
     * the callback is called twice, once with each object's text.
     */
    public static <T> Collection<T> fromJsonList(String json, AdLoadCallback<T> callback) {
        // On a failure while converting the elements, the items read so far are returned.
        Collection<T> list = null;
        try {
            JsonArray root = fromJson(json, JsonArray.class);
            if (root == null) return null;
            list = new ArrayList<>();
            for (JsonElement e : root) {
                // Each element is turned back into a JSON string so the callback can parse it on
                // its own.
                T t = callback.fromJson(e.toString());
                // A single null element discards the items collected so far.
                if (t == null) return null;
                list.add(t);
            }
            return list;
        } catch (Exception e) {
            Logger.warn(STRINGS[1], STRINGS[0] + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    public static Map<String, String> fromJsonMap(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map of String
        // to String rather than guessing value types.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    // Restores a string stored XOR-masked with a five-character key.
    private static String decode(String letters) {
        char[] array = letters.toCharArray();
        int length = array.length;
        int j = 0;
        boolean flag = length <= 1;
        while (true) {
            if (flag) {
                int k = j;
                while (true) {
                    char c = array[j];
                    int mod5 = k % 5;
                    array[j] = (char) (c ^ (mod5 == 0 ? 47 : mod5 == 1 ? 107 : mod5 == 2 ? 41 : mod5 == 3 ? 94 : 31));
                    k++;
                    if (length != 0) {
                        break;
                    }
                    j = length;
                }
                j = k;
                flag = false;
                continue;
            }
            if (length <= j) {
                // Interning makes equal decoded strings share one instance.
                return new String(array).intern();
            }
            flag = true;
        }
    }
}
