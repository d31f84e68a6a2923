/*
 * Abstract base activity that sets up each subclass screen the same way. onCreate applies the
 * locale from UserManager, then the status bar and theme, inflates getLayoutId and publishes
 * itself as context. It then runs initialize, which by default leads through setupViews and main
 * to initViews, initData and initListener. Each lifecycle callback is then passed to the
 * registered ActivityLifecycleListeners in the order they were added, and onResume and onPause
 * also report to MobclickAgent. Listeners can be registered only between the creation of the list
 * in onCreate and its removal in onDestroy.
 */
package com.zendenix.common.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ActivityLifecycleListener;
import com.zendenix.common.utils.ThrottleUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both context and mContext hold this same activity once onCreate has run, and are null before
     * that.
     */
    protected Context context;
    protected Context mContext;
    /**
     * Null until onCreate creates it and null again after onDestroy, and addLifecycleListener
     * ignores adds while it is null.
     */
    protected List<ActivityLifecycleListener> lifecycleListeners;

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * Reached from initialize; override it to replace main's three-step setup.
     */
    protected void setupViews() {
        main();
    }

    /**
     * The screen's start, after setContentView. By default it runs initViews, initData and
     * initListener, in that order.
     */
    protected void main() {
        initViews();
        initData();
        initListener();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Read by setupStatusBar on API 21 and above to choose the decor view's system UI flags.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Locale.setDefault changes the process-wide default, and updateConfiguration rewrites the
     * base context's resources so strings loaded afterwards use the new locale.
     */
    private void applyLocale() {
        Locale targetLocale = new Locale(UserManager.language, UserManager.country);
        Locale.setDefault(targetLocale);
        Configuration config = new Configuration();
        config.locale = targetLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Since getThemeName returns only "red" or "blue", "red" gives AppTheme_Red and "blue" gives
     * AppTheme_Blue.
     */
    private int getThemeStyle() {
        return getThemeName().equals("red") ? R.style.AppTheme_Red : R.style.AppTheme_Blue;
    }

    private void setupStatusBar() {
        // Below API 21 the status bar keeps its default look.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            android.view.Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isLightStatusBar()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The match is exact and case-sensitive, so null, "" and "Blue" all give "red".
     */
    public String getThemeName() {
        if (!TextUtils.isEmpty(UserManager.themeName) && UserManager.themeName.equals("blue"))
            return "blue";
        return "red";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout resolves strings in
        // it.
        applyLocale();

        this.getClass().getSimpleName();

        setupStatusBar();
        // The theme must be set before setContentView or the inflated views will not pick up its
        // attributes.
        setTheme(getThemeStyle());
        setContentView(getLayoutId());
        // This static is overwritten by every activity's onCreate, so it refers to the most
        // recently created one.
        ApiCallback.appContext = this;
        this.context = this;
        this.mContext = this;

        // The list is created before initialize so subclasses can register listeners there, and
        // those listeners then receive onCreate from the loop below.
        lifecycleListeners = new ArrayList<>();
        initialize(savedInstanceState);
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onCreate();
            }
        }
    }

    protected boolean isNotFastClick() {
        return ThrottleUtils.isNotFastClick();
    }

    /**
     * 注意这里的使用条件
     * 在xml里面的button中添加onClick属性
     * android:onClick="backClick"
     * activity中实现backClick方法，就可以实现自动相应返回事件
     *
     * @param view
     */

    public void backClick(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onDestroy();
            }
            // Clearing and nulling the list after notifying makes later adds no-ops and skips
            // dispatch for any later callbacks.
            lifecycleListeners.clear();
            lifecycleListeners = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onPause();
            }
        }
        // Pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onRestart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onResume();
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onStart();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleListeners != null) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onStop();
            }
        }
    }

    /**
     * The default ignores savedInstanceState, so subclasses that restore state must override this.
     */
    protected void initialize(Bundle savedInstanceState) {
        setupViews();
    }

    public void addLifecycleListener(ActivityLifecycleListener listener) {
        // A null listener is dropped, while a duplicate is kept and notified twice per event.
        if (lifecycleListeners != null && listener != null) {
            lifecycleListeners.add(listener);
        }
    }

    protected void setTitleText(String title) {
        // Does nothing when the current layout has no titleView.
        TextView tv = findViewById(R.id.titleView);
        if (tv != null) {
            tv.setText(title);
        }
    }

}
