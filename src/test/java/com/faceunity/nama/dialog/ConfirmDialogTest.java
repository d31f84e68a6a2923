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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The beauty confirm dialog shows its message; confirm closes it and tells the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {
    @Test
    public void confirmClosesAndTellsTheListener() {
        Host activity = Robolectric.setupActivity(Host.class);
        ConfirmDialog dialog = ConfirmDialog.newInstance("Reset the beauty settings?", activity);
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        activity.getSupportFragmentManager().executePendingTransactions();

        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        assertEquals("Reset the beauty settings?", content.getText().toString());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("confirm", activity.said.toString());
        assertFalse(dialog.isAdded());
    }

    /** A screen that answers its confirm dialog itself. */
    public static class Host extends FragmentActivity implements BaseDialog.ButtonListener {
        final StringBuilder said = new StringBuilder();

        @Override
        public void onConfirm() {
            said.append("confirm");
        }

        @Override
        public void onCancel() {
            said.append("cancel");
        }
    }

    @Test
    public void cancelAfterARotationStillTellsTheScreen() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        ConfirmDialog.newInstance("Reset the beauty settings?", controller.get()).show(controller.get().getSupportFragmentManager(), "confirm");
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.recreate();

        Host screen = controller.get();
        ((ConfirmDialog) screen.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("cancel", screen.said.toString());
    }
}
