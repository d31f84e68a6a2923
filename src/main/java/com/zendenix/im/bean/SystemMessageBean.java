package com.zendenix.im.bean;

/**
 * One system message of the list: its text and the time that it was sent.
 */
public class SystemMessageBean {
    private String content;
    private String addtime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
