/*
 * Adapts a raw string response from the ads request into a parsed list for the wrapped callback. A
 * non-empty body is cached through AdTracker, then parsed by ResponseParser. An empty body is
 * reported as a failure with null code and message, and failures are forwarded unchanged.
 */
package app.news.ad.tracking;

import com.lockscreen.news.bean.Ads;

import java.util.ArrayList;

import app.news.ad.net.ResultCallback;
import app.news.ad.util.CommonUtils;
import app.news.ad.util.ResponseParser;

final class AdsRequestCallback implements ResultCallback {
    final ResultCallback callback;

    AdsRequestCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result0) {
        // The result is expected to be a String; any other type throws ClassCastException.
        String result = (String) result0;
        if (CommonUtils.isEmpty(result)) {
            callback.onFailure(null, null);
            return;
        }
        // The raw body is cached before parsing, so it is kept even if the parse yields nothing.
        AdTracker.cacheAds(result);
        ArrayList<Ads> adsList = ResponseParser.parseAds(result);
        callback.onSuccess(adsList);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }
}
