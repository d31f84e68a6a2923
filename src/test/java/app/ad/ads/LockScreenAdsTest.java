package app.ad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lockscreen.news.bean.Ads;
import com.lockscreen.news.bean.News;
import com.lockscreen.news.ui.LockScreenNewsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.news.ad.util.ResponseParser;

/** Lock-screen news: a parsed news page gets the cached ads at its ad slots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenAdsTest {

    @Test
    public void cachedAdsAreInsertedIntoTheNewsPage() {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 8; i++) {
            json.append(i == 0 ? "" : ",").append("{\"topic\":\"news").append(i).append("\",\"url\":\"u").append(i).append("\"}");
        }
        ArrayList<News> page = ResponseParser.parseNews(json.append("]}").toString(), "1");
        AdTrackerProxy proxy = AdTrackerProxy.getInstance();
        proxy.ads.clear();
        for (int i = 0; i < 3; i++) {
            Ads ad = new Ads();
            ad.setTitle("ad" + i);
            ad.setmStyle("001");
            proxy.ads.add(ad);
        }

        NewsActionHandler.insertAds(new NewsActionHandler(RuntimeEnvironment.getApplication(), new LockScreenNewsView()),
                page, true, false, 1);

        // 8 items give 3 ad slots: 2, 6 and 10 of the growing list
        assertEquals(11, page.size());
        assertEquals("news0", page.get(0).getTopic());
        assertNull(page.get(0).getAds());
        assertEquals("ad0", page.get(2).getTopic());
        assertEquals("ad1", page.get(6).getTopic());
        assertEquals("ad2", page.get(10).getTopic());
        assertEquals("news7", page.get(9).getTopic());
        assertEquals(0, proxy.ads.size());
    }
}
