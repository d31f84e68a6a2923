/*
 * Adapts the generic item click callback to the user list: each clicked object is cast to UserBean
 * and passed, with its position, to onUserSelected.
 */
package com.zendenix.live.dialog;

import com.zendenix.common.bean.UserBean;
import com.zendenix.common.interfaces.ItemClickListener;

public final class UserBeanCallbackAdapter implements ItemClickListener {
    private final UserListDialog dialog;

    public UserBeanCallbackAdapter(UserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(Object obj, int pos) {
        dialog.onUserSelected((UserBean) obj, pos);
    }
}
