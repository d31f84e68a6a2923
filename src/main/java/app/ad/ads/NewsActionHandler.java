/*
 * Handles news and ad actions for the lock-screen news view: loading a page of news, reserving ad
 * slots in the loaded list, and reacting to taps. loadNews picks a page number from NetPageIndex
 * and hands the response to ResultHandler. insertAds asks AdTrackerProxy for one ad per slot
 * before the list is shown. A tap on a plain news item opens the detail activity with a URL
 * carrying tracking parameters. A tap on an ad is posted through AdTracker, then, depending on the
 * ad type, opens the detail page, follows a deep link or starts a download.
 */
package app.ad.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lockscreen.news.bean.Ads;
import com.lockscreen.news.bean.NetPageIndex;
import com.lockscreen.news.bean.News;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.lockscreen.news.ui.LockScreenNewsView;
import com.sh.sdk.shareinstall.business.util.LockScreenLog;

import java.util.ArrayList;

import app.ad.LockScreenManager;
import app.news.ad.tracking.AdTracker;
import app.news.ad.tracking.NewsLoader;
import app.news.ad.util.CommonUtils;
import app.news.ad.util.AppKeyEncoder;

public final class NewsActionHandler {
   Context context;
   LockScreenNewsView view;

   public NewsActionHandler(Context context, LockScreenNewsView view) {
      this.context = context;
      this.view = view;
   }

   private void openDetail(News news) {
      if(!CommonUtils.isEmpty(this.context) && !CommonUtils.isEmpty(news)) {
         Context ctx = this.context;
         String url;
         if(!CommonUtils.isEmpty(news) && !CommonUtils.isEmpty(ctx)) {
            url = news.getUrl();
            // Query parameters are appended only to plain news, and an ad item's URL is used
            // unchanged; the separator is ? or & depending on whether the URL already has a query.
            if(CommonUtils.isEmpty(news.getAds()) && !CommonUtils.isEmpty(url)) {
               if(!url.contains("?")) {
                  url = url + "?";
               } else {
                  url = url + "&";
               }

               String appKey = LockScreenManager.getInstance().getAppKey();
               String encodedKey = appKey;
               // An empty app key is passed through as is rather than encoded.
               if(!CommonUtils.isEmpty(appKey)) {
                  encodedKey = AppKeyEncoder.encode(appKey);
               }

               url = url + "mq=mp016&ime=" + LockScreenManager.getInstance().getDeviceId(ctx) + "&pgnum=" + news.getPgnum() + "&idx=" + news.getIdx() + "&fr=" + news.getType() + "&ishot=" + news.getHotnews() + "&suptop=" + news.getSuptop() + "&batchid=" + news.getBatchid() + "&recommendtype=" + news.getRecommendtype() + "&appkey=" + encodedKey;
            }
         } else {
            url = "";
         }

         if(CommonUtils.isEmpty(url)) {
            return;
         }

         Intent intent = new Intent(this.context, LockScreenNewsDetailActivity.class);
         // NEW_TASK is needed because the stored context need not be an Activity.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.putExtra("url", url);
         this.context.startActivity(intent);
      }

   }

   private boolean openLockerDeeplink(String deepLink) {
      if(!CommonUtils.isEmpty(this.context) && !CommonUtils.isEmpty(deepLink)) {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
         // Checks first that some activity can handle the link, so an unhandled deep link returns
         // false instead of failing in startActivity.
         if(this.canResolveIntent(this.context, intent)) {
            try {
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.context.startActivity(intent);
            } catch (Exception e) {
               LockScreenLog.logError(e.getMessage());
               return false;
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Shows the list without ads when ads are disabled or fewer than two items arrived; otherwise
    * display waits for the ad load in NewsListBuilder.
    */
   static void insertAds(NewsActionHandler handler, ArrayList list, boolean firstRefresh, boolean isRefresh, int page) {
      if(AdTrackerProxy.getInstance().isEnabled() && !CommonUtils.isEmpty(list) && list.size() >= 2) {
         // One ad per three items past the first two; for example, 11 items give (11-2)/3+1 = 4
         // slots at 2, 6, 10 and 14.
         int adCount = (list.size() - 2) / 3 + 1;
         // ad slots: the first at index 2, then every fourth position
         int[] positions = new int[adCount];
         for(int i = 0; i < adCount; i++) {
            positions[i] = i == 0 ? 2 : positions[i - 1] + 3 + 1;
         }

         AdTrackerProxy.getInstance().loadAds(handler.context, adCount, new NewsListBuilder(handler, list, firstRefresh, isRefresh, positions, page));
         return;
      }

      handler.view.showNewsList(list, firstRefresh, isRefresh);
   }

   private static boolean canResolveIntent(Context context, Intent intent) {
      boolean resolvable;
      try {
         // True when at least one activity matches, since XOR with true negates isEmpty.
         resolvable = context.getPackageManager().queryIntentActivities(intent, 0).isEmpty() ^ true;
      } catch (NullPointerException e) {
         LockScreenLog.logError(e.getMessage());
         return false;
      }

      return resolvable;
   }

   public final void onNewsClick(News news) {
      if(!CommonUtils.isEmpty(this.context) && !CommonUtils.isEmpty(news)) {
         Ads ads = news.getAds();
         if(CommonUtils.isEmpty(ads)) {
            openDetail(news);
            return;
         }

         AdTracker.postAdClick(this.context.getApplicationContext(), ads);
         String type = ads.getmType();
         // Type "0" opens the detail page, "2" follows a deep link and "1" downloads; any other
         // value only posts the click.
         if(CommonUtils.isEqual(type, "0")) {
            openDetail(news);
            return;
         }

         if(CommonUtils.isEqual(type, "2")) {
            this.openLockerDeeplink(ads.getDeepLink());
            return;
         }

         if(CommonUtils.isEqual(type, "1")) {
            AdDownloader.getInstance().downloadFile(this.context, ads.getDownLink(), ads);
         }
      }
   }

   public final void openDetail(String url) {
      if(!CommonUtils.isEmpty(url)) {
         Intent intent = new Intent(this.context, LockScreenNewsDetailActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.putExtra("url", url);
         this.context.startActivity(intent);
      }

   }

   public final void loadNews(boolean refresh) {
      // On refresh the page index is corrected before any value is read, so the page chosen below
      // reflects the correction.
      if(refresh) {
         NetPageIndex.getInstance().correctNetPageIndex(this.context);
      }

      boolean firstRefresh = NetPageIndex.getInstance().isFirstRefresh();
      String startKey = NetPageIndex.getInstance().getStartKey();
      String newKey = NetPageIndex.getInstance().getNewKey();
      int page;
      // A first refresh takes precedence over the refresh and load-more counters when choosing the
      // page.
      if(firstRefresh) {
         page = NetPageIndex.getInstance().getPage();
      } else if(refresh) {
         page = NetPageIndex.getInstance().getPageRefresh();
      } else {
         page = NetPageIndex.getInstance().getPageLoadmore();
      }

      // The page is sent as a string, and the same flags and page are given to ResultHandler for
      // handling the response.
      NewsLoader.load(this.context, firstRefresh, refresh, page + "", startKey, newKey, new ResultHandler(this, firstRefresh, refresh, page));
   }
}
