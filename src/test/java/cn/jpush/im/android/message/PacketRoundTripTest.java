package cn.jpush.im.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.Test;

import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;

/**
 * An IM packet as the SDK frames a login request (cmd 85): the head, and the body in the packet
 * field of the command. Written to bytes and read back, every value comes back. A message's content,
 * stored as JSON and read back by its stored content type, comes back as the same content.
 */
public class PacketRoundTripTest {

    @Test
    public void loginPacketIsWrittenAndReadBack() throws Exception {
        TimedAckMessage login = TimedAckMessage.newBuilder()
                .setSequence(42L).setTimestamp(1700000000L).setPayload(ByteString.copyFromUtf8("secret")).build();
        ChatMessage2 head = ChatMessage2.newBuilder()
                .setCode(85).setStatus(1).setLength(1).setTimestamp(7L).setPayload(ByteString.copyFromUtf8("cookie")).build();
        Envelope packet = Envelope.newBuilder()
                .setSender(head).setPayload(ChatMessage.newBuilder().setSummary(login).build()).build();

        Envelope read = Envelope.parseFrom(packet.toByteArray());

        assertEquals(85, read.getSender().getCode());
        assertEquals(1, read.getSender().getStatus());
        assertEquals(7L, read.getSender().getTimestamp());
        assertEquals("cookie", read.getSender().getPayload().toStringUtf8());
        TimedAckMessage body = read.getPayload().getSummary();
        assertEquals(42L, body.getSequence());
        assertEquals(1700000000L, body.getTimestamp());
        assertEquals("secret", body.getPayload().toStringUtf8());
        assertFalse(read.getPayload().hasNotice());
    }

    @Test
    public void fileContentIsReadBackByItsType() {
        MessageContent file = MessageContent.fromJson("{\"mediaID\":\"file/abc\",\"localPath\":\"/data/a.txt\"}", ContentType.file);

        MessageContent read = MessageContent.fromJson(file.toJson(), file.getContentType());

        assertTrue(read instanceof FileContent);
        assertEquals(file.toJson(), read.toJson());
    }
}
