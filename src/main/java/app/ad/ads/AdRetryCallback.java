package app.ad.ads;

import android.content.Context;

import com.lockscreen.news.bean.Ads;

import app.news.ad.util.CommonUtils;

import java.util.ArrayList;

final class AdRetryCallback implements AdTrackerProxy.LoadListener {
  final AdTrackerProxy tracker;
  final int position;
  final AdTrackerProxy.LoadListener listener;
  final Context context;

  AdRetryCallback(AdTrackerProxy paramAdTracker, int paramInt, AdTrackerProxy.LoadListener paramLoadListener, Context paramContext) {
    this.tracker = paramAdTracker;
    this.position = paramInt;
    this.listener = paramLoadListener;
    this.context = paramContext;
  }
  
  // Hands out up to "position" cached ads, then asks the tracker to refill its cache.
  @Override
  public final void onAdsLoaded(ArrayList<Ads> paramArrayList) {
    // Incoming ads are appended to the shared queue, so unused ads from earlier loads are handed
    // out first.
    if (!CommonUtils.isEmpty(paramArrayList))
      this.tracker.ads.addAll(paramArrayList); 
    ArrayList<Ads> arrayList = new ArrayList();
    // Stops after "position" ads or when the queue runs dry, so the listener may get fewer ads, or
    // an empty list.
    for (int i = 0; i < this.position && 
      !CommonUtils.isEmpty(this.tracker.ads); i++)
      arrayList.add(this.tracker.ads.remove(0)); 
    AdTrackerProxy.notifyListener(this.listener, arrayList);
    // The refill runs only after the listener has been notified.
    this.tracker.preload(this.context);
  }
}
