/*
 * Shows a short bottom strip with a horizontal list of room types. The adapter highlights the type
 * whose id came in the "checkedId" argument. Tapping an item dismisses the strip and then passes
 * that item to the registered callback.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveTypeAdapter;
import com.zendenix.live.bean.LiveRoomTypeBean;

public class RoomTypeDialog extends BaseDialogFragment implements ItemClickListener<LiveRoomTypeBean> {

    private RecyclerView recyclerView;
    private LiveTypeAdapter adapter;
    private Callback<LiveRoomTypeBean> callback;

    @Override
    public void onDestroy() {
        // Clearing the callback keeps the caller from being referenced after the fragment is
        // destroyed.
        callback = null;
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
        return R.layout.dialog_live_room_type;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and its layout manager are set up before the argument check, so without
        // arguments an empty list with no adapter is shown.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // When "checkedId" is absent it falls back to 0.
        int checkedId = args.getInt("checkedId", 0);
        adapter = new LiveTypeAdapter(context, checkedId);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, 80dp tall and anchored to the bottom.
        params.height = DensityUtils.dpToPx(80);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onItemClick(LiveRoomTypeBean item, int position) {
        // The strip is dismissed before the callback runs, and the callback gets nothing if none
        // was set or it was cleared in onDestroy.
        dismiss();
        if (callback != null) {
            callback.onResult(item);
        }
    }

    public void setListener(Callback<LiveRoomTypeBean> listener) {
        callback = listener;
    }
}
