package com.zendenix.luckylottery.api;

import com.lzy.okgo.request.base.Request;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;

/**
 * The invite link of an agent's invite code, from the live API: info[0] is {domain, href}.
 */
public class DomainApi {
    public static void requestDomain(String regCode, String cid, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Agent.getDomain", "Agent.getDomain", false, callback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("code", regCode)
                    .params("cid", cid)
                    .execute(callback);
        }
    }
}
