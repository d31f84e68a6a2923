/*
 * Base for fixed-size, centred dialog fragments. A subclass supplies the content view and a pixel
 * width and height. onCreateView inflates that content, stops the back key and outside touches
 * from closing the dialog, then strips the window's title, padding and background and applies the
 * size. After that, only code such as a dismiss() call from the subclass closes the dialog.
 */
package com.faceunity.nama.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends DialogFragment {
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    /**
     * requestWindowFeature only takes effect before the dialog's content is set, which is why this
     * runs from onCreateView and not later.
     */
    private void setupWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // Zero decor padding and a transparent background let the content view cover
                // exactly the width and height set below.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = getDialogWidth();
                lp.height = getDialogHeight();
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听back键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and up events of the back key, so back
                    // never cancels the dialog.
                    return true;
                }
                return false;
            }
        });
        setupWindow();
        return view;
    }

    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }
}
