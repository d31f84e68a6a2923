/*
 * Adapts BaseCallback's varargs result to a subclass hook that receives the int code, the String
 * message and a File. Only the first extra argument is used, and it is cast to File before the
 * code and message are passed along with it. The two-argument overload does not call the hook; it
 * logs two static strings instead. A static initializer computes those strings once, in two
 * passes, when the class is first initialized.
 */
package app.data.cache.store.callback.impl;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.util.Logger;

import java.io.File;

public abstract class FileResultCallback extends BaseCallback {

    protected FileResultCallback() {

        super();
    }

    public abstract void handle(int int0, String string0, File file0);

    @Override
    public void handle(int int0, String string0) {

        Logger.log(secondValue, firstValue);
    }

    @Override
    public void handle(int int0, String string0, Object... arr2) {

        // If the first extra argument is missing or null, the hook receives a null File; an
        // argument of any other type makes the cast throw ClassCastException.
        File file0 = null;
        if (arr2 != null && arr2.length > 0 && (arr2[0] != null)) file0 = (File) arr2[0];
        this.handle(int0, string0, file0);
    }

    private final static String firstValue;
    private final static String secondValue;
    static {
        String _value = "";
        int stage = -1;
        String first = null;
        String second = null;
        decode:
        while(true) {
            char[] _array = _value.toCharArray();
            int _length = _array.length;
            int index = 0;
            boolean flag = _length <= 1;
            while(true) {
                if(flag) {
                    int position = index;
                    while(true) {
                        char _char = _array[index];
                        int slot = position % 5;
                        // The key comes from the character's running position mod 5, not from its
                        // array index. For example, position 12 gives slot 2 and therefore key 15,
                        // and a slot of 4 falls through every test to key 31.
                        int key;
                        if(slot != 0) {
                            if(slot != 1) {
                                if(slot != 2) {
                                    if(slot != 3) {
                                        key = 31;
                                    } else {
                                        key = 93;
                                    }
                                } else {
                                    key = 15;
                                }
                            } else {
                                key = 41;
                            }
                        } else {
                            key = 67;
                        }
                        _array[index] = (char) (_char ^ key);
                        position++;
                        // Because the array is non-empty at this point, this break runs after
                        // exactly one character, so each trip through the flag branch handles a
                        // single position.
                        if(_length != 0) break;
                        index = _length;
                    }
                    index = position;
                    flag = false;
                    continue;
                }
                if(_length <= index) {
                    String decoded = new String(_array).intern();
                    // Stage starts at -1, so the first finished pass stores first and sets stage
                    // to 0 for a second pass. That second pass stores second and ends the labeled
                    // loop.
                    if(stage != 0) {
                        first = decoded;
                        _value = "";
                        stage = 0;
                        break;
                    }
                    second = decoded;
                    break decode;
                }
                flag = true;
            }
        }
        firstValue = first;
        secondValue = second;
    }
}
