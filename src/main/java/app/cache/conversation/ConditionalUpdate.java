/*
 * Bolts continuation that MessageTable.buildMessage chains after an asynchronous row check: when
 * the preceding task yields true it updates the rows of table whose KEYS[2] column equals id with
 * the held values and returns that update task, otherwise it logs a warning and resolves to false.
 */
package app.cache.conversation;

import bolts.Task;
import bolts.Continuation;

import android.content.ContentValues;


import app.data.cache.store.conversation.AdCache;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;

final class ConditionalUpdate implements Continuation {

	private static final String[] KEYS = MessageTable.decode(new String[]{"", "", ""},
			new int[]{57, 107, 1, 47, 100});

	final String table;
	final ContentValues values;
	final int id;

	ConditionalUpdate(String table, ContentValues values, int id) {
		this.table = table;
		this.values = values;
		this.id = id;
	}

	@Override
	public final Object then(Task future2) {
		if ((Boolean) future2.getResult()) {
			return AdCache.updateAsync(table, values, SqlBuilder.join(new String[]{KEYS[2]}),
					new String[]{String.valueOf(id)});
		}
		Logger.w(KEYS[0], KEYS[1]);
		return Task.forResult(false);
	}
}
