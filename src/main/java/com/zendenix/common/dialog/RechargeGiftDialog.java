/*
 * Shows a cancelable fixed-size dialog where the user browses first-recharge gift tiers and
 * presses a charge button. onActivityCreated binds the views and click handlers, and each onStart
 * requests the tiers. When the reply parses into a non-empty list, showGifts builds one tab per
 * tier, and selecting a tab swaps the gift list and title. The gifts field, filled by the
 * callback, is shared by showGifts and showGiftAt, so neither may run before a successful reply.
 */
package com.zendenix.common.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.R;
import com.zendenix.common.adapter.GiftAdapter;
import com.zendenix.common.bean.FirstRechargeGiftBean;
import com.flyco.tablayout.CommonTabLayout;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.utils.AnimationUtil;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration;
import com.zendenix.common.views.tabIndicator.TabEntry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值赠送dialog
 */
public class RechargeGiftDialog extends BaseDialogFragment implements BaseDialogFragment.DialogListener
{
    /**
     * Tiers from the last successful reply, indexed the same way as the tabs; null until then.
     */
    private ArrayList<FirstRechargeGiftBean> gifts;
    private RecyclerView giftList;


    private ChargeListener chargeListener;
    private Button chargeButton;
    private ImageView closeButton;
    private CommonTabLayout tabLayout;

    /**
     * Requests the first-recharge gift tiers from home.getRechargeGift and shows them. This is
     * called from onStart().
     */
    private void loadGifts()
    {
        ApiCallback callback = new ApiCallback()
        {
            @Override
            public void handleResult(int apiCode, String message, String[] info)
            {
                // apiCode is not checked here; only an empty info array stops the parse.
                if (ApiRequestBuilder.getInstance().isEmpty(info))
                {
                    return;
                }
                try
                {
                    JSONObject infoJson = new JSONObject(info[0]);
                    // The tiers sit in the recharge_pay_content array of the first info entry, and
                    // Gson maps each element to a FirstRechargeGiftBean.
                    gifts = new Gson().fromJson(
                            infoJson.getJSONArray("recharge_pay_content").toString(),
                            new TypeToken<ArrayList<FirstRechargeGiftBean>>()
                            {
                            }.getType()
                    );
                    // A missing or empty list leaves the tabs unbuilt and the dialog without
                    // gifts.
                    if (gifts == null || gifts.isEmpty())
                    {
                        return;
                    }
                    showGifts();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


            }
        };

        // When the builder returns null, no request is made and the dialog stays empty.
        Request request = ApiRequestBuilder.getInstance().post("home.getRechargeGift", "first", false, callback);
        if (request != null)
        {
            request.params("tag", "first");
            request.execute(callback);
        }


    }

    private void showGifts()
    {
        giftList = (RecyclerView) findView(R.id.rcv_gift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        // Lays out the gifts of one tier in a single horizontal row.
        giftList.setLayoutManager(layoutManager);

        ArrayList<CustomTabEntity> gifTabs = new ArrayList<>();
        for (FirstRechargeGiftBean gift : gifts)
        {
            gifTabs.add(new TabEntry(gift.amount,0,0));
        }
        tabLayout.setTabData(gifTabs);


        // The first tier is shown before any tab event fires, so the list is filled even if
        // setCurrentTab(0) below triggers no selection.
        showGiftAt(0);
        for (int i = 0; i < gifts.size(); i++)
        {
            // Each tab gets a badge by its checked value. An empty value hides the badge,
            // "recommendation" shows the recommend label, and any other value shows the hot label.
            // For checked values "", "recommendation" and "x", the tabs get none, recommend and
            // hot.
            String checked = gifts.get(i).checked;
            if (TextUtils.isEmpty(checked))
            {
                tabLayout.getMsgView(i).setVisibility(View.GONE);
            }
            else if (checked.equals("recommendation"))
            {
                tabLayout.showMsg(i, LocaleStrings.getLocalizedString(R.string.recharge_first_recommend));
            }
            else
            {
                tabLayout.showMsg(i, LocaleStrings.getLocalizedString(R.string.recharge_first_hot));
            }
        }
        
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // shows the gifts of the chosen amount
            @Override
            public void onTabSelect(int position) {
                showGiftAt(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.setCurrentTab(0);
    }


    private void bindViews()
    {
        chargeButton = (Button) findView(R.id.btn_charge);
        tabLayout = (CommonTabLayout) findView(R.id.tab_amount);
        TextView giftTitleTxt = (TextView) findView(R.id.tv_first_gift_tip);
        closeButton = (ImageView) findView(R.id.iv_close);
        giftList = (RecyclerView) findView(R.id.rcv_gift);
        // spacing between the gift items
        giftList.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(5)));

        // The charge button starts twinkling as soon as the views are bound, before any gifts
        // load.
        AnimationUtil.startTwinkle(chargeButton);

    }

    private void setClickListeners()
    {
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        // dismiss() runs first, then the listener is told. With no listener set, the click only runs
        // dismiss().
        chargeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
                if (chargeListener != null)
                {
                    chargeListener.onCharge();
                }
            }
        });
    }

    /**
     * i must be a valid index into gifts. The title is set with that tier's amount, and the
     * adapter is replaced with one built from that tier's gift list.
     */
    private void showGiftAt(int i)
    {
        TextView giftTitleTxt = (TextView) findView(R.id.tv_first_gift_tip);
        giftTitleTxt.setText(LocaleStrings.getLocalizedString(R.string.recharge_big_gift, gifts.get(i).amount));
        GiftAdapter adapter = new GiftAdapter(getActivity(), gifts.get(i).list, 1);
        giftList.setAdapter(null);
        giftList.setAdapter(adapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on each start, so the request repeats whenever the dialog starts again, and the
        // tabs are rebuilt from the new reply.
        loadGifts();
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
        return R.layout.dialog_recharge_gift;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        bindViews();
        setClickListeners();
    }

    /**
     * Both DialogListener callbacks are empty; the dialog implements the interface without acting
     * on it.
     */
    @Override
    public void onCreated(BaseDialogFragment dialog)
    {
    }

    @Override
    protected void configureWindow(Window window)
    {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed 310 by 400 dp window, converted to pixels; the gravity is left as the theme sets
        // it.
        params.width = DensityUtils.dpToPx(310);
        params.height = DensityUtils.dpToPx(400);
        window.setAttributes(params);
    }


    public void setChargeListener(ChargeListener chargeListener)
    {
        this.chargeListener = chargeListener;
    }

    @Override
    public void onDestroyed(BaseDialogFragment dialog)
    {

    }

    public interface ChargeListener
    {
        void onCharge();
    }
}
