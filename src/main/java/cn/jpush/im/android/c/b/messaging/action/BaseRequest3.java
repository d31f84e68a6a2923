/*
 * Both entry points are final here and only call fail. execute passes code 871201 and the class's
 * static label. executeFor passes code 871300 and the caller's name. The constructor passes its
 * three arguments unchanged to ImBaseRequest.
 */
package cn.jpush.im.android.c.b.messaging.action;

public abstract class BaseRequest3 extends ImBaseRequest {

    private static final String label;

    static {
        // XOR-decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int k = i % 5;
            // The XOR key for each character is picked from five values by the character's index
            // modulo 5.
            chars[i] = (char) (chars[i] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 23 : 121 : 52 : 22 : 13));
            i++;
        } while (length > i);
        label = new String(chars).intern();
    }

    public BaseRequest3(int headerType, long first, long second) {
        super(headerType, first, second);
    }

    @Override
    public final void execute() {
        fail(871201, label);
    }

    @Override
    public final void executeFor(String name) {
        fail(871300, name);
    }
}
