/*
 * Wraps a protobuf Envelope as one typed message: a header with an integer type, status code,
 * timestamp and optional UTF-8 name, plus a body chosen from the ChatMessage payload. The
 * byte-array constructor parses an Envelope and uses the type number to pick which ChatMessage
 * field becomes the body. toProto runs the reverse path, casting the body to the class that the
 * same type number expects. The two switches must map each type number to the same field, or a
 * round trip loses or mistypes the body. A static initializer fills the STRINGS table that logging
 * and toString use.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.LongList;
import cn.jpush.im.android.message.ChatHeader;
import cn.jpush.im.android.message.ContextMessage;
import cn.jpush.im.android.message.TimestampMessage;
import cn.jpush.im.android.message.IdList;
import cn.jpush.im.android.message.FileMessage;
import cn.jpush.im.android.message.ChunkInfo;
import cn.jpush.im.android.message.MessageAck;
import cn.jpush.im.android.message.MessageInfo;
import cn.jpush.im.android.message.Payload;
import cn.jpush.im.android.message.Envelope;
import cn.jpush.im.android.message.Token;
import cn.jpush.im.android.message.MessageIdList;
import cn.jpush.im.android.message.AckMessage;
import cn.jpush.im.android.message.SyncMessage2;
import cn.jpush.im.android.message.CardMessage;
import cn.jpush.im.android.message.ChatMessageIds;
import cn.jpush.im.android.message.SyncAck;
import cn.jpush.im.android.message.ChatMessageInfo;
import cn.jpush.im.android.message.MessageMeta;
import cn.jpush.im.android.message.SyncStatus;
import cn.jpush.im.android.message.MessageTimestamp;
import cn.jpush.im.android.message.TimedMessage;
import cn.jpush.im.android.message.IdListMessage;
import cn.jpush.im.android.message.MessageIdList2;
import cn.jpush.im.android.message.TimedCount;
import cn.jpush.im.android.message.TimedAckMessage;
import cn.jpush.im.android.message.TipMessage;
import cn.jpush.im.android.message.SyncInfo;
import cn.jpush.im.android.message.ReadReceipt;
import cn.jpush.im.android.message.Timestamp;
import cn.jpush.im.android.message.ProgressMessage;
import cn.jpush.im.android.message.AudioMessage;
import cn.jpush.im.android.message.ItemList2;
import cn.jpush.im.android.message.TimestampPair;
import cn.jpush.im.android.message.SyncRangePacket;
import cn.jpush.im.android.message.MessageStatus2;
import cn.jpush.im.android.message.TimestampMessage2;
import cn.jpush.im.android.message.Location;
import cn.jpush.im.android.message.CountInfo;
import cn.jpush.im.android.message.SessionInfo;
import cn.jpush.im.android.message.SyncMessage;
import cn.jpush.im.android.message.UserSequence;
import cn.jpush.im.android.message.TimestampedStatus;
import cn.jpush.im.android.message.TimeRange;
import cn.jpush.im.android.message.RangeMessage;
import cn.jpush.im.android.message.SyncStatePacket;
import cn.jpush.im.android.message.NotificationMessage;
import cn.jpush.im.android.message.ChatMessage;
import cn.jpush.im.android.message.ChatMessage2;
import cn.jpush.im.android.message.ChatReceipt;
import cn.jpush.im.android.message.UidList;
import cn.jpush.im.android.message.TimedMessageBatch;
import cn.jpush.im.android.message.MessageId;
import cn.jpush.im.android.message.MessageDetail;
import cn.jpush.im.android.message.SequencedBatch;

public final class Message2 {

    /**
     * Built once in the static initializer with eleven slots; index 1 is the log tag on both
     * logging paths, 10 is the unknown-type text in the parsing constructor, 2 and 0 wrap the type
     * in toProto, and 3 to 9 are the labels in toString.
     */
    private static final String[] STRINGS;

    /**
     * Read only by toString, and printed there only when priority is zero or more and this field
     * is not null.
     */
    private String extra;

    /**
     * Type number from the header's code; it picks the body's ChatMessage field in both
     * directions, so body must hold the class that toProto casts to for this number.
     */
    private int type;

    /**
     * Holds one of many protobuf message classes, or a ByteString for type 1000, or null when
     * parsing met an unlisted type.
     */
    private Object body;

    /**
     * Set only by the byte-array constructor; objects built from fields keep it null, and toProto
     * builds a fresh header instead of reading it.
     */
    private ChatMessage2 meta;

    private boolean valid = true;

    /**
     * Default -1 keeps priority and extra out of toString; any value of zero or more makes
     * toString print them.
     */
    int priority = -1;

    /**
     * Copied from the payload's notice when parsing, and written back as the notice in toProto
     * only when not null.
     */
    ChatReceipt header;

    long timestamp;

    String name;

    int code;

    /**
     * Parsing order matters: the header is read first because its code decides which payload field
     * becomes the body.
     */
    public Message2(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException before any field is
        // set.
        Envelope envelope = Envelope.parseFrom(data);
        ChatMessage cm = envelope.getPayload();
        // meta
        this.meta = envelope.getSender();
        // The header code becomes type and drives the switch below; status becomes code.
        this.type = this.meta.getCode();
        this.code = this.meta.getStatus();
        this.timestamp = this.meta.getTimestamp();
        // The name is set only when the header has a payload; the bytes are decoded as UTF-8 as
        // they stand, with no trimming.
        if (this.meta.getPayload() != null) {
            this.name = this.meta.getPayload().toStringUtf8();
        }

        // body
        this.header = cm.getNotice();
        // Each case reads exactly one field of the payload; for example a header code of 37 stores
        // the audio field as the body, and a code of 2 stores the body field.
        switch (this.type) {
            case 23:
                this.body = cm.getTarget();
                break;
            case 1:
                this.body = cm.getHeader();
                break;
            case 2:
                this.body = cm.getBody();
                break;
            case 3:
                this.body = cm.getMeta();
                break;
            case 4:
                this.body = cm.getProfile();
                break;
            case 5:
                this.body = cm.getContext();
                break;
            case 7:
                this.body = cm.getConfig();
                break;
            case 6:
                this.body = cm.getOption();
                break;
            case 8:
                this.body = cm.getHint();
                break;
            case 9:
                this.body = cm.getLabel();
                break;
            case 10:
                this.body = cm.getDetail();
                break;
            case 11:
                this.body = cm.getInfo();
                break;
            case 12:
                this.body = cm.getTip();
                break;
            case 13:
                this.body = cm.getExtra();
                break;
            case 14:
                this.body = cm.getDevice();
                break;
            case 15:
                this.body = cm.getLocation();
                break;
            case 16:
                this.body = cm.getAttachment();
                break;
            case 31:
                this.body = cm.getReceipt();
                break;
            case 32:
                this.body = cm.getStatus();
                break;
            case 33:
                this.body = cm.getQuote();
                break;
            case 34:
                this.body = cm.getExtension();
                break;
            case 35:
                this.body = cm.getMention();
                break;
            case 36:
                this.body = cm.getSticker();
                break;
            case 37:
                this.body = cm.getAudio();
                break;
            case 38:
                this.body = cm.getImage();
                break;
            case 39:
                this.body = cm.getFile();
                break;
            case 40:
                this.body = cm.getVideo();
                break;
            case 41:
                this.body = cm.getThumbnail();
                break;
            case 42:
                this.body = cm.getForward();
                break;
            case 43:
                this.body = cm.getCard();
                break;
            case 45:
                this.body = cm.getLink();
                break;
            case 46:
                this.body = cm.getShare();
                break;
            case 47:
                this.body = cm.getCall();
                break;
            case 48:
                this.body = cm.getRecall();
                break;
            case 55:
                this.body = cm.getEmoji();
                break;
            case 56:
                this.body = cm.getPoll();
                break;
            case 57:
                this.body = cm.getVote();
                break;
            case 58:
                this.body = cm.getReaction();
                break;
            case 59:
                this.body = cm.getGroup();
                break;
            case 60:
                this.body = cm.getBroadcast();
                break;
            case 61:
                this.body = cm.getNotification();
                break;
            case 63:
                this.body = cm.getTag();
                break;
            case 64:
                this.body = cm.getSchedule();
                break;
            case 65:
                this.body = cm.getReminder();
                break;
            case 66:
                this.body = cm.getSticky();
                break;
            case 67:
                this.body = cm.getPin();
                break;
            case 68:
                this.body = cm.getPreview();
                break;
            case 69:
                this.body = cm.getAvatar();
                break;
            case 80:
                this.body = cm.getAction();
                break;
            case 81:
                this.body = cm.getSignature();
                break;
            case 82:
                this.body = cm.getExpiry();
                break;
            case 83:
                this.body = cm.getSpan();
                break;
            case 84:
                this.body = cm.getBadge();
                break;
            case 85:
                this.body = cm.getSummary();
                break;
            case 18:
                this.body = cm.getAck();
                break;
            case 19:
                this.body = cm.getRead();
                break;
            // Type 1000 keeps the payload's unknown fields as the body; toProto writes this case
            // back from a ByteString.
            case 1000:
                this.body = cm.getUnknownFields();
                break;
            // An unlisted type is logged with its number and leaves body null, so getBody returns
            // null and toProto later sets no body field.
            default:
                app.data.cache.store.util.Logger.log(STRINGS[1], new StringBuilder(
                        STRINGS[10]).append(this.type).toString());
                break;
        }
    }

    /**
     * Builds a message for sending from separate fields; meta and header stay null, priority stays
     * -1 and valid stays true.
     */
    public Message2(final int type, final int code, final long timestamp, final String name, final Object body) {
        this.type = type;
        this.code = code;
        this.timestamp = timestamp;
        this.name = name;
        this.body = body;
    }

    /**
     * Returns this so the call can be chained with other calls on the same object.
     */
    public final Message2 setName(final String name) {
        this.name = name;
        return this;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        // Prints type, code, timestamp and name every time, each after its label from STRINGS;
        // priority and extra follow only when priority is zero or more, and the body's own
        // toString only when the body is not null.
        return new StringBuilder(STRINGS[4]).append(this.type).append(STRINGS[3]).append(this.code).append(STRINGS[7])
                .append(this.timestamp).append(STRINGS[6]).append(this.name)
                .append(priority >= 0 ? new StringBuilder(STRINGS[8]).append(this.priority).toString() : "")
                .append(priority >= 0 && this.extra != null ? new StringBuilder(STRINGS[9]).append(this.extra).toString() : "")
                .append(this.body != null ? new StringBuilder(STRINGS[5]).append(this.body.toString()).toString() : "")
                .toString();
    }

    public final Object getBody() {
        return this.body;
    }

    /**
     * The caller must pass an object of the class that toProto casts to for the current type, or
     * toProto throws ClassCastException.
     */
    public final void setBody(final Object body) {
        this.body = body;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns null for messages built with the field constructor.
     */
    public final ChatMessage2 getMeta() {
        return this.meta;
    }

    public final ChatReceipt getHeader() {
        return this.header;
    }

    /**
     * Nothing shown here changes this flag after it is set to true.
     */
    public final boolean isValid() {
        return this.valid;
    }

    /**
     * Rebuilds the wire form from the fields: a new header from type, code and timestamp, then a
     * payload holding the notice and the body in the field named by type.
     */
    public final Envelope toProto() {
        final ChatMessage2.Builder headBuilder = ChatMessage2.newBuilder();
        headBuilder.setCode(this.type);
        headBuilder.setStatus(this.code);
        // The header length is always written as 1, whatever the body holds.
        headBuilder.setLength(1);
        headBuilder.setTimestamp(this.timestamp);
        // Names that are null or only whitespace leave the header payload unset; a name such as "
        // a " is not blank, so it is stored untrimmed, spaces included.
        if (this.name != null && !"".equalsIgnoreCase(this.name.trim())) {
            headBuilder.setPayload(com.google.protobuf.ByteString.copyFromUtf8(this.name));
        }

        final Envelope.Builder envelopeBuilder = Envelope.newBuilder();
        // The header is built and attached before the payload, so a body that fails its cast
        // leaves nothing returned.
        envelopeBuilder.setSender(headBuilder.build());

        int messageType = this.type;
        Object protoBody = this.body;
        ChatReceipt protoHeader = this.header;

        ChatMessage.Builder contentBuilder = ChatMessage.newBuilder();

        if (protoHeader != null) {
            contentBuilder.setNotice(protoHeader);
        }

        // A null body skips the switch, so the payload carries at most the notice and no body
        // field, whatever the type.
        if (protoBody != null) {
            // Must mirror the parsing switch: each number here sets the same field that the
            // constructor reads, cast to that field's class, so a body of the wrong class throws
            // ClassCastException.
            switch (messageType) {
                case 23:
                    contentBuilder.setTarget((Token) protoBody);
                    break;
                case 1:
                    contentBuilder.setHeader((Envelope) protoBody);
                    break;
                case 2:
                    contentBuilder.setBody((Payload) protoBody);
                    break;
                case 3:
                    contentBuilder.setMeta((SessionInfo) protoBody);
                    break;
                case 4:
                    contentBuilder.setProfile((SyncMessage) protoBody);
                    break;
                // Types 5, 10 and 57 all cast to ContextMessage but fill different fields, so only
                // type tells them apart.
                case 5:
                    contentBuilder.setContext((ContextMessage) protoBody);
                    break;
                case 7:
                    contentBuilder.setConfig((ChatHeader) protoBody);
                    break;
                case 6:
                    contentBuilder.setOption((TimestampMessage) protoBody);
                    break;
                case 8:
                    contentBuilder.setHint((MessageMeta) protoBody);
                    break;
                case 9:
                    contentBuilder.setLabel((MessageTimestamp) protoBody);
                    break;
                case 10:
                    contentBuilder.setDetail((ContextMessage) protoBody);
                    break;
                case 11:
                    contentBuilder.setInfo((SyncStatus) protoBody);
                    break;
                case 12:
                    contentBuilder.setTip((TipMessage) protoBody);
                    break;
                case 13:
                    contentBuilder.setExtra((MessageStatus2) protoBody);
                    break;
                case 14:
                    contentBuilder.setDevice((ItemList2) protoBody);
                    break;
                case 15:
                    contentBuilder.setLocation((Location) protoBody);
                    break;
                case 16:
                    contentBuilder.setAttachment((ProgressMessage) protoBody);
                    break;
                case 31:
                    contentBuilder.setReceipt((TimeRange) protoBody);
                    break;
                case 32:
                    contentBuilder.setStatus((RangeMessage) protoBody);
                    break;
                case 33:
                    contentBuilder.setQuote((UserSequence) protoBody);
                    break;
                case 34:
                    contentBuilder.setExtension((SyncRangePacket) protoBody);
                    break;
                case 35:
                    contentBuilder.setMention((CountInfo) protoBody);
                    break;
                case 36:
                    contentBuilder.setSticker((SyncStatePacket) protoBody);
                    break;
                case 37:
                    contentBuilder.setAudio((AudioMessage) protoBody);
                    break;
                case 38:
                    contentBuilder.setImage((TimestampMessage2) protoBody);
                    break;
                case 39:
                    contentBuilder.setFile((FileMessage) protoBody);
                    break;
                case 40:
                    contentBuilder.setVideo((MessageInfo) protoBody);
                    break;
                case 41:
                    contentBuilder.setThumbnail((MessageAck) protoBody);
                    break;
                case 42:
                    contentBuilder.setForward((SyncAck) protoBody);
                    break;
                case 43:
                    contentBuilder.setCard((CardMessage) protoBody);
                    break;
                case 45:
                    contentBuilder.setLink((ReadReceipt) protoBody);
                    break;
                case 46:
                    contentBuilder.setShare((Timestamp) protoBody);
                    break;
                case 47:
                    contentBuilder.setCall((SyncInfo) protoBody);
                    break;
                // Types 48 and 80 both carry a MessageIdList, in the recall and action fields.
                case 48:
                    contentBuilder.setRecall((MessageIdList) protoBody);
                    break;
                case 55:
                    contentBuilder.setEmoji((TimestampPair) protoBody);
                    break;
                case 56:
                    contentBuilder.setPoll((TimedMessage) protoBody);
                    break;
                case 57:
                    contentBuilder.setVote((ContextMessage) protoBody);
                    break;
                case 58:
                    contentBuilder.setReaction((TimestampedStatus) protoBody);
                    break;
                case 59:
                    contentBuilder.setGroup((ChatMessageInfo) protoBody);
                    break;
                case 60:
                    contentBuilder.setBroadcast((SequencedBatch) protoBody);
                    break;
                case 61:
                    contentBuilder.setNotification((NotificationMessage) protoBody);
                    break;
                case 63:
                    contentBuilder.setTag((MessageDetail) protoBody);
                    break;
                case 64:
                    contentBuilder.setSchedule((MessageId) protoBody);
                    break;
                case 65:
                    contentBuilder.setReminder((IdListMessage) protoBody);
                    break;
                case 66:
                    contentBuilder.setSticky((ChunkInfo) protoBody);
                    break;
                case 67:
                    contentBuilder.setPin((UidList) protoBody);
                    break;
                case 68:
                    contentBuilder.setPreview((TimedMessageBatch) protoBody);
                    break;
                case 69:
                    contentBuilder.setAvatar((AckMessage) protoBody);
                    break;
                case 80:
                    contentBuilder.setAction((MessageIdList) protoBody);
                    break;
                case 81:
                    contentBuilder.setSignature((MessageIdList2) protoBody);
                    break;
                case 82:
                    contentBuilder.setExpiry((ChatMessageIds) protoBody);
                    break;
                case 83:
                    contentBuilder.setSpan((TimedCount) protoBody);
                    break;
                case 84:
                    contentBuilder.setBadge((SyncMessage2) protoBody);
                    break;
                case 85:
                    contentBuilder.setSummary((TimedAckMessage) protoBody);
                    break;
                case 18:
                    contentBuilder.setAck((LongList) protoBody);
                    break;
                case 19:
                    contentBuilder.setRead((IdList) protoBody);
                    break;
                case 1000:
                    contentBuilder.setUnknownFields((com.google.protobuf.ByteString) protoBody);
                    break;
                // An unlisted type with a non-null body is logged with its number, and the body is
                // dropped from the payload.
                default:
                    app.data.cache.store.util.Logger.log(STRINGS[1], new StringBuilder(
                            STRINGS[2]).append(messageType).append(STRINGS[0])
                            .toString());
                    break;
            }
        }

        // The payload is always set, even when it holds no body and no notice.
        envelopeBuilder.setPayload(contentBuilder.build());

        return envelopeBuilder.build();
    }

    // Decodes the string table, one character per pass with a five-byte XOR key
    static {
        // Eleven slots match every index that the code reads from STRINGS, 0 through 10.
        String[] decoded = new String[11];
        String encoded = "";
        // State counter: -1 fills slot 0, then states 0 through 8 fill slots 1 through 9, and
        // state 9 fills slot 10 and publishes the table.
        int step = -1;
        // Slot that the current decoded string will be written to; each state sets it to the next
        // slot before moving on.
        int index = 0;
        decodeLoop:
        while (true) {
            // Each pass over the state machine works on a fresh char array from the current
            // encoded literal.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoding;
            // Strings of one char or fewer start straight in decoding mode; longer ones first pass
            // the bound check below.
            if (length <= 1) {
                decoding = 1;
            } else {
                decoding = 0;
            }
            while (true) {
                // In decoding mode exactly one char at pos is changed, then pos moves on by one
                // and the mode is cleared.
                if (decoding != 0) {
                    int next = pos;
                    while (true) {
                        char ch = chars[pos];
                        // The key byte depends on the char's position mod 5, so positions 0, 5, 10
                        // and so on use the same key.
                        int keyIndex = next % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 95 : 5 : 24 : 27 : 71));
                        next++;
                        // For any non-empty array this exits after one char, so the outer loop
                        // decodes one char per pass.
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    // The next position is saved so the bound check below sees the char just
                    // decoded.
                    pos = next;
                    decoding = 0;
                    continue;
                }
                // Once pos has reached the end, every char has been XORed and the array is turned
                // into an interned string.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Each case stores the finished string, resets encoded to the next literal and
                    // moves to the next state and slot; only case 9 leaves the loop.
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            step = 1;
                            index = 2;
                            continue decodeLoop;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            step = 2;
                            index = 3;
                            continue decodeLoop;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            step = 3;
                            index = 4;
                            continue decodeLoop;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            step = 4;
                            index = 5;
                            continue decodeLoop;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            step = 5;
                            index = 6;
                            continue decodeLoop;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            step = 6;
                            index = 7;
                            continue decodeLoop;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            step = 7;
                            index = 8;
                            continue decodeLoop;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            step = 8;
                            index = 9;
                            continue decodeLoop;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue decodeLoop;
                        case 9:
                            decoded[index] = value;
                            // STRINGS is assigned only here, after all eleven slots are filled, so
                            // no reader sees a partial table.
                            STRINGS = decoded;
                            break decodeLoop;
                        // The first string, handled while step is still -1, lands here and goes
                        // into slot 0.
                        default:
                            decoded[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            continue decodeLoop;
                    }
                }
                // Still short of the end, so the next pass decodes the char at pos.
                decoding = 1;
            }
        }
    }
}
