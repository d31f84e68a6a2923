/*
 * Base view that forwards live-room actions to the hosting MainActivity, but shows a localized
 * error toast instead when the current user's nice name equals either of two fixed strings.
 */
package com.zendenix.main.views;

import com.zendenix.common.utils.ToastUtils2;
import android.content.Context;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.main.R;
import com.zendenix.main.activity.MainActivity;

public abstract class LiveActionBase extends BaseView {

    public LiveActionBase(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * The key and position go to MainActivity unchanged. The cast succeeds only when this view's
     * context is a MainActivity; any other host throws ClassCastException.
     */
    public void sendLiveAction(LiveBean bean, String key, int position) {
        if (UserManager.getInstance().getUser().getUserNiceName().equals("user_nicename") || UserManager.getInstance().getUser().getUserNiceName().equals("sample_user")){
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_status_error));
        }else {
            ((MainActivity) context).sendLiveAction(bean, key, position);
        }
    }

}
