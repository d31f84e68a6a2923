/*
 * Shows a bottom sheet of function buttons in a five-column grid and reports the tapped item's
 * Integer to an IntEventListener. onActivityCreated reads three flags from the arguments and hands
 * them to LiveFunctionAdapter, whose listener is this dialog, so taps arrive in onItemClick.
 * onItemClick dismisses the sheet and then forwards the value. The hosting context must be a
 * LiveAnchorActivity, because onDestroy casts it to close the chat panel.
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
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.adapter.LiveFunctionAdapter;
import com.zendenix.live.contract.IntEventListener;

/**
 * 功能按钮
 */
public class FunctionDialog extends BaseDialogFragment implements ItemClickListener<Integer> {

    /**
     * Receives the Integer of the tapped item. It may stay null, and then a tap only closes the
     * sheet. onDestroy clears it.
     */
    private IntEventListener callback;

    @Override
    public void onDestroy() {
        // Clears the listener, then asks the host LiveAnchorActivity to close its chat panel on
        // every destroy, whether or not an item was tapped. The cast throws if the context is
        // another activity type.
        callback = null;
        ((LiveAnchorActivity)context).dismissChatPanel();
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
        return R.layout.dialog_live_function;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean resolutionShow;
        boolean mirrorShow;
        int liveType;
        // Without arguments the three values fall back to false, false and 0, the same defaults
        // the getters use when a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            resolutionShow = args.getBoolean("openFlash", false);
            mirrorShow = args.getBoolean("newTask", false);
            liveType = args.getInt("liveType", 0);
        }else {
            resolutionShow = false;
            mirrorShow = false;
            liveType = 0;
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Five columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
        LiveFunctionAdapter adapter = new LiveFunctionAdapter(context, resolutionShow, mirrorShow, liveType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void configureWindow(Window win) {
        win.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y moves the window up from the bottom edge, so the sheet sits 50 dp
        // above it.
        lp.y = DensityUtils.dpToPx(50);
        win.setAttributes(lp);
    }

    public void setCallback(IntEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(Integer bean, int position) {
        // The sheet closes on every tap, even when no callback is set.
        dismiss();
        if (callback != null) {
            callback.onEvent(bean);
        }
    }
}
