/*
 * Empty marker interface; sendCommandWithCallback accepts any of its subtypes.
 */
package com.allania.sdklibrary.callBack;

public interface BaseCallback {
}
