/*
 * Holds one Message2 body decoded from, or encoded into, a response packet on top of JResponse.
 * The read path 邑有流亡愧俸钱 runs the superclass step first, then takes a short length and parses the
 * body from the inherited buffer. The write path 闻道欲来相问讯 also calls the superclass first, then
 * passes the body's protobuf length and bytes to inherited methods. Both paths share the length
 * and body fields; a() and toString expose the body. A static block fills the seven-entry string
 * table used for logging and toString.
 */
package cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u53bbu5e74u82b1u91ccu9022u541bu522b;

import cn.jiguang.api.JResponse;
import cn.jpush.im.android.c.b.messaging.action.Message2;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import sdk.shared.common.util.helpers.HexDump;
import app.data.cache.store.util.Logger;

public final class ImResponse extends JResponse {
    /**
     * Seven strings filled once below. Entries 0 and 1 are the parse-failure log prefix and tag, 2
     * to 4 build toString, and 5 and 6 are the tag and prefix of the length log.
     */
    private static final String[] 闻道欲来相问讯;

    static {
        // Decodes the string table; each character is XOR-ed with a key that repeats every five positions.
        String[] values = new String[7];
        String encoded = "";
        // step runs from -1 to 5. Each finished string goes into slot and the step case picks the
        // next slot, for example step 4 moves to slot 6. Step 5 publishes the array and exits.
        int step = -1;
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // Strings of zero or one character enter decode mode at once. Longer ones reach it
            // through the end-of-string check failing, which sets decode to 1.
            int decode = length <= 1 ? 1 : 0;
            while (true) {
                if (decode != 0) {
                    int keyPos = pos;
                    while (true) {
                        char c = chars[pos];
                        int key;
                        // The key cycles with the character index modulo 5; for example, index 6
                        // takes the case 1 key.
                        switch (keyPos % 5) {
                            case 0: {
                                key = 78;
                                break;
                            }
                            case 1: {
                                key = 73;
                                break;
                            }
                            case 2: {
                                key = 17;
                                break;
                            }
                            case 3: {
                                key = 53;
                                break;
                            }
                            default: {
                                key = 22;
                            }
                        }
                        chars[pos] = (char) (c ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    // keyPos is one past the character just decoded, so each pass of the middle
                    // loop handles exactly one character before the end check.
                    pos = keyPos;
                    decode = 0;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (step) {
                        case 5: {
                            values[slot] = decoded;
                            闻道欲来相问讯 = values;
                            break decoding;
                        }
                        case 4: {
                            values[slot] = decoded;
                            slot = 6;
                            encoded = "";
                            step = 5;
                            continue decoding;
                        }
                        case 3: {
                            values[slot] = decoded;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            continue decoding;
                        }
                        case 2: {
                            values[slot] = decoded;
                            encoded = "";
                            step = 3;
                            slot = 4;
                            continue decoding;
                        }
                        case 1: {
                            values[slot] = decoded;
                            encoded = "";
                            step = 2;
                            slot = 3;
                            continue decoding;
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
     * Body length: the signed short read in 邑有流亡愧俸钱 (-32768..32767), or the byte count set in
     * 闻道欲来相问讯.
     */
    int 身多疾病思田里;
    /**
     * The constructor does not set this field; a successful parse in 邑有流亡愧俸钱 fills it. When it is
     * null, 闻道欲来相问讯 passes no body on and toString prints a fixed placeholder.
     */
    Message2 邑有流亡愧俸钱;

    public ImResponse(byte[] bytes, ByteBuffer byteBuffer) {
        // The arguments reach JResponse in reverse order, buffer first.
        super(byteBuffer, bytes);
    }

    @Override
    protected final boolean 身多疾病思田里() {
        int i = (1 ^ 0) << 1;
        return false;
    }

    @Override
    public final void 邑有流亡愧俸钱() {
        // The superclass step runs before the reads, so the short and the body come from the
        // buffer position that step leaves.
        super.邑有流亡愧俸钱();
        this.身多疾病思田里 = this.世事茫茫难自料.getShort();
        try {
            // PacketBytes.read gets the buffer after getShort has advanced it two bytes. Only a
            // successful parse replaces the body.
            this.邑有流亡愧俸钱 = new Message2(cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u4e16u4e8bu832bu832bu96beu81eau6599.PacketBytes.read(this.世事茫茫难自料));
            return;
        }
        catch (InvalidProtocolBufferException e) {
            // A failed parse is logged at debug level with a hex dump of the whole backing array,
            // and the body keeps whatever it held before.
            Logger.debug(闻道欲来相问讯[1], new StringBuilder(闻道欲来相问讯[0]).append(HexDump.encode(this.世事茫茫难自料.array())).toString());
            e.printStackTrace();
            return;
        }
    }

    public final Message2 a() {
        return this.邑有流亡愧俸钱;
    }

    public final String toString() {
        // The result is the prefix, then the body text or the placeholder, then the separator,
        // then the superclass text.
        String text = this.邑有流亡愧俸钱 == null ? 闻道欲来相问讯[3] : this.邑有流亡愧俸钱.toString();
        return new StringBuilder(闻道欲来相问讯[4]).append(text).append(闻道欲来相问讯[2]).append(super.toString()).toString();
    }

    @Override
    public final void 闻道欲来相问讯() {
        // The superclass step runs before the length and body are passed on.
        super.闻道欲来相问讯();
        if (this.邑有流亡愧俸钱 != null) {
            // For a body that encodes to 20 bytes, the length field becomes 20. It is logged and
            // passed to 今日花开又一年, and then the 20 bytes go to 去年花里逢君别. The length precedes the
            // bytes, matching the read path, which takes the short before the body.
            byte[] bytes = this.邑有流亡愧俸钱.toProto().toByteArray();
            this.身多疾病思田里 = bytes.length;
            Logger.debug(闻道欲来相问讯[5], new StringBuilder(闻道欲来相问讯[6]).append(this.身多疾病思田里).toString());
            this.今日花开又一年(this.身多疾病思田里);
            this.去年花里逢君别(bytes);
        }
    }
}
