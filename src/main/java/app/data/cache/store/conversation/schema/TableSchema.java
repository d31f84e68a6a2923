package app.data.cache.store.conversation.schema;

/**
 * The statement that makes a conversation's message table: one row per message, with its server id,
 * sender, content and state.
 */
public final class TableSchema {

    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " msg_id INTEGER, from_name TEXT, from_id TEXT, from_appkey TEXT, direct TEXT, content_type TEXT,"
                + " content TEXT, status TEXT, create_time INTEGER, at_list TEXT, version INTEGER, have_read INTEGER,"
                + " unreceipt_cnt INTEGER, unreceipt_mtime INTEGER, raw_content TEXT)";
    }
}
