/*
 * Shows a centred dialog with a message and confirm and cancel buttons. newInstance keeps the
 * message in the fragment arguments and the listener in a field. onCreateContentView fills the
 * text views and wires both buttons, and a tap dismisses the dialog before calling onConfirm or
 * onCancel. The arguments survive re-creation of the fragment but the field does not, and onAttach
 * makes up for that.
 */
package com.faceunity.nama.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.faceunity.nama.R;

public class ConfirmDialog extends BaseDialog {
    /**
     * Receives the button result. It may be null, in which case a tap only dismisses the dialog.
     */
    private ButtonListener listener;

    public static ConfirmDialog newInstance(String content, ButtonListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        // Kept in the arguments so the message is still there after the fragment is re-created.
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog restored after a rotation or a restart has lost the field; a host activity
        // that listens answers then.
        if (listener == null && context instanceof ButtonListener) {
            listener = (ButtonListener) context;
        }
    }

    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }

    @Override
    protected int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first, so either button closes the dialog whatever the listener
                // then does.
                dismiss();
                int id = view.getId();
                if (id == R.id.tv_confirm) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                } else if (id == R.id.tv_cancel) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        };
        // Custom button labels are read from the keys "confirm" and "cancel". A null or empty
        // value leaves the label from the layout in place.
        String confirm = getArguments().getString("confirm");
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }

        String cancel = getArguments().getString("cancel");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }

        tv_confirm.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);

        String content = getArguments().getString("content");
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        return view;
    }
}
