package com.zendenix.live.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A packet for the chat server, in the shape that the room's clients read back
 * (SocketReceiveBean): {"msg":[{"_method_":..., the params}], "retcode":"000000", "retmsg":"ok",
 * "shareFrom":...}. param adds one field to msg[0]; create builds the packet.
 */
public class SocketSendBean {
    private final JSONObject msg = new JSONObject();

    public SocketSendBean param(String key, Object value) {
        try {
            msg.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject create(String shareFrom) {
        JSONObject packet = new JSONObject();
        try {
            packet.put("msg", new JSONArray().put(msg));
            packet.put("retcode", "000000");
            packet.put("retmsg", "ok");
            packet.put("shareFrom", shareFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packet;
    }
}
