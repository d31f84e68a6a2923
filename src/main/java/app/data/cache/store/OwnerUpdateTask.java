/*
 * Hands group ownership to a member inside an AdCache.AdRetryCallback. The group's table name
 * comes from ConversationManager.getTableName, and the member's type column is set to the
 * group_owner value. When that succeeds and a previous owner is known, that owner is set back to
 * group_member. Column names and the where clause come from strs3, decoded in the static block.
 */
package app.data.cache.store;

import android.content.ContentValues;

import cn.jpush.im.android.api.model.GroupMemberInfo;

import app.data.cache.store.conversation.AdCache;
import app.data.cache.store.conversation.PendingContentHolder;
import app.data.cache.store.util.Logger;

public final class OwnerUpdateTask implements AdCache.AdRetryCallback<Object> {
    /**
     * The group whose table is updated, the uid being promoted, and the current owner's uid; an
     * ownerUid of 0 or less means no one is demoted.
     */
    final long conversationId;
    final long memberUid;
    final long ownerUid;

    public OwnerUpdateTask(long conversationId, long memberUid, long ownerUid) {
        this.conversationId = conversationId;
        this.memberUid = memberUid;
        this.ownerUid = ownerUid;
    }

    @Override
    public final Object retry(PendingContentHolder pendingContent) {
        String tableName = ConversationManager.getTableName(this.conversationId);
        boolean result;
        // A missing table returns false without any update.
        if (!ConversationManager.tableExists(tableName)) {
            Logger.debug(strs3[0], strs3[1]);
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(strs3[3], Integer.valueOf(GroupMemberInfo.Type.group_owner.getValue()));
        // Promotes memberUid through the strs3[2] where clause, with memberUid as its only
        // argument.
        result = AdCache.update(tableName, contentValues, strs3[2], new String[]{String.valueOf(this.memberUid)});
        // The double negation means: demote only if the promotion succeeded and ownerUid is
        // positive. For example ownerUid 0 skips this block and returns the promotion result,
        // while ownerUid 5 runs a second update on uid 5.
        if (!(!result || this.ownerUid <= 0)) {
            contentValues.clear();
            contentValues.put(strs3[3], Integer.valueOf(GroupMemberInfo.Type.group_member.getValue()));
            result = AdCache.update(tableName, contentValues, strs3[2], new String[]{String.valueOf(this.ownerUid)});
        }
        // Reports the last update that ran, so when a demotion happens this is the demotion's
        // outcome.
        return Boolean.valueOf(result);
    }

    private static final String[] strs3;

    static {
        String[] strs = new String[]{"", "", "", ""};
        int[] keys = new int[]{54, 44, 32, 72, 117};
        // Same cyclic XOR scheme as ConversationManager.decodeAll, with its own five keys,
        // decoding each entry in place.
        for (int index = 0; index < strs.length; index++) {
            char[] cA = strs[index].toCharArray();
            for (int i = 0; i < cA.length; i++) {
                cA[i] = (char) (cA[i] ^ keys[i % keys.length]);
            }
            strs[index] = new String(cA).intern();
        }
        strs3 = strs;
    }


}
