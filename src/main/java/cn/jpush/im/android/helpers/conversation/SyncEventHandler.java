/*
 * Base for sync event handlers: holds the message list, which subclasses parse in load() and apply
 * in load(BaseCallback) before finishing through the final three-argument load.
 */
package cn.jpush.im.android.helpers.conversation;

import cn.jpush.im.android.message.MessageStatus2;

import java.util.List;

import sdk.im.core.common.manager.SyncEventCache;
import imsdk.core.common.support.tools.CallbackDispatcher;
import app.data.cache.callback.BaseCallback;

public abstract class SyncEventHandler {
    List<MessageStatus2> messages;

    public abstract void load();

    public abstract void load(BaseCallback baseCallback);

    SyncEventHandler(List<MessageStatus2> list) {
        messages = list;
    }

    public final void load(BaseCallback baseCallback, int i, String str) {
        // The whole batch is cached under 0L before the callback gets the code and message.
        SyncEventCache.getInstance().addMessages(0L, messages);
        CallbackDispatcher.dispatch(baseCallback, i, str);
    }
}
