/*
 * Adds a headless PermissionFragment to the given activity and forwards activity-result and
 * permission requests to it.
 */
package com.zendenix.common.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.zendenix.common.interfaces.ActivityResultCallback;
import com.zendenix.common.fragment.PermissionFragment;

public class ProcessFragmentHelper {
    protected PermissionFragment dispatcher;

    public ProcessFragmentHelper(FragmentActivity activity) {
        dispatcher = new PermissionFragment();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dispatcher, "ProcessFragment");
        // commit is asynchronous, so the fragment attaches to the activity some time after the
        // constructor returns.
        ft.commit();
    }

    public void release() {
        if (dispatcher != null) {
            dispatcher.release();
        }
    }

    public void startIntent(Intent intent, ActivityResultCallback feedback) {
        // The callback receives the result of the started intent, as routed by the fragment.
        dispatcher.startForResult(intent, feedback);
    }

    public void runWithPermissions(String[] permissions, Runnable run) {
        dispatcher.checkAndRun(permissions, run);
    }
}
