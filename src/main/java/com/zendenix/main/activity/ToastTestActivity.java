/*
 * Displays the string passed in the "value" intent extra in the title view of the toast layout,
 * and leaves every key press unhandled.
 */
package com.zendenix.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zendenix.main.R;

public class ToastTestActivity extends Activity {

    @Override
    public void onCreate(Bundle savedIntanceState) {
        super.onCreate(savedIntanceState);
        Intent intent = getIntent();
        String titleTextValue = intent.getStringExtra("value");
        System.out.println("kkkkkkkkkkk   "+titleTextValue);
        this.setContentView(R.layout.toast);
        TextView titleTextView = (TextView) this.findViewById(R.id.titleView);
        titleTextView.setText(titleTextValue);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
