package cn.jpush.im.android.tasks;

import java.util.ArrayList;
import java.util.Set;

import sdk.client.internal.core.callback.query.QueryCallback;

/**
 * Asks for the info of chat rooms by id. It needs the IM connection, which this build does not open:
 * the callback gets 871201 and an empty list.
 */
public class GetChatRoomInfoTask extends AbstractTask {
    private final Set<Long> roomIds;
    private final QueryCallback callback;
    private final boolean primary;

    public GetChatRoomInfoTask(Set<Long> roomIds, QueryCallback callback, boolean primary) {
        this.roomIds = roomIds;
        this.callback = callback;
        this.primary = primary;
    }

    @Override
    protected void doExecute() {
        this.callback.onQueryResult(NOT_CONNECTED, "not connected", new ArrayList<Object>());
    }
}
