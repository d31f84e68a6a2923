package cn.jpush.im.android.tasks;

import app.data.cache.store.api.callback.GetGroupInfoCallback;

/**
 * Gets a group's info from the server; it needs the IM connection, which this build does not open
 * (871201, no info).
 */
public class GetGroupInfoTask extends AbstractTask {
    private final long groupId;
    private final GetGroupInfoCallback callback;

    public GetGroupInfoTask(long groupId, GetGroupInfoCallback callback, boolean primary, boolean refresh, boolean withMembers) {
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        this.callback.onResult(NOT_CONNECTED, "not connected", null);
    }
}
