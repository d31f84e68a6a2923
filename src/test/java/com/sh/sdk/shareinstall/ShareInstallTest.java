package com.sh.sdk.shareinstall;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sh.sdk.shareinstall.listener.SDKInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Install attribution: init stops at the AppKey check while the manifest declares no AppKey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareInstallTest {

    @Test
    public void initWithoutAppKeyReportsTheMissingKey() {
        final String[] error = {null};
        ShareInstall.getInstance().init(RuntimeEnvironment.getApplication(), new SDKInitListener() {
            @Override
            public void onSuccess() {
                error[0] = "success";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        assertEquals("请在AndroidManifest.xml中配置ShareInstall提供的AppKey", error[0]);
    }
}
