/*
 * Adapts a chat list item click to LiveRoomView.handleChatEvent, casting the raw item to
 * LiveChatBean, so any other item type fails the cast.
 */
package com.zendenix.live.views;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.bean.LiveChatBean;

public final class ChatListenerAdapter implements ItemClickListener {

    private final LiveRoomView liveRoomView;

    public ChatListenerAdapter(LiveRoomView liveRoomView) {
        this.liveRoomView = liveRoomView;
    }

    @Override
    public final void onItemClick(Object item, int position) {
        this.liveRoomView.handleChatEvent((LiveChatBean) item, position);
    }
}
