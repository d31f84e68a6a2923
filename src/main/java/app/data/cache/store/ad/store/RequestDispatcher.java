/*
 * Static entry points that pass outgoing JRequest objects with a timeout into RequestQueueHolder
 * and hand incoming JResponse objects back to it. Both methods log through Logger using strings
 * from a table built once in the static initializer. Both reject null input before touching the
 * queue: a null request is logged and dropped, and a null response is logged and reported as
 * unhandled by returning false.
 */
package app.data.cache.store.ad.store;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.JRequest;

import app.data.cache.store.util.Logger;

public final class RequestDispatcher {
    /**
     * Filled by the static initializer with five entries; slot 1 is the log tag for every call
     * here and the other slots are messages. Nothing reads it before class initialization
     * finishes.
     */
    private static final String[] STRINGS;

    /**
     * The timeout is passed through unchanged and not checked here, so its meaning and allowed
     * range are decided by RequestQueueHolder.enqueue.
     */
    public static void sendRequest(long timeout, JRequest message) {
        Logger.debug(STRINGS[1], STRINGS[0]);
        if (message == null) {
            Logger.info(STRINGS[1], STRINGS[2]);
        } else {
            // Queueing is delegated and nothing is returned, so a caller cannot tell from this
            // method whether the request was accepted.
            RequestQueueHolder.enqueue(timeout, message);
        }
    }

    /**
     * Returns false for a null response without consulting the queue; otherwise the boolean comes
     * straight from RequestQueueHolder.onResponse.
     */
    public static boolean onResponse(JResponse message) {
        Logger.debug(STRINGS[1], STRINGS[3]);
        if (message == null) {
            Logger.info(STRINGS[1], STRINGS[4]);
            return false;
        }
        return RequestQueueHolder.onResponse(message);
    }

    static {
        // Decodes the obfuscated string table
        String[] strArr = new String[5];
        String str = "";
        int state = -1;
        int index = 0;
        // Each pass of this loop produces one string for one slot of strArr. The state variable
        // starts at -1, so the default branch fills slot 0 first, and each later case fills the
        // next slot.
        decode: while (true) {
            char[] toCharArray = str.toCharArray();
            int length = toCharArray.length;
            int pos = 0;
            int decoding = length <= 1 ? 1 : 0;
            while (true) {
                if (decoding != 0) {
                    int counter = pos;
                    while (true) {
                        char c = toCharArray[pos];
                        int key;
                        // Each character is XORed with one of five constants chosen by its
                        // position modulo 5, so the pattern repeats every five characters.
                        switch (counter % 5) {
                            case 0:
                                key = 51;
                                break;
                            case 1:
                                key = 126;
                                break;
                            case 2:
                                key = 43;
                                break;
                            case 3:
                                key = 91;
                                break;
                            default:
                                key = 2;
                                break;
                        }
                        toCharArray[pos] = (char) (c ^ key);
                        counter++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = counter;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String intern = new String(toCharArray).intern();
                    switch (state) {
                        case 0:
                            strArr[index] = intern;
                            state = 1;
                            str = "";
                            index = 2;
                            continue decode;
                        case 1:
                            strArr[index] = intern;
                            state = 2;
                            str = "";
                            index = 3;
                            continue decode;
                        case 2:
                            strArr[index] = intern;
                            state = 3;
                            str = "";
                            index = 4;
                            continue decode;
                        case 3:
                            strArr[index] = intern;
                            // The array is published to STRINGS only after the last slot, index 4,
                            // is filled, and this ends the outer loop.
                            STRINGS = strArr;
                            break decode;
                        default:
                            strArr[index] = intern;
                            state = 0;
                            str = "";
                            index = 1;
                            continue decode;
                    }
                }
                decoding = 1;
            }
        }
    }
}
