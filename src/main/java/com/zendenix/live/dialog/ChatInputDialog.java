/*
 * A 50 dp tall dialog anchored to the bottom of the screen, where the user types a message and
 * sends it through the hosting LiveRoomActivity, either as a danmu or as a plain chat message. The
 * send button and the keyboard's send action both go through sendInput, and the danmu checkbox at
 * that moment decides the route. onActivityCreated wires the views, asks for the keyboard after a
 * short delay, and builds the two hints only when arguments are present. onPause hides the
 * keyboard, and an outside dismiss listener is called after the base class handles dismissal.
 */
package com.zendenix.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;

public class ChatInputDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText inputEdit;
    private CheckBox danmuCheck;
    private InputMethodManager inputMethodManager;
    private MyRadioButton sendButton;
    /**
     * Built in onActivityCreated from the danmuPrice and coinName arguments; stays null when the
     * dialog has no arguments.
     */
    private String danmuHint;
    private String chatHint;
    /**
     * Optional; onDismiss forwards to it after the base class handling.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Empty input is ignored, and the field is cleared only after a send. context must be a
     * LiveRoomActivity, or the cast throws.
     */
    private void sendInput() {
        String content = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The checkbox is read at send time, so toggling it between messages changes where the
            // next one goes.
            if (danmuCheck.isChecked()) {
                ((LiveRoomActivity) context).sendDanmu(content);
            } else {
                ((LiveRoomActivity) context).sendChatMessage(content);
            }
            // Clearing the text fires onTextChanged with length 0, which unchecks the send button
            // again.
            inputEdit.setText("");
        }
    }

    /**
     * context is cleared after the base class runs, so nothing may use it after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputMethodManager != null) {
            // inputEdit and inputMethodManager are both assigned in onActivityCreated, so a
            // non-null manager means the edit field exists too.
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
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
        return R.layout.dialog_live_chat_input;
    }

    @Override
    public void onClick(View v) {
        sendInput();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputEdit = (EditText) rootView.findViewById(R.id.input);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action returns false, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput();
                    return true;
                }
                return false;
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setCheckedDirect makes the send button's checked look follow whether the field
                // holds text; sendButton is assigned further down this method, before any user
                // edit can happen.
                if (s.length() == 0) {
                    sendButton.setCheckedDirect(false);
                } else {
                    sendButton.setCheckedDirect(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs 200 ms later on the view's queue, then shows the keyboard and focuses the field.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                inputEdit.requestFocus();
            }
        }, 200);
        danmuCheck = (CheckBox) rootView.findViewById(R.id.danmu);
        sendButton = (MyRadioButton) rootView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments the hints and the checkbox listener are never set, so toggling danmu
        // leaves the layout's hint in place.
        if (bundle == null) {
            return;
        }
        String danmuPrice = bundle.getString("danmuPrice");
        String coinName = bundle.getString("coinName");
        // Example: with danmuPrice "10" and coinName "coins" the hint reads live_open_alba's text,
        // then "10coins/", then live_a's text.
        danmuHint = LocaleStrings.getLocalizedString(R.string.live_open_alba) + danmuPrice + coinName + "/" + LocaleStrings.getLocalizedString(R.string.live_a);
        chatHint = LocaleStrings.getLocalizedString(R.string.live_say);
        danmuCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inputEdit.setHint(danmuHint);
                } else {
                    inputEdit.setHint(chatHint);
                }
            }
        });
    }

    /**
     * Must be set before dismissal to be called; a later call replaces the earlier listener.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 50 dp height converted to pixels, with full width and bottom gravity.
        params.height = DensityUtils.dpToPx(50);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
