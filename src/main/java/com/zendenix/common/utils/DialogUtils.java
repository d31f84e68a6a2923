package com.zendenix.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendenix.common.R;

/**
 * The app's small dialogs: loading, confirm, message and chooser.
 */
public class DialogUtils {

    public interface DialogCallback {
        void onConfirm(Dialog dialog, String content);
    }

    public interface CancelListener {
        void onCancel();

        void onConfirm(Dialog dialog, String content);
    }

    public interface ChooserListener {
        void onChoose(String text, int tag);
    }

    /** A spinner that the caller shows and dismisses. */
    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    public static Dialog createLoadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView tv = new TextView(context);
            tv.setText(text);
            box.addView(tv);
        }
        dialog.setContentView(box);
        dialog.setCancelable(false);
        return dialog;
    }

    /** A title, content, and confirm and cancel buttons of the given texts; the listener is told of either. */
    public static Dialog showConfirmDialog(Context context, String title, String content, String confirm, String cancel, CancelListener listener) {
        return show(context, title, content, confirm, cancel, true, null, listener);
    }

    /** Shows content with confirm and cancel; confirm calls the callback. */
    public static Dialog showConfirmDialog(Context context, String content, DialogCallback callback) {
        return show(context, null, content, context.getString(R.string.common_confirm),
                context.getString(R.string.common_cancel), true, callback, null);
    }

    /** Shows a message with one confirm button. */
    public static Dialog showMessage(Context context, String content) {
        return show(context, null, content, context.getString(R.string.common_confirm), null, true, null, null);
    }

    /** Shows content with confirm and cancel, each calling the listener; cancelable says whether back closes it. */
    public static Dialog showConfirm(Context context, String content, boolean cancelable, CancelListener listener) {
        return show(context, null, content, context.getString(R.string.common_confirm),
                context.getString(R.string.common_cancel), cancelable, null, listener);
    }

    /**
     * A title and an input box (inputType 1 digits, 4 a password, else text; at most maxLength
     * characters, 0 for any). Confirm hands the dialog and the text to the callback and leaves
     * closing the dialog to it; cancel closes it.
     */
    public static Dialog showInputDialog(Context context, String title, int inputType, int maxLength, final DialogCallback callback) {
        final EditText input = new EditText(context);
        input.setInputType(inputType == 1 ? InputType.TYPE_CLASS_NUMBER
                : inputType == 4 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        if (maxLength > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(R.string.common_confirm, null).setNegativeButton(R.string.common_cancel, (d, w) -> d.cancel()).create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                v -> callback.onConfirm(dialog, input.getText().toString().trim())));
        dialog.show();
        return dialog;
    }

    /** An input dialog whose confirm and cancel go to the listener. */
    public static Dialog showDialog(Context context, String title, int inputType, final CancelListener listener) {
        Dialog dialog = showInputDialog(context, title, inputType, 0, listener::onConfirm);
        dialog.setOnCancelListener(d -> listener.onCancel());
        return dialog;
    }

    public static void showChooser(Context context, Integer[] items, ChooserListener listener) {
        showChooser(context, true, items, listener, null);
    }

    /**
     * Lists the strings of the given ids; a pick calls the listener with the text and the id, and
     * cancel calls cancelListener.
     */
    public static void showChooser(Context context, boolean cancelable, final Integer[] items, final ChooserListener listener,
                                   final View.OnClickListener cancelListener) {
        final String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) texts[i] = context.getString(items[i]);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(texts, (d, which) -> {
                    if (listener != null) listener.onChoose(texts[which], items[which]);
                })
                .setNegativeButton(R.string.common_cancel, (d, which) -> {
                    if (cancelListener != null) cancelListener.onClick(null);
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** A title, content, and confirm and cancel buttons of the given texts; confirm calls the callback. */
    public static Dialog showConfirmDialog(Context context, String title, String content, String confirm, String cancel,
                                           DialogCallback callback) {
        return show(context, title, content, confirm, cancel, true, callback, null);
    }

    /** A title, content and one confirm button that calls the callback. */
    public static Dialog showDialog(Context context, String title, String content, String confirm, boolean cancelable,
                                    DialogCallback callback) {
        return show(context, title, content, confirm, null, cancelable, callback, null);
    }

    /** A MessageDialog of these texts (a null button is left out), shown. */
    private static Dialog show(Context context, String title, String content, String confirm, String cancel,
                               boolean cancelable, DialogCallback callback, CancelListener listener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setPositiveButton(confirm);
        dialog.setNegativeButton(cancel);
        dialog.setCancelable(cancelable);
        dialog.setDialogCallback(callback);
        dialog.setCancelListener(listener);
        Dialog d = dialog.create();
        d.show();
        return d;
    }

    /** A notice with one button that only closes it. */
    public static Dialog showAlert(Context context, String title, String content, String button) {
        return showDialog(context, title, content, button, true, null);
    }

    /** The account-ban notice: its confirm button calls the callback. */
    public static Dialog showBanDialog(Context context, String content, DialogCallback callback) {
        return showDialog(context, null, content, context.getString(R.string.common_confirm), false, callback);
    }

    /**
     * Content and two buttons in the given layout (ids content, btn_confirm, btn_cancel, and input
     * when withInput); confirm calls onConfirm with the input, cancel onCancel; each closes it.
     */
    public static Dialog showConfirmDialog(Context context, int layoutId, boolean cancelable, String content, String confirm,
                                           String cancel, boolean withInput, final CancelListener listener) {
        View view = View.inflate(context, layoutId, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        final TextView input = view.findViewById(R.id.input);
        if (input != null) input.setVisibility(withInput ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        TextView confirmButton = view.findViewById(R.id.btn_confirm);
        TextView cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm(dialog, input == null ? null : input.getText().toString());
        });
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.show();
        return dialog;
    }

    /** A title and a text field; confirm hands the text to the callback, which closes the dialog when it is done. */
    public static Dialog showInputDialog(Context context, String title, DialogCallback callback) {
        return showInput(context, title, null, new EditText(context), callback);
    }

    /** As showInputDialog, for a number (decimals allowed) of at most maxLength characters, prefilled with value. */
    public static Dialog showNumberInputDialog(Context context, String title, String value, int maxLength, int imeOptions,
                                               DialogCallback callback) {
        EditText edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edit.setImeOptions(imeOptions);
        return showInput(context, title, value, edit, callback);
    }

    private static Dialog showInput(Context context, String title, String value, final EditText edit, final DialogCallback callback) {
        edit.setText(value);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(edit)
                .setPositiveButton(R.string.common_confirm, null).setNegativeButton(R.string.common_cancel, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> callback.onConfirm(dialog, edit.getText().toString()));
        return dialog;
    }

    /**
     * A title, a message, and one or two buttons. The positive button calls the dialog callback
     * or the cancel listener's onConfirm; the negative one calls the cancel listener's onCancel.
     */
    public static class MessageDialog {
        private final Context context;
        private String title, message, positive, negative;
        private boolean cancelable = true;
        private DialogCallback dialogCallback;
        private CancelListener cancelListener;

        public MessageDialog(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text) {
            positive = text;
        }

        public void setNegativeButton(String text) {
            negative = text;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setDialogCallback(DialogCallback callback) {
            dialogCallback = callback;
        }

        public void setCancelListener(CancelListener listener) {
            cancelListener = listener;
        }

        public Dialog create() {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
            final Dialog[] dialog = new Dialog[1];
            if (positive != null) {
                b.setPositiveButton(positive, (d, w) -> {
                    if (dialogCallback != null) dialogCallback.onConfirm(dialog[0], null);
                    if (cancelListener != null) cancelListener.onConfirm(dialog[0], null);
                });
            }
            if (negative != null) {
                b.setNegativeButton(negative, (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            dialog[0] = b.create();
            dialog[0].setCancelable(cancelable);
            return dialog[0];
        }
    }
}
