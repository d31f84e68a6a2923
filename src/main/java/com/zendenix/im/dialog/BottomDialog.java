/*
 * Shows a SystemMessageView as a cancelable dialog pinned to the bottom of the screen, full width
 * and 300 dp tall. The view is built in onActivityCreated, once rootView exists, and it is
 * inflated before it is refreshed. The view's back action dismisses the dialog, and onDestroy
 * releases the view.
 */
package com.zendenix.im.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.im.R;
import com.zendenix.im.presenter.SystemMessageView;

/**
 * 底部弹出的dialog
 */

public class BottomDialog extends BaseDialogFragment implements SystemMessageView.BackListener {

    private SystemMessageView helper;

    /**
     * helper is created only in onActivityCreated, so it may be null here. It is released before super.onDestroy().
     */
    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_empty;
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Style 1 is fixed here, whereas SystemMessageActivity takes its style from the intent.
        helper = new SystemMessageView(context, (ViewGroup) rootView, 1);
        helper.setBackListener(this);
        helper.inflate();
        helper.refresh();
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 300 dp is converted to pixels so the height scales with screen density, while the width
        // fills the screen.
        params.height = DensityUtils.dpToPx(300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
