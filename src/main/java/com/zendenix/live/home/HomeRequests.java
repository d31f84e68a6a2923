/*
 * Builds and sends POST requests for the home page's hot, category and followed live lists, each
 * paged by the "p" parameter. Each method gets a request from the shared ApiRequestBuilder under
 * its own tag, adds parameters, and executes it with the same callback it passed to post.
 * cancelByTag cancels through that builder by tag.
 */
package com.zendenix.live.home;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;

/**
 * Requests for the home page endpoints.
 */
public class HomeRequests {
    private static final String TAG_HOT = "getHot";
    private static final String TAG_LIVE = "getClassLive";
    private static final String TAG_FOLLOW = "getFollow";

    public static void loadHot(int page, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Home.getHot", TAG_HOT, true, callback);
        // If the builder returns null, no parameters are added and nothing is executed here.
        if (request != null) {
            ((PostRequest) request.params("p", page)).execute(callback);
        }
    }

    public static void loadClassLive(int cls, int page, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Home.getClassLive", TAG_LIVE, false, callback);
        if (request != null) {
            ((PostRequest) (((PostRequest) request.params("liveclassid", cls)).params("p", page))).execute(callback);
        }
    }

    public static void loadFollow(int page, ApiCallback callback) {
        Request request = ApiRequestBuilder.getInstance().post("Home.getFollow", TAG_FOLLOW, true, callback);
        // The uid is read from the UserManager singleton at call time, so the request follows the
        // current user.
        if (request != null) {
            ((PostRequest) (((PostRequest) request.params("uid", UserManager.getInstance().getUid())).params("p", page))).execute(callback);
        }
    }

    public static void cancelByTag(String tag) {
        ApiRequestBuilder.getInstance().cancelRequest(tag);
    }
}
