package com.zendenix.live.dialog;

import android.view.View;

import com.zendenix.common.dialog.RechargeGiftDialog;

/**
 * The gift panel's first-recharge banner: a click shows the first-recharge gifts, whose charge
 * button goes on to the panel's recharge.
 */
public final class RechargeAdClickListener implements View.OnClickListener
{
    private final LiveGiftDialog dialog;

    public RechargeAdClickListener(LiveGiftDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        RechargeGiftDialog gifts = new RechargeGiftDialog();
        gifts.setChargeListener(dialog::onCoinClick);
        gifts.show(dialog.getFragmentManager(), "RechargeGiftDialog");
    }
}
