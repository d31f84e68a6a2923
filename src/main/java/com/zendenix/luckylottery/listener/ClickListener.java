/*
 * Callback for views that offer two actions: a primary and a secondary click.
 */
package com.zendenix.luckylottery.listener;

import android.view.View;

public interface ClickListener {
    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
