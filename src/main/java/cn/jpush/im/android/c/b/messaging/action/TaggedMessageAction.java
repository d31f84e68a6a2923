/*
 * Base for requests of a type chosen by the caller. Its execute reports error 871201 with a fixed
 * message, and executeFor reports 871300 with the target as its text. Both methods are final, so
 * subclasses cannot override these failing paths.
 */
package cn.jpush.im.android.c.b.messaging.action;

public abstract class TaggedMessageAction extends ImBaseRequest {

    private static final String EXECUTE_ERROR_MESSAGE;

    // Decodes the obfuscated string constant.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char c = chars[index];
                    int key = position % 5;
                    chars[index] = (char) (c ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 1 : 72 : 35 : 5 : 14));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        EXECUTE_ERROR_MESSAGE = new String(chars).intern();
    }

    /**
     * type is passed on unchanged, so each subclass picks its own command number, and the other
     * two arguments go to the base constructor in the order given.
     */
    public TaggedMessageAction(int type, long requestId, long timeout) {
        super(type, requestId, timeout);
    }

    @Override
    public final void execute() {
        fail(871201, EXECUTE_ERROR_MESSAGE);
    }

    @Override
    public final void executeFor(String target) {
        fail(871300, target);
    }
}
