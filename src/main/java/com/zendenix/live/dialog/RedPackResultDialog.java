/*
 * Opens a red pack for a live stream and shows what the user won. Once the activity is created and
 * a red pack and stream have been set, openRedPack is called. On an accepted status it refreshes
 * the red pack list of the shared LiveRoomView and reads the win field from the first result as
 * JSON. An empty win triggers a second query for the result, a positive number is shown with the
 * coin name and icon, and anything else shows the server's message. Other statuses show a toast,
 * and an expired token opens the login screen.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.bean.RedPackBean;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.home.RedPackApi;
import com.zendenix.live.views.LiveRoomView;

/**
 * 红包结果对话框
 */
public class RedPackResultDialog extends BaseDialogFragment {
    /**
     * setRedPack and setStream must be called before the dialog is shown. If either is missing,
     * onActivityCreated returns early and the red pack is never opened.
     */
    private RedPackBean redPack;
    private TextView winTipText;
    private TextView winCoinText;
    private TextView coinNameText;
    private ImageView coinIcon;
    /**
     * Passed to openRedPack as given. Unlike the red pack and stream, it is not checked, so it may
     * be null.
     */
    private String redPackKey;
    private String stream;

    /**
     * Static and shared by all instances. When it is set, a successful open refreshes its red pack
     * list and marks its red pack as visible.
     */
    public static LiveRoomView liveRoomView;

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
        return R.layout.dialog_live_red_pack_result2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (redPack == null || TextUtils.isEmpty(stream)) {
            return;
        }
        ImageView avatar = rootView.findViewById(R.id.avatar);
        winTipText = rootView.findViewById(R.id.win_tip);
        View notWinView = rootView.findViewById(R.id.not_win);
        View winGroup = rootView.findViewById(R.id.win_group);
        winCoinText = rootView.findViewById(R.id.win_coin);
        coinNameText = rootView.findViewById(R.id.coin_name);
        coinIcon = rootView.findViewById(R.id.coin);


        RedPackApi.openRedPack(stream, redPack.getId(), redPackKey, new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] result) {
                // Status 0 and the codes 2001 to 2004 are all handled as a successful open. Any
                // other status goes to the toast branch.
                if (status == 0 || status == 2001 || status == 2002 || status == 2003 || status == 2004) {
                    if (liveRoomView != null) {
                        LiveRedPackListDialog livePanel = liveRoomView.redPackListDialog;
                        if (livePanel != null) {
                            livePanel.refresh();
                        }
                    }


                    // With no result entries, only the list refresh happens and the result views
                    // are left unchanged.
                    if (result.length > 0) {
                        coinNameText.setText(String.format("%s%s」", context.getString(R.string.live_save_my), context.getString(R.string.live_balance)));
                        winTipText.setText(redPack.getname());

                        if (liveRoomView != null) {
                            liveRoomView.setRedPackVisible(true);
                        }

                        JSONObject jsonObject = JSON.parseObject(result[0]);
                        String win = jsonObject.getString("win");
                        System.out.println("hhhhhhhhhhhhhhhhhhhhhhhhhhhhh   "+win);
                        // An empty win means the amount is not known yet, so the same stream and
                        // red pack id are queried again. That query fills in the amount, or shows
                        // the live_slow text when it returns no entries.
                        if (win.equals("")) {
                            RedPackApi.queryRedPackResult(stream, redPack.getId(), new ApiCallback() {
                                @Override
                                public void handleResult(int status, String msg, String[] info) {
                                    if (status == 0 || status == 2001 || status == 2002 || status == 2003 || status == 2004) {
                                        if (info.length > 0) {
                                            JSONObject resultObject = JSON.parseObject(info[0]);
                                            winCoinText.setText(resultObject.getString("win"));

                                            coinNameText.setVisibility(View.VISIBLE);
                                            coinIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            winCoinText.setText(getString(R.string.live_slow));
                                        }
                                    }
                                }
                            });
                        } else {
                            // The win text is parsed as a whole number. For example, "25" shows 25
                            // with the coin name and icon, while "0" shows the msg field of the
                            // same JSON instead.
                            int winCoin = Integer.parseInt(win);
                            if (winCoin > 0) {
                                winCoinText.setText(winCoin + "");

                                coinNameText.setVisibility(View.VISIBLE);
                                coinIcon.setVisibility(View.VISIBLE);
                            } else {
                                winCoinText.setVisibility(View.VISIBLE);
                                // setWidth takes pixels, so 350 here is not scaled by density,
                                // unlike the window size.
                                winCoinText.setWidth(350);
                                winCoinText.setText(jsonObject.getString("msg"));
                            }
                        }
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onTokenExpired() {
                LiveNavigator.openLogin(context);
            }
        });
    }

    public void showError(String error) {

    }

    /**
     * Sizes the window to 280 by 360 dp converted to pixels and centres it.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dpToPx(280);
        lp.height = DensityUtils.dpToPx(360);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setRedPack(RedPackBean redPack) {
        this.redPack = redPack;
    }

    public void setRedPackKey(String key) {
        this.redPackKey = key;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
