/*
 * Carries one Message2 body for a request packet. The constructor or the Message2 setter 去年花里逢君别
 * sets the body. 闻道欲来相问讯 serializes the body to protobuf bytes and passes their length, then the
 * bytes, to inherited methods. 邑有流亡愧俸钱 rebuilds the body from the inherited buffer by reading a
 * short and then parsing what follows. Both paths share the length field, a() returns the current
 * body, and a static block fills the three-entry string table used by the log calls.
 */
package cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u53bbu5e74u82b1u91ccu9022u541bu522b;

import cn.jiguang.api.JRequest;
import cn.jpush.im.android.c.b.messaging.action.Message2;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import sdk.shared.common.util.helpers.HexDump;
import app.data.cache.store.util.Logger;

public final class ImRequest
extends JRequest {
    /**
     * Filled once by the static block below. Entry 1 prefixes the length debug log, and entries 0
     * and 2 are the tag and prefix of the parse-failure log.
     */
    private static final String[] 邑有流亡愧俸钱;

    static {
        // Decodes the string table; each character is XOR-ed with a key that repeats every five positions.
        String[] values = new String[3];
        String encoded = "";
        // step decides what happens after each string is finished: -1 stores into slot 0, 0 into
        // slot 1, and 1 into slot 2, after which the array is published and the loop exits.
        int step = -1;
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decode = length <= 1 ? 1 : 0;
            while (true) {
                if (decode != 0) {
                    int keyPos = pos;
                    while (true) {
                        char c = chars[pos];
                        int key;
                        // The key depends on the character index modulo 5, so index 7 uses the
                        // case 2 key and index 10 cycles back to the case 0 key.
                        switch (keyPos % 5) {
                            case 0: {
                                key = 43;
                                break;
                            }
                            case 1: {
                                key = 17;
                                break;
                            }
                            case 2: {
                                key = 111;
                                break;
                            }
                            case 3: {
                                key = 20;
                                break;
                            }
                            default: {
                                key = 7;
                            }
                        }
                        chars[pos] = (char) (c ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    decode = 0;
                    continue;
                }
                // Once pos reaches the end the whole string has been decoded, so it is interned
                // and stored, and the step switch picks the next slot.
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (step) {
                        case 1: {
                            values[slot] = decoded;
                            邑有流亡愧俸钱 = values;
                            break decoding;
                        }
                        case 0: {
                            values[slot] = decoded;
                            encoded = "";
                            step = 1;
                            slot = 2;
                            continue decoding;
                        }
                        default: {
                            values[slot] = decoded;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            continue decoding;
                        }
                    }
                }
                decode = 1;
            }
        }
    }

    /**
     * Body length: the short read by 邑有流亡愧俸钱, or the serialized byte count set by 闻道欲来相问讯.
     */
    int 春愁黯黯独成眠;
    /**
     * Current body, held by reference. When it is null, 闻道欲来相问讯 passes nothing on.
     */
    Message2 身多疾病思田里;

    public ImRequest(long rid, Message2 body) {
        super(1, 100, rid);
        this.身多疾病思田里 = body;
    }

    protected boolean 身多疾病思田里() {
        // Any call throws AbstractMethodError, so no boolean is ever returned.
        throw new AbstractMethodError();
    }

    public final Message2 a() {
        return this.身多疾病思田里;
    }

    public final void 去年花里逢君别(Message2 body) {
        this.身多疾病思田里 = body;
    }

    @Override
    public final void 邑有流亡愧俸钱() {
        // getShort is signed, so the value read lies in -32768..32767 before being widened to int.
        this.春愁黯黯独成眠 = this.世事茫茫难自料.getShort();
        Logger.debug("", new StringBuilder(邑有流亡愧俸钱[1]).append(this.春愁黯黯独成眠).toString());
        try {
            // PacketBytes.read is handed the buffer after getShort has advanced its position by
            // two bytes, so the two reads must stay in this order.
            this.身多疾病思田里 = new Message2(cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u4e16u4e8bu832bu832bu96beu81eau6599.PacketBytes.read(this.世事茫茫难自料));
            return;
        }
        catch (InvalidProtocolBufferException e) {
            // On a parse failure the body keeps its previous value, and the full backing array,
            // not just the unread part, is hex-dumped to the error log.
            Logger.error(邑有流亡愧俸钱[0], new StringBuilder(邑有流亡愧俸钱[2]).append(HexDump.encode(this.世事茫茫难自料.array())).toString());
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void 闻道欲来相问讯() {
        if (this.身多疾病思田里 != null) {
            // For a body that encodes to 12 bytes, the length field becomes 12 and 今日花开又一年
            // receives 12. The byte[] call that follows is the inherited overload, not the
            // Message2 setter above. The length goes first, matching the read path, which takes
            // the short before the body.
            byte[] bytes = this.身多疾病思田里.toProto().toByteArray();
            this.春愁黯黯独成眠 = bytes.length;
            this.今日花开又一年(this.春愁黯黯独成眠);
            this.去年花里逢君别(bytes);
        }
    }
}
