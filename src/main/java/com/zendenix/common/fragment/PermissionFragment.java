/*
 * Runs an action only after the needed runtime permissions are granted, and starts activities for
 * a result on a caller's behalf. checkAndRun either runs the action at once or saves it and asks
 * the system. onRequestPermissionsResult later runs the saved action if every result is granted,
 * and shows a toast for the first denied permission. startForResult saves a callback that
 * onActivityResult calls with the returned intent or as a cancel. The context is set in onCreate,
 * so permission checks need the fragment to be created first.
 */
package com.zendenix.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.ActivityResultCallback;
import com.zendenix.common.utils.ToastUtils2;

public class PermissionFragment extends Fragment {
    private Context context;
    /**
     * Only one pending action is held, so a second checkAndRun before the first answer replaces
     * it.
     */
    private Runnable pendingAction;

    private ActivityResultCallback callback;

    private boolean areGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first denial, so only that permission gets a toast. Example: granted, denied,
     * denied gives a toast for the second permission only.
     */
    private boolean areResultsGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                handlePermissionDenied(permissions[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the permission name to a local type code, then maps that code to a toast message. A
     * permission outside the eight listed keeps type -1 and shows nothing. A denied coarse
     * location permission also clears the current user through UserManager.
     */
    private void handlePermissionDenied(String permission) {
        final int PERM_STORAGE_READ = 0;
        final int PERM_STORAGE_WRITE = 1;
        final int PERM_CAMERA = 2;
        final int PERM_RECORD_AUDIO = 3;
        final int PERM_GPS = 4;
        final int PERM_READ_PHONE_STATE = 5;
        final int PERM_READ_SMS = 6;
        final int PERM_RECEIVE_SMS = 7;
        int type = -1;
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                type = PERM_STORAGE_READ;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                type = PERM_STORAGE_WRITE;
                break;
            case Manifest.permission.CAMERA:
                type = PERM_CAMERA;
                break;
            case Manifest.permission.RECORD_AUDIO:
                type = PERM_RECORD_AUDIO;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                type = PERM_GPS;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                type = PERM_READ_PHONE_STATE;
                break;
            case Manifest.permission.READ_SMS:
                type = PERM_READ_SMS;
                break;
            case Manifest.permission.RECEIVE_SMS:
                type = PERM_RECEIVE_SMS;
                break;
        }
        switch (type) {
            case PERM_CAMERA:// 摄像头
                ToastUtils2.show2(R.string.live_premissionError_camera);
                break;
            case PERM_STORAGE_READ:// 读取SD卡权限
            case PERM_STORAGE_WRITE:// 写入SD卡权限
                ToastUtils2.show2(R.string.permission_storage_refused);
                break;
            case PERM_GPS:// 定位权限
                ToastUtils2.show2(R.string.permission_location_refused);
                UserManager.getInstance().clearUser();
                break;
            case PERM_RECORD_AUDIO:// 麦克风权限
                ToastUtils2.show2(R.string.live_premissionError_mic);
                break;
            case PERM_READ_PHONE_STATE:// 读取手机状态权限
                ToastUtils2.show2(R.string.permission_read_phone_state_refused);
                break;
            case PERM_READ_SMS:// 读取短信权限
            case PERM_RECEIVE_SMS:// 接收短信权限
                ToastUtils2.show2(R.string.permission_read_sms_state_refused);
                break;
        }
    }

    /**
     * Drops the saved action and callback so that a later result does nothing.
     */
    public void release() {
        pendingAction = null;
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Any requestCode is accepted, since startForResult always uses 0. Any result code other than
     * RESULT_OK goes to onCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback != null) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onResult(data);
            } else {
                callback.onCancel();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action runs only if results were returned and every one is granted.
        if (grantResults.length > 0 && areResultsGranted(permissions, grantResults) && pendingAction != null) {
            pendingAction.run();
        }
        // The action is cleared whether it ran or not, so a denied request can never run it later.
        pendingAction = null;
    }

    public void startForResult(Intent intent, ActivityResultCallback callback) {
        this.callback = callback;
        super.startActivityForResult(intent, 0);
    }

    /**
     * A null action returns without asking for anything. Requests always use code 0, and results
     * are not matched by code.
     */
    public void checkAndRun(String[] permissions, Runnable r) {
        if (r == null) return;
        if (areGranted(permissions)) {
            r.run();
        } else {
            pendingAction = r;
            requestPermissions(permissions, 0);
        }
    }
}
