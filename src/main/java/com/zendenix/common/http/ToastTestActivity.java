/*
 * An Activity that shows the intent's "value" extra as the title of the toast layout and reports
 * every key press as unhandled.
 */
package com.zendenix.common.http;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zendenix.common.R;

public class ToastTestActivity extends Activity {
    /** The error text of the last lottery call that failed on the server side. */
    public static String lastErrorMessage;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String value = getIntent().getStringExtra("value");
        setContentView(R.layout.toast);
        ((TextView)findViewById(R.id.titleView)).setText(value);
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns false without calling the Activity's default onKeyDown, so every key goes unhandled
     * here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
