package com.zendenix.common.http;

/**
 * The upload endpoint's reply: the key under which the file was stored.
 */
public class JsonUploadBean {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
