/*
 * Shows short toasts centered on screen in a custom layout, with repeat suppression: the same text
 * is not shown again within 2 seconds of the last toast shown, while different text gets a freshly
 * built toast at once. CompatToast wraps a plain Toast and forwards its settings to it. When its
 * view is set on API 25, it swaps the view's context by reflection for a ToastContext. That
 * context's application context hands out a WindowManagerProxy as its window service, which
 * forwards calls but catches BadTokenException from addView. Where the toast looks up its window
 * manager through the view's context, that failure goes to the callback stored in the ToastContext
 * instead of being thrown.
 */
package com.zendenix.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zendenix.common.AppContext;
import com.zendenix.common.R;

import java.lang.reflect.Field;

public class ToastUtils2 {

    /**
     * Built when the class loads, so AppContext.context must already be set before any show
     * call.
     */
    private static CompatToast sharedToast = createToast();
    /**
     * Holds the text of the last toast actually shown; skipped calls update neither this field nor
     * lastShowTime.
     */
    private static String lastText;
    /**
     * Starts at 0, so the first show3 call always passes the 2-second check.
     */
    private static long lastShowTime;

    /**
     * Each call builds a new wrapper around a new Toast, and its setView call is what installs the
     * ToastContext on API 25.
     */
    private static CompatToast createToast() {
        CompatToast compatToast = new CompatToast(AppContext.context, new Toast(AppContext.context));
        compatToast.setDuration(Toast.LENGTH_SHORT);
        compatToast.setGravity(Gravity.CENTER, 0, 0);
        compatToast.setView(LayoutInflater.from(AppContext.context).inflate(R.layout.view_toast, null));
        return compatToast;
    }

    /**
     * If the localized text is empty, nothing is shown, because show3 returns early.
     */
    public static void show2(int id) {
        String text = LocaleStrings.getLocalizedString(id);
        show3(text);
    }

    /**
     * Time is measured from the last toast shown, and exactly 2000 ms still counts as inside the
     * window. Example: A at 0 ms shows; A at 1500 ms is skipped; B at 1800 ms shows on a new
     * toast; B at 3000 ms is skipped; B at 3900 ms shows again on the shared toast, which is now
     * the one built at 1800 ms.
     */
    public static void show3(String text) {
        if (TextUtils.isEmpty(text)) return;
        long time = System.currentTimeMillis();
        if (time - lastShowTime > 2000L) {
            lastShowTime = time;
            lastText = text;
            sharedToast.setText(text);
            // A callback is attached only on this path, and it is kept only if the view's context
            // was replaced, which happens on API 25 alone.
            sharedToast.withCallback(new ToastCallback() {
                @Override
                public void onShowFailed(Toast toast) {
                    Log.e("Toast", "Toast：" + toast + " => 抛出BadTokenException异常");
                }
            });
            sharedToast.show();
        } else {
            if (!text.equals(lastText)) {
                lastShowTime = time;
                lastText = text;
                // Replaces the shared toast, so later calls use this one. It gets no callback, so
                // a failed show here is only printed.
                sharedToast = createToast();
                sharedToast.setText(text);
                sharedToast.show();
            }
        }
    }

    // 兼容类
    private static class CompatToast extends Toast {

        /**
         * Holds the toast that actually shows. Each overridden method forwards to it, while
         * methods not overridden, such as cancel, act on this wrapper's own inherited Toast state.
         */
        private Toast toast;

        /**
         * super(context) only sets up the inherited Toast, which the overridden methods never
         * touch.
         */
        public CompatToast(Context context, Toast toast) {
            super(context);
            this.toast = toast;
        }

        // On API 25 swap the view's context so a BadTokenException from the window manager is caught
        private static void fixContext(View view, Context context) {
            // On any other API level the view keeps its own context, so withCallback stores
            // nothing and no proxy is installed.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                try {
                    // Uses reflection to reach View's private mContext field. Any failure is
                    // printed, and the view keeps its context.
                    Field field = View.class.getDeclaredField("mContext");
                    field.setAccessible(true);
                    field.set(view, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getDuration() {
            return this.toast.getDuration();
        }

        @Override
        public int getGravity() {
            return this.toast.getGravity();
        }

        @Override
        public float getHorizontalMargin() {
            return this.toast.getHorizontalMargin();
        }

        @Override
        public float getVerticalMargin() {
            return this.toast.getVerticalMargin();
        }

        @Override
        public View getView() {
            return this.toast.getView();
        }

        @Override
        public int getXOffset() {
            return this.toast.getXOffset();
        }

        @Override
        public int getYOffset() {
            return this.toast.getYOffset();
        }

        @Override
        public void setDuration(int duration) {
            this.toast.setDuration(duration);
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            this.toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setMargin(float horizontalMargin, float verticalMargin) {
            this.toast.setMargin(horizontalMargin, verticalMargin);
        }

        @Override
        public void setText(int resId) {
            this.toast.setText(resId);
        }

        @Override
        public void setText(CharSequence s) {
            this.toast.setText(s);
        }

        @Override
        public void setView(View view) {
            this.toast.setView(view);
            // Runs after the wrapped toast has taken the view. The ToastContext wraps the view's
            // current context and keeps this wrapper as the toast that is reported on failure.
            fixContext(view, new ToastContext(view.getContext(), this));
        }

        @Override
        public void show() {
            this.toast.show();
        }

        /**
         * Returns this for chaining. A view must already be set, or view.getContext() fails on
         * null.
         */
        public CompatToast withCallback(ToastCallback callback) {
            View view = getView();
            Context context = view.getContext();
            if (context instanceof ToastContext) {
                ((ToastContext) context).setCallback(callback);
            }
            return this;
        }
    }

    private interface ToastCallback {
        void onShowFailed(Toast toast);
    }

    private static class ToastContext extends ContextWrapper {

        /**
         * Holds the CompatToast passed in by setView, which is handed to the callback when addView
         * fails.
         */
        private Toast toast;
        /**
         * Set later by withCallback and null until then; with no callback, failures are only
         * printed.
         */
        private ToastCallback callback;

        public ToastContext(Context base, Toast toast) {
            super(base);
            this.toast = toast;
        }

        @Override
        public Context getApplicationContext() {
            // Returns a new wrapper on every call, so each window-service lookup made through it
            // yields a fresh proxy.
            return new WindowManagerContext(super.getApplicationContext());
        }

        public void setCallback(ToastCallback callback) {
            this.callback = callback;
        }

        private class WindowManagerContext extends ContextWrapper {

            public WindowManagerContext(Context base) {
                super(base);
            }

            @Override
            public Object getSystemService(String name) {
                // Only the window service is replaced; every other service name goes to the
                // wrapped application context.
                if (Context.WINDOW_SERVICE.equals(name)) {
                    Context context = getBaseContext();
                    WindowManager manager = (WindowManager) context.getSystemService(name);
                    return new WindowManagerProxy(manager);
                }
                return super.getSystemService(name);
            }
        }

        // Delegates to the real window manager but swallows BadTokenException on addView
        private class WindowManagerProxy implements WindowManager {

            private WindowManager manager;

            public WindowManagerProxy(WindowManager manager) {
                this.manager = manager;
            }

            /**
             * BadTokenException resolves unqualified because this class implements WindowManager,
             * which declares it. Any other exception from addView still propagates.
             */
            @Override
            public void addView(View view, ViewGroup.LayoutParams params) {
                try {
                    this.manager.addView(view, params);
                } catch (BadTokenException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onShowFailed(toast);
                    }
                }
            }

            @Override
            public android.view.Display getDefaultDisplay() {
                return this.manager.getDefaultDisplay();
            }

            /**
             * Removal, layout updates and the display lookup go straight to the real manager
             * unchanged.
             */
            @Override
            public void removeViewImmediate(View view) {
                this.manager.removeViewImmediate(view);

            }

            @Override
            public void removeView(View view) {
                this.manager.removeView(view);
            }

            @Override
            public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
                this.manager.updateViewLayout(view, params);
            }

            // Abstract in the platform's WindowManager, hidden from apps.
            public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
                this.manager.requestAppKeyboardShortcuts(receiver, deviceId);
            }

            public android.graphics.Region getCurrentImeTouchRegion() {
                return this.manager.getCurrentImeTouchRegion();
            }

        }
    }

}
