package cn.jpush.im.android.helpers.conversation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.message.ChatMessage;
import im.core.internal.common.data.ConversationManager;

/**
 * A read-state event from another device arrives in a packet body (field 13): the group it is about
 * (JSON payload) and the message ids read. The group conversation then reads up to the newest id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadStateSyncTest {

    @Test
    public void groupReadStateFromAnotherDeviceIsApplied() throws Exception {
        ByteArrayOutputStream event = new ByteArrayOutputStream();
        CodedOutputStream eventOut = CodedOutputStream.newInstance(event);
        eventOut.writeInt64(3, 99L);
        eventOut.writeBytes(6, ByteString.copyFromUtf8("{\"id\":5,\"type\":4}"));
        eventOut.writeInt64(10, 12L);
        eventOut.writeInt64(10, 10L);
        eventOut.flush();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream bodyOut = CodedOutputStream.newInstance(body);
        bodyOut.writeBytes(13, ByteString.copyFrom(event.toByteArray()));
        bodyOut.flush();
        ChatMessage packetBody = ChatMessage.newBuilder().mergeFrom(body.toByteArray()).build();

        AdRetryCallback sync = new AdRetryCallback(Collections.singletonList(packetBody.getExtra()));
        sync.load();
        final AtomicInteger result = new AtomicInteger(-1);
        sync.load(new BaseCallback(false) {
            @Override
            public void onResult(int code, String message) {
                result.set(code);
            }
        });

        assertEquals(0, result.get());
        assertEquals(12L, ConversationManager.getInstance().getConversationByUid(5L).f());
    }
}
