package com.zendenix.main.bean;

/** The NetEase captcha's result, and the server's check of it (login.checkDunValidate). */
public class CaptchaBean {
    public String result;
    public String validate;
    public String msg;
}
