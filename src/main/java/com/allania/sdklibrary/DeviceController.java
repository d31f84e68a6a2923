/*
 * Acts as a lazily created singleton front end for controlling Bluetooth LE toys. init builds the
 * scanner, connection manager and command sender in a fixed order, then binds BleService, whose
 * connection callback later fills bleApi. Command methods turn arguments into short text commands
 * such as "Vibrate:5;" and pass them to CommandSender, doing nothing while the sender is still
 * null. sendCommand maps numeric codes onto these methods, checking that some values fall between
 * 0 and 20. connect and tryConnect check permissions, location, Bluetooth and the caller's
 * permission flag before starting a scan.
 */
package com.allania.sdklibrary;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.allania.sdklibrary.callBack.BaseCallback;
import com.allania.sdklibrary.callBack.ConnectCallback;
import com.allania.sdklibrary.callBack.ErrorMessageCallback;
import com.allania.sdklibrary.callBack.FailureCallback;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.IBle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceController {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DeviceController instance;

    /**
     * Set by init; connect and tryConnect use it without a null check, so init must run before
     * them.
     */
    public android.app.Application application;

    /**
     * Returns true if either the GPS or the network provider is on; connect reports error "4" when
     * both are off.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gpsEnabled || networkEnabled;

    }

    /**
     * Null until init; handles receiver registration, connecting, disconnecting and the per-device
     * readiness checks.
     */
    protected BleConnectionManager toyCommander;

    protected BleScanner bleScanner;
    /**
     * Keyed by device id; moveForward and stopMove read each entry's properties value to pick a
     * command variant.
     */
    protected Map<String, GattInfo> toys = new HashMap<>();

    /**
     * Filled when the service connects and cleared when it disconnects, so it stays null for a
     * while after init returns.
     */
    public IBle bleApi;
    private BleService bleService;

    protected List<PatternBean> responseHandlers = new ArrayList<>();


    /**
     * Null until init, which is why every command method checks it before sending.
     */
    private CommandSender commandSender;

    /**
     * 校验强度，超出0~20时回调错误并返回true
     */
    private boolean rejectIntensity(String id, int i) {
        // The range 0 to 20 is inclusive, so 21 or -1 is rejected. The error "22" goes to that
        // id's error callback if one is registered, and the true result makes sendCommand return
        // without sending.
        if (i < 0 || i > 20) {
            ErrorMessageCallback callback = commandSender.getErrorCallback(id);
            if (null != callback) {
                callback.onErrorMessage(id, new AllaniaError("22"));
            }
            return true;
        }

        return false;
    }

    /**
     * Creates the instance on first use, which also constructs the Handler field on the calling
     * thread.
     */
    public static DeviceController getInstance() {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    private DeviceController() {
    }


    /**
     * Sends to all motors; for example intensity 5 sends "Vibrate:5;". The intensity is only
     * range-checked when the call comes through sendCommand.
     */
    public void vibrateAll(String id, int intensity, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Vibrate" + ":" + intensity + ";", newRequest);
        }
    }

    /**
     * Intensity 5 sends "Vibrate1:5;", which differs from vibrateAll only in the motor suffix.
     */
    public void vibrate(String id, int intensity, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Vibrate1" + ":" + intensity + ";", newRequest);
        }
    }

    public void light(String id, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Light:on;", newRequest);
        }
    }

    /**
     * Intensity 5 sends "Vibrate2:5;".
     */
    public void vibrateSecondary(String id, int intensity, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Vibrate2" + ":" + intensity + ";", newRequest);
        }
    }

    public void getLight(String id, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "GetLight;", newRequest);
        }
    }

    public void moveForward(String id, boolean newRequest) {
        // An id not in toys is ignored without any error callback.
        GattInfo g = toys.get(id);
        if (g == null) {
            return;
        }

        if (commandSender != null) {
            // A known toy whose properties are still null gets error "25" instead of a command.
            if (g.getProperties() == null) {
                ErrorMessageCallback callback = commandSender.getErrorCallback(id);
                if (null != callback) {
                    callback.onErrorMessage(id, new AllaniaError("25"));
                }
                return;
            }

            // Properties of 100 or more send the single "BM;" command. A value such as 50 sends
            // "Gsensor:0e02;" followed by "StartMove:30;" as two sends in that order.
            if (g.getProperties() >= 100) {
                commandSender.send(id, "BM;", newRequest);
            } else {
                commandSender.send(id, "Gsensor:0e02;", newRequest);
                commandSender.send(id, "StartMove:30;", newRequest);
            }
        }
    }

    public void stopMove(String id, boolean newRequest) {
        GattInfo g = toys.get(id);
        if (g == null) {
            return;
        }

        if (commandSender != null) {
            if (g.getProperties() == null) {
                ErrorMessageCallback callback = commandSender.getErrorCallback(id);
                if (null != callback) {
                    callback.onErrorMessage(id, new AllaniaError("25"));
                }
                return;
            }

            // Uses the same threshold as moveForward: 100 or more sends "EM;", and lower values
            // send "StopMove:30;".
            if (g.getProperties() >= 100) {
                commandSender.send(id, "EM;", newRequest);
            } else {
                commandSender.send(id, "StopMove:30;", newRequest);
            }
        }
    }

    /**
     * Only registers the connection manager's receiver again; init calls it once right after
     * creating the manager.
     */
    public void resetToy() {
        if (toyCommander != null) {
            toyCommander.registerReceiver();
        }
    }

    /**
     * A count of 3 sends "Rotate:3;". sendCommand code 4 reaches this overload after the 0 to 20
     * check, while code 11 uses the overload without a count, which sends "Flash;".
     */
    public void flash(String id, int countNum, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Rotate" + ":" + countNum + ";", newRequest);
        }
    }

    public void flash(String id, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Flash;", newRequest);
        }
    }

    public void scanDevices() {
        if (bleScanner != null) {
            bleScanner.registerScanReceiver();
        }
    }

    public void disconnectDevice(String id) {
        if (toyCommander != null) {
            toyCommander.disconnectDevice(id);
        }
    }

    /**
     * Sequence 2 sends "Preset:2;". Code 23 passes its value here without a range check.
     */
    public void preset(String id, int seq, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Preset" + ":" + seq + ";", newRequest);
        }
    }

    /**
     * 查询电池
     */
    public void queryBattery(final String id, final boolean newRequest) {
        // Runs 800 ms later on the handler's thread. commandSender is checked when the task runs,
        // so a query posted before init sends nothing if the sender is still missing then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commandSender != null) {
                    commandSender.send(id, "Battery;", newRequest);
                }
            }
        }, 800);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread must have one, for example the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Each component receives this controller, so they are created before the service is bound.
     * Calling init again replaces all three components and binds the service again.
     */
    public void init(Application application) {
        this.application = application;
        bleScanner = new BleScanner(this);
        scanDevices();
        toyCommander = new BleConnectionManager(this);
        resetToy();
        commandSender = new CommandSender(this);
        // Calls stop on the sender that was just created.
        stopSending();

        // 开启BleService
        Intent gattServiceIntent = new Intent(application, BleService.class);
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected runs later, so bleApi
        // is still null when this method returns.
        application.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            try {
                // Any other binder type leaves bleService and bleApi unchanged. Exceptions are
                // caught and ignored, leaving both fields as they were.
                if (service instanceof BleService.LocalBinder) {
                    bleService = ((BleService.LocalBinder) service).getService();
                    bleApi = bleService.getBle();
                    if (bleApi != null) {
                        // The result is not used here; isConnected calls the same method again
                        // when asked.
                        bleApi.adapterEnabled();
                    }

                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing both fields makes isConnected return false until the service binds again.
            bleService = null;
            bleApi = null;
        }
    };

    /**
     * 发送命令入口
     */
    public void sendCommand(String id, int commandCode, int value, boolean newRequest) {
        // Codes 3, 4, 5, 6, 8 and 9 check their value first, so sendCommand(id, 3, 25, true)
        // reports error "22" and sends nothing. Codes 20 to 23 pass the value unchecked. Code 10
        // and any unknown code fall through to default and do nothing.
        switch (commandCode) {
            case 1:
                queryDeviceType(id, newRequest);
                break;
            case 2:
                queryBattery(id, newRequest);
                break;
            case 3:
                if (rejectIntensity(id, value)) return;
                vibrateAll(id, value, newRequest);
                break;
            case 4:
                if (rejectIntensity(id, value)) return;
                flash(id, value, newRequest);
                break;
            case 5:
                if (rejectIntensity(id, value)) return;
                rotateTrue(id, value, newRequest);
                break;
            case 6:
                if (rejectIntensity(id, value)) return;
                rotateFalse(id, value, newRequest);
                break;
            case 7:
                rotateChange(id, newRequest);
                break;
            case 8:
                if (rejectIntensity(id, value)) return;
                vibrate(id, value, newRequest);
                break;
            case 9:
                if (rejectIntensity(id, value)) return;
                vibrateSecondary(id, value, newRequest);
                break;
            case 11:
                flash(id, newRequest);
                break;
            case 12:
                lightOff(id, newRequest);
                break;
            case 13:
                light(id, newRequest);
                break;
            case 14:
                getLight(id, newRequest);
                break;
            case 15:
                aLightOff(id, newRequest);
                break;
            case 16:
                aLightOn(id, newRequest);
                break;
            case 17:
                getALight(id, newRequest);
                break;
            case 18:
                moveForward(id, newRequest);
                break;
            case 19:
                stopMove(id, newRequest);
                break;
            case 20:
                airIn(id, value, newRequest);
                break;
            case 21:
                airOut(id, value, newRequest);
                break;
            case 22:
                airLevel(id, value, newRequest);
                break;
            case 23:
                preset(id, value, newRequest);
                break;
            default:
                break;
        }
    }

    /**
     * The callback comes before the uuid when forwarded. Before init the call is dropped, and the
     * callback is never invoked.
     */
    public void sendWithListener(String uuid, BaseCallback baseCallback) {
        if (commandSender != null) {
            commandSender.sendWithListener(baseCallback, uuid);
        }
    }


    /**
     * 带toy返回结果的连接
     */
    public void sendWithToyListener(String uuid, final FailureCallback callback) {
        // Before init, toyCommander is null and the failure callback is never called.
        if (toyCommander != null) {
            toyCommander.connectDevice(uuid, callback);
        }
    }

    /**
     * 查询设备类型
     */
    public void queryDeviceType(final String id, final boolean newRequest) {
        // Runs 100 ms later, compared with 800 ms for the battery query.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commandSender != null) {
                    commandSender.send(id, "DeviceType;", newRequest);
                }
            }
        }, 100);
    }

    /**
     * The checks run in this order: permissions on API 23 and later, location, Bluetooth, then
     * isAllow. The first one that fails reports its error and returns, so with location on but
     * Bluetooth off the callback gets "1". Only when all pass is the callback stored in the
     * scanner and the scan started.
     */
    public void connect(boolean period, ConnectCallback connectCallback, boolean isAllow) {
        //检查定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.application, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.application, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                connectCallback.onError(new AllaniaError("4"));
                return;
            }
        }

        if (!isLocationEnabled(this.application)) {
            connectCallback.onError(new AllaniaError("4"));
            return;
        }

        if (!isBluetoothEnabled(this.application)) {
            connectCallback.onError(new AllaniaError("1"));
            return;
        }

        if (!isAllow) {
            connectCallback.onError(new AllaniaError("99"));
            return;
        }
        bleScanner.setCallback(connectCallback);
        bleScanner.startScan(period);
    }

    /**
     * 扫描与连接
     */
    public void tryConnect(boolean period, boolean isAllow) {
        //检查定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission failure is reported only when the scanner already holds a callback.
            // With no stored callback, execution continues to the scan branch below.
            if (ContextCompat.checkSelfPermission(this.application, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.application, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                if (bleScanner != null && bleScanner.getCallback() != null) {
                    bleScanner.getCallback().onError(new AllaniaError("4"));
                    return;
                }
            }
        }

        // Scans when allowed, or when there is no stored callback to report to. When isAllow is
        // false and a callback exists, the callback gets "99" and no scan starts.
        if (isAllow || (bleScanner == null || bleScanner.getCallback() == null)) {
            if (bleScanner != null) {
                bleScanner.startScan(period);
            }
        } else {
            bleScanner.getCallback().onError(new AllaniaError("99"));
        }


    }

    public boolean isConnected() {
        // Needs the service to be bound and the adapter to report enabled, so it is false until
        // onServiceConnected has run.
        return bleApi != null && bleApi.adapterEnabled();
    }

    public boolean isBluetoothEnabled(Context context) {
        // getDefaultAdapter returns null on hardware without Bluetooth, which counts as disabled.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // Device does not support Bluetooth
            return false;
        } else {
            return bluetoothAdapter.isEnabled();
        }
    }

    public boolean isDeviceConnected(String id) {
        if (toyCommander != null) {
            // Reports false before init, when no connection manager exists.
            return toyCommander.isReady(id);
        }
        return false;
    }

    public void stopSending() {
        if (commandSender != null) {
            commandSender.stop();
        }
    }

    public void rotateTrue(String id, int intensity, boolean newRequest) {
        if (commandSender != null) {
            // Intensity 7 sends "Rotate:True:7;"; rotateFalse sends "Rotate:False:7;" for the same
            // value.
            commandSender.send(id, "Rotate" + ":" + "True" + ":" + intensity + ";", newRequest);
        }
    }

    /**
     * Code 7 sends this without using its value.
     */
    public void rotateChange(String id, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "RotateChange;", newRequest);
        }
    }

    public void airLevel(String id, int airLevel, boolean newRequest) {
        if (commandSender != null) {
            // Level 3 sends "Air:Level:3;"; airIn and airOut use "In" and "Out" in the same
            // position.
            commandSender.send(id, "Air" + ":" + "Level" + ":" + airLevel + ";", newRequest);
        }
    }

    public void lightOff(String id, boolean newRequest) {
        if (commandSender != null) {
            // Code 12 turns the light off, and code 13 sends "Light:on;" through light.
            commandSender.send(id, "Light:off;", newRequest);
        }
    }

    public void rotateFalse(String id, int intensity, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Rotate" + ":" + "False" + ":" + intensity + ";", newRequest);
        }
    }

    public void aLightOff(String id, boolean newRequest) {
        if (commandSender != null) {
            // Codes 15 and 16 send "ALight:Off;" and "ALight:On;".
            commandSender.send(id, "ALight:Off;", newRequest);
        }
    }

    public void airIn(String id, int airLevel, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Air" + ":" + "In" + ":" + airLevel + ";", newRequest);
        }
    }

    public void aLightOn(String id, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "ALight:On;", newRequest);
        }
    }

    public void airOut(String id, int airLevel, boolean newRequest) {
        if (commandSender != null) {
            commandSender.send(id, "Air" + ":" + "Out" + ":" + airLevel + ";", newRequest);
        }
    }

    public void getALight(String id, boolean newRequest) {
        if (commandSender != null) {
            // Code 17 sends this query; the light state query for code 14 is getLight.
            commandSender.send(id, "GetAlight;", newRequest);
        }
    }
}
