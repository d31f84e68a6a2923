package app.data.cache.store.conversation.sql;

/**
 * Statements that make the IM SDK's tables.
 */
public final class TableSql {

    /**
     * The table of one conversation's message ids: each server message id with the time it was
     * recorded.
     */
    public static String findConversation(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER UNIQUE, msg_time INTEGER)";
    }
}
