/*
 * Receives the result of an ad fetch started by AdTrackerProxy. In a prefetch (appendToCache
 * true), a non-empty result is added to the proxy's shared ad cache and no listener is called. In
 * a direct fetch, the list goes to the listener, and a failure sends it null.
 */
package app.ad.ads;

import java.util.ArrayList;

import app.news.ad.net.ResultCallback;
import app.news.ad.util.CommonUtils;

final class AdLoadCallback implements ResultCallback {
   final AdTrackerProxy proxy;
   final boolean appendToCache;
   final AdTrackerProxy.LoadListener listener;

   AdLoadCallback(AdTrackerProxy proxy, boolean appendToCache, AdTrackerProxy.LoadListener listener) {
      this.proxy = proxy;
      this.appendToCache = appendToCache;
      this.listener = listener;
   }

   @Override
   public final void onSuccess(Object result) {
      ArrayList list = (ArrayList)result;
      // An empty result takes the else branch even in a prefetch, so it is passed to
      // notifyListener rather than cached.
      if(!CommonUtils.isEmpty(list) && this.appendToCache) {
         this.proxy.ads.addAll(list);
      } else {
         AdTrackerProxy.notifyListener(this.listener, list);
      }

   }

   @Override
   public final void onFailure(String errorCode, String errorMessage) {
      if(!this.appendToCache) {
         AdTrackerProxy.notifyListener(this.listener, null);
      }

   }
}
