/*
 * Generic adapter that casts the first varargs argument to T and forwards it with the code and
 * message; the two-argument overload does nothing.
 */
package app.data.cache.store.callback.impl;

import app.data.cache.callback.BaseCallback;

public abstract class TypedCallback<T extends Object> extends BaseCallback {

    protected TypedCallback() {

        super();
    }

    public abstract void handle(int int0, String string0, T t0);

    @Override
    public void handle(int int0, String string0) {
    }

    @Override
    public void handle(int int0, String string0, Object... arr2) {

        T t0 = null;
        // The unchecked cast to erased T never fails here; a mismatch surfaces only where the
        // value is used as T.
        if (arr2 != null && arr2.length > 0 && (arr2[0] != null)) t0 = (T) arr2[0];
        this.handle(int0, string0, t0);
    }
}
