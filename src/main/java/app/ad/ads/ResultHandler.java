/*
 * Passes a network result back to NewsActionHandler. On success, the result list goes with the
 * stored refresh flags and page number to insertAds; on failure, the view is told the load failed.
 */
package app.ad.ads;

import app.news.ad.net.ResultCallback;

import java.util.ArrayList;

final class ResultHandler implements ResultCallback {
    final NewsActionHandler owner;
    final boolean firstRefresh;
    final boolean isRefresh;
    final int pageNum;

    ResultHandler(NewsActionHandler owner, boolean firstRefresh, boolean isRefresh, int pageNum) {
        this.owner = owner;
        this.firstRefresh = firstRefresh;
        this.isRefresh = isRefresh;
        this.pageNum = pageNum;
    }

    @Override
    public final void onSuccess(Object object) {
        // The result must be an ArrayList; any other type throws ClassCastException here.
        ArrayList arrayList = (ArrayList) object;
        NewsActionHandler.insertAds(this.owner, arrayList, this.firstRefresh, this.isRefresh, this.pageNum);
    }

    @Override
    public final void onFailure(String code, String errMsg) {
        // On failure the view is told with the flags only, without a news list.
        this.owner.view.showLoadFailed(this.firstRefresh, this.isRefresh);
    }
}
