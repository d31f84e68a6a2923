/*
 * Shows a bottom sheet list of users. When one is chosen, it opens that user's dialog on a
 * LiveRoomView and closes the sheet. setUserAdapter must be called before onActivityCreated, and
 * setChatSender before a selection, because both are used without null checks. The adapter's click
 * listener is a UserBeanCallbackAdapter built around this dialog. onDismiss forwards to an
 * optional external listener.
 */
package com.zendenix.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zendenix.common.bean.UserBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveUserAdapter;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.views.LiveRoomView;

public class UserListDialog extends BaseDialogFragment {


    private LiveRoomView chatSender;
    /**
     * Supplied from outside through setUserAdapter; this dialog only attaches it and sets its
     * listener.
     */
    private LiveUserAdapter userAdapter;
    private DialogInterface.OnDismissListener dismissListener;

    private RecyclerView userList;

    /**
     * Sets up a vertical list and wires the external adapter to it, replacing any listener the
     * adapter already had.
     */
    private void initUserList()
    {
        userList = (RecyclerView) findView(R.id.rcv_user_list);
        userList.setHasFixedSize(true);
        userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        userAdapter.setListener(new UserBeanCallbackAdapter(this));
        userList.setAdapter(userAdapter);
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
        return R.layout.dialog_live_user_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Dialog keeps the fragment as its dismiss listener; dismissListener is forwarded from
        // onDismiss.
        initUserList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base handling runs first, then the external listener gets the same DialogInterface; a
        // null listener is skipped.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void configureWindow(Window win) {

        win.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 377 dp height, unlike the other sheets that wrap their content.
        lp.height = DensityUtils.dpToPx(377);
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    public void onUserSelected(UserBean bean, int position) {
        // A fresh, empty LiveChatBean is passed along with the chosen user's id.
        chatSender.openUserDialog(bean.getId(), new LiveChatBean());
        // dismissListener is notified through onDismiss when the dialog closes.
        dismiss();

    }

    /**
     * The LiveRoomView whose openUserDialog handles a selection.
     */
    public void setChatSender(LiveRoomView chatDialog) {
        this.chatSender = chatDialog;
    }

    public void setUserAdapter(LiveUserAdapter adapter) {
        this.userAdapter = adapter;
    }
}
