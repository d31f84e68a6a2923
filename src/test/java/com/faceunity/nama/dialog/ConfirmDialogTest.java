package com.faceunity.nama.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.faceunity.nama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The beauty confirm dialog shows its message; confirm closes it and tells the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {
    @Test
    public void confirmClosesAndTellsTheListener() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder said = new StringBuilder();
        ConfirmDialog dialog = ConfirmDialog.newInstance("Reset the beauty settings?", new BaseDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                said.append("confirm");
            }

            @Override
            public void onCancel() {
                said.append("cancel");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        activity.getSupportFragmentManager().executePendingTransactions();

        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        assertEquals("Reset the beauty settings?", content.getText().toString());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("confirm", said.toString());
        assertFalse(dialog.isAdded());
    }
}
