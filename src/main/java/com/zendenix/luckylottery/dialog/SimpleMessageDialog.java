/*
 * Shows a title and message in the shared dialog layout, with text stored by the setters and
 * applied only when the window attaches. The setters never touch the views, so text set while the
 * dialog is showing appears only the next time it is shown.
 */
package com.zendenix.luckylottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.listener.ClickListener;

public class SimpleMessageDialog extends Dialog {
    private TextView titleView, contentView;
    private String titleText, contentText;
    private ClickListener listener;

    public SimpleMessageDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        titleView.setText(titleText);
        contentView.setText(contentText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comon_dialog);
        // Touching outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.tv_title);

        contentView = (TextView) findViewById(R.id.tv_content);

        // The left button closes the dialog before calling onPrimaryClick; with a null listener it
        // only closes.
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPrimaryClick(v);
                }
            }
        });

        // The right button only calls onSecondaryClick and leaves the dialog open, so the listener
        // must dismiss it when needed.
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondaryClick(v);
                }
            }
        });
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
