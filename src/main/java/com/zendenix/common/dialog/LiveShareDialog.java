/*
 * Shows a cancelable bottom sheet of share options in a four-column grid and reports the chosen
 * option's type to a ShareListener. Callers set the hide flags and the listener, then show the
 * dialog. The grid and its adapter are built in onActivityCreated, and configureWindow pins the
 * window full width at the bottom with a slide-up animation. A click dismisses the dialog and
 * passes the item's type on.
 */
package com.zendenix.common.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.R;
import com.zendenix.common.adapter.ShareAdapter;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.share.ShareBean;

public class LiveShareDialog extends BaseDialogFragment implements ItemClickListener<ShareBean>
{
    private ShareListener shareListener;
    /**
     * Defaults: the link option shown, the save option hidden. Set both before onActivityCreated,
     * because the adapter reads them only once, when it is created.
     */
    private boolean hideLink;
    private boolean hideSave = true;
    private RecyclerView recyclerView;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the listener and the base class's context so neither outlives the dialog.
        shareListener = null;
        this.context = null;
    }

    public void setHideLink(boolean hideLink)
    {
        this.hideLink = hideLink;
    }

    public void setHideSave(boolean hideSave)
    {
        this.hideSave = hideSave;
    }

    @Override
    protected boolean canCancel()
    {
        return true;
    }

    @Override
    protected int getThemeResId()
    {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_live_share;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns, vertical, not reversed. setHasFixedSize above tells the RecyclerView that
        // its size does not depend on the adapter's contents.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        ShareAdapter adapter = new ShareAdapter(context, hideLink, hideSave);
        // The dialog itself receives item clicks through onItemClick.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void configureWindow(Window window)
    {

        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width fills the screen and height wraps the grid, while the gravity keeps the window at
        // the bottom edge.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

  

    @Override
    public void onItemClick(ShareBean item, int position)
    {
        // Clicks do nothing unless isNotFastClick() returns true.
        if (! isNotFastClick())
        {
            return;
        }
        // dismiss() runs and context is cleared before the listener is called, so the listener must not
        // rely on this dialog's context.
        dismiss();
        context = null;
        if (shareListener != null)
        {
            shareListener.onShareType(item.getType());
        }
       
    }

     /**
      * Set this before a click happens. With no listener, a click only dismisses the dialog.
      */
     public void setShareListener(ShareListener listener)
    {
        this.shareListener = listener;
    }
    
    public interface ShareListener
    {
        void onShareType(String type);
    }

   
}
