/*
 * Represents one chat group and keeps a cache of its members, keyed by user ID, filled from
 * GroupCache. When that cache is empty or marked incomplete, an asynchronous GetGroupMembersTask
 * refreshes it. Read methods call ensureMembers and then copy the map, so they see the cache as it
 * is at call time; a pending fetch may change it later. Each change first validates input and
 * sends a request through GroupRequestSender, a bolts background Task or FileUploader. It changes
 * local state only in a callback, and only on code 0 or an extra code the callback accepts, then
 * passes the result on to the caller's callback. Owner ID, no-disturb, blocked state and max
 * member count load lazily, using -1 or 0 to mean not yet read.
 */
package cn.jpush.im.android.conversation;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.GroupBasicInfo;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import bolts.Task;
import cn.jpush.im.android.helpers.GroupRequestSender;
import cn.jpush.im.android.helpers.internal.group.GroupExtras;
import cn.jpush.im.android.tasks.AbstractTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.AppContext;
import app.data.cache.store.api.callback.GetAvatarBitmapCallback;
import app.data.cache.store.api.callback.GetGroupInfoCallback;
import app.data.cache.store.api.callback.GetGroupMembersCallback;
import app.data.cache.store.db.GroupCache;
import app.data.cache.store.db.GroupDao;
import app.data.cache.store.util.AvatarHelper;
import app.data.cache.store.util.Checks;
import app.data.cache.store.util.Clock;
import app.data.cache.store.util.InputValidator;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.UserIdMapper;
import app.data.cache.store.util.upload.FileUploader;

public class GroupInfoImpl extends GroupInfo implements GroupExtras {
    /**
     * Iteration follows insertion order because the map wraps a LinkedHashMap. Multi-step changes
     * such as clear-then-fill also lock on this object, and readers copy values() into a new list
     * before walking it.
     */
    protected Map<Long, GroupMemberRecord> members = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Mirrors GroupCache.isMembersLoaded for this group. False means the cached members may be
     * partial: sorted views are skipped, and ensureMembers(true) starts a remote fetch.
     */
    private boolean membersLoaded;
    /**
     * -1 means not yet read. getGroupOwnerId fills it from GroupCache, switchOwner overwrites it,
     * and clearOwnerId puts -1 back to force a new query.
     */
    private long ownerId = -1L;

    /**
     * Calls ensureMembers(true), so a miss may start a remote fetch. The lookup itself runs at
     * once against the current map, so the first call can return null while that fetch is still
     * pending.
     */
    private GroupMemberInfo findMember(long userId) {
        ensureMembers(true);
        return this.members.get(userId);
    }

    /**
     * Drops the current entries and rebuilds the map from GroupCache. If the cache is null or
     * empty, the map stays empty, and a fetch starts only when fetchOnEmpty is true. If the cache
     * has rows but is not marked loaded, it fetches when allowed and still copies the partial rows
     * in, so callers get something right away.
     */
    private void loadMembers(boolean fetchOnEmpty) {
        synchronized (this) {
            this.members.clear();
            Map<Long, GroupMemberRecord> map = GroupCache.queryMembers(this.groupID);
            this.membersLoaded = GroupCache.isMembersLoaded(this.groupID);
            if ((map == null) || (map.isEmpty())) {
                if (fetchOnEmpty) {
                    Logger.w(strings[11], strings[9]);
                    fetchMembers();
                }
                return;
            }

            if ((!this.membersLoaded) && (fetchOnEmpty)) {
                Logger.w(strings[11], strings[10]);
                fetchMembers();
            }

            this.members.putAll(map);
        }
    }

    /**
     * Shared by addGroupKeeper and removeGroupKeeper. Null entries in users are dropped. For
     * example, [a, null, b] sends two IDs, while [null] leaves the list empty and reports 871301
     * to the callback without sending anything. Adding sets the keeper type and removing sets the
     * plain member type. MemberRoleTask writes that type into the cached members only when the
     * server returns 0.
     */
    private void changeKeepers(List<UserInfo> users, boolean addKeeper, BaseCallback callback) {
        String op = addKeeper ? strings[19] : strings[20];
        if (Checks.checkInit(op, callback)) {
            if ((users != null) && (!users.isEmpty())) {
                List<Long> ids = new ArrayList();
                for (UserInfo info : users) {
                    if (info != null) {
                        ids.add(Long.valueOf(info.getUserID()));
                    }
                }
                if (ids.isEmpty()) {
                    Logger.e(strings[7], strings[21]);
                    Checks.invokeCallback(callback, 871301, strings[18]);
                    return;
                }
                int memberType = (addKeeper
                        ? GroupMemberInfo.Type.group_keeper
                        : GroupMemberInfo.Type.group_member).getValue();

                BaseCallback c = new MemberRoleTask(ids, memberType, callback);
                Context context = AppContext.context;
                // The same timestamp goes into the request, whichever branch below is taken.
                long requestTime = Checks.currentTime();
                if (addKeeper) {
                    GroupRequestSender.addKeepers(this.groupID, ids, requestTime, c);
                } else {
                    GroupRequestSender.removeKeepers(this.groupID, ids, requestTime, c);
                }
            } else {
                Logger.e(strings[7], strings[21]);
                Checks.invokeCallback(callback, 871301, strings[18]);
            }
        }
    }

    /**
     * An empty map goes through loadMembers, which reads the local cache first. A non-empty map
     * that is not fully loaded triggers only a remote fetch, with no local reload. With
     * loadOnEmpty false, this method never fetches remotely, though the empty case still reads
     * GroupCache.
     */
    private void ensureMembers(boolean loadOnEmpty) {
        synchronized (this) {
            if (this.members.size() == 0) {
                loadMembers(loadOnEmpty);
            } else {
                if (!this.membersLoaded) {
                    if (loadOnEmpty) {
                        Logger.w(strings[11], strings[10]);
                        fetchMembers();
                    }
                }
            }
        }
    }

    /**
     * Starts a member fetch for this group and returns without waiting. On success, the callback
     * rereads GroupCache and merges the rows with putAll. Existing entries are overwritten or
     * kept; none are removed here.
     */
    private void fetchMembers() {
        synchronized (this) {
            AbstractTask t = new GetGroupMembersTask(this.groupID, new GetGroupMembersCallback() {
                // Holds the two log values that the failure branch of onResult passes to Logger.i.
                private static final String[] membersStrings;

                // Decodes the obfuscated string table of this callback.
                static {
                    String[] decoded = new String[2];
                    String source = "";
                    int index = -1;
                    int slot = 0;
                    outer:
                    while (true) {
                        char[] chars = source.toCharArray();
                        int length = chars.length;
                        int pos = 0;
                        boolean xorNext = length <= 1;
                        while (true) {
                            if (xorNext) {
                                int keyPos = pos;
                                while (true) {
                                    char c = chars[pos];
                                    int k = keyPos % 5;
                                    chars[pos] = (char) (c
                                            ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 80 : 8 : 45 : 81 : 123));
                                    keyPos++;
                                    if (length != 0) {
                                        break;
                                    }
                                    pos = length;
                                }
                                pos = keyPos;
                                xorNext = false;
                                continue;
                            }
                            if (length <= pos) {
                                String value = new String(chars).intern();
                                if (index != 0) {
                                    decoded[slot] = value;
                                    source = "";
                                    index = 0;
                                    slot = 1;
                                    break;
                                }
                                decoded[slot] = value;
                                break outer;
                            }
                            xorNext = true;
                        }
                    }
                    membersStrings = decoded;
                }

                @Override
                public final void onResult(int code, String message, List<UserInfo> infos) {
                    // On code 0, the fetch task is taken to have written the members to
                    // GroupCache, so they are read back from there rather than from infos.
                    if (code == 0) {
                        Map<Long, GroupMemberRecord> map = GroupCache.queryMembers(GroupInfoImpl.this.groupID);
                        GroupInfoImpl.this.membersLoaded = GroupCache.isMembersLoaded(GroupInfoImpl.this.groupID);
                        if (map != null) {
                            GroupInfoImpl.this.members.putAll(map);
                        }
                        return;
                    }
                    // A failed fetch is only logged. No caller is waiting on this task, so nobody
                    // else hears of it.
                    Logger.i(membersStrings[0], membersStrings[1]);
                }
            }, false, false);
            t.execute();
        }
    }

    @Override
    public void addGroupKeeper(List<UserInfo> users, BaseCallback callback) {
        changeKeepers(users, true, callback);
    }

    @Override
    public void changeGroupAdmin(String userName, String appKey, BaseCallback callback) {
        // Checks run in order: init, then user name, which fails with 871303. The lookup and
        // request then run on a bolts background thread inside GroupListTask, so this call returns
        // at once.
        if (!Checks.checkInit(strings[43], callback)) {
            return;
        }
        if (!InputValidator.isValidUserName(userName)) {
            Checks.invokeCallback(callback, 871303, strings[41]);
            return;
        }

        Task.callInBackground(new GroupListTask(this, userName, appKey, callback));
    }

    @Override
    public void changeGroupType(GroupBasicInfo.Type type, BaseCallback callback) {
        // A null or unknown type fails with 871301 even before the init check runs. A valid type's
        // int value is sent, and on success GroupTypeCallback stores it as groupFlag.
        if ((type != null) && (type != GroupBasicInfo.Type.unknown)) {
            if (!Checks.checkInit(strings[4], callback)) {
                return;
            }

            int groupType = type.getValue();
            Context context = AppContext.context;
            GroupRequestSender.changeGroupType(this.groupID, groupType,
                    Checks.currentTime(), new GroupTypeCallback(groupType, callback));
        } else {
            Checks.invokeCallback(callback, 871301, strings[3]);
        }
    }

    @Override
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        // All four avatar accessors hand avatarMediaID to AvatarHelper; the big variants use its
        // large-size methods.
        AvatarHelper.loadAvatar(this.avatarMediaID, callback);
    }

    @Override
    public File getAvatarFile() {
        return AvatarHelper.avatarFile(this.avatarMediaID);
    }

    @Override
    public void getBigAvatarBitmap(GetAvatarBitmapCallback callback) {
        AvatarHelper.loadBigAvatar(this.avatarMediaID, callback);
    }

    @Override
    public File getBigAvatarFile() {
        return AvatarHelper.bigAvatarFile(this.avatarMediaID);
    }

    @Override
    public List<GroupMemberInfo> getGroupKeeperMemberInfos() {
        // Returns null when the SDK is not initialized, and an empty list when it finds no
        // keepers. Members are filtered from a snapshot of the map, so changes made during the
        // loop do not affect it.
        if (!Checks.checkInitSilently(strings[22], null)) {
            return null;
        }
        ensureMembers(true);

        List<GroupMemberInfo> result = new ArrayList();
        for (GroupMemberInfo info : new ArrayList<GroupMemberRecord>(this.members.values())) {
            if (info.getType() == GroupMemberInfo.Type.group_keeper) {
                result.add(info);
            }
        }
        // Sorting waits until the member set is fully loaded; before that, results keep cache
        // insertion order.
        if ((result.size() > 0) && (this.membersLoaded)) {
            Collections.sort(result, new Checks.MemberComparator());
        }

        return result;
    }

    @Override
    public List<UserInfo> getGroupKeepers() {
        if (!Checks.checkInitSilently(strings[38], null)) {
            return null;
        }
        // Reuses the keeper filter and maps each member to its UserInfo, keeping the same order.
        List<GroupMemberInfo> temp = getGroupKeeperMemberInfos();
        List<UserInfo> result = new ArrayList();
        for (GroupMemberInfo info : temp) {
            result.add(info.getUserInfo());
        }

        return result;
    }

    @Override
    public GroupMemberInfo getGroupMember(String userName, String appKey) {
        if (!Checks.checkInitSilently(strings[35], null)) {
            return null;
        }
        if (userName == null) {
            Logger.d(strings[7], strings[37]);
            return null;
        }
        // An empty or null appKey falls back to the app's own key from JCoreInterface, so members
        // of the same app can be found by user name alone.
        long userId = UserIdMapper.getUserId(userName,
                TextUtils.isEmpty(appKey)
                        ? cn.jiguang.api.JCoreInterface.getAppKey()
                        : appKey).longValue();
        GroupMemberInfo result = findMember(userId);

        // A missing member is only logged at verbose level, and the caller gets null.
        if (result == null) {
            Logger.v(strings[7], strings[36]);
        }

        return result;
    }

    @Override
    public UserInfo getGroupMemberInfo(String userName) {
        // Uses the app's own key, the same one getGroupMember would use for an empty appKey.
        return getGroupMemberInfo(userName, cn.jiguang.api.JCoreInterface.getAppKey());
    }

    @Override
    public UserInfo getGroupMemberInfo(String userName, String appKey) {
        if (!Checks.checkInitSilently(strings[24], null)) {
            return null;
        }
        // Null covers three cases: not initialized, null user name, and no such member.
        GroupMemberInfo m = getGroupMember(userName, appKey);
        if (m == null) {
            return null;
        }

        return m.getUserInfo();
    }

    @Override
    public List<GroupMemberInfo> getGroupMemberInfos() {
        if (!Checks.checkInitSilently(strings[8], null)) {
            return null;
        }
        ensureMembers(true);

        // Takes a copy, so callers can change the returned list without touching the cache.
        List<GroupMemberInfo> result = new ArrayList(this.members.values());
        if ((result.size() > 0) && (this.membersLoaded)) {
            Collections.sort(result, new Checks.MemberComparator());
        }

        return result;
    }

    @Override
    public List<UserInfo> getGroupMembers() {
        if (!Checks.checkInitSilently(strings[12], null)) {
            return null;
        }
        // The order of the result follows getGroupMemberInfos: sorted once fully loaded, insertion
        // order before.
        List<GroupMemberInfo> organizedMembers = getGroupMemberInfos();
        List<UserInfo> result = new ArrayList();
        for (GroupMemberInfo member : organizedMembers) {
            result.add(member.getUserInfo());
        }

        return result;
    }

    @Override
    public String getGroupOwner() {
        // Turns the lazily loaded owner ID into a user name through UserIdMapper.
        return UserIdMapper.getUserName(getGroupOwnerId());
    }

    @Override
    public List<GroupMemberInfo> getGroupSilenceMemberInfos() {
        if (!Checks.checkInitSilently(strings[0], null)) {
            return null;
        }
        ensureMembers(true);

        List<GroupMemberInfo> result = new ArrayList();
        for (GroupMemberInfo info : new ArrayList<GroupMemberRecord>(this.members.values())) {
            // Filters on each member's keep-silence flag, which setMemberSilence updates after a
            // successful request.
            if (info.isKeepSilence()) {
                result.add(info);
            }
        }
        if ((result.size() > 0) && (this.membersLoaded)) {
            Collections.sort(result, new Checks.MemberComparator());
        }

        return result;
    }

    @Override
    public List<UserInfo> getGroupSilenceMembers() {
        if (!Checks.checkInitSilently(strings[40], null)) {
            return null;
        }
        List<UserInfo> result = new ArrayList();
        for (GroupMemberInfo info : getGroupSilenceMemberInfos()) {
            result.add(info.getUserInfo());
        }

        return result;
    }

    @Override
    public int getMaxMemberCount() {
        // Tries three sources in turn: the field, then GroupDao, then a background
        // GetGroupInfoTask. For example, with the field at 0 and the database also 0, the task
        // starts and this call returns 500. A later call returns the fetched value once the task
        // has succeeded. If the server also reports 0, each call starts another fetch.
        if (this.maxMemberCount == 0) {
            this.maxMemberCount = GroupDao.queryMaxMemberCount(this.groupID);
            if (this.maxMemberCount == 0) {
                Logger.i(strings[7], strings[44]);

                AbstractTask c = new GetGroupInfoTask(this.groupID, new GetGroupInfoCallback() {
                    @Override
                    public final void onResult(int code, String message, GroupInfo info) {
                        if (code == 0) {
                            GroupInfoImpl.this.maxMemberCount = info.getMaxMemberCount();
                        }
                    }
                }, false, false, false);
                c.execute();
            }
        }

        // 500 is the fallback reported while no nonzero count is known.
        return this.maxMemberCount == 0 ? 500 : this.maxMemberCount;
    }

    @Override
    public int getNoDisturb() {
        // -1 means not yet read. The stored value is read once from GroupDao and then cached until
        // setNoDisturbValue changes it.
        if (-1 == this.noDisturb) {
            this.noDisturb = GroupDao.queryIntValue(this.groupID, strings[23]);
        }

        return this.noDisturb;
    }

    public final long getGroupOwnerId() {
        // Reads GroupCache only while the sentinel -1 is present. After that, it returns the
        // cached ID until clearOwnerId or switchOwner changes it.
        if (-1L == this.ownerId) {
            this.ownerId = GroupCache.queryOwnerId(this.groupID);
        }
        return this.ownerId;
    }

    @Override
    public String getOwnerAppkey() {
        return UserIdMapper.getAppKey(getGroupOwnerId());
    }

    @Override
    public GroupMemberInfo getOwnerMemberInfo() {
        if (!Checks.checkInitSilently(strings[39], null)) {
            return null;
        }
        // Finding the owner goes through findMember, so it can start a member fetch and return
        // null until that fetch completes.
        return findMember(getGroupOwnerId());
    }

    @Override
    public int isGroupBlocked() {
        // Same lazy pattern as getNoDisturb: -1 triggers one GroupDao read, and setGroupBlocked
        // updates the cached value.
        if (-1 == this.isGroupBlocked) {
            this.isGroupBlocked = GroupDao.queryIntValue(this.groupID, strings[13]);
        }

        return this.isGroupBlocked;
    }

    @Override
    public boolean isKeepSilence(String userName, String appKey) {
        // Returns false both when the SDK is not initialized and when the member is unknown; only
        // the second case is logged.
        if (!Checks.checkInitSilently(strings[6], null)) {
            return false;
        }
        GroupMemberInfo member = getGroupMember(userName, appKey);
        if (member != null) {
            return member.isKeepSilence();
        }
        Logger.w(strings[7], strings[5]);

        return false;
    }

    @Override
    public void removeGroupKeeper(List<UserInfo> users, BaseCallback callback) {
        changeKeepers(users, false, callback);
    }

    @Override
    public void setBlockGroupMessage(int state, BaseCallback callback) {
        // Only 1 sends a block request; any other value sends a clear. For example, state 2 sends
        // a clear, and BlockCallback then stores 0 on success.
        if (state == 1) {
            Context context = AppContext.context;
            GroupRequestSender.setBlocked(this.groupID, Clock.currentTime(), new BlockCallback(state, callback));
            return;
        }
        Context context = AppContext.context;
        GroupRequestSender.clearBlocked(this.groupID, Clock.currentTime(), new BlockCallback(state, callback));
    }

    @Override
    public void setGroupMemSilence(String userName, String appKey, boolean silence, BaseCallback callback) {
        // Same checks as changeGroupAdmin. The member lookup and silence request run in
        // GroupPageTask on a background thread.
        if (!Checks.checkInit(strings[46], callback)) {
            return;
        }
        if (!InputValidator.isValidUserName(userName)) {
            Checks.invokeCallback(callback, 871303, strings[41]);
            return;
        }

        Task.callInBackground(new GroupPageTask(this, userName, appKey, callback, silence));
    }

    @Override
    public void setMemNickname(String userName, String appKey, String nickname, BaseCallback callback) {
        // Checks run in order: init, then user name (871303), then nickname (871305). The nickname
        // uses the same rule as group names.
        if (!Checks.checkInit(strings[42], callback)) {
            return;
        }
        if (!InputValidator.isValidUserName(userName)) {
            Checks.invokeCallback(callback, 871303, strings[41]);
            return;
        }
        if (!InputValidator.isValidName(nickname)) {
            Checks.invokeCallback(callback, 871305, strings[1]);
            return;
        }
        Task.callInBackground(new GroupFirstTask(this, userName, appKey, nickname, callback));
    }

    @Override
    public void setNoDisturb(int state, BaseCallback callback) {
        // Mirrors setBlockGroupMessage: 1 sets no-disturb, and every other value clears it.
        if (1 == state) {
            Context context = AppContext.context;
            GroupRequestSender.setNoDisturb(this.groupID, Clock.currentTime(), new NoDisturbCallback(state, callback));
            return;
        }
        Context context = AppContext.context;
        GroupRequestSender.clearNoDisturb(this.groupID, Clock.currentTime(), new NoDisturbCallback(state, callback));
    }

    @Override
    public String toString() {
        // Builds a description from the fields as they stand. ownerId may still be -1 here, since
        // this does not call getGroupOwnerId.
        StringBuilder builder = new StringBuilder(strings[31]).append(_id)
                .append(strings[30]).append(groupID).append(strings[29])
                .append(ownerId).append('\'').append(strings[25]).append(groupName)
                .append('\'').append(strings[28]).append(groupDescription).append('\'')
                .append(strings[33]).append(groupLevel).append(strings[34])
                .append(groupFlag).append(strings[27]).append(maxMemberCount);
        return builder.append(strings[32]).append(avatarMediaID).append(strings[26]).append(getGroupType())
                .append('}').toString();
    }

    /**
     * Updates the cached blocked state before passing the result on. When blocking, 0 or 840003
     * sets the state to 1. When unblocking, 0 or 841001 sets it to 0. Any other code leaves the
     * state unchanged, but the callback is always called.
     */
    private final class BlockCallback extends BaseCallback {
        private int blockState;

        private BaseCallback callback;

        BlockCallback(int blockState, BaseCallback callback) {
            this.blockState = blockState;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String detail) {
            if (this.blockState == 1) {
                if ((0 == code) || (840003 == code)) {
                    GroupInfoImpl.this.setGroupBlocked(1);
                }
            } else if ((0 == code) || (841001 == code)) {
                GroupInfoImpl.this.setGroupBlocked(0);
            }

            Checks.invokeCallback(this.callback, code, detail);
        }
    }

    /**
     * Copies the group's scalar fields only. The member map, ownerId and _id stay as they are.
     * noDisturb and isGroupBlocked are copied only when their flags ask for it, so locally held
     * values can be kept.
     */
    public final void copyFrom(GroupInfoImpl source, boolean setNoDisturb, boolean setBlock) {
        this.groupID = source.groupID;
        this.maxMemberCount = source.maxMemberCount;
        this.groupDescription = source.groupDescription;
        this.groupFlag = source.groupFlag;
        this.groupLevel = source.groupLevel;
        this.groupName = source.groupName;
        this.avatarMediaID = source.avatarMediaID;
        if (setNoDisturb)
            this.noDisturb = source.noDisturb;
        if (setBlock) {
            this.isGroupBlocked = source.isGroupBlocked;
        }
    }

    public final void replaceMembers(Map<Long, GroupMemberRecord> members) {
        // Clearing and refilling happen under one lock, so readers never see half of each. A null
        // map leaves the cache empty, and since membersLoaded is unchanged, the next ensureMembers
        // reloads from GroupCache.
        synchronized (this) {
            this.members.clear();
            if (members != null)
                this.members.putAll(members);
        }
    }

    /**
     * Built by changeKeepers. On code 0, it writes the new type to each listed member that is
     * cached.
     */
    private final class MemberRoleTask extends BaseCallback {
        private List<Long> memberIds;

        private int memberType;

        private BaseCallback callback;

        MemberRoleTask(List<Long> memberIds, int memberType, BaseCallback callback) {
            this.memberIds = memberIds;
            this.memberType = memberType;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String message) {
            if (code == 0) {
                GroupInfoImpl.this.setMemberType(this.memberIds, this.memberType);
            }

            Checks.invokeCallback(this.callback, code, message);
        }
    }

    /**
     * On code 0, stores the nickname on the cached member, then always forwards the result.
     */
    final class MemberNicknameTask extends BaseCallback {
        private long memberId;

        private String nickname;

        private BaseCallback callback;

        MemberNicknameTask(long memberId, String nickname, BaseCallback callback) {
            this.memberId = memberId;
            this.nickname = nickname;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String message) {
            if (code == 0) {
                GroupInfoImpl.this.setMemberNickname(this.memberId, this.nickname);
            }

            Checks.invokeCallback(this.callback, code, message);
        }
    }

    /**
     * On code 0, sets the keep-silence flag of each listed cached member, then always forwards the
     * result.
     */
    final class MemberSilenceTask extends BaseCallback {
        private List<Long> memberIds;

        private boolean silence;

        private BaseCallback callback;

        public MemberSilenceTask(List<Long> memberIds, boolean silence, BaseCallback callback) {
            this.memberIds = memberIds;
            this.silence = silence;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String message) {
            if (code == 0) {
                GroupInfoImpl.this.setMemberSilence(this.memberIds, this.silence);
            }

            Checks.invokeCallback(this.callback, code, message);
        }
    }

    /**
     * Same shape as BlockCallback. Setting no-disturb accepts 0 or 833003 and stores 1; clearing
     * accepts 0 or 834001 and stores 0.
     */
    private final class NoDisturbCallback extends BaseCallback {
        private int noDisturbState;

        private BaseCallback callback;

        NoDisturbCallback(int noDisturbState, BaseCallback callback) {
            this.noDisturbState = noDisturbState;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String detail) {
            if (1 == this.noDisturbState) {
                if ((0 == code) || (833003 == code)) {
                    GroupInfoImpl.this.setNoDisturbValue(1);
                }
            } else if ((0 == code) || (834001 == code)) {
                GroupInfoImpl.this.setNoDisturbValue(0);
            }

            Checks.invokeCallback(this.callback, code, detail);
        }
    }

    /**
     * On code 0, swaps the owner and member flags in the cache through switchOwner, then always
     * forwards the result.
     */
    final class OwnerSwitchTask extends BaseCallback {
        private long oldOwnerId;

        private long newOwnerId;

        private BaseCallback callback;

        OwnerSwitchTask(long oldOwnerId, long newOwnerId, BaseCallback callback) {
            this.oldOwnerId = oldOwnerId;
            this.newOwnerId = newOwnerId;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String message) {
            if (code == 0) {
                GroupInfoImpl.this.switchOwner(this.oldOwnerId, this.newOwnerId);
            }

            Checks.invokeCallback(this.callback, code, message);
        }
    }

    @Override
    public void updateAvatar(File avatar, String type, BaseCallback callback) {
        if (!Checks.checkInit(strings[17], callback)) {
            return;
        }
        // A null or missing file is logged and fails with 871301 before any upload starts.
        if ((avatar == null) || (!avatar.exists())) {
            Logger.e(strings[7], strings[16]);
            Checks.invokeCallback(callback, 871301, strings[3]);
            return;
        }
        final BaseCallback c = callback;
        new FileUploader();
        // FileSaveTask takes the group, the file and the caller's callback, and handles what
        // follows the upload.
        FileUploader.upload(avatar, type, new FileSaveTask(this, avatar, c));
    }

    @Override
    public void updateDescription(final String description, final BaseCallback callback) {
        // Checks run in order: init, non-empty (871301), valid description (871306). Only the
        // description is sent; the null arguments leave the name and the third field out of the
        // request.
        if (!Checks.checkInit(strings[45], callback)) {
            return;
        }
        if (!Checks.checkNotEmpty(strings[2], description)) {
            Checks.invokeCallback(callback, 871301, strings[3]);
            return;
        }
        if (!InputValidator.isValidDescription(description)) {
            Checks.invokeCallback(callback, 871306, strings[18]);
            return;
        }

        Context context = AppContext.context;
        GroupRequestSender.updateGroupInfo(this.groupID, null, description, null,
                Checks.currentTime(), new BaseCallback() {
            @Override
            public final void onResult(int code, String detail) {
                // The cached description changes only after the server accepts it, so a failed
                // request leaves the old value.
                if (code == 0) {
                    GroupInfoImpl.this.setGroupDescription(description);
                }

                Checks.invokeCallback(callback, code, detail);
            }
        });
    }

    public final void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * Uses ensureMembers(false), so it reads only the local cache and never starts a remote fetch.
     */
    public final GroupMemberInfo getMember(long userId) {
        ensureMembers(false);
        return this.members.get(userId);
    }

    /**
     * Returns a new insertion-ordered set that shares nothing with the member map.
     */
    public final Set<Long> getMemberIds() {
        ensureMembers(false);
        return new LinkedHashSet(new ArrayList<Long>(this.members.keySet()));
    }

    @Override
    public void updateName(final String name, final BaseCallback callback) {
        // Checks run in order: init, non-empty (871301), valid name (871305). Only the name is
        // sent, and on code 0 it is stored locally.
        if (!Checks.checkInit(strings[2], callback)) {
            return;
        }
        if (!Checks.checkNotEmpty(strings[2], name)) {
            Checks.invokeCallback(callback, 871301, strings[3]);
            return;
        }
        if (!InputValidator.isValidName(name)) {
            Checks.invokeCallback(callback, 871305, strings[1], new Object[0]);
            return;
        }

        Context context = AppContext.context;
        GroupRequestSender.updateGroupInfo(this.groupID, name, null, null,
                Checks.currentTime(), new BaseCallback() {
            @Override
            public final void onResult(int code, String detail) {
                if (code == 0) {
                    GroupInfoImpl.this.setGroupName(name);
                }

                Checks.invokeCallback(callback, code, detail);
            }
        });
    }

    public final void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public final void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Merges only into a map that already holds entries. Filling an empty map here would make
     * ensureMembers treat a partial set as present and skip loading the full cache.
     */
    public final void addMembers(Map<Long, GroupMemberRecord> members) {
        synchronized (this) {
            if ((members != null) && (this.members.size() > 0)) {
                this.members.putAll(members);
            }
        }
    }

    /**
     * Makes the next getGroupOwnerId query GroupCache again.
     */
    public final void clearOwnerId() {
        this.ownerId = -1L;
    }

    public final void setId(int id) {
        this._id = id;
    }

    public final void setGroupId(long groupId) {
        this.groupID = groupId;
    }

    /**
     * Runs only when members are cached. The old owner is set to the plain member type and the new
     * one to the owner type, each if present. ownerId is updated only in this branch, so with an
     * empty map it stays as it was.
     */
    public final void switchOwner(long oldOwnerId, long newOwnerId) {
        synchronized (this) {
            if (this.members.size() > 0) {
                GroupMemberRecord oldOwner = this.members.get(oldOwnerId);
                if (oldOwner != null) {
                    oldOwner.setFlag(GroupMemberInfo.Type.group_member.getValue());
                }
                GroupMemberRecord newOwner = this.members.get(newOwnerId);
                if (newOwner != null) {
                    newOwner.setFlag(GroupMemberInfo.Type.group_owner.getValue());
                }
                this.ownerId = newOwnerId;
            }
        }
    }

    public final void setMemberNickname(long userId, String nickname) {
        // A null nickname, an empty cache or an uncached user leaves everything unchanged.
        if ((this.members.size() > 0) && (nickname != null)) {
            GroupMemberRecord member = this.members.get(userId);
            if (member != null) {
                member.setNickname(nickname);
            }
        }
    }

    public final void removeMembers(Collection<Long> ids) {
        synchronized (this) {
            if (ids != null) {
                // IDs not in the map are ignored, and a null collection does nothing.
                for (long id : ids) {
                    this.members.remove(id);
                }
            }
        }
    }

    public final void setMemberType(List<Long> ids, int type) {
        synchronized (this) {
            // Unknown IDs are skipped, and an empty cache skips the whole update.
            if ((ids != null) && (this.members.size() > 0)) {
                for (long id : ids) {
                    GroupMemberRecord member = this.members.get(id);
                    if (member != null) {
                        member.setFlag(type);
                    }
                }
            }
        }
    }

    public final void setMemberSilence(List<Long> ids, boolean silence) {
        synchronized (this) {
            // Same rules as setMemberType: only cached members are changed.
            if ((ids != null) && (this.members.size() > 0)) {
                for (long id : ids) {
                    GroupMemberRecord member = this.members.get(id);
                    if (member != null) {
                        member.setKeepSilence(silence);
                    }
                }
            }
        }
    }

    public final void setMaxMemberCount(int count) {
        this.maxMemberCount = count;
    }

    public final void setAvatarMediaID(String avatarMediaID) {
        this.avatarMediaID = avatarMediaID;
    }

    public final void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    /**
     * Uses only the local cache, through ensureMembers(false). It takes at most the first five
     * members, sorted once fully loaded. For example, seven members give five display names. With
     * no members, it falls back to defaultName if that is non-empty, and otherwise to the group
     * ID.
     */
    public final String buildMemberSummary(String defaultName) {
        StringBuilder b = new StringBuilder();
        ensureMembers(false);
        List<GroupMemberInfo> organizedMembers = new ArrayList(this.members.values());
        if ((organizedMembers.size() > 0) && (this.membersLoaded)) {
            Collections.sort(organizedMembers, new Checks.MemberComparator());
        }
        if (organizedMembers.size() > 5) {
            // subList returns a view of the list built here, so the cached map is not touched.
            organizedMembers = organizedMembers.subList(0, 5);
        }
        if ((organizedMembers != null) && (organizedMembers.size() > 0)) {
            for (int i = 0; i < organizedMembers.size(); i++) {
                b.append(organizedMembers.get(i).getDisplayName());
                // separator only between names
                if (i + 1 < organizedMembers.size()) {
                    b.append("");
                }
            }
        } else if (!TextUtils.isEmpty(defaultName)) {
            Logger.i(strings[7], strings[14]);
            b.append(defaultName);
        } else {
            Logger.i(strings[7], strings[15]);
            b.append(getGroupID());
        }

        return b.toString();
    }

    /**
     * Called by NoDisturbCallback after a successful request; setting it to -1 would make
     * getNoDisturb read GroupDao again.
     */
    public final void setNoDisturbValue(int state) {
        this.noDisturb = state;
    }

    /**
     * Called by BlockCallback; the value is what isGroupBlocked returns until -1 forces a GroupDao
     * read.
     */
    public final void setGroupBlocked(int state) {
        this.isGroupBlocked = state;
    }

    /**
     * On code 0, stores the type value requested by changeGroupType as groupFlag, then always
     * forwards the result.
     */
    private final class GroupTypeCallback extends BaseCallback {
        private BaseCallback callback;

        private int groupType;

        GroupTypeCallback(int groupType, BaseCallback callback) {
            this.groupType = groupType;
            this.callback = callback;
        }

        @Override
        public final void onResult(int code, String detail) {
            if (code == 0) {
                GroupInfoImpl.this.setGroupFlag(this.groupType);
            }

            Checks.invokeCallback(this.callback, code, detail);
        }
    }

    /**
     * Shared table of log tags, messages, labels and keys, looked up by index throughout the
     * class.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[47];
        String source = "";
        int index = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean xorNext = length <= 1;
            while (true) {
                if (xorNext) {
                    int keyPos = pos;
                    while (true) {
                        char c = chars[pos];
                        int k = keyPos % 5;
                        chars[pos] = (char) (c ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 79 : 80 : 115 : 2 : 15));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    xorNext = false;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    decoded[slot] = value;
                    if (index == 45) {
                        break outer;
                    }
                    source = "";
                    index++;
                    slot++;
                    break;
                }
                xorNext = true;
            }
        }
        strings = decoded;
    }
}
