package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.activity.LoginInvalidActivity;
import com.zendenix.main.activity.MainActivity;
import com.zendenix.main.activity.ToastTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.AppTestRunner;
import standin.CommonServices;
import testhost.Await;

/** The end of a session (login expired) and the maintenance notice of the config. */
@RunWith(AppTestRunner.class)
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anExpiredLoginLogsOutAndOpensTheLoginOverTheMainScreen() {
        Activity main = Drive.logIn("13900000001");
        CommonServices.users.get(UserManager.getInstance().getUid()).expires = System.currentTimeMillis();
        while (Drive.next(app) != null) ; // the screens that the login started
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // past the login's own user load
        Drive.tap(main, R.id.tab_me); // loads the user: the server answers that the login expired
        Intent[] notice = new Intent[1];
        Await.until(() -> (notice[0] = Drive.next(app)) != null);
        assertEquals(LoginInvalidActivity.class.getName(), notice[0].getComponent().getClassName());
        Activity expired = Drive.open(LoginInvalidActivity.class, notice[0]);
        assertTrue(Drive.shown(expired).contains("login expired"));
        Drive.tap(expired, R.id.btn_confirm);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("", UserManager.getInstance().getUid());
        java.util.Set<String> started = new java.util.HashSet<>();
        for (Intent i = Drive.next(app); i != null; i = Drive.next(app)) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(MainActivity.class.getName()) && started.contains(LoginActivity.class.getName()));
    }

    @Test
    public void theMaintenanceTextOfTheConfigIsShownAndBlocksTheLogin() {
        CommonServices.config.put("maintainSwitch", 1);
        CommonServices.config.put("maintainTips", "Back at ten");
        try {
            Drive.openLogin();
            Intent[] notice = new Intent[1];
            Await.until(() -> (notice[0] = Drive.next(app)) != null);
            Activity shown = Drive.open(ToastTestActivity.class, notice[0]);
            assertEquals("Back at ten", Drive.shown(shown).trim());
        } finally {
            CommonServices.config.put("maintainSwitch", 0);
            ApiCallback.inMaintenance = false;
        }
    }
}
