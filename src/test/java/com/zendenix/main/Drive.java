package com.zendenix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.main.activity.LoginActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MainServices;
import standin.StandInServer;
import testhost.Await;

/** Drives the app's screens as a user does, for the tests. */
public final class Drive {
    private Drive() {
    }

    /** The address with its port changed to one that nothing listens on, so that a request to it can't connect. */
    public static String unreachable(String url) throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().encodedAuthority(uri.getHost() + ":" + closed).build().toString();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen that the app started, from `from` or any other of its contexts (the system's permission requests aside), or null. */
    static Intent next(ContextWrapper from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the screen that `from` starts and opens it. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = next(from)) != null);
        try {
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen's pending requests come back (the servers answer on other threads). */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        Await.until(() -> System.currentTimeMillis() > end);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    static void typeIn(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the view that shows this text (once it shows), or the nearest one around it that takes a tap (a row, or the button in it). */
    public static void tapText(View root, String text) {
        settle(); // the lists ignore a tap within half a second of the last one
        View[] v = new View[1];
        Await.until(() -> (v[0] = find(root, text)) != null);
        while (clickable(v[0]) == null) v[0] = (View) v[0].getParent();
        clickable(v[0]).performClick();
    }

    private static View clickable(View v) {
        if (v.isClickable()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** The shown view with exactly this text under v, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text that the screen shows, line by line. */
    static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    public static String shown(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** The dialog fragment under this tag, once its dialog is made. */
    public static DialogFragment dialog(FragmentManager fm, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        Await.until(() -> (shown[0] = (DialogFragment) fm.findFragmentByTag(tag)) != null && shown[0].getDialog() != null);
        return shown[0];
    }

    /** The window of the screen's dialog fragment under this tag, once it is made. */
    public static View dialog(Activity screen, String tag) {
        return dialog(((FragmentActivity) screen).getSupportFragmentManager(), tag).getDialog().getWindow().getDecorView();
    }

    /** Confirms the alert that shows next. */
    public static void confirm() {
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // its show is handled (a check may take its button then)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    /** The login screen, once its config has come. */
    static LoginActivity openLogin() {
        return openLoginPage().get();
    }

    /** The login screen, once its config has come, for a test that takes it through pause, resume or destroy. */
    static ActivityController<LoginActivity> openLoginPage() {
        // the request gate is static: a test must not inherit one that an earlier test left closed
        com.zendenix.common.http.ApiRequestBuilder.requestGate.clear();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        return login;
    }

    /** A field of the stand-in's account (its JSON types are the server's, outside the app's sandbox). */
    static Object account(String uid, String key) {
        Object account = MainServices.users.get(uid);
        return account == null ? null : ((java.util.Map<?, ?>) account).get(key);
    }

    /** What another phone does through the stand-in's live API (a viewer's gift, an anchor's show): the answer's text. */
    static String call(String service, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.url + "/api/public/?service=" + service).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.substring(1).getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen with the code the phone gets, and opens the screen that follows. */
    static Activity logIn(String phone) {
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, phone);
        MainServices.smsCodes.remove(phone);
        tap(login, R.id.tv_get_code);
        Await.until(() -> MainServices.smsCodes.containsKey(phone));
        type(login, R.id.edit_verify_code, MainServices.smsCodes.get(phone));
        tap(login, R.id.btn_login);
        return follow(login);
    }
}
