package com.zendenix.live.bean;

/**
 * A user who entered the room: the user for the audience strip and the line for the chat.
 */
public class LiveEnterRoomBean {
    private LiveUserGiftBean userBean;
    private LiveChatBean chatBean;

    public LiveEnterRoomBean(LiveUserGiftBean userBean, LiveChatBean chatBean) {
        this.userBean = userBean;
        this.chatBean = chatBean;
    }

    public LiveUserGiftBean getUserBean() {
        return userBean;
    }

    public LiveChatBean getChatBean() {
        return chatBean;
    }
}
