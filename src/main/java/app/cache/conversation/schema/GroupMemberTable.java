package app.cache.conversation.schema;

/**
 * The statement that makes a group's member table: each member's uid with its nickname, join time,
 * silence flag and member type.
 */
public final class GroupMemberTable {

    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " uid INTEGER UNIQUE, nickname TEXT, ctime INTEGER, keep_silence INTEGER, flag INTEGER)";
    }
}
