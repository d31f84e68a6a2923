/*
 * Gson type token for List<String>, used to parse stored member JSON.
 */
package app.data.cache.store.conversation.upgrade;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {

}
