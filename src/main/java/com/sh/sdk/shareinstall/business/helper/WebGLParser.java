package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.model.ShareParams;

import org.json.JSONObject;

/**
 * Reads what assets/webgl_info.html hands to JSBridge.jsToApp: {"gv": vendor, "gr": renderer}.
 * The vendor is kept as the appKey field and the renderer as the oaid field of ShareParams.
 */
final class WebGLParser {
    private static ShareParams params;

    static void init() {
        params = new ShareParams();
    }

    static ShareParams parse(String data) throws Exception {
        JSONObject object = new JSONObject(data);
        params.setAppKey(object.optString("gv"));
        params.setOaid(object.optString("gr"));
        return params;
    }
}
