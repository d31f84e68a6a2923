package com.zendenix.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.common.activity.WebViewActivity;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.im.activity.SystemMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppTestRunner;
import standin.CommonServices;
import testhost.Await;

/** The shared screens: web page, customer service, article, share QR code, update prompt. */
@RunWith(AppTestRunner.class)
public class CommonScreensTest {
    private CommonServices.User user;
    private FragmentActivity host;

    @Before
    public void login() {
        user = CommonServices.addUser("3001", "Bea");
        UserManager.getInstance().saveLogin(user.id, user.id, user.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(user.profile), UserBean.class));
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebPageOpensTheSignedUrlOfTheUser() {
        WebViewActivity.startWithAuth(host, "http://127.0.0.1/h5/index?x=1", true, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/h5/index?auth_key="));
        assertTrue(loaded, loaded.endsWith("&x=1&uid=3001&token=" + user.token));
    }

    @Test
    public void theCustomerServicePageLoadsTheGivenPage() {
        LiveServerDialogFragment.start(host, "http://127.0.0.1/kefu.html?uid={uid}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiveServerDialogFragment page = Robolectric.buildActivity(LiveServerDialogFragment.class, intent).setup().get();

        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/kefu.html?uid=", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/kefu.html?uid=");
        assertEquals("Customer service", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void theArticleDialogShowsThePageOfTheServer() {
        ArticleDialog dialog = new ArticleDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", "Terms");
        args.putString("ID", "4");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "article");
        idle();

        TextView title = dialog.getDialog().findViewById(R.id.titleView);
        TextView content = dialog.getDialog().findViewById(R.id.txt_content);
        Await.until(() -> content.getText().length() > 0);
        assertEquals("Privacy policy", title.getText().toString());
        assertEquals("We keep your data safe.", content.getText().toString().trim());
    }

    @Test
    public void theShareQrCodeSavesTheCardFromTheSharePicker() {
        new ShareQrCodeDialog().show(host.getSupportFragmentManager(), "qr");
        Await.until(() -> host.getSupportFragmentManager().findFragmentByTag("ShareQrCodeDialog") != null);
        idle();

        LiveShareDialog picker = (LiveShareDialog) host.getSupportFragmentManager().findFragmentByTag("ShareQrCodeDialog");
        RecyclerView targets = picker.getDialog().findViewById(R.id.recyclerView);
        assertEquals(1, targets.getAdapter().getItemCount());
        targets.getChildAt(0).performClick();

        assertTrue(new File(UserManager.imageDir, "shareQrCodeFile.png").length() > 0);
    }

    @Test
    public void aForcedUpdatePromptCannotBeLeftAndOpensTheDownload() {
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ConfigBean config = new ConfigBean();
        config.setForceUpdate(1);
        config.setUpdateDes("Please update");
        config.setDownloadApkUrl("http://127.0.0.1/app.apk");
        UserManager.getInstance().setConfig(config);
        AppUpdateUtils.showUpdateDialog(screen, config, null);
        idle();

        SimpleTipDialog prompt = (SimpleTipDialog) screen.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertEquals("Please update", ((TextView) prompt.getDialog().findViewById(R.id.content)).getText().toString());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(prompt.getDialog().dispatchKeyEvent(back));
        assertTrue(prompt.getDialog().isShowing());

        prompt.getDialog().findViewById(R.id.btn_confirm).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
    }
}
