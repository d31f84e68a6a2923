package com.zendenix.common.bean;

/** Login.getRngCode's answer: the picture code as a base64 PNG. */
public class VerificationBean {
    public String captcha;
}
