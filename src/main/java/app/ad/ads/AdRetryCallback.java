package app.ad.ads;

import android.content.Context;

import com.lockscreen.news.bean.Ads;

import app.news.ad.util.CommonUtils;

import java.util.ArrayList;

final class AdRetryCallback implements AdTrackerProxy.LoadListener {
  final AdTrackerProxy tracker;
  final int count;
  final AdTrackerProxy.LoadListener listener;
  final Context context;

  AdRetryCallback(AdTrackerProxy tracker, int count, AdTrackerProxy.LoadListener listener, Context context) {
    this.tracker = tracker;
    this.count = count;
    this.listener = listener;
    this.context = context;
  }
  
  // Hands out up to "count" cached ads, then asks the tracker to refill its cache.
  @Override
  public final void onAdsLoaded(ArrayList<Ads> ads) {
    // Incoming ads are appended to the shared queue, so unused ads from earlier loads are handed
    // out first.
    if (!CommonUtils.isEmpty(ads))
      this.tracker.ads.addAll(ads); 
    ArrayList<Ads> arrayList = new ArrayList();
    // Stops after "count" ads or when the queue runs dry, so the listener may get fewer ads, or
    // an empty list.
    for (int i = 0; i < this.count && 
      !CommonUtils.isEmpty(this.tracker.ads); i++)
      arrayList.add(this.tracker.ads.remove(0)); 
    AdTrackerProxy.notifyListener(this.listener, arrayList);
    // The refill runs only after the listener has been notified.
    this.tracker.preload(this.context);
  }
}
