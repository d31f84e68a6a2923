/*
 * Home screen contract: show hot or list data, handle empty results, hide loading.
 */
package com.zendenix.live.contract;

public interface HomeView extends BaseMarker{

    void showHot(String data);

    void showList(String data);

    void onEmpty();

    void hideLoading();

}
