package cn.jpush.im.android.tasks;

import java.util.ArrayList;
import java.util.List;

import app.data.cache.store.callback.impl.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * Gets the info of several users, by user name (under an app key) or by user id. Users the SDK
 * knows are answered at once; any other needs the IM connection, which this build does not open
 * (871201).
 */
public class GetUserInfoListTask extends AbstractTask {
    public enum IDType {
        username, uid
    }

    private final List<Object> keys;
    private final String appKey;
    private final IDType type;
    private final GetUserInfoListCallback callback;

    public GetUserInfoListTask(List<Object> userNames, String appKey, GetUserInfoListCallback callback, boolean primary) {
        this(userNames, appKey, IDType.username, callback);
    }

    public GetUserInfoListTask(List<Object> userIds, IDType type, GetUserInfoListCallback callback, boolean primary) {
        this(userIds, null, type, callback);
    }

    private GetUserInfoListTask(List<Object> keys, String appKey, IDType type, GetUserInfoListCallback callback) {
        this.keys = keys;
        this.appKey = appKey;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        List<UserInfo> users = new ArrayList<>();
        for (Object key : this.keys) {
            long id = this.type == IDType.uid ? (Long) key : UserInfoStore.getInstance().findId((String) key, this.appKey);
            UserInfo user = id == 0L ? null : UserInfoStore.getInstance().get(id);
            if (user == null) {
                this.callback.handle(NOT_CONNECTED, "not connected", (List<UserInfo>) null);
                return;
            }
            users.add(user);
        }
        this.callback.handle(0, "", users);
    }
}
