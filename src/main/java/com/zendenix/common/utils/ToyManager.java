/*
 * Keeps a single shared manager that scans for devices, connects to them and sends commands
 * through the SDK singleton, and reports progress to a Handler as numbered messages. init must run
 * first, because every SDK call passes the stored Application. startScan empties the shared toys
 * list and fills it from onDevice, dropping duplicates by label. startHeartbeat then runs
 * connectToy for one device every 3 seconds on a single Timer, until stopToy cancels it. startScan
 * reports to the Handler passed to it, while every other method uses the one stored by setHandler.
 */
package com.zendenix.common.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.allania.sdklibrary.GattInfo;
import com.allania.sdklibrary.AllaniaSdk;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.allania.sdklibrary.callBack.ToyInfoCallback;
import com.allania.sdklibrary.callBack.ErrorCallback;
import com.allania.sdklibrary.callBack.ConnectCallback;
import com.allania.sdklibrary.callBack.FailureCallback;
import com.zendenix.common.Config;
import com.zendenix.common.data.Record;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToyManager {
    private static final String TAG = "\u4f55\u4e8b\u5165\u7f57\u5e0f";
    private static ToyManager instance;
    private Timer timer;
    private FailureCallback connectCallback;
    private Application application;
    private Handler handler;
    private List<GattInfo> toys = new ArrayList<>();


    /**
     * The code must not be null, because a switch on a null String throws NullPointerException.
     * Known codes get the code appended, so "12" gives the connect-fail text followed by "12". Any
     * code not listed, such as "50", gives the connect-fail text followed by "100".
     */
    private String getErrorMessage(String code) {
        String message ;
        switch (code){
            case "1":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
                message = LocaleStrings.getLocalizedString(R.string.toy_enable_bluetooth);
                break;
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
            case "99":
                message = LocaleStrings.getLocalizedString(R.string.toy_connect_fail);
                break;
            case "98":
                message = LocaleStrings.getLocalizedString(R.string.toy_enable_bluetooth_gps_permission);
                break;
            default:
                // 未知错误码统一显示为 100
                return LocaleStrings.getLocalizedString(R.string.toy_connect_fail) + "100";

        }

        return message + code;
    }

    public static ToyManager getInstance(){
        if(instance == null){
            instance = new ToyManager();
        }
        return instance;
    }

    //添加设备的逻辑
    private void addToy(GattInfo toy) {
        // The null check runs first, because isDuplicate calls getLabel on the incoming device.
        if (toy != null && !isDuplicate(toy)) {
            toys.add(toy);
        }
    }

    //判断是否是重复的设备
    private boolean isDuplicate(GattInfo toy) {
        // 检查设备是否已经存在于 toys 中
        for (GattInfo uniqueToy : toys) {
            String existingLabel = uniqueToy.getLabel();
            String label = toy.getLabel();
            // An existing entry with a null or empty label never counts as a match, so devices
            // without labels are all added.
            if (!TextUtils.isEmpty(existingLabel)&& existingLabel.equals(label)) {
                return true;
            }
        }
        return false;
    }

    //每3秒发送指令并检查设备连接
    public void startHeartbeat(GattInfo toy) {
        // Each call cancels and replaces the stored timer, so only one timer runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Both callbacks are registered once for each heartbeat start. Their results go to the
        // stored handler as what=7, with the int code boxed as obj, and as what=8, with the
        // GattInfo as obj.
        AllaniaSdk.getInstance(application).sendCommandWithCallback(toy.getLabel(), new com.allania.sdklibrary.callBack.ValueCallback() {
            @Override
            public void onValue(String command, int code) {
                Log.d(TAG, command);
                if (handler != null) {
                    //状态通知刷新UI
                    Message message = handler.obtainMessage();
                    message.what = 7;
                    message.obj = code;
                    handler.sendMessage(message);
                }

            }
        });
        AllaniaSdk.getInstance(application).sendCommandWithCallback(toy.getLabel(), new ToyInfoCallback() {
            @Override
            public void onToyInfo(String label, GattInfo toy) {
                if (handler != null) {
                    //状态通知刷新UI
                    Message message = handler.obtainMessage();
                    message.what = 8;
                    message.obj = toy;
                    handler.sendMessage(message);
                }
            }
        });
        // A delay of 0 makes the first run start at once, and later runs follow every 3000 ms. The
        // task runs on the Timer's own thread, not the main thread, so connectToy and its commands
        // are issued from there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AllaniaSdk.getInstance(application).sendCommand(toy.getLabel(), 1);
                AllaniaSdk.getInstance(application).sendCommand(toy.getLabel(), 2);
                connectToy(toy);

            }
        }, 0, 3000);
    }

    //断开设备连接
    public void disconnect() {
        try {
            // If setHandler was never called, sendEmptyMessage throws NullPointerException after
            // the disconnect has already gone out, and the catch below swallows it.
            AllaniaSdk.getInstance(application).disconnect();
            handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    //停止设备并取消定时器
    public void stopToy(GattInfo toy) {
        AllaniaSdk.getInstance(application).sendRawCommand(toy.getLabel());
        // Setting the field to null lets a later startHeartbeat skip the cancel and start a fresh
        // Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public List<GattInfo> getToys() {
        // Returns the live list rather than a copy, so the next startScan clears whatever the
        // caller is holding.
        return toys;
    }

    //SDK初始化
    public void init(Application application) {
        this.application = application;
        AllaniaSdk.getInstance(application).verifyToken(Config.TOKEN);
    }

    /**
     * 搜索设备逻辑
     * @param handler 通过Handler通知主线程刷新UI
     */
    public void startScan(Handler handler) {
        // Clearing happens before connect, so results from an earlier scan never mix with the new
        // ones.
        toys.clear();
        AllaniaSdk.getInstance(application).connect(new ConnectCallback() {
            @Override
            public void onConnected() {
                // The SDK is handed the shared list itself, so it can work on the same entries
                // that onDevice adds to.
                AllaniaSdk.getInstance(application).deliverToyList(toys, new ErrorCallback() {
                    @Override
                    public void onError(AllaniaError error) {
                        //状态通知刷新UI
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        message.obj = getErrorMessage(error.getCode());
                        handler.sendMessage(message);
                    }
                });
                // Message 0 is sent right after the list request, whether or not that request
                // later fails with message 3.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(AllaniaError error) {
                //状态通知刷新UI
                Message message = handler.obtainMessage();
                message.what = 1;
                // When the error is null, message 1 is still sent, but with a null obj.
                if(error!=null) {
                    message.obj = getErrorMessage(error.getCode());
                }
                handler.sendMessage(message);
            }

            @Override
            public void onDevice(GattInfo gattInfo) {
                addToy(gattInfo);
            }

        });
    }

    /**
     * 连接设备
     */
    public void connectToy(GattInfo toy) {
        // When the label fails isValidToken, a failure callback is registered; otherwise commands
        // 1 and 2 go out directly. Each call replaces the stored connectCallback.
        if (!AllaniaSdk.getInstance(application).isValidToken(toy.getLabel())){
            connectCallback = new FailureCallback() {
                @Override
                public void onFailure(String label, String errorCode) {
                    int resultId;
                    // SDK codes "2", "3" and "4" become 0, 1 and 2. Every other code becomes -1,
                    // which matches no case in the next switch, so it is ignored.
                    switch (errorCode) {
                        case "2":
                            resultId = 0;
                            break;
                        case "3":
                            resultId = 1;
                            break;
                        case "4":
                            resultId = 2;
                            break;
                        default:
                            resultId = -1;
                            break;
                    }


                    switch (resultId) {
                        case 0:
                            EventBus.getDefault().post(new Record( 1,label));

                                // Status 1 is set on the current toy and on each list entry with
                                // the same label. Because the list may hold that device as a
                                // separate object, both are updated.
                                if (UserManager.currentToy != null) {
                                    UserManager.currentToy.setStatus(1);
                                    for (GattInfo toy :
                                            toys) {
                                        if (toy.getLabel().equals(UserManager.currentToy.getLabel())) {
                                            toy.setStatus(1);
                                        }
                                    }
                                }
                            break;
                        case 1:
                            EventBus.getDefault().post(new Record( -1,label));
                            break;
                        case 2:
                            // Code "4" resends the same pair of commands that the valid-token
                            // branch sends.
                            AllaniaSdk.getInstance(application).sendCommand(label, 1);
                            AllaniaSdk.getInstance(application).sendCommand(label, 2);
                            break;
                    }
                }

                @Override
                public void onError(AllaniaError error) {
                    // 回调连接异常 刷新UI
                    try {
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = 6;
                            message.obj = getErrorMessage(error.getCode());
                            handler.sendMessage(message);
                            // The current toy's status is reset to 0 only when a handler is set,
                            // since this check sits inside the handler check.
                            if (UserManager.currentToy != null) {
                                UserManager.currentToy.setStatus(0);
                            }

                        }
                    } catch (Exception e) {
                        DebugLog.log(Log.getStackTraceString(e));
                    }
                }

            };
            // A null label means no command is sent, and the callback built above is only kept in
            // the field.
            if (toy.getLabel() != null) {
                AllaniaSdk.getInstance(application).sendCommandWithFailure(toy.getLabel(), connectCallback);
            }
        } else {
            if (toy.getLabel() != null) {
                AllaniaSdk.getInstance(application).sendCommand(toy.getLabel(), 1);
                AllaniaSdk.getInstance(application).sendCommand(toy.getLabel(), 2);
            }
        }
    }

    /**
     * Duration is in seconds and is truncated to whole milliseconds, so 1.5 becomes 1500 and
     * 0.0004 becomes 0. Command 3 is sent with the given strength, then sent again with strength 0
     * after that delay.
     */
    public void vibrateFor(final GattInfo toy, int strength, double duration) {
        if (toy != null) {
            AllaniaSdk.getInstance(application).sendCommandTimed(toy.getLabel(), 3, strength);
            int ms = (int) (duration *1000);
            // 延迟发送指令
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    AllaniaSdk.getInstance(application).sendCommandTimed(toy.getLabel(), 3, 0);

                }
            };
            handler.postDelayed(r, ms);
        }

    }

}
