/*
 * Shows a bottom sheet of share targets in a four-column grid and passes the chosen target's type
 * string to an OnShareListener. ShareAdapter receives hideLink and hideSave once, when it is built
 * in onActivityCreated. No code in this class changes them, so they keep their defaults: link
 * shown, save hidden. A tap passes a fast-click guard, dismisses the sheet, clears the context and
 * then calls the listener.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.share.ShareBean;
import com.zendenix.live.R;
import com.zendenix.live.adapter.ShareAdapter;

public class ShareDialog extends BaseDialogFragment implements ItemClickListener<ShareBean> {

    private boolean hideLink;
    /**
     * Starts true, so ShareAdapter is built with the save entry hidden.
     */
    private boolean hideSave = true;
    private RecyclerView shareList;
    private OnShareListener shareListener;

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops the listener and the context, so the destroyed
        // fragment holds neither.
        super.onDestroy();
        shareListener = null;
        this.context = null;

    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shareList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        shareList.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        shareList.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        ShareAdapter adapter = new ShareAdapter(context, hideLink, hideSave);
        adapter.setShareListener(this);
        shareList.setAdapter(adapter);
    }

    @Override
    protected void configureWindow(Window win) {
        win.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    @Override
    public void onItemClick(ShareBean bean, int position) {
        // Clicks are ignored while isNotFastClick() is false.
        if (!isNotFastClick()) {
            return;
        }
        dismiss();
        // The context is cleared here as well as in onDestroy, before the listener runs. Code
        // reached from onShare cannot rely on this dialog's context.
        context = null;
        if (shareListener != null) {
            // Only the bean's type string is passed on.
            shareListener.onShare(bean.getType());
        }
    }

    /**
     * Receives the type string of the ShareBean that was tapped.
     */
    public interface OnShareListener {
        void onShare(String type);
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }
}
