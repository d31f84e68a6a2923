package app.share.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Share trace: the app and init data go through the cache and come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTraceManagerTest {

    @Test
    public void keepsAppAndInitDataInTheCache() {
        ShareTraceManager manager = ShareTraceManager.getInstance();
        manager.setInitData(null);
        assertTrue(manager.isInitDataEmpty());

        manager.setAppData("{\"channel\":\"c1\"}");
        manager.setInitData("init");
        assertEquals("{\"channel\":\"c1\"}", ShareTraceManager.getInstance().getAppData());
        assertFalse(manager.isInitDataEmpty());
    }
}
