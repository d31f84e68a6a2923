/*
 * Tip dialog that shows a message with a single confirm button and cannot be dismissed by the back
 * key or by touching outside it. The caller sets the message and the ConfirmListener before
 * showing it. In onActivityCreated, which runs after the base class has built rootView, the dialog
 * fills in the text and registers itself as the button's click handler. Pressing confirm does not
 * close the dialog by itself; the listener gets the context and this fragment so it can decide
 * what to do.
 */
package com.zendenix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendenix.common.R;
import com.zendenix.common.utils.DensityUtils;

public class SimpleTipDialog extends BaseDialogFragment implements View.OnClickListener {

    private String message;

    private ConfirmListener confirmListener;

    public interface ConfirmListener{
        
        void onConfirm(Context context, DialogFragment fragment);
    }

    @Override
    public void onDestroy() {
        // The listener is released before the base teardown runs, so no click can reach it
        // afterwards.
        confirmListener = null;
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_simple_tip;
    }

    @Override
    public void onClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm(context, this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 屏蔽返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so the dialog stays open, while every
                    // other key passes through unhandled.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        TextView textView = rootView.findViewById(R.id.content);
        // The message has to be set before the activity is created, because it is only read once
        // here.
        textView.setText(message);

        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void configureWindow(Window window) {
        final WindowManager.LayoutParams layoutParams = window.getAttributes();

        // A width of 280 dp becomes physical pixels, for example 840 px at density 3, while the
        // height follows the content.
        layoutParams.width = DensityUtils.dpToPx(280);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
