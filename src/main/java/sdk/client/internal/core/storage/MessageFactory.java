package sdk.client.internal.core.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.InternalMessage;

/**
 * The stored messages of each conversation, by type, target id and app key.
 */
public final class MessageFactory {
    private static final MessageFactory INSTANCE = new MessageFactory();
    private final Map<String, List<InternalMessage>> messages = new ConcurrentHashMap<>();

    public static MessageFactory getInstance() {
        return INSTANCE;
    }

    public InternalMessage createMessage(ConversationType type, String targetId, String appKey, InternalMessage message) {
        String key = type + "/" + targetId + "/" + appKey;
        synchronized (this.messages) {
            List<InternalMessage> list = this.messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                this.messages.put(key, list);
            }
            list.add(message);
        }
        return message;
    }
}
