/*
 * Shows a full-screen panel with a stream's push and pull addresses and live network diagnostics.
 * When the activity is created, the addresses are read from the arguments and passed through
 * RsaUtils.decrypt into text views. A NetworkChecker is also started to fetch the public IP and
 * ping a host. Checker and player callbacks are wrapped into Messages and posted to a Handler,
 * which updates the IP, ping, speed and network-type views.
 */
package com.zendenix.live.dialog;

import com.zendenix.common.UserManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.live.R;
import com.zendenix.live.contract.PlayerCallback;

import java.lang.ref.WeakReference;

public class LiveDetailDialog extends BaseDialogFragment implements NetworkChecker.ResultCallback, PlayerCallback {
    private String pushUrl;
    private String pullUrl;
    private TextView pushText;
    private TextView pullText;
    private NetworkStatus deviceInfo;
    /**
     * Static, so it is shared by every instance. Each startNetworkChecks replaces it with a
     * handler bound to the newest dialog and to the looper of the thread running
     * onActivityCreated.
     */
    private static NetHandler handler;
    private NetworkChecker pingChecker;
    private TextView ipText, netText, pingText, speedText;

    /**
     * Reads the push and pull entries from the arguments when they are present, then starts both
     * checks. Their results come back through onResult.
     */
    private void startNetworkChecks() {
        if (getArguments() != null) {
            pushUrl = getArguments().getString("push");
            pullUrl = getArguments().getString("pull");
        }
        deviceInfo = new NetworkStatus();
        pingChecker = new NetworkChecker(this);
        pingChecker.fetchPublicIp();
        pingChecker.pingHost(deviceInfo.getNetworkInfo(), UserManager.pingHost);
        handler = new NetHandler(this);
    }

    private void initViews() {
        pushText = (TextView) findView(R.id.txt_push);
        pullText = (TextView) findView(R.id.txt_pull);
        ipText = (TextView) findView(R.id.txt_ip);
        netText = (TextView) findView(R.id.txt_net);
        pingText = (TextView) findView(R.id.txt_ping);
        speedText = (TextView) findView(R.id.txt_speed);

        // Shows the decrypted forms, so the arguments are expected to hold text that RsaUtils can
        // decrypt.
        pushText.setText(RsaUtils.decrypt(pushUrl));
        pullText.setText(RsaUtils.decrypt(pullUrl));
    }

    /**
     * 初始化关闭按钮
     */
    private void initCloseButton() {
        ImageView backButton = (ImageView) findView(com.zendenix.common.R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new DelegatingClickListener(this));
        }
    }

    /**
     * 设置标题
     */
    private void setTitle(String title) {
        TextView titleView = (TextView) findView(com.zendenix.common.R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }


    /**
     * Splits the ping summary on commas and puts each piece on its own line. A piece starting with
     * two spaces and "time" is split at "=" into a label line and a value line. For example, "a,
     * time=12 ms" becomes "a", "  time" and "12 ms", each followed by a newline. Only the text
     * before any second "=" is kept.
     */
    private void appendPingInfo(String info) {
        String content = "";
        String[] strArray = info.split(",");
        for (String i : strArray) {
            if (i.startsWith("  time")) {
                content += i.split("=")[0];
                content += "\n";
                content += i.split("=")[1];
            } else {
                content += i;
            }
            content += "\n";
        }
        pingText.setText(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        return R.layout.dialog_live_detail;
    }

    /**
     * Reports the player's speed as message 2. The value is read as an int under NET_SPEED and is
     * later shown with a kbps suffix.
     */
    @Override
    public void onNetStatus(Bundle status) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = status.getInt("NET_SPEED");
        handler.sendMessage(message);
    }

    @Override
    public void onPushEvent(int event, Bundle param) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: startNetworkChecks fills the URLs and creates the handler before initViews
        // decrypts them. Check results only reach views through the handler.
        setTitle("直播");
        initCloseButton();
        startNetworkChecks();
        initViews();
    }

    public void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Makes the window fill the screen in both directions and slide in with the left-to-right
     * animation style.
     */
    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  //这两句设置了对话框的大小
        window.setAttributes(lp);
    }

    /**
     * Maps checker results to handler messages: the full ping text becomes message 0 and the
     * public IP becomes message 1. Any other name is ignored, and an exception raised while
     * posting is caught and not rethrown.
     */
    @Override
    public void onResult(String name, String val) {
        try {
            switch (name) {
                case "ping_full_info":
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = val;
                    handler.sendMessage(message);
                    break;
                case "ip":
                    message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = val;
                    handler.sendMessage(message);
                    break;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete() {

    }

    // what: 0 = ping 信息, 1 = IP, 2 = 网速
    private static class NetHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep a closed dialog alive; once the
         * dialog is collected, messages are dropped.
         */
        private final WeakReference<LiveDetailDialog> mReference;

        public NetHandler(LiveDetailDialog dialog) {
            mReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveDetailDialog dialog = mReference.get();
            if (dialog == null) {
                return;
            }
            // The network type is refreshed on every message, whatever its kind, before the
            // kind-specific view is updated.
            dialog.netText.setText(dialog.deviceInfo.getNetworkType());
            switch (msg.what) {
                case 0:
                    dialog.appendPingInfo(msg.obj.toString());
                    break;
                case 1:
                    dialog.ipText.setText(msg.obj.toString());
                    break;
                case 2:
                    // For example, an obj of 850 shows as "850kbps".
                    dialog.speedText.setText(msg.obj.toString() + "kbps");
                    break;
            }
        }
    }
}
