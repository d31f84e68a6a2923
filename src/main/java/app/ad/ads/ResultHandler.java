package app.ad.ads;

import app.news.ad.net.ResultCallback;

import java.util.ArrayList;

final class ResultHandler implements ResultCallback {
    final NewsActionHandler owner;
    final boolean flagA;
    final boolean flagB;
    final int pageNum;

    ResultHandler(NewsActionHandler newsActionHandler, boolean z, boolean z2, int i) {
        this.owner = newsActionHandler;
        this.flagA = z;
        this.flagB = z2;
        this.pageNum = i;
    }

    @Override
    public final void onSuccess(Object object) {
        // The result must be an ArrayList, or this cast throws ClassCastException.
        ArrayList arrayList = (ArrayList) object;
        NewsActionHandler.insertAds(this.owner, arrayList, this.flagA, this.flagB, this.pageNum);
    }

    @Override
    public final void onFailure(String code, String errMsg) {
        // On failure the view is told with the flags only, without a news list.
        this.owner.view.showLoadFailed(this.flagA, this.flagB);
    }
}
