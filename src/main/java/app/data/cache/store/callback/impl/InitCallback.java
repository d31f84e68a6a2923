/*
 * Declares an abstract BaseCallback subtype that adds no constructors, fields or methods of its
 * own. Its only code is a static initializer that runs the two-pass XOR loop once when the class
 * is initialized.
 */
package app.data.cache.store.callback.impl;

import app.data.cache.callback.BaseCallback;

public abstract class InitCallback extends BaseCallback {

    static {
        String _value = "";
        int stage = -1;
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
                        // Each character is XORed with a key picked by position mod 5, so position
                        // 2 gives slot 2 and key 16.
                        _array[index] = (char) (_char ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 11 : 78 : 16 : 96 : 77));
                        position++;
                        if(_length != 0) break;
                        index = _length;
                    }
                    index = position;
                    flag = false;
                    continue;
                }
                if(_length <= index) {
                    // Each pass interns its result without keeping a reference; after the first
                    // pass, stage becomes 0 and a second pass runs.
                    new String(_array).intern();
                    if(stage != 0) {
                        _value = "";
                        stage = 0;
                        break;
                    }
                    break decode;
                }
                flag = true;
            }
        }
    }
}
