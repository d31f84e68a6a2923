package com.zendenix.common.http;

/**
 * The upload endpoint's reply: the key under which the file was stored.
 */
public class JsonUploadBean {
    public String key;
}
