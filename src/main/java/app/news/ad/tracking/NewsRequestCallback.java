/*
 * Handles the raw response of a news page request. It reads endkey and newkey from the JSON body
 * and stores them in NetPageIndex, together with the firstLoad and preload flags. It then parses
 * the news list for the given page number and passes it on. An empty body becomes onFailure(null,
 * null), and failures are forwarded unchanged.
 */
package app.news.ad.tracking;

import android.content.Context;

import com.lockscreen.news.bean.NetPageIndex;
import com.lockscreen.news.bean.News;

import org.json.JSONObject;

import java.util.ArrayList;

import app.news.ad.net.ResultCallback;
import app.news.ad.util.CommonUtils;
import app.news.ad.util.ResponseParser;

/**
 * The constructor captures the request's flags and page number so that the response can be matched
 * to that request.
 */
final class NewsRequestCallback implements ResultCallback {
    final boolean firstLoad;
    final boolean preload;
    final Context context;
    final String pageNum;
    final ResultCallback callback;

    NewsRequestCallback(ResultCallback callback, Context context, boolean firstLoad, boolean preload, String pageNum) {
        this.callback = callback;
        this.context = context;
        this.firstLoad = firstLoad;
        this.preload = preload;
        this.pageNum = pageNum;
    }

    @Override
    public final void onSuccess(Object result0) {
        String result = (String) result0;
        if (CommonUtils.isEmpty(result)) {
            callback.onFailure(null, null);
            return;
        }
        if (!CommonUtils.isNull(context) && !CommonUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                // optString yields "" when a key is missing, so NetPageIndex still receives
                // non-null keys.
                String endkey = object.optString("endkey");
                String newkey = object.optString("newkey");
                NetPageIndex.getInstance().updateParamsAfter(context, endkey, newkey, firstLoad, preload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // pageNum is handed to the parser together with the body.
        ArrayList<News> newsList = ResponseParser.parseNews(result, pageNum);
        callback.onSuccess(newsList);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }
}
