/*
 * Bottom dialog in which the anchor writes a task text, picks up to two gifts and then publishes
 * the task for the current stream. Tapping an add area asks the hosting LiveAnchorActivity to open
 * a gift picker for slot 1 or 2, and setGift fills that slot's icon, count, id and bean. Confirm
 * builds a giftid/nums JSON array, asks the user to confirm, and then sends the text, the array
 * and the stream name through RedPackApi.sendGifts. On a zero result code the dialog closes and
 * passes a second icon/name/nums array to the activity's releaseGiftTask. The "stream" argument
 * must be set, and the context must be a LiveAnchorActivity.
 */
package com.zendenix.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.home.RedPackApi;

public class LivePersonalTaskDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView add1Image;
    private ImageView add2Image;
    private ImageView gift1Image;
    private ImageView gift2Image;
    private View add1Layout;
    private View add2Layout;
    private View confirmButton;
    private TextView gift1Text;
    private TextView gift2Text;
    private View closeButton;
    private EditText inputField;
    /**
     * Slot ids and counts as strings. setGift writes them, submitTask reads them for the request
     * array, and submitGifts reads the counts again for the display payload.
     */
    private String gift1Id;
    private String gift1Nums;
    private String gift2Id;
    private String gift2Nums;
    /**
     * Slot beans, kept for their icon and name. Only the success branch in submitGifts uses them,
     * and each stays null until its slot is set.
     */
    private LiveGiftBean gift1;
    private LiveGiftBean gift2;
    /**
     * Stream name taken from the "stream" argument and sent with the task request.
     */
    private String streamName;

    /**
     * Unset slots are empty strings rather than null, so the TextUtils.isEmpty checks in
     * submitTask skip them.
     */
    public LivePersonalTaskDialog() {
        this.gift1Id = "";
        this.gift2Id = "";
        this.gift1Nums = "";
        this.gift2Nums = "";
        this.streamName = "";
    }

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
        return R.layout.dialog_live_personal_task;
    }

    @Override
    public void onClick(View view) {
        // Each add area passes its own slot number to addGiftCount. Taps on any other view fall
        // through and do nothing.
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            submitTask();
        } else if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_ll_add_1) {
            addGiftCount(1);
        } else if (id == R.id.btn_ll_add_2) {
            addGiftCount(2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        streamName = bundle.getString("stream");
        // Without a non-empty stream the dialog closes before any view is looked up, so no
        // listener is attached and no button responds.
        if (TextUtils.isEmpty(streamName)) {
            dismiss();
            return;
        }

        add1Layout = findView(R.id.btn_ll_add_1);
        add2Layout = findView(R.id.btn_ll_add_2);

        add1Image = findView(R.id.btn_add_1);
        add2Image = findView(R.id.btn_add_2);
        gift1Image = findView(R.id.iv_gift_1);
        gift2Image = findView(R.id.iv_gift_2);

        gift1Text = findView(R.id.tv_gift_1);
        gift2Text = findView(R.id.tv_gift_2);

        confirmButton = findView(R.id.btn_confirm);
        closeButton = findView(R.id.btn_close);
        inputField = findView(R.id.edt_input);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length tip on every change while the text has 20 or more characters.
                // The text itself is not shortened.
                if (s.length() >= 20) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_mission_tip_7));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Listeners are attached only once all views are found. setGift uses these same views, so
        // it must not run before onActivityCreated.
        add1Layout.setOnClickListener(this);
        add2Layout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);

        // Sets the window to full width and a fixed 300 dp height, pinned to the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Fills one slot. Position 1 targets slot 1 and any other value targets slot 2, while a null
     * bean changes nothing. Calling again for a slot replaces its icon, count, id and bean. For
     * example, a bean with id 15 and number "3" gives gift1Id "15" and gift1Nums "3".
     */
    public void setGift(LiveGiftBean bean, int position, String number) {
        if (bean == null) {
            return;
        }
        if (position == 1) {
            // Hides the plus icon the first time the slot is filled.
            if (add1Image.getVisibility() == View.VISIBLE) {
                add1Image.setVisibility(View.GONE);
            }
            ImageLoader2.loadUrl(context, bean.getIcon(), gift1Image);
            gift1Text.setText(number);

            gift1Id = String.valueOf(bean.getId());
            gift1Nums = number;
            gift1 = bean;
        } else {
            if (add2Image.getVisibility() == View.VISIBLE) {
                add2Image.setVisibility(View.GONE);
            }
            ImageLoader2.loadUrl(context, bean.getIcon(), gift2Image);
            gift2Text.setText(number);

            gift2Id = String.valueOf(bean.getId());
            gift2Nums = number;
            gift2 = bean;
        }
        // Filling any slot enables confirm, and nothing in this class disables it again.
        confirmButton.setEnabled(true);
    }

    private void submitTask() {
        final String text = inputField.getText().toString();
        // Empty text stops here with a tip, before any JSON is built.
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_mission_tip_3));
            return;
        }
        final JSONArray giftArray = new JSONArray();
        // A slot goes into the array only when both its id and its count are set. For example,
        // slot 1 with 15 and 3 plus an empty slot 2 gives an array of one object with giftid 15
        // and nums 3.
        if (!TextUtils.isEmpty(gift1Id) && !TextUtils.isEmpty(gift1Nums)) {
            final JSONObject giftObject = new JSONObject();
            giftObject.put("giftid", gift1Id);
            giftObject.put("nums", gift1Nums);
            giftArray.add(giftObject);
        }

        if (!TextUtils.isEmpty(gift2Id) && !TextUtils.isEmpty(gift2Nums)) {
            final JSONObject object = new JSONObject();
            object.put("giftid", gift2Id);
            object.put("nums", gift2Nums);
            giftArray.add(object);
        }
        final String json = JSON.toJSONString(giftArray);
        DebugLog.log("LivePersonalTaskDialogF-----giftJsonArray----", json);
        if (TextUtils.isEmpty(json)) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_mission_tip_4));
            return;
        }
        // The request goes out only after the user confirms. The text and json are captured as
        // finals for use in the callback.
        DialogUtils.showConfirmDialog(context, LocaleStrings.getLocalizedString(R.string.live_mission_tip_6), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                submitGifts(text, json);
            }
        });
    }

    private void submitGifts(final String text, final String json) {
        RedPackApi.sendGifts(text, json, streamName, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] resArr) {
                // Only code 0 closes the dialog and reports the task to the activity. Any other
                // code leaves the dialog open with the chosen gifts.
                if (code == 0) {
                    dismiss();
                    // Builds the display payload from the stored beans rather than the request
                    // ids. It reuses the same count strings and fixes extent at "0".
                    final JSONArray giftArray = new JSONArray();
                    if (gift1 != null) {
                        final JSONObject object = new JSONObject();
                        object.put("gifticon", gift1.getIcon());
                        object.put("giftname", gift1.getName());
                        object.put("extent", "0");
                        object.put("nums", gift1Nums);
                        giftArray.add(object);
                    }
                    if (gift2 != null) {
                        final JSONObject object2 = new JSONObject();
                        object2.put("gifticon", gift2.getIcon());
                        object2.put("giftname", gift2.getName());
                        object2.put("extent", "0");
                        object2.put("nums", gift2Nums);
                        giftArray.add(object2);
                    }
                    final String giftInfo = JSON.toJSONString(giftArray);
                    ((LiveAnchorActivity) context).releaseGiftTask(giftInfo);
                }
                // The server message is shown for every result code, success or not.
                ToastUtils2.show3(msg);
            }
        });
    }

    /**
     * Hands gift picking to the host activity with slot number 1 or 2. The cast throws
     * ClassCastException if any other activity hosts the dialog.
     */
    private void addGiftCount(int giftNo) {
        ((LiveAnchorActivity) context).showTaskGiftDialog(giftNo);
    }
}
