package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.activity.MainActivity;
import com.zendenix.main.activity.RecommendActivity;
import com.zendenix.main.activity.SetPWActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AppTestRunner;
import standin.MainServices;
import testhost.Await;

/** Login by phone and SMS code: a wrong code is refused, a new phone registers and sets its first password. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void aNewPhoneIsRefusedAWrongCodeThenRegistersAndSetsItsPassword() {
        String phone = "13812340001";
        LoginActivity login = Drive.openLogin();
        Drive.type(login, R.id.edit_phone, phone);
        Drive.tap(login, R.id.tv_get_code);
        Await.until(() -> MainServices.smsCodes.containsKey(phone));
        String code = MainServices.smsCodes.get(phone);

        Drive.type(login, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        Drive.tap(login, R.id.btn_login);
        Await.until(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertNull(Drive.next(login));

        Drive.type(login, R.id.edit_verify_code, code);
        Drive.tap(login, R.id.btn_login);
        Activity setPw = Drive.follow(login);
        assertEquals(SetPWActivity.class, setPw.getClass());

        Drive.type(setPw, R.id.ed_pw, "secret1");
        Drive.type(setPw, R.id.ed_confirm_pw, "secret1");
        Drive.tap(setPw, R.id.btn_confirm_pw);
        Activity recommend = Drive.follow(setPw);
        assertEquals(RecommendActivity.class, recommend.getClass());
        String uid = com.zendenix.common.UserManager.getInstance().getUid();
        assertEquals("secret1", Drive.account(uid, "password"));

        // the recommended anchors come checked: entering follows them and opens the main screen
        Await.until(() -> Drive.shown(recommend).contains("Anna"));
        Drive.tap(recommend, R.id.btn_enter);
        assertEquals(MainActivity.class, Drive.follow(recommend).getClass());
        assertTrue(standin.CommonServices.users.get(uid).follows.size() >= 4);
    }

    @Test
    public void aPasswordLoginNeedsThePictureCodeAndTheRightPassword() {
        LoginActivity login = Drive.openLogin();
        Drive.tap(login, R.id.btn_login_type);
        Await.until(() -> MainServices.rngCode != null);
        Drive.type(login, R.id.edit_phone, "13900000001");
        Drive.type(login, R.id.edit_verify_code, "anchor1");
        String shown = MainServices.rngCode;
        // a user types for more than the second in which a repeated request gets the last answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Drive.type(login, R.id.edit_verification_code, shown.equals("0000") ? "1111" : "0000");
        Drive.tap(login, R.id.btn_login);
        // refused: a new picture code comes and its field is emptied
        Await.until(() -> MainServices.rngCode != null && !MainServices.rngCode.equals(shown));
        assertNull(Drive.next(login));

        Drive.type(login, R.id.edit_verification_code, MainServices.rngCode);
        Drive.tap(login, R.id.btn_login);
        assertEquals(MainActivity.class, Drive.follow(login).getClass());
    }

    @Test
    public void getCodeAfterTheSettingsFailedToComeSendsTheCode() {
        String phone = "13812340002";
        String host = com.zendenix.common.UserManager.apiHost;
        com.zendenix.common.UserManager.apiHost = host + "/down"; // no API answers there while the screen opens
        LoginActivity login;
        try {
            login = Drive.openLogin();
        } finally {
            com.zendenix.common.UserManager.apiHost = host;
        }
        Drive.type(login, R.id.edit_phone, phone);
        Drive.tap(login, R.id.tv_get_code);
        Await.until(() -> MainServices.smsCodes.containsKey(phone));
    }

    @Test
    public void typingTheCodeWhileTheResendCountdownRunsLeavesGetCodeOff() {
        String phone = "13812340003";
        LoginActivity login = Drive.openLogin();
        Drive.type(login, R.id.edit_phone, phone);
        Drive.tap(login, R.id.tv_get_code);
        Await.until(() -> Drive.shown(login).contains("(59s)"));
        Drive.type(login, R.id.edit_verify_code, MainServices.smsCodes.get(phone));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void aSecondCodeRequestAndLeavingTheScreenLeaveNoSmsReaderBehind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        String phone = "13812340004";
        ActivityController<LoginActivity> page = Drive.openLoginPage();
        Drive.type(page.get(), R.id.edit_phone, phone);
        Drive.tap(page.get(), R.id.tv_get_code);
        Await.until(() -> MainServices.smsCodes.containsKey(phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the resend countdown ends
        MainServices.smsCodes.remove(phone);
        Drive.tap(page.get(), R.id.tv_get_code);
        Await.until(() -> MainServices.smsCodes.containsKey(phone));
        page.pause().stop().destroy();
        assertTrue(shadowOf(page.get().getContentResolver()).getContentObservers(Uri.parse("content://sms/")).isEmpty());
    }

    @Test
    public void backOnThePasswordScreenTheNewPictureCodeStaysItsFullMinute() {
        ActivityController<LoginActivity> page = Drive.openLoginPage();
        Drive.tap(page.get(), R.id.btn_login_type);
        Object none = picture(page.get());
        Await.until(() -> picture(page.get()) != none);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        page.pause().resume(); // back on the screen, a new picture code comes
        Object first = picture(page.get());
        Await.until(() -> picture(page.get()) != first);
        String shown = MainServices.rngCode;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // a minute after the first code, not after this one
        Drive.settle();
        assertEquals(shown, MainServices.rngCode);
    }

    /** The picture the login screen shows for its picture code. */
    private static Object picture(Activity login) {
        Drawable shown = ((ImageView) login.findViewById(R.id.img_verification_code)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }
}
