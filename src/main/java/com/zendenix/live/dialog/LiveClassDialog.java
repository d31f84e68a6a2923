/*
 * Shows a full-screen list of live classes taken from the loaded config, marks the one whose id
 * matches the "classID" argument as checked, and reports the tapped class to the listener set
 * through setListener before closing. onActivityCreated sets the title and back button, prepares
 * the RecyclerView and then asks UserManager for the config. The adapter is only attached inside
 * that callback, so the list stays empty until the config arrives. The dialog itself is the
 * adapter's select listener, which routes item taps into onItemClick.
 */
package com.zendenix.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.LiveClassBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.adapter.ClassAdapter;

import java.util.List;

public class LiveClassDialog extends BaseDialogFragment implements ItemClickListener<LiveClassBean> {

    private RecyclerView recyclerView;
    private Callback<LiveClassBean> listener;

    private void initBackButton() {
        ImageView backButton = (ImageView) findView(com.zendenix.common.R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new ButtonClickForwarder(this));
        }
    }

    private void setTitle(String title) {
        TextView titleView = (TextView) findView(com.zendenix.common.R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_choose_class;
    }

    public void setActivity(Activity activity) {
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setTitle(LocaleStrings.getLocalizedString(R.string.live_choose_channel));
        initBackButton();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The arguments bundle must be set before the dialog is created; a missing "classID" reads
        // as 0, so nothing is checked unless some class has id 0.
        final int classId = getArguments().getInt("classID", 0);
        UserManager.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void onResult(ConfigBean data) {
                // A null config means the load failed, and only a network-error toast is shown; a
                // config with a null class list returns silently with no adapter.
                if (data != null) {
                    List<LiveClassBean> list = data.getLiveClass();
                    if (list == null) {
                        return;
                    }
                    int count = list.size();
                    // Every bean is written, not only the match, so a flag left from an earlier
                    // selection is cleared; with classId 3 and ids 1, 3, 5 only the second bean is
                    // checked.
                    for (int i = 0; i < count; i++) {
                        LiveClassBean bean = list.get(i);
                        if (bean.getId() == classId) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                    ClassAdapter adapter = new ClassAdapter(context, list);
                    adapter.setSelectListener(LiveClassDialog.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
                }
            }
        });
    }

    /**
     * Closes without calling the listener, unlike onItemClick.
     */
    public void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Must be called before any item is tapped, since onItemClick calls the listener without a
     * null check.
     */
    public void setListener(Callback<LiveClassBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(LiveClassBean bean, int position) {
        // The listener gets the bean before dismiss() runs.
        listener.onResult(bean);
        dismiss();
    }
}
