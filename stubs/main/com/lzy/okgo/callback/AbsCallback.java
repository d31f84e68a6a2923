// Stand-in for OkGo 3's callback (com.lzy.okgo, not served here). Order on the main looper: onBefore(request)
// when the call is made, then onSuccess or onError, then the no-arg onStart(), which ends the call.
// convertResponse runs on the network thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    public void onBefore(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** Called last, after onSuccess or onError. */
    public void onStart() {
    }

    /** Called by callers that end a call without sending it. */
    public void onFinish() {
    }
}
