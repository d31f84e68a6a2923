/*
 * Holds a chat room's details and resolves its owner's user info asynchronously, reporting through
 * the GetUserInfoCallback. getOwnerInfo takes one of two paths: when ownerUID is still 0 it first
 * fetches the room by roomID, stores the owner's uid here and then starts a user lookup; otherwise
 * it loads the user for the known ownerUID directly. copyFrom lets another record's fetched
 * details replace this one's.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.android.tasks.UserInfoTask;

import java.util.Collections;
import java.util.List;

import app.data.cache.store.messages.messages.GetUserInfoCallback;
import sdk.client.internal.core.callback.query.QueryCallback;
import app.data.cache.store.messages.messages.UserInfoListCallback;
import app.data.cache.store.util.UserQueryHelper;
import app.data.cache.store.util.UserLoader;

public class ChatRoomRecord extends ChatRoomInfo {
	private static final String tag;

	@Override
	public void getOwnerInfo(GetUserInfoCallback store) {
		// A false result from UserQueryHelper.isCached ends the call here, and neither lookup is
		// started.
		if (UserQueryHelper.isCached(tag, store) == false)
			return;
		else if (0 == ownerUID) {
			// owner unknown yet: load the room first, then its owner
			new GetChatRoomInfoTask(Collections.singleton(roomID),
					new QueryCallback() {
						@Override
						public final void onQueryResult(int status, String desc,
								Object arg) {
							List<ChatRoomRecord> l = (List<ChatRoomRecord>) arg;
							if (l != null && l.size() > 0) {
								final ChatRoomRecord r = (ChatRoomRecord) l
										.get(0);
								// Keeping the owner uid here sends later calls down the direct
								// path below, so the room is not fetched again.
								ownerUID = r.ownerUID;
								new UserInfoTask(r.ownerUID, store, true, false,
										false).start();
							} else {
								// A null or empty room list still answers the callback, with a
								// null user and the query's status and description.
								UserQueryHelper.onUserLoaded(store, status, desc, null);
							}
						}
					}, false).start();
			return;
		}
		else {
			UserLoader.loadUserInfo(ownerUID, new UserInfoListCallback(){
				@Override
			    public final void onResult(int status, String desc, List<UserInfo> info){
					// Only the first returned user is passed on, and a null or empty list yields
					// null.
					UserInfo usernameInfo = (info == null || info.isEmpty()) ?  null : info.get(0);
					UserQueryHelper.onUserLoaded(store, status, desc, usernameInfo);
			    }
			});
			return;
		}
	}

	// decodes the tag with a five-byte rotating XOR key
	static {
		String a = "";
		int b = 0;
		char[] d = a.toCharArray();
		do {
			int c;
			switch (b % 5) {
			case 0:
				c = 92;
				break;
			case 1:
				c = 69;
				break;
			case 2:
				c = 95;
				break;
			case 3:
				c = 68;
				break;
			default:
				c = 38;
				break;
			}
			d[b] = (char) (d[b] ^ c);
			++b;
		} while (d.length > b);
		a = new String(d);
		tag = a.intern();
	}

	public ChatRoomRecord(long roomID) {
		this.roomID = roomID;
	}

	/**
	 * Copies every detail field except roomID, so this record keeps its own room id.
	 */
	final void copyFrom(ChatRoomRecord record) {
		this.name = record.name;
		this.appkey = record.appkey;
		this.ownerUID = record.ownerUID;
		this.maxMemberCount = record.maxMemberCount;
		this.desc = record.desc;
		this.totalMemberCount = record.totalMemberCount;
		this.createTime = record.createTime;
	}

	public final void setName(String s) {
		this.name = s;
	}
}
