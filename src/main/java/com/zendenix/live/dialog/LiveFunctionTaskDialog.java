/*
 * Shows a bottom sheet with a tip and an on/off icon for the streamer task switch. On creation it
 * fetches the task info, sets the tip and stores the server "type" in state, which refreshIcon
 * turns into an icon. Every tap fetches the info again and acts on the fresh value. When the task
 * is on, the tap requests switch type 1. Otherwise a confirmation is shown, and confirming sets
 * state to 2, notifies the listener and closes the sheet.
 */
package com.zendenix.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.LiveApi;

//主播任务开关
public class LiveFunctionTaskDialog extends BaseDialogFragment implements View.OnClickListener {

    private String stream = "";
    private TextView tipView;
    private ImageView switchView;
    /**
     * Holds the server "type". Only 2 draws the on icon. The load, click, switch and confirm
     * callbacks all write to it.
     */
    private int state = 0;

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
        return R.layout.dialog_live_function_task;
    }

    /**
     * Both icon ids are assigned in onActivityCreated before loadTaskInfo runs, so refreshIcon in
     * its callback always has them.
     */
    private int onIconRes;
    private int offIconRes;

    @Override
    public void onClick(View v) {
        handleClick(v.getId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "stream" argument is only passed on to switchTask.
        stream = getArguments().getString("stream");
        tipView = (TextView) findView(R.id.tv_person_tip);
        switchView = (ImageView) findView(R.id.btn_switch_person);
        switchView.setOnClickListener(this);
        onIconRes = R.mipmap.icon_live_task_switch_on;
        offIconRes = R.mipmap.icon_live_task_switch_off;
        loadTaskInfo();
    }

    private void loadTaskInfo() {

        LiveApi.getTaskInfo(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    boolean isNew = "1".equals(obj.getString("isnew"));
                    tipView.setText(obj.getString("grtask_msg"));
                    // fastjson's getIntValue yields 0 when "type" is absent, which refreshIcon
                    // shows as off.
                    state = obj.getIntValue("type");
                    refreshIcon();
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }

    // state 2 means the task is switched on
    private void refreshIcon() {
        // For example, type 0 or 1 shows the off icon and type 2 shows the on icon.
        if (state != 2) {
            switchView.setImageResource(offIconRes);
        } else {
            switchView.setImageResource(onIconRes);
        }
    }


    private void handleClick(final int viewId) {
        // The info is fetched again on each tap, so the branch below uses the server's current
        // type rather than the cached one.
        LiveApi.getTaskInfo(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    state = obj.getIntValue("type");
                    // Only the switch button's id leads anywhere. Any other id still triggers the
                    // request but does nothing with the result.
                    if (viewId == R.id.btn_switch_person) {
                        // Turning the task off needs no confirmation, while turning it on goes
                        // through the confirm dialog.
                        if (state == 2) {
                            requestSwitch(1);
                        } else {
                            showConfirm(2);
                        }
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }

    private SwitchListener switchListener;

    private void requestSwitch(final int type) {
        // The request sends the type, a fixed "0" and the stream.
        LiveApi.switchTask(type, "0", stream, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    //刷新状态
                    state = 0;
                    refreshIcon();
                    if (switchListener != null)
                        switchListener.onSwitched();
                }
                ToastUtils2.show3(msg);
            }
        });
    }

    private void showConfirm(final int type) {
        String content = LocaleStrings.getLocalizedString(R.string.live_mission_tip_2);
        DialogUtils.showConfirmDialog(context, content, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                // The confirm dialog closes first, then state and the icon are updated, and
                // finally this sheet is dismissed.
                dialog.dismiss();
                state = 2;
                if (switchListener != null) {
                    switchListener.onConfirm();
                }
                refreshIcon();
                dismiss();
            }
        });
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(200);
        params.gravity = Gravity.BOTTOM;
        // With bottom gravity, y lifts the 200dp-high sheet 50dp above the screen's bottom edge.
        params.y = DensityUtils.dpToPx(50);
        window.setAttributes(params);
    }


    /**
     * The listener is optional, and every call on it is guarded by a null check.
     */
    public void setListener(SwitchListener listener) {
        this.switchListener = listener;
    }


    public interface SwitchListener {

        void onSwitched();

        void onConfirm();
    }

}
