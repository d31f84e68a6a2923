package com.zendenix.common.bean;

import com.google.gson.JsonObject;

/** The install report sent after a login (statinvite_install): who, with which invite code, on which device, when. */
public class InstallBean {
    public String userid;
    public String code;
    public String uuid;
    public String time;

    public JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.addProperty("userid", userid);
        o.addProperty("code", code);
        o.addProperty("uuid", uuid);
        o.addProperty("time", time);
        return o;
    }
}
