/*
 * Shows a small centered dialog with the level and coin total of one gift prize pool. The caller
 * sets the pool id and type through the setters before the dialog is shown. When the view is
 * ready, one LiveApi request fetches the pool and fills the two text views. When the view is
 * destroyed, that request is cancelled by name.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.LiveApi;

public class GiftPrizePoolDialog extends BaseDialogFragment implements View.OnClickListener
{
    /**
     * Pool id and type are sent as-is in the request; if the setters were never called, both are
     * null.
     */
    private String poolId;
    private String poolType;
    private TextView levelView;
    private TextView coinView;

    public GiftPrizePoolDialog()
    {
    }

    @Override
    public void onDestroyView()
    {
        // Cancels the named prize-pool call before the view is torn down; the null checks in the
        // callback still guard results that arrive.
        LiveApi.cancel("getLiveGiftPrizePool");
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
        return R.layout.dialog_gift_prize_pool;
    }

    @Override
    public void onClick(View v)
    {
        // Only the close button registers this listener, so every click here dismisses the dialog.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        levelView = (TextView) findView(R.id.level);
        coinView = (TextView) findView(R.id.coin);
        findView(R.id.btn_close).setOnClickListener(this);
        // Runs once per view creation, so the setters must be called before this point.
        LiveApi.getPrizePool(poolId, poolType, new ApiCallback(){

            @Override
            public void handleResult(int code, String msg, String[] info)
            {
                // Only a zero code with at least one result fills the views; otherwise they keep
                // their layout text.
                if (code == 0 && info.length>0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (levelView != null) {
                        // The first result is parsed as a JSON object; "level" fills the localized
                        // level format, and "total" is shown as the coin text.
                        levelView.setText(String.format(LocaleStrings.getLocalizedString(R.string.level_format_level), obj.getString("level")));
                    }
                    if (coinView != null) {
                        coinView.setText(obj.getString("total"));
                    }
                }
            }
        });
    }

    @Override
    protected void configureWindow(Window window)
    {
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DensityUtils.dpToPx(280);
        wlp.height = DensityUtils.dpToPx(240);
        // With centered gravity, a negative y moves the window up; at density 2 the 280x240 dp
        // window is 560x480 px, raised 140 px.
        wlp.y= -DensityUtils.dpToPx(70);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    public void setPoolId(String poolId)
    {
        this.poolId = poolId;
    }

    public void setPoolType(String poolType)
    {
        this.poolType = poolType;
    }
}
