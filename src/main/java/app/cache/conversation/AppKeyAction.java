package app.cache.conversation;

import android.content.ContentValues;

import cn.jpush.im.android.a.u4e3eu676fu9080u660eu6708;
import cn.jpush.im.android.a.u5bf9u5f71u6210u4e09u4eba;

import app.cache.AdCache;
import app.data.cache.store.util.Logger;
import app.cache.util.SqlBuilder;

final class AppKeyAction implements u4e3eu676fu9080u660eu6708 {

	private static final String[] KEYS = MessageStore.decode(new String[]{"", "", ""},
			new int[]{57, 107, 1, 47, 100});

	final String table;
	final ContentValues values;
	final int id;

	AppKeyAction(String table, ContentValues values, int id) {
		this.table = table;
		this.values = values;
		this.id = id;
	}

	@Override
	public final Object 去年花里逢君别(u5bf9u5f71u6210u4e09u4eba future2) {
		if ((Boolean) future2.世事茫茫难自料()) {
			return AdCache.updateAsync(table, values, SqlBuilder.buildIn(new String[]{KEYS[2]}),
					new String[]{String.valueOf(id)});
		}
		Logger.w(KEYS[0], KEYS[1]);
		return u5bf9u5f71u6210u4e09u4eba.去年花里逢君别(false);
	}
}
