/*
 * Keeps a static two-level registry of event handlers. A text key built from the sender place,
 * target place and event id maps to a set of integer ids, and each id maps to a three-slot array
 * holding a first HandlerEntry, a second HandlerEntry and a BaseCallback. register fills both
 * maps. The get methods resolve a key to its ids and then take one slot from each id's array, and
 * remove drops the key together with the arrays of its ids. Slot arrays are stored by id, so an id
 * registered under several keys shares one array across all of them.
 */
package app.chat.core.event.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.data.cache.callback.BaseCallback;
import app.chat.core.event.handler.model.HandlerEntry;

public final class CallbackRegistry {

	private static final String[] STRINGS;
    /**
     * Maps each key to its ids; as a HashSet, registering the same id twice under one key keeps a
     * single copy.
     */
    private static Map<String, Set<Integer>> keyToIds = new HashMap<>();
	/**
	 * Maps each id to its slot array: index 0 is the first entry, 1 the second entry and 2 the
	 * callback, and any slot may be null.
	 */
	private static SparseArray<Object[]> idToEntry = new SparseArray<>();

	static
	{
		// Decodes the string table: each char is XORed with a five-value key cycle
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
		int[] keys = {57, 123, 69, 93, 26};
		String[] decoded = new String[encoded.length];
		for(int n = 0; n < encoded.length; n++)
		{
			char[] chars = encoded[n].toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char) (chars[index] ^ keys[index % 5]);
				index++;
			}
			while(index < chars.length);
			decoded[n] = new String(chars).intern();
		}
		STRINGS = decoded;
	}
	
	//Get
	public static Collection<BaseCallback> getCallbacks(String senderPlace, String targetPlace,  int eventId)
	{
		String key = buildKey(senderPlace, targetPlace, eventId);
		Set<Integer> ids = keyToIds.get(key);
		// A missing or empty key gives null, but a key whose ids hold no callback gives an empty
		// list, so callers must handle both results.
		if(ids == null || ids.isEmpty())
		{
			return null;
		}
		else
		{
			Collection<BaseCallback> ret = new ArrayList<>();
			for(Integer id: ids)
			{
				BaseCallback callback = getCallback(id);
				if(callback != null)
				{
					ret.add(callback);
				}
			}
			
			return ret;
		}
	}
	
	public static BaseCallback getCallback(int id)
	{
		Object[] dataAbstract = idToEntry.get(id);
		// The instanceof test also rejects an empty slot, because null is never an instance of any
		// type.
		if(dataAbstract != null && dataAbstract[2] instanceof BaseCallback)
		{
			Logger.d(STRINGS[2], new StringBuilder(STRINGS[8]).append(id).append(STRINGS[1])
					.append(((BaseCallback)dataAbstract[2]).toString()).toString());
			return (BaseCallback) dataAbstract[2];
		}
		else
		{
			return null;
		}
	}
	
	public static Collection<HandlerEntry> getSecondEntries(String senderPlace, String targetPlace,  int eventId)
	{
		String key = buildKey(senderPlace, targetPlace, eventId);
		Set<Integer> ids = keyToIds.get(key);
		if(ids == null || ids.isEmpty())
		{
			return null;
		}
		else
		{
			Collection<HandlerEntry> ret = new ArrayList<>();
			for(Integer id: ids)
			{
				HandlerEntry entry = getSecondEntry(id);
				if(entry != null)
				{
					ret.add(entry);
				}
			}
			
			return ret;
		}
	}

	public static HandlerEntry getSecondEntry(int id)
	{
		Object[] dataAbstract = idToEntry.get(id);
		if(dataAbstract != null && dataAbstract[1] instanceof HandlerEntry)
		{
			return  (HandlerEntry) dataAbstract[1];
		}
		else
		{
			return null;
		}
	}
	
	public static Collection<HandlerEntry> getFirstEntries(String senderPlace, String targetPlace,  int eventId)
	{
		String key = buildKey(senderPlace, targetPlace, eventId);
		Set<Integer> ids = keyToIds.get(key);
		if(ids == null || ids.isEmpty())
		{
			return null;
		}
		else
		{
			Collection<HandlerEntry> ret = new ArrayList<>();
			for(Integer id: ids)
			{
				HandlerEntry entry = getFirstEntry(id);
				if(entry != null)
				{
					ret.add(entry);
				}
			}
			
			return ret;
		}
	}

	public static HandlerEntry getFirstEntry(int id)
	{
		Object[] dataAbstract = idToEntry.get(id);
		if(dataAbstract != null && dataAbstract[0] instanceof HandlerEntry)
		{
			Logger.d(STRINGS[2], new StringBuilder(STRINGS[0]).append(id).append(STRINGS[1])
					.append(dataAbstract[0].toString()).toString());
			return (HandlerEntry) dataAbstract[0];
		}
		else
		{
			return null;
		}
	}
	
	public static void register(String senderPlace, String targetPlace,  int eventId, int id,
									 HandlerEntry firstEntry, HandlerEntry secondData, BaseCallback callback)
	{
		Logger.d(STRINGS[2], new StringBuilder(STRINGS[7]).append(senderPlace).append(STRINGS[5])
				.append(eventId).append(STRINGS[6]).append(id).append(STRINGS[1]).append(firstEntry)
				.append(secondData).append(callback).toString());
		String key = buildKey(senderPlace, targetPlace, eventId);
		Set<Integer> ids = keyToIds.get(key);
		if(ids == null)
		{
			ids = new HashSet<>();
		}
		ids.add(id);
		keyToIds.put(key, ids);

		// Non-null arguments overwrite their slot and null ones leave it unchanged, so
		// register(..., id, null, null, cb) adds a callback to id without clearing entries set
		// earlier.
		Object[] dataAbstract = idToEntry.get(id);
		if(dataAbstract == null)
		{
			dataAbstract = new Object[3];
		}

		if(firstEntry != null)
		{
			dataAbstract[0] = firstEntry;
		}

		if(secondData != null)
		{
			dataAbstract[1] = secondData;
		}

		if(callback != null)
		{
			dataAbstract[2] = callback;
		}

		idToEntry.put(id, dataAbstract);
	}
	
	
	public static void remove(String senderPlace, String targetPlace,  int eventId)
	{
		Logger.d(STRINGS[2], new StringBuilder(STRINGS[10]).append(senderPlace)
				.append(STRINGS[5]).append(eventId).toString());
		String key = buildKey(senderPlace, targetPlace, eventId);
		Set<Integer> ids = keyToIds.get(key);
		// The key is removed before its ids are walked. An id also registered under another key
		// stays listed there, but with its array gone every getter skips it.
		keyToIds.remove(key);
		if(ids == null || ids.isEmpty())
		{
			Logger.vv(STRINGS[2], STRINGS[9]);
		}
		else
		{
			for(Integer id: ids)
			{
				idToEntry.remove(id);
			}
		}
	}

	
	
	private static String buildKey(String senderPlace, String targetPlace,  int eventId)
	{
		// A null target or a null or empty sender gives a null key; HashMap accepts null keys, so
		// all such calls read and write one shared bucket.
		if(targetPlace == null || TextUtils.isEmpty(senderPlace))
		{
			Logger.d(STRINGS[2], new StringBuilder(STRINGS[4]).append(targetPlace).append(STRINGS[3])
					.append(senderPlace).append(STRINGS[5]).append(eventId).toString());
			return null;
		}
		else
		{
			// There is no separator: sender "ab", target "c", event 1 and sender "a", target "bc",
			// event 1 both give "abc1".
			return senderPlace + "" + targetPlace + "" + eventId;
		}
	}
	
}
