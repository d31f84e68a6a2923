package com.zendenix.common.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response envelope with code, msg and info; auth fields are public and read directly.
 */
public class Data implements Serializable {

    private int code;
    private String msg;
    private String[] info;
    /**
     * fastjson (the reply parser) and Gson read the JSON key "x-auth-token" here, because a
     * hyphenated key cannot be a Java field name.
     */
    @JSONField(name = "x-auth-token")
    @SerializedName("x-auth-token")
    public String xauth;
    public String sign;
    public String expire;

    public int getCode() {
        return code;
    }

    public String[] getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String[] info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
