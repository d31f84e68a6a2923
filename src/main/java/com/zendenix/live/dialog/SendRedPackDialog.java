/*
 * Lets a live-room user send a red pack in one of two modes. In mode 1 the coin box holds the
 * total; in mode 0 it holds the amount per pack, which is multiplied by the count. setRoomId has
 * to run before the dialog is shown, because onActivityCreated binds views and listeners only when
 * a room id is set. Text watchers copy the edit boxes into the long fields and relabel the send
 * button with the total. onClick switches modes, and submit reads the current mode's boxes and
 * posts them through LiveApi.sendRedPack.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.UserManager;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.LiveApi;

/**
 * Handles clicks on the two mode buttons and the send button, all registered in onActivityCreated.
 */
public class SendRedPackDialog extends BaseDialogFragment implements View.OnClickListener {

    private String roomId;
    /**
     * Chooses which pair of edit boxes submit reads and is passed to the server unchanged;
     * onActivityCreated sets it to 1 as its last step.
     */
    private int mode;//1拼手气  0普通
    /**
     * Mode 1 defaults: 100 coins in total over 10 packs; these values seed the edit boxes.
     */
    private long psqCoin = 100;
    private long psqCount = 10;
    /**
     * Mode 0 defaults: 1 coin per pack times 100 packs, so this mode's label first shows 100.
     */
    private long pjCoin = 1;
    private long pjCount = 100;
    private EditText psqCoinEdit;
    private EditText psqCountEdit;
    private EditText pjCoinEdit;
    private EditText pjCountEdit;
    private EditText editTitle;
    private TextView sendButton;
    private View groupPsq;
    private View groupPj;
    private TextView coinName1;
    private TextView coinName2;
    private String coinName;
    private CheckBox checkBox;
    private String sendTitle;
    /**
     * True from the moment a request is sent until its callback reports either a result or an
     * error.
     */
    private boolean sending;

    /**
     * Sends the trimmed text of the edit boxes, not the cached long fields, so the server gets the
     * strings unparsed. An empty coin or count shows a toast and sends nothing.
     */
    private void submit() {
        String coin;
        String count;
        if (mode == 1) {//拼手气
            //钻石数量
            coin = psqCoinEdit.getText().toString().trim();
            //红包个数
            count = psqCountEdit.getText().toString().trim();
        } else {//普通
            //钻石数量
            coin = pjCoinEdit.getText().toString().trim();
            //红包个数
            count = pjCountEdit.getText().toString().trim();
        }
        if (TextUtils.isEmpty(coin)) {
            ToastUtils2.show2(R.string.common_enter_amount);
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtils2.show2(R.string.live_enter_red_pack_count);
            return;
        }
        // An empty title falls back to the title box's hint text, so a title is always sent.
        String title = editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = editTitle.getHint().toString().trim();
        }
        // A checked box sends 0 and an unchecked box sends 1.
        int shareToFans = checkBox.isChecked() ? 0 : 1;
        // Drop taps while a request is in flight. The flag is cleared in both handleResult and
        // onError, so a later tap can resend.
        if (sending) {
            return;
        }
        sending = true;
        LiveApi.sendRedPack(roomId, coin, count, title, mode, shareToFans, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                sending = false;
                // Only code 0 closes the dialog and calls refresh on the host. That call casts
                // context to LiveRoomActivity, so the dialog must be shown from that activity. The
                // server message is toasted whatever the code.
                if (code == 0) {
                    dismiss();
                    ((LiveRoomActivity) context).refresh();
                }
                ToastUtils2.show3(msg);
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                sending = false;
            }

            @Override
            public void onTokenExpired() {
                // When the callback reports an expired token, the user is taken to the recharge
                // screen through LiveNavigator.
                LiveNavigator.openRecharge(context);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the "sendRedPack" request before the views go away, since its callback dismisses
        // this dialog and uses context.
        LiveApi.cancel("sendRedPack");
        super.onDestroyView();
    }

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
        return R.layout.dialog_live_red_pack_send;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_psq) {
            mode = 1;
            // The groups are checked for null, and visibility changes only when it differs. The
            // hidden group is set INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (groupPsq != null && groupPsq.getVisibility() != View.VISIBLE) {
                groupPsq.setVisibility(View.VISIBLE);
            }
            if (groupPj != null && groupPj.getVisibility() == View.VISIBLE) {
                groupPj.setVisibility(View.INVISIBLE);
            }
            // In mode 1 the label shows psqCoin as the total. With the defaults it reads the send
            // title, the formatted 100, then the coin name.
            sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(psqCoin), coinName));

        } else if (i == R.id.btn_pj) {
            mode = 0;
            if (groupPj != null && groupPj.getVisibility() != View.VISIBLE) {
                groupPj.setVisibility(View.VISIBLE);
            }
            if (groupPsq != null && groupPsq.getVisibility() == View.VISIBLE) {
                groupPsq.setVisibility(View.INVISIBLE);
            }
            // In mode 0 the label shows per-pack coins times count, e.g. 1 × 100 = 100.
            sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(pjCoin * pjCount), coinName));

        } else if (i == R.id.btn_send) {
            submit();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a room id nothing is bound and every view field stays null.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        sendTitle = LocaleStrings.getLocalizedString(R.string.live_red_pack_send);
        coinName1 = (TextView) rootView.findViewById(R.id.coin_name_1);
        coinName2 = (TextView) rootView.findViewById(R.id.coin_name_2);
        coinName = UserManager.getInstance().getCoinName();
        coinName1.setText(coinName);
        coinName2.setText(coinName);

        groupPsq = rootView.findViewById(R.id.group_psq);
        groupPj = rootView.findViewById(R.id.group_pj);


        psqCoinEdit = (EditText) rootView.findViewById(R.id.edit_coin_psq);
        psqCountEdit = (EditText) rootView.findViewById(R.id.edit_count_psq);
        pjCoinEdit = (EditText) rootView.findViewById(R.id.edit_coin_pj);
        pjCountEdit = (EditText) rootView.findViewById(R.id.edit_count_pj);
        // The boxes are filled before any watcher is added, so these setText calls fire no watcher
        // while sendButton is still unassigned.
        psqCoinEdit.setText(String.valueOf(psqCoin));
        psqCountEdit.setText(String.valueOf(psqCount));
        pjCoinEdit.setText(String.valueOf(pjCoin));
        pjCountEdit.setText(String.valueOf(pjCount));
        psqCoinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // An empty box counts as 0, so the label keeps updating while the user clears the
                // field.
                if (TextUtils.isEmpty(text)) {
                    psqCoin = 0;
                } else {
                    // The box's text is parsed as a long, and the label below is rebuilt from that
                    // value.
                    psqCoin = Long.parseLong(text);
                }
                sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(psqCoin), coinName));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pjCoinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    pjCoin = 0;
                } else {
                    pjCoin = Long.parseLong(text);
                }
                // Recomputes the mode 0 total from both fields, e.g. changing 1 to 5 with 100
                // packs shows 500.
                sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(pjCoin * pjCount), coinName));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pjCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    pjCount = 0;
                } else {
                    pjCount = Long.parseLong(text);
                }
                // Same total as the per-pack watcher, so a change to either box updates the label.
                sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(pjCoin * pjCount), coinName));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rootView.findViewById(R.id.btn_psq).setOnClickListener(this);
        rootView.findViewById(R.id.btn_pj).setOnClickListener(this);
        sendButton = (TextView) rootView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        // The first label uses psqCoin because the dialog opens in mode 1.
        sendButton.setText(String.format("%s %s %s", sendTitle, NumberFormatUtils.formatCountLowercase(psqCoin), coinName));
        editTitle = (EditText) rootView.findViewById(R.id.edit_title);
        checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);

        mode = 1;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed 300 × 330 dp window, converted to pixels for the screen's density and centered.
        params.width = DensityUtils.dpToPx(300);
        params.height = DensityUtils.dpToPx(330);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * onActivityCreated reads this value, so it must be set before the dialog is shown.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
