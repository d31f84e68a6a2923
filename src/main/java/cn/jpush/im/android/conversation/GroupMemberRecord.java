package cn.jpush.im.android.conversation;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.UserInfoTask;

import imsdk.core.internal.common.storage.UserInfoStore;

public class GroupMemberRecord extends GroupMemberInfo {

    @Override
    public Type getType() {
        return Type.getTypeFromValue(flag);
    }

    @Override
    public String getDisplayName() {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else {
            return getUserInfo().getDisplayName();
        }
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setKeepSilence(boolean keepSilence) {
        this.keepSilence = keepSilence;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserInfoStore.getInstance().get(uid);
            if (userInfo == null) {
                // not cached yet: fetch it in the background and hand out a placeholder holding only the uid
                new UserInfoTask(uid, null, true, false, false).start();

                UserInfoRecord userInfo = new UserInfoRecord();
                userInfo.setUid(uid);
                return userInfo;
            }
        }
        return userInfo;
    }

    private static final String[] labels;

    public GroupMemberRecord() {
    }

    public GroupMemberRecord(long uid, long cTime) {
        super();
        this.uid = uid;
        this.cTime = cTime;
    }

    public final long getUid() {
        return this.uid;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final long getCTime() {
        return this.cTime;
    }

    @Override
    public String toString() {
        return new StringBuilder(labels[0]).append(this.uid).append(labels[2]).append(this.flag).append(labels[1]).append(this.keepSilence).append(labels[3]).append(this.cTime).append('}').toString();
    }

    // decodes the four toString() labels with a five-byte rotating XOR key
    static {
        String[] a = new String[4];
        int bb = -1;
        String magicString = "";
        int c = 0;
        decode:
        while (true) {
            char[] arr = magicString.toCharArray();
            int l = arr.length;
            int i = 0;
            do {
                char m = arr[i];
                char k;
                switch (i % 5) {
                    case 0:
                        k = '\u0007';
                        break;
                    case 1:
                        k = '6';
                        break;
                    case 2:
                        k = '\u0012';
                        break;
                    case 3:
                        k = ' ';
                        break;
                    default:
                        k = '\u0011';
                        break;
                }
                arr[i] = ((char) (m ^ k));
                i++;
            } while (l > i);
            String val = new String(arr).intern();
            switch (bb) {
                case 0:
                    a[c] = val;
                    bb = 1;
                    magicString = "";
                    c = 2;
                    break;
                case 1:
                    a[c] = val;
                    bb = 2;
                    magicString = "";
                    c = 3;
                    break;
                case 2:
                    a[c] = val;
                    break decode;
                default:
                    a[c] = val;
                    bb = 0;
                    magicString = "";
                    c = 1;
                    break;
            }
        }
        labels = a;
    }
}
