package com.zendenix.common.bean;

/**
 * One signed query pair: key "auth_key", value ts-uuid-method-sign.
 */
public class AuthBean {
    public String key;
    public String value;
}
