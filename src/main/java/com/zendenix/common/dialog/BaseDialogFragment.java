/*
 * Base for dialog fragments that build their dialog from a layout, theme and cancel flag supplied
 * by the subclass. onCreateDialog takes the activity as context, applies the locale kept in
 * UserManager, inflates rootView and then lets the subclass size the window, so findView and
 * subclass code can rely on rootView only after that. An optional DialogListener hears onCreated
 * once the activity is created and onDestroyed just before teardown, after which the reference is
 * dropped.
 */
package com.zendenix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zendenix.common.UserManager;
import com.zendenix.common.utils.ThrottleUtils;

import java.util.Locale;

public abstract class BaseDialogFragment extends DialogFragment  {

    private DialogListener listener;
    protected Context context;
    protected View rootView;

    /**
     * 重设上下文环境
     */
    private void applyLocale() {
        // Locale.setDefault changes the default for the whole process, not just this dialog.
        Locale locale = new Locale(UserManager.language, UserManager.country);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This has to run before the inflate below so that the layout's strings resolve in the
        // chosen language.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onDestroyed(this);
        }
        listener = null;
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        applyLocale();

        // With a null parent the root's own layout params are ignored, so the size comes from
        // configureWindow instead.
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);

        Dialog dialog = new Dialog(context, getThemeResId());
        dialog.setContentView(rootView);
        // One flag drives both the back key and outside touches, so a subclass cannot allow one
        // without the other.
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());

        configureWindow(dialog.getWindow());
        return dialog;
    }

    protected abstract boolean canCancel();
    /**
     * 快速点击
     */
    protected boolean isNotFastClick() {
        return ThrottleUtils.isNotFastClick();
    }

    protected abstract int getThemeResId();

    protected abstract int getLayoutResId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listener != null) {
            listener.onCreated(this);
        }
    }

    protected abstract void configureWindow(Window window);


    public void setListener(DialogListener l) {
        this.listener = l;
    }

    /**
     * 找View
     */
    protected <T extends View> T findView(int id) {
        // This returns null if it is called before onCreateDialog has inflated the layout.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public interface DialogListener{

        void onDestroyed(BaseDialogFragment dialog);

        void onCreated(BaseDialogFragment dialog);
    }

}
