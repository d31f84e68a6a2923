package com.zendenix.im.http;

import com.lzy.okgo.request.base.Request;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;

/**
 * The message requests of the im part.
 */
public class ImApiRequests {

    /** Page p of the signed-in user's system messages, under the tag "getSystemMessageList". */
    public static void loadSystemMessages(int p, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Message.getSystemList", "getSystemMessageList", false, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("p", p)
                    .execute(callback);
        }
    }

    /** Page p of the signed-in user's conversations, under the tag "getChatList". */
    public static void loadChatList(int p, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Message.getChatList", "getChatList", false, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("p", p)
                    .execute(callback);
        }
    }

    public static void cancelRequest(String tag) {
        ApiRequestBuilder.getInstance().cancelRequest(tag);
    }
}
