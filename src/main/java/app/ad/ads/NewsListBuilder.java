/*
 * Takes loaded ads and merges them into a page of news items before handing the list to the
 * owner's view. Ad i goes to positions[i]. It is tagged with the page number and that position,
 * turned into a News entry whose display type and image field depend on its style, inserted, and
 * reported as shown. The view gets the list whether or not any ads arrived.
 */
package app.ad.ads;

import app.news.ad.tracking.AdTracker;
import app.news.ad.util.CommonUtils;

import com.lockscreen.news.bean.Ads;
import com.lockscreen.news.bean.News;

import java.util.ArrayList;

final class NewsListBuilder implements AdTrackerProxy.LoadListener {
    final NewsActionHandler owner;
    final ArrayList newsList;
    final boolean firstRefresh;
    final boolean isRefresh;
    /**
     * Positions are applied in order to the growing list, so each insertion shifts the items after
     * it; for example, with {2, 5}, ad 0 goes in at 2, then ad 1 goes in at 5 of the longer list.
     */
    final int[] positions;
    final int pageNum;

    NewsListBuilder(NewsActionHandler owner, ArrayList newsList, boolean firstRefresh, boolean isRefresh, int[] positions, int pageNum) {
        this.owner = owner;
        this.newsList = newsList;
        this.firstRefresh = firstRefresh;
        this.isRefresh = isRefresh;
        this.positions = positions;
        this.pageNum = pageNum;
    }

    // Wraps each ad as a news item and inserts it at its configured position in the list.
    @Override
    public final void onAdsLoaded(ArrayList<Ads> adsList) {
        int i = 0;
        if (CommonUtils.isEmpty(adsList)) {
            this.owner.view.showNewsList(this.newsList, this.firstRefresh, this.isRefresh);
            return;
        }
        while (i < this.positions.length) {
            int position = this.positions[i];
            // Stops at the first position past the end of the list or when there are no ads left.
            // For example, with size 4 and positions {3, 8}, ad 0 goes in at 3, then 8 > 5 ends
            // the loop. A position equal to the size appends the ad.
            if (position <= this.newsList.size() && !CommonUtils.isInvalidIndex(adsList, i)) {
                News news;
                Ads ad = adsList.get(i);
                if (CommonUtils.isNull(ad)) {
                    news = null;
                } else {
                    ad.setPageNum(this.pageNum);
                    ad.setPageIndex(position);
                    News adNews = new News();
                    adNews.setAds(ad);
                    String style = ad.getmStyle();
                    // Style 001 gets display type 1 with the large image field, and 002 gets type
                    // 0. Any other style, 003 included, gets type 2. Both of these use the small
                    // image field.
                    if (CommonUtils.isSameStyle("001", style)) {
                        adNews.setDisplayType(1);
                        adNews.setLbimg(ad.getImageMaterial());
                    } else if (CommonUtils.isSameStyle("002", style)) {
                        adNews.setDisplayType(0);
                        adNews.setMiniimg(ad.getImageMaterial());
                    } else {
                        CommonUtils.isSameStyle("003", style);
                        adNews.setDisplayType(2);
                        adNews.setMiniimg(ad.getImageMaterial());
                    }
                    adNews.setTopic(ad.getTitle());
                    adNews.setSource(ad.getSource());
                    adNews.setUrl(ad.getLandingLink());
                    news = adNews;
                }
                // A null ad at its index is not inserted or reported, but the loop still moves on
                // to the next position.
                if (!CommonUtils.isNull(news)) {
                    this.newsList.add(position, news);
                    AdTracker.reportShow(this.owner.context.getApplicationContext(), ad);
                }
                i++;
            } else {
                break;
            }
        }
        this.owner.view.showNewsList(this.newsList, this.firstRefresh, this.isRefresh);
    }
}
