/*
 * Adapts BaseCallback's varargs result to a subclass hook that receives the int code, the String
 * message and a list of UserInfo. The first extra argument is cast to the list type and forwarded
 * together with the code and message. The two-argument overload only logs two static strings.
 * Those strings are filled once by the static initializer, which runs a two-pass character loop.
 */
package app.data.cache.store.callback.impl;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public abstract class GetUserInfoListCallback extends BaseCallback {

    protected GetUserInfoListCallback() {

        super();
    }

    /**
     * Hands the flag unchanged to the BaseCallback constructor.
     */
    protected GetUserInfoListCallback(boolean boolean0) {

        super(boolean0);
    }

    public abstract void handle(int int0, String string0, List<UserInfo> list0);

    @Override
    public void handle(int int0, String string0) {

        Logger.log(secondValue, firstValue);
    }

    @Override
    public void handle(int int0, String string0, Object... arr2) {

        // The list is null when there is no first extra argument or it is null.
        List<UserInfo> list0 = null;
        // The cast is unchecked because of type erasure: any List passes here, and a wrong element
        // type fails only later, when an element is read as UserInfo.
        if (arr2 != null && arr2.length > 0 && (arr2[0] != null)) list0 = (List<UserInfo>) arr2[0];
        this.handle(int0, string0, list0);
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
                        // The XOR key depends on position mod 5, so position 3 gives slot 3 and
                        // key 86.
                        _array[index] = (char) (_char ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 99 : 86 : 117 : 34 : 43));
                        position++;
                        if(_length != 0) break;
                        index = _length;
                    }
                    index = position;
                    flag = false;
                    continue;
                }
                if(_length <= index) {
                    String decoded = new String(_array).intern();
                    // After the first pass, first is set, stage becomes 0 and the outer loop
                    // starts over; after the second pass, second is set and the loop exits.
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
