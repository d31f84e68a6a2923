/*
 * Shows a two-button confirm dialog whose title, body and button labels are kept in fields by the
 * setters and pushed into the views once they exist. Android's Dialog.show runs onCreate on the
 * first show to inflate the layout and wire the buttons. Attaching the window then triggers
 * onAttachedToWindow, which applies the stored text and hides an empty title or body. Setters
 * called after that write straight through to the views. The left button reports to the listener's
 * onPrimaryClick and the right one to onSecondaryClick, each after dismissing the dialog.
 */
package com.zendenix.luckylottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.listener.ClickListener;

/**
 * 通用两个按钮的dialog
 */
public class ConfirmDialog extends Dialog {
    private TextView titleView, contentView, leftButton, rightButton;
    private String titleText;
    private boolean titleBold = false;
    private String contentText, leftText, rightText;
    private ClickListener listener;
    private SpannableString spannedContent;
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; later changes
     * neither hide nor reveal the left button.
     */
    private boolean leftHidden = false;
    private boolean cancelable;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An empty or null title sets the title view to GONE so it takes no space; otherwise the
        // bold flag selects the default typeface at 13sp.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            if (titleBold) {
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        }

        // A non-null spanned body wins over the plain content text, because it is applied
        // afterwards and forces the view visible again.
        if (spannedContent != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(spannedContent);
        }

        // Empty or null labels keep whatever text the layout gives the buttons.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comon_dialog);

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        leftButton = (TextView) findViewById(R.id.btn_left);
        leftButton.setVisibility(leftHidden ? View.GONE : View.VISIBLE);

        rightButton = (TextView) findViewById(R.id.btn_right);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing; with a null listener the click only closes it.
                dismiss();

                if (listener != null) {
                    listener.onPrimaryClick(v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSecondaryClick(v);
                }
            }
        });

        // Outside touches and the back key both follow the same flag, which stays false unless
        // set.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    public String getTitleText() { return titleText; }

    public String getContentText() { return contentText; }

    public String getLeftText() { return leftText; }

    public String getRightText() { return rightText; }

    public void setContentText(String contentText) {
        this.contentText = contentText;

        // 避免在初始化的时候
        if (contentView != null) {
            contentView.setText(this.contentText);
        }
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (rightButton != null) {
            rightButton.setText(this.rightText);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        if (leftButton != null) {
            leftButton.setText(this.leftText);
        }
    }

    /**
     * Stores the title and its bold flag; only the text reaches an existing view here, while
     * visibility and typeface are applied in onAttachedToWindow.
     */
    public void setTitleText(String titleText, boolean bold) {
        this.titleText = titleText;
        this.titleBold = bold;

        if (titleView != null) {
            titleView.setText(this.titleText);
        }
    }

    public void setLeftHidden(boolean leftHidden) {
        this.leftHidden = leftHidden;
    }

    public void setTitleText(String titleText) {
        setTitleText(titleText, false);
    }

}
