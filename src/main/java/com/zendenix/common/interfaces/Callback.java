/*
 * Generic abstract callback delivering one result of type T through onResult.
 */
package com.zendenix.common.interfaces;

public abstract class Callback<T> {
    public abstract void onResult(T item);
}
