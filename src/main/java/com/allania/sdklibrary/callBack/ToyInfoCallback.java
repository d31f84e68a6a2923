/*
 * BaseCallback subtype reporting a string code together with a GattInfo record.
 */
package com.allania.sdklibrary.callBack;

import com.allania.sdklibrary.GattInfo;

public interface ToyInfoCallback extends BaseCallback {
    void onToyInfo(String code, GattInfo info);
}
