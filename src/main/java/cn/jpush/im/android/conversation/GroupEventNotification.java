/*
 * Builds the content of a group event notification from the member ids and names involved in a
 * change. The static create method checks its inputs and turns member ids into names for the group
 * through UserQueryHelper.buildNames. It also records whether the current user is among those ids
 * and, when a set of target ids is available, derives a capped list of target names. The
 * constructors chain so that each instance gets the eventNotification content type before the
 * optional target names are set.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ContentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.cache.store.util.Logger;
import app.data.cache.store.util.UserQueryHelper;

public class GroupEventNotification extends EventNotificationContent {
    /**
     * Message that create logs when it rejects empty input; simpleName below is the log tag.
     */
    private static final String key;
    private static final String simpleName = GroupEventNotification.class
            .getSimpleName();
    private long groupId;
    private long operatorId;
    private EventNotificationType eventNotificationType;
    private List<String> userNames;
    private List<String> displayNames;
    private boolean containsSelf;
    private List<String> targetNames;

    // decodes the log message with a five-byte rotating XOR key
    static {
        String s = "";
        char[] charArray = s.toCharArray();
        int n3 = 0;
        do {
            char c;
            switch (n3 % 5) {
                case 0:
                    c = 'M';
                    break;
                case 1:
                    c = '\u001d';
                    break;
                case 2:
                    c = '}';
                    break;
                case 3:
                    c = '@';
                    break;
                default:
                    c = 'Q';
                    break;
            }
            charArray[n3] ^= c;
            ++n3;
        } while (charArray.length > n3);
        key = new String(charArray).intern();
    }

    public GroupEventNotification(final long n, final long n2,
                           final EventNotificationType eventNotificationType,
                           final List<String> list, final List<String> list2,
                           final boolean b, final List<String> list3) {
        this(n, n2, eventNotificationType, list, list2, b);
        this.targetNames = list3;
    }

    /**
     * The final String argument is not stored, and both name lists and the target names stay null.
     */
    public GroupEventNotification(final long n, final long n2,
                           final EventNotificationType eventNotificationType,
                           final boolean b, final String s) {
        this(n, n2, eventNotificationType, null, null, b, null);
    }

    private GroupEventNotification(final long n, final long n2,
                                   final EventNotificationType eventNotificationType,
                                   final List<String> list, final List<String> list2,
                                   final boolean b) {
        this.contentType = ContentType.eventNotification;
        this.groupId = n;
        this.operatorId = n2;
        this.eventNotificationType = eventNotificationType;
        this.userNames = list;
        this.displayNames = list2;
        this.containsSelf = b;
    }

    public static GroupEventNotification create(final long n, final long n2,
                                         final EventNotificationType eventNotificationType,
                                         final List<Long> list, final List<String> list2,
                                         Set<Long> set) {
        List<String> buildTargetNames = null;
        // If either list is empty there is nothing to describe, so create returns null instead of
        // a notification.
        if (list.isEmpty() || list2.isEmpty()) {
            Logger.error(GroupEventNotification.simpleName, GroupEventNotification.key);
            return null;
        }
        Set<Long> set2 = set;
        // For an added-members event the new ids join the targets. A set passed by the caller
        // grows in place; otherwise a fresh set of just the added ids is used, so ids [5, 6] with
        // no set give targets {5, 6}.
        if (eventNotificationType == EventNotificationType.group_member_added) {
            if (set != null) {
                set.addAll(list);
            } else {
                set2 = new HashSet<Long>(list);
            }
        }
        final List<String> buildNames = UserQueryHelper.buildNames(n, list);
        final boolean contains = list.contains(cn.jiguang.api.CurrentUser.getSelfId());
        // For other event types with no set given, the target names stay null.
        if (set2 != null) {
            ArrayList<Long> list3;
            // Caps the targets at 300: a set of 350 ids keeps the first 300 in its iteration
            // order, and the removals below can shrink it further.
            if (set2.size() > 300) {
                final Long[] array = new Long[set2.size()];
                set2.toArray(array);
                list3 = new ArrayList<Long>(
                        Arrays.asList(Arrays.copyOf(array, 300)));
            } else {
                list3 = new ArrayList<Long>(set2);
            }
            // The long argument boxes to Long, which selects remove(Object), so the operator's id
            // is removed by value and not treated as an index.
            list3.remove(n2);
            list3.remove(cn.jiguang.api.CurrentUser.getSelfId());
            buildTargetNames = UserQueryHelper.buildNames(n, list3);
        }
        // list2 becomes userNames, and the names built from the ids become displayNames.
        return new GroupEventNotification(n, n2, eventNotificationType,
                list2, buildNames, contains, buildTargetNames);
    }

    public final void setDescription(final String s) {
    }
}
