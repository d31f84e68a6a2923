package cn.jpush.im.android.tasks;

import app.data.cache.store.messages.messages.GetUserInfoCallback;
import app.data.cache.store.util.UserQueryHelper;
import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * Gets a user's info: a user the SDK knows is answered at once; any other needs the IM connection,
 * which this build does not open (871201). The answer goes to the store's callback, if any.
 */
public class UserInfoTask extends AbstractTask {
    private final long userId;
    private final GetUserInfoCallback store;

    public UserInfoTask(long userId, GetUserInfoCallback store, boolean primary, boolean refresh, boolean withNotes) {
        this.userId = userId;
        this.store = store;
    }

    /** Gets the info of the user with the name under the app key. */
    public UserInfoTask(String userName, String appKey, GetUserInfoCallback store, boolean primary, boolean refresh, boolean withNotes) {
        this(UserInfoStore.getInstance().findId(userName, appKey), store, primary, refresh, withNotes);
    }

    @Override
    protected void doExecute() {
        UserInfo user = UserInfoStore.getInstance().get(this.userId);
        if (this.store != null) {
            UserQueryHelper.onUserLoaded(this.store, user == null ? NOT_CONNECTED : 0, user == null ? "not connected" : "", user);
        }
    }
}
