/*
 * Base for a live pusher screen with a start countdown. When views are set up, it loads the saved
 * beauty settings into skinValues and, when beauty is enabled, into the beauty engine. It also
 * shows an animated 3-2-1 number over the parent view. Subclasses supply the camera, push and
 * countdown logic. A countdown asked for too early can be held with setPending and run later by
 * flushPending.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.zendenix.basebeauty.manager.BeautyManager;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.MeiyanConfig;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.contract.PlayerCallback;

public abstract class LiveCountDownBaseView extends BaseView {
    /**
     * The runtime subclass name, so log lines show which subclass wrote them.
     */
    protected final String tag = this.getClass().getSimpleName();
    protected boolean active;
    /**
     * Starting number shown by showCountDown; each repeat decrements it and nothing here restores
     * it, so after one full run it holds 1.
     */
    protected int countDown = 3;
    protected TextView countDownView;


    protected boolean skinAdjusted;
    protected boolean beautyLoaded;
    protected PlayerCallback listener;
    /**
     * Set by setPending; tells flushPending whether a startCountDown call is still owed.
     */
    protected boolean pendingStart;
    protected boolean pending;
    protected View rootView;
    /**
     * Whitening, smoothing and tenderness levels, in that order, filled by applyBeautyConfig.
     */
    public int[] skinValues;
    public LiveCountDownBaseView( Context context, ViewGroup parentView) {
        super( context, parentView);
    }

    @Override
    public void initViews(){
        Resources resources = context.getResources();

        ViewGroup bigContainer = findViewById(R.id.big_container);
        ViewGroup smallContainer = findViewById(R.id.small_container);
        // 获取PK容器引用
        ViewGroup leftContainer = (ViewGroup) findViewById(R.id.left_container);
        ViewGroup rightContainer = (ViewGroup) findViewById(R.id.right_container);
        ViewGroup pkContainer = findViewById(R.id.pk_container);
        String[] beautyNames = resources.getStringArray(R.array.name_beauty_name_array);

        pending = true;

        // 同步美颜配置
        applyBeautyConfig();
    }

    @Override
    public void release(){
        // Stops the number's scale animation if it is still running; the callback reference is
        // dropped as well.
        if (countDownView != null) {
            countDownView.clearAnimation();
        }
        listener = null;
    }


    public boolean isActive() {
        return active;
    }


    protected abstract void startCountDown();

    /** Builds the view and puts it into its parent. */
    public void prepare() {
        inflate();
    }

    /** Starts the camera preview. */
    public abstract void start();

    /** Keeps the push url; the countdown starts, and the push begins when it ends. */
    public abstract void setPushUrl(String url);

    /** Pushes to the url at once. */
    public abstract void startPush(String url);

    public abstract void stopCountDown();

    /** Pauses the push, or resumes it. */
    public abstract void pause();

    /** Switches between the front and the back camera. */
    public abstract void resetPusher();

    protected void showCountDown() {
        // 使用container作为父布局
        ViewGroup occupyView = (ViewGroup) parentView;

        // 创建并添加倒计时视图
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with the parent for layout params but not attached, then added by hand so it
        // lands after the parent's existing children.
        countDownView = (TextView) layoutInflater.inflate(R.layout.view_count_down, occupyView, false);
        occupyView.addView(countDownView);

        // 设置初始值
        countDownView.setText(String.valueOf(countDown));

        // 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                3.0f, 1.0f, 3.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Each pass lasts one second and shrinks the number from three times its size to normal
        // around its centre.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Two repeats mean three passes: 3 shows first, the repeats turn it to 2 and then 1, and
        // the end removes the view after about three seconds.
        scaleAnimation.setRepeatCount(2);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时不需要额外处理
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后移除视图
                if (countDownView != null) {
                    // Removed only while still attached; the field is cleared so release and later
                    // repeats skip it.
                    ViewParent viewParent = countDownView.getParent();
                    if (viewParent != null) {
                        ViewGroup group = (ViewGroup) viewParent;
                        group.removeView(countDownView);
                        countDownView = null;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 每次重复时更新数字
                if (countDownView != null) {
                    countDown--;
                    countDownView.setText(String.valueOf(countDown));
                }
            }
        });

        countDownView.startAnimation(scaleAnimation);
    }

    @Override
    public void onDestroy(){
        DebugLog.log(tag, "LifeCycle------>onDestroy");

    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the request only; nothing starts until flushPending is called.
     */
    public void setPending(boolean pendingStart) {
        this.pendingStart = pendingStart;
    }

    public void flushPending() {
        // The flag is cleared before starting, so a second flush does not restart the countdown.
        if (pendingStart) {
            pendingStart = false;
            startCountDown();
        }
    }

    // 应用美颜配置
    private void applyBeautyConfig() {
        MeiyanConfig meiyanConfig = UserManager.getInstance().getBeautyInfo().parseMeiyanConfig();

        // 初始化skinValues数组
        skinValues = new int[3];
        skinValues[0] = meiyanConfig.getSkin_whiting();    // 美白
        skinValues[1] = meiyanConfig.getSkin_smooth();     // 磨皮
        skinValues[2] = meiyanConfig.getSkin_tenderness(); // 嫩肤

        // 应用DataArray到美颜配置
        if (UserManager.getInstance().isBeautyEnabled()) {
            // The full setting array goes to the beauty engine only when beauty is enabled for the
            // user; skinValues is filled either way.
            BeautyManager.getInstance(context).setDataArray(meiyanConfig.getDataArray());
        }
    }
}
