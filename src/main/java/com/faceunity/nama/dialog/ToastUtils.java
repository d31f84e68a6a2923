/*
 * Shows short toasts as white, centred text near the top of the screen. One static Toast is reused
 * while calls come from the same context, and a new one is built when the context changes.
 */
package com.faceunity.nama.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.nama.R;

import java.lang.ref.WeakReference;

/**
 * DESC：吐司工具
 */
public final class ToastUtils {
    /**
     * Held weakly so the cache does not keep the caller's context from being collected. Once the
     * reference is cleared, get() returns null and no longer matches a live context, so the toast
     * is rebuilt.
     */
    private static WeakReference<Context> lastContext;
    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String content) {
        if (lastContext != null && lastContext.get() == context && toast != null) {
            TextView textView = (TextView) toast.getView();
            textView.setText(content);
            // A toast still on screen just takes the new text in place, and show() is called again
            // only once its view is gone.
            if (!textView.isShown()) {
                toast.show();
            }
        } else {
            lastContext = new WeakReference<>(context);
            Resources resources = context.getResources();
            // Built on the application context, so the static Toast and its view keep no reference
            // to the caller's context.
            TextView view = new TextView(context.getApplicationContext());
            view.setTextColor(resources.getColor(R.color.colorWhite));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x64));
            view.setText(content);

            toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            int yOffset = context.getResources().getDimensionPixelSize(R.dimen.x560);
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, yOffset);
            toast.show();
        }
    }
}
