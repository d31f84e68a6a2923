/*
 * Shows a centered list of time-charge options and reports the chosen coin amount to a callback.
 * The "checkedCoin" argument preselects an entry in the adapter. Confirm passes the adapter's
 * selection to the callback, and both buttons then dismiss the dialog. The callback is dropped
 * when the view is destroyed.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveTimeChargeAdapter;

public class RoomTimeDialog extends BaseDialogFragment implements View.OnClickListener
{
    private RecyclerView recyclerView;
    private LiveTimeChargeAdapter adapter;
    private Callback<Integer> callback;

    public RoomTimeDialog()
    {
    }

    public void setOnConfirmListener(Callback<Integer> callback)
    {
        this.callback = callback;
    }

    @Override
    public void onDestroyView()
    {
        // The callback is dropped with the view, so it must be set again if the dialog is shown
        // again.
        callback = null;
        super.onDestroyView();
    }

    @Override
    protected boolean canCancel()
    {
        return true;
    }

    @Override
    protected int getThemeResId()
    {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_live_room_time;
    }

    @Override
    public void onClick(View v)
    {
        // Cancel does nothing beyond the shared dismiss below.
        if (v.getId() == R.id.btn_cancel)
        {
        } else if (v.getId() == R.id.btn_confirm)
        {
            // With no arguments the adapter is never built, so confirm then reports nothing.
            if (adapter != null && callback != null)
            {
                // The callback runs before the dismiss, while the adapter still holds the
                // selection.
                callback.onResult(adapter.getSelectedCoin());
            }
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments the buttons still work, but the list is never set up.
        if(bundle == null){
            return;
        }
        // Defaults to 0 when the key is missing; the value is handed to the adapter as the initial
        // selection.
        int checkedCoin = bundle.getInt("checkedCoin", 0);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new LiveTimeChargeAdapter(context, checkedCoin);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void configureWindow(Window window)
    {
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DensityUtils.dpToPx(280);
        // 280 dp wide and as tall as the content, centered on screen.
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }
}
