/*
 * Wraps one shared DeviceController behind a lazily created singleton and gates some calls on a
 * token flag. The first getInstance call builds the instance, and init stores the Application and
 * passes it to ble.init and SdkHelper.initUuid. verifyToken hands the token to
 * SdkHelper.checkToken, whose callback sets tokenValid. connect, disconnect and the timed and
 * untimed sendCommand calls pass that flag on to the controller. sendCommandWithFailure and
 * deliverToyList instead report code 99 through their callback while the flag is false.
 */
package com.allania.sdklibrary;

import android.app.Application;
import android.text.TextUtils;

import com.allania.sdklibrary.callBack.BaseCallback;
import com.allania.sdklibrary.callBack.ConnectCallback;
import com.allania.sdklibrary.callBack.ErrorCallback;
import com.allania.sdklibrary.callBack.FailureCallback;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.allania.sdklibrary.callBack.VerifyCallback;

import java.util.List;

public class AllaniaSdk {
    /**
     * Created by the first getInstance call and returned unchanged afterwards.
     */
    private static AllaniaSdk instance;
    private DeviceController ble;
    private Application application;
    /**
     * Starts false and is written only by the verifyToken callback, so a failed check resets it to
     * false.
     */
    private boolean tokenValid = false;

    private AllaniaSdk(Application application) {
        ble = DeviceController.getInstance();

        init(application);
    }

    /**
     * Later calls return the first instance, so the Application they pass is not used.
     */
    public static AllaniaSdk getInstance(Application application) {
        if (instance == null) {
            instance = new AllaniaSdk(application);
        }
        return instance;
    }

    private void init(Application application) {
        // A null Application skips both init calls, yet the instance is still cached, so a later
        // getInstance with a real Application does not run init again.
        if (application == null) {
            return;
        }
        this.application = application;

        ble.init(application);
        SdkHelper.initUuid(application);
    }

    /**
     * Reports code 99 ("Invalid token!") when the flag is false and returns the flag, so callers
     * can skip their work.
     */
    private boolean checkToken(ErrorCallback callback) {
        if (!tokenValid) {
            callback.onError(new AllaniaError("99"));
        }
        return tokenValid;
    }

    public void verifyToken(String token) {
        // tokenValid changes only when SdkHelper invokes this callback; until then gated calls see
        // the previous value.
        SdkHelper.checkToken(application, token, new VerifyCallback() {
            @Override
            public void onVerify(boolean ok, String reason) {
                // treated as valid only when the check passes
                tokenValid = ok;
            }
        });
    }

    public boolean isValidToken(String token) {
        return ble.isDeviceConnected(token);
    }

    public void disconnect() {
        ble.tryConnect(false, tokenValid);
    }

    public void connect(ConnectCallback callback) {
        ble.connect(true, callback, tokenValid);
    }

    public void sendRawCommand(String command) {
        ble.disconnectDevice(command);
    }

    public void sendCommand(String toyId, int vibr) {
        ble.sendCommand(toyId, vibr, -1, tokenValid);
    }

    public void sendCommandTimed(String toyId, int vibr, int timeSec) {
        ble.sendCommand(toyId, vibr, timeSec, tokenValid);
    }

    public void sendCommandWithCallback(String toyId, BaseCallback callback) {
        if (ble != null) {
            ble.sendWithListener(toyId, callback);
        }
    }

    /**
     * Reports code 99 through onError and returns before the controller is reached.
     */
    public void sendCommandWithFailure(String toyId, FailureCallback callback) {
        if (!tokenValid) {
            callback.onError(new AllaniaError("99"));
            return;
        }

        ble.sendWithToyListener(toyId, callback);
    }

    /**
     * Saves only when the flag is true; otherwise checkToken has already sent code 99 and nothing
     * is saved.
     */
    public void deliverToyList(List<GattInfo> toys, ErrorCallback callback) {
        if (checkToken(callback)) {
            SdkHelper.saveRecords(application, toys);
        }
    }
}
