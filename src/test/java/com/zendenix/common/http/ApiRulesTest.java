package com.zendenix.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.UploadBean;
import com.zendenix.im.activity.SystemMessageActivity;
import com.zendenix.main.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.AppTestRunner;
import testhost.Await;
import standin.CommonServices;

/** The request layer's rules: signing, the 1 s throttle, the server's ban, maintenance and update codes, uploads. */
@RunWith(AppTestRunner.class)
public class ApiRulesTest {
    private CommonServices.User user;

    static class Result extends ApiCallback {
        Integer code;
        String[] info;

        Result() {
        }

        Result(boolean banFlow) {
            super(banFlow);
        }

        @Override
        public void handleResult(int code, String msg, String[] info) {
            this.code = code;
            this.info = info;
        }
    }

    static Result call(Result r) {
        ApiRequests.getAgentCode(r);
        return r;
    }

    @Before
    public void login() {
        // Other tests of this sandbox may have left a gate closed: the app's statics outlive a test.
        ApiRequestBuilder.requestGate.clear();
        ApiRequestBuilder.successCache.clear();
        user = CommonServices.addUser("2001", "Amy");
        UserManager.getInstance().saveLogin(user.id, user.id, user.token, true);
    }

    @Test
    public void requestsAreSignedWithTheKey() {
        Result ok = call(new Result());
        Await.until(() -> ok.code != null);
        assertEquals(0, (int) ok.code);
        assertTrue(JSON.parseObject(ok.info[0]).getString("href").contains("/register?code="));

        String key = ApiConfig.signKey;
        ApiConfig.signKey = "another key";
        try {
            Result bad = call(new Result());
            Await.until(() -> bad.code != null);
            assertEquals(1001, (int) bad.code);
        } finally {
            ApiConfig.signKey = key;
        }
    }

    @Test
    public void aRepeatWithinOneSecondGetsTheLastAnswer() {
        Result first = new Result();
        ApiRequests.getPageInfo("4", first);
        Await.until(() -> first.code != null);
        int sent = CommonServices.calls.size();

        Result second = new Result();
        ApiRequests.getPageInfo("4", second);
        assertEquals(0, (int) second.code);
        assertEquals(sent, CommonServices.calls.size());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Result third = new Result();
        ApiRequests.getPageInfo("4", third);
        Await.until(() -> third.code != null);
        assertEquals(sent + 1, CommonServices.calls.size());
    }

    @Test
    public void anExpiredSessionOfABannedFlowSignsOut() {
        UserManager.getInstance().saveLogin(user.id, user.id, "stale", true);
        Result r = call(new Result(true));
        Await.until(() -> UserManager.getInstance().getUid().isEmpty());
        assertNull(r.code);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void maintenanceShowsTheNoticeScreen() {
        CommonServices.maintenance = "Back at ten";
        try {
            Result r = call(new Result());
            Await.until(() -> r.code != null);
            assertEquals(9999, (int) r.code);
            assertTrue(ApiCallback.inMaintenance);

            Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ToastTestActivity screen = Robolectric.buildActivity(ToastTestActivity.class, notice).setup().get();
            assertEquals("Back at ten", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
            assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        } finally {
            CommonServices.maintenance = null;
            ApiCallback.inMaintenance = false;
        }
    }

    @Test
    public void aForcedUpdateStopsTheAnswerAndPromptsTheDownload() {
        ConfigBean[] config = new ConfigBean[1];
        UserManager.getInstance().loadConfig(new com.zendenix.common.interfaces.Callback<ConfigBean>() {
            @Override
            public void onResult(ConfigBean c) {
                if (c != null) config[0] = c;
            }
        });
        Await.until(() -> config[0] != null);
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();

        CommonServices.config.put("forceUpdate", 1);
        CommonServices.config.put("version", "2.0");
        try {
            Result r = call(new Result());
            Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertNull(r.code);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent download = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(config[0].getDownloadApkUrl(), download.getDataString());
        } finally {
            CommonServices.config.put("forceUpdate", 0);
            CommonServices.config.put("version", "1.0");
        }
    }

    @Test
    public void aLoggedRequestThatCannotConnectTellsTheUserAndFinishes() throws Exception {
        boolean[] finished = new boolean[1];
        JsonApiLogCallback callback = new JsonApiLogCallback("Agent.getCode") {
            @Override
            public void onApiError(int code, String msg, String[] info) {
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        };
        String host = UserManager.apiHost;
        UserManager.apiHost = Drive.unreachable(host);
        try {
            ApiRequestBuilder.getInstance().postWithAuth("Agent.getCode", "Agent.getCode", false, callback).execute(callback);
            Await.until(() -> finished[0]);
        } finally {
            UserManager.apiHost = host;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_startLiveError),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadStoresTheFileUnderTheKeyOfItsToken() throws Exception {
        Result token = new Result();
        ApiRequests.getUploadToken("image", token);
        Await.until(() -> token.code != null);
        UploadBean upload = JSON.parseObject(token.info[0], UploadBean.class);
        upload.uploadFile = File.createTempFile("avatar", ".png");
        upload.uploadFile.deleteOnExit();
        Files.write(upload.uploadFile.toPath(), new byte[]{1, 2, 3});

        String[] stored = new String[1];
        ApiRequests.uploadPhoto(upload, new ApiLogCallback() {
            @Override
            public void onKey(String key) {
                stored[0] = key;
            }
        });
        Await.until(() -> stored[0] != null);
        assertEquals(upload.key, stored[0]);
        assertArrayEquals(new byte[]{1, 2, 3}, CommonServices.uploads.get(stored[0]));
    }
}
