/*
 * Routes broadcasts from the BLE service to callbacks registered per toy address, and sends
 * commands to toys. The receiver built in the constructor turns request failures and
 * connection-state changes into error or failure callbacks. It splits changed-characteristic
 * payloads on ';' and passes each piece to handleMessage, which updates controller.toys, the
 * pending pattern list and lastMessages before calling the matching callback. Callbacks must be
 * registered through sendWithListener, and the receiver armed through stop(), before events can
 * reach them. Outgoing commands are checked in send, then enqueued on the CommandQueue; dispatch
 * writes a command's bytes to the toy's characteristic.
 */
package com.allania.sdklibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allania.sdklibrary.toy.ToyNames;
import com.allania.sdklibrary.callBack.BaseCallback;
import com.allania.sdklibrary.callBack.ErrorMessageCallback;
import com.allania.sdklibrary.callBack.FailureCallback;
import com.allania.sdklibrary.callBack.IntResultCallback;
import com.allania.sdklibrary.callBack.AllaniaError;
import com.allania.sdklibrary.callBack.MessageCallback;
import com.allania.sdklibrary.callBack.StatusCallback;
import com.allania.sdklibrary.callBack.StringCallback;
import com.allania.sdklibrary.callBack.TokenCallback;
import com.allania.sdklibrary.callBack.ToyInfoCallback;
import com.allania.sdklibrary.callBack.ValueCallback;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.BleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * CommandSender maintains mapping between address and callback, and handles messages from BLE device.
 */

public class CommandSender {

    /**
     * Built in the constructor but only registered with the application by stop(), so no broadcast
     * is handled before stop() has been called once.
     */
    private final BroadcastReceiver receiver;
    // mapping between toy type and the first info message received for it
    private Map<String, String> lastMessages = new HashMap<>();

    // mapping between toy address and various callbacks
    // each mapping stores one kind of callback
    private Map<String, ErrorMessageCallback> errorCallbacks = new HashMap<>();
    /**
     * Nothing in this class removes entries from these maps, so a callback stays attached to its
     * address until a later registration of the same kind replaces it.
     */
    private Map<String, ToyInfoCallback> toyInfoCallbacks = new HashMap<>();
    private Map<String, ValueCallback> valueCallbacks = new HashMap<>();
    private Map<String, StatusCallback> statusCallbacks = new HashMap<>();
    private Map<String, IntResultCallback> intResultCallbacks = new HashMap<>();
    private Map<String, MessageCallback> messageCallbacks = new HashMap<>();
    private Map<String, TokenCallback> tokenCallbacks = new HashMap<>();
    private Map<String, StringCallback> stringCallbacks = new HashMap<>();

    /**
     * Supplies the shared toys map, pending pattern list, handler, application, BLE API and
     * connection manager used throughout this class.
     */
    private DeviceController controller;
    /**
     * Obtained at the end of the constructor with this sender passed in; send hands it every
     * command that passes its checks.
     */
    private CommandQueue commandQueue;

    public CommandSender(DeviceController controller) {
        this.controller=controller;
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The address is read before the action is checked, so every action handled below
                // is expected to carry an ADDRESS extra.
                Bundle bundle = intent.getExtras();
                String address = bundle.getString("ADDRESS");
                String action = intent.getAction();
                if ("com.xtremeprog.sdk.ble.characteristic_notification".equals(action)) {
                    // nothing to handle for notification changes
                } else if ("com.xtremeprog.sdk.ble.characteristic_indication".equals(action)) {
                    int status = bundle.getInt("STATUS");
                } else if ("com.xtremeprog.sdk.ble.characteristic_read".equals(action)) {
                    byte[] value = bundle.getByteArray("VALUE");

                } else if ("com.xtremeprog.sdk.ble.characteristic_write".equals(action)) {
                    int status = bundle.getInt("STATUS");
                } else if ("com.xtremeprog.sdk.ble.request_failed".equals(action)) {

                    BleRequest.RequestType failedRequest = (BleRequest.RequestType) bundle
                            .get("REQUEST");
                    int extraFailReason = bundle.getInt("REASON");

                    // Failures of the GATT connect request are dropped here and never reach the
                    // error callback.
                    if (failedRequest == BleRequest.RequestType.CONNECT_GATT) {
                        return;
                    }
                    ErrorMessageCallback errorMessageCallback = errorCallbacks.get(address);

                    // Reasons other than 0, 1 and 2 keep code "13"; for example REASON 2 replaces
                    // it with "16".
                    AllaniaError error1 = new AllaniaError("13");
                    switch (extraFailReason) {
                        case 0:
                            error1 = new AllaniaError("14");
                            break;
                        case 1:
                            error1 = new AllaniaError("15");
                            break;
                        case 2:
                            error1 = new AllaniaError("16");
                            break;

                    }
                    if (errorMessageCallback != null) {
                        errorMessageCallback.onErrorMessage(address, error1);
                    }
                } else if ("com.xtremeprog.sdk.ble.characteristic_changed".equals(action)) {
                    // The bytes are decoded with the platform default charset before the payload
                    // is split into messages.
                    byte[] value = bundle.getByteArray("VALUE");
                   String valuestr=new String(value);
                   String[] strings=valuestr.split(";");
                   // split drops trailing empty strings, so "OK;Light:5;" yields two parts and
                   // each gets its ';' back. A payload with one message, or with no ';' at all,
                   // yields one part and goes to handleMessage unchanged.
                   if (strings!=null&&strings.length>1){
                       for (String s:strings) {
                           handleMessage(s+";", address);
                       }
                       return;
                   }
                    handleMessage(valuestr, address);
                } else if ("com.xtremeprog.sdk.ble.onread_rssi".equals(action)) {
                    int RSSI = bundle.getInt("VALUE");

                } else if ("com.xtremeprog.sdk.ble.onConnectionStateChange".equals(action)) {
                    int value = bundle.getInt("VALUE");
                    int source = bundle.getInt("SOURCE");

                    String state = "";
                    FailureCallback failureCallback = null;
                    // The event is dropped unless the controller, its connection manager and a
                    // failure callback for this address all exist.
                    if (controller != null && controller.toyCommander != null) {
                        failureCallback = controller.toyCommander.getCallback(address);
                        if (failureCallback == null) return;
                    } else {
                        return;
                    }
                    // SOURCE 0 maps to state "3", 1 to "1" and 2 to "2"; any other source is
                    // ignored without a callback.
                    switch (source) {
                        case 0:
                            state = "3";
                            break;
                        case 1:
                            state = "1";
                            break;
                        case 2:
                            state = "2";
                            break;
                        default:
                            return;
                    }
                    failureCallback.onFailure(address, state);
                }
            }
        };

        commandQueue=CommandQueue.getInstance(this);
    }
    /**
     * Returns null when no error callback is registered for the address; send and dispatch then
     * skip error reporting.
     */
    public ErrorMessageCallback getErrorCallback(String address) {
        return errorCallbacks.get(address);
    }

    /**
     * modify lastMessages and alter related callback
     * @param message message from BLE device
     * @param address address of toy
     */
    private void handleMessage(String message, String address) {
        // Branches are tried in order and only the first match runs, so a valid toy token is never
        // treated as an OK or ER reply even if it contains those letters.
        if (ToyNames.isValidToken(message.toLowerCase())) {
            // A token such as name:3:type; splits into the name, a number in messages[1] that
            // Integer.valueOf must be able to parse, and an optional type.
            String[] messages = message.split(":");
            String toyName = messages[0];
            String toyKey = ToyNames.mapToyName(toyName.toLowerCase());
           // With fewer than three parts the type stays empty, so all such toys share the "" key
           // in lastMessages.
           String toyType="";
            if (messages.length>2){
                 toyType=messages[2].replace(";","");
            }


            // Only names that map to a known key update toy info; an existing GattInfo for the
            // address is reused so its other fields survive.
            if (ToyNames.toyNames.containsKey(toyKey)) {
                GattInfo toy = controller.toys.get(address);
                GattInfo b;
                if (toy!=null){
                    toy.setServiceUuid(ToyNames.toyNames.get(toyKey));
                    b=toy;
                }else {
                   b = new GattInfo();
                    b.setServiceUuid(ToyNames.toyNames.get(toyKey));
                }

                b.setProperties(Integer.valueOf(messages[1]));
                b.setStatus(1);
                // The descriptor UUID field is used to hold the toy type, and the value field
                // holds the raw token message.
                b.setDescriptorUuid(toyType);
                b.setValue(message);
                controller.toys.put(address, b);
                ToyInfoCallback toyInfoCallback = toyInfoCallbacks.get(address);
                if (!TextUtils.isEmpty(b.getValue()) && toyInfoCallback != null) {
                    toyInfoCallback.onToyInfo(address, b);
                }
            }
            // Runs even for unknown toy keys. The connect report is sent once per toy type for the
            // life of this sender, so a second toy of the same type at another address is not
            // reported.
            if (lastMessages.get(toyType)==null){
                lastMessages.put(toyType, message);
                SdkHelper.reportToyConnect(controller.application,toyType.toLowerCase(),""+Integer.valueOf(messages[1]),messages[0].toLowerCase());
            }

        } else if (MessageParser.Parser.isCommandReply(message)) {
           // The extracted command is sent back to the same address after 200 ms on the
           // controller's handler. notCheckCount is true, so the "99" check in send is skipped.
           String command= MessageParser.Parser.extractCommand(message);
           if (!TextUtils.isEmpty(command)){
               controller.handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       send(address,command,true);
                   }
               },200);
           }
        } else if (MessageParser.Parser.isLevelReply(message)) {// update reservedLevel
            int level = MessageParser.Parser.parseLevel(message);
            ValueCallback valueCallback = valueCallbacks.get(address);
            // Only levels above zero reach the value callback, but the level is stored in reserved
            // below whatever its value.
            if (level > 0 && valueCallback != null) {
                valueCallback.onValue(address, level);
            }

            GattInfo b = controller.toys.get(address);
            if (b != null) {
                b.setReserved(level);
            }

        } else if (!TextUtils.isEmpty(message) && message.startsWith("Light:")) {

            // Takes the text between the first ':' and the first ';', so "Light:42;" yields "42".
            // The message must contain a ';' after the colon, or substring throws.
            String level = message.substring(message.indexOf(":") + 1, message.indexOf(";"));
            IntResultCallback intResultCallback = intResultCallbacks.get(address);
            if (MessageParser.Parser.isValidLevel(level) && intResultCallback != null) {
                intResultCallback.onResult(address, Integer.valueOf(level));
            }

        } else if (!TextUtils.isEmpty(message) && message.startsWith("Alight:")) {

            // Same extraction as the Light branch, but the level goes to the status callback, for
            // example "Alight:7;" reports 7.
            String level = message.substring(message.indexOf(":") + 1, message.indexOf(";"));
            StatusCallback statusCallback = statusCallbacks.get(address);
            if (MessageParser.Parser.isValidLevel(level) && statusCallback != null) {
                statusCallback.onStatus(address, Integer.valueOf(level));
            }

        } else if (message.contains("unkown") || message.contains("ER")) {
            StringCallback stringCallback = stringCallbacks.get(address);
            if (message.contains("unkown") && stringCallback != null) {
                stringCallback.onResult(" command unknow");
            } else if (message.contains("ER") && stringCallback != null) {
                stringCallback.onResult("command error");
            }
        } else if (message.contains("OK")) {
            TokenCallback tokenCallback = tokenCallbacks.get(address);
            // A message containing "po" acknowledges pattern writes. Every pending pattern whose
            // sign appears in it is removed, with i stepped back so the element shifted into slot
            // i is still checked.
            if (message.contains("po")) {
                if(controller.responseHandlers==null)
                    return;
                for (int i = 0; i < controller.responseHandlers.size(); i++) {
                    if(message.contains(controller.responseHandlers.get(i).getSign())){
                        controller.responseHandlers.remove(i);
                        i--;
                    }
                }
                // write the next pending pattern, if any
                if (controller.responseHandlers.size()>0){
                    // For numb 2, flag 1, program order x and sign s this writes "Pl0:2/1:x,s;".
                    // The token callback hears of success only once the list has emptied.
                    PatternBean patternBean=controller.responseHandlers.get(0);
                    send(address,"Pl0:"+patternBean.getNumb()+"/"+patternBean.getFlag()+":"+patternBean.getProgramOrder()+","+patternBean.getSign()+";",true);
                    return;
                }
                if (tokenCallback == null)
                    return;
                tokenCallback.onToken("program write success!");
            } else {
                if (tokenCallback == null)
                    return;
                // Other OK replies are forwarded with every ';' removed, so "OK;" arrives as "OK".
                tokenCallback.onToken(message.replace(";", ""));
            }
        }else if (message.startsWith("P:")){
            // nothing to handle for "P:" replies
        }else if (!TextUtils.isEmpty(message) && message.startsWith("G")&&message.length()==14){
            int intensity= SdkHelper.parseIntensity(message);
            MessageCallback messageCallback = messageCallbacks.get(address);
            if (messageCallback==null)
                return;
            messageCallback.onMessage(intensity+"");

        }else if (message.startsWith("M:S")){
            // Speed replies beginning with "M:S" are parsed and forwarded the same way as
            // intensity.
            int speed= SdkHelper.parseSpeed(message);
            MessageCallback messageCallback = messageCallbacks.get(address);
            if (messageCallback==null)
                return;
            messageCallback.onMessage(speed+"");
        }
    }

    protected void stop(){
        // Unregistering first, with the not-registered exception ignored, keeps the receiver from
        // being registered twice before it is registered again with the BLE characteristic filter.
        try {
            controller.application.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        controller.application.registerReceiver(receiver, BleService.getCharacteristicFilter());
    }

    /**
     * register callback by address
     *
     * @param callback kind of callback
     * @param address  toy address
     */
    protected void sendWithListener(BaseCallback callback, String address) {
        // Independent ifs rather than else-if: an object implementing several callback interfaces
        // is stored in every matching map, replacing any earlier callback of that kind for the
        // address.
        if (callback instanceof ErrorMessageCallback) {
            errorCallbacks.put(address, (ErrorMessageCallback) callback);
        }
        if (callback instanceof ToyInfoCallback) {
            toyInfoCallbacks.put(address, (ToyInfoCallback) callback);
        }
        if (callback instanceof ValueCallback) {
            valueCallbacks.put(address, (ValueCallback) callback);
        }
        if (callback instanceof IntResultCallback) {
            intResultCallbacks.put(address, (IntResultCallback) callback);
        }
        if (callback instanceof StatusCallback) {
            statusCallbacks.put(address, (StatusCallback) callback);
        }
        if (callback instanceof MessageCallback) {
            messageCallbacks.put(address, (MessageCallback) callback);
        }
        if (callback instanceof TokenCallback) {
            tokenCallbacks.put(address, (TokenCallback) callback);
        }
        if (callback instanceof StringCallback) {
            stringCallbacks.put(address, (StringCallback) callback);
        }
    }


    /**
     * send command to toy
     *
     * @param address specific toy's address which you want to send command to
     * @param command specific command to send to toy
     */
    public void dispatch(String address, String command) {
        // Returns without a callback when there is no connection manager. A missing characteristic
        // reports code "11" only if an error callback is registered.
        ErrorMessageCallback errorMessageCallback = getErrorCallback(address);
        BleConnectionManager bleConnectionManager= controller.toyCommander;
        if(bleConnectionManager == null)
            return;

        com.xtremeprog.sdk.ble.BleGattCharacteristic characteristic=  bleConnectionManager.getCharacteristic(address);
         if (characteristic==null) {
             if (errorMessageCallback!=null){
                 errorMessageCallback.onErrorMessage(address,new AllaniaError("11"));
             }
            return;
        }
        // The value is set before the write path is chosen. The listed status and motion commands
        // go through requestWriteCharacteristic, and all others are written directly through the
        // AndroidBle instance.
        characteristic.setValue(command.getBytes());
    if (command.equals("DeviceType;")||command.equals("GetLevel;")||
            command.equals("BM;")||
            command.startsWith("Gsensor:")||
            command.startsWith("StartMove:")||
            command.equals("EM;")||
            command.startsWith("StopMove:")
    ){
        controller.bleApi.requestWriteCharacteristic(address,characteristic,"");
    }else {
        if (controller.bleApi==null)
            return;
         ((com.xtremeprog.sdk.ble.AndroidBle) controller.bleApi).writeCharacteristic(address,characteristic);
     }
    }
    public void send(String address, String command,boolean notCheckCount) {
        ErrorMessageCallback errorMessageCallback = getErrorCallback(address);
        // With notCheckCount false and an error callback registered, the command is rejected with
        // "99". Without a registered error callback it continues to the next checks.
        if (!notCheckCount&&errorMessageCallback!=null){
            errorMessageCallback.onErrorMessage(address,new AllaniaError("99"));
            return;
        }

        // A disconnected device with an error callback gets "11" and has its queued commands
        // cleared. Without an error callback the command still reaches the queue if a connection
        // manager exists.
        if (!controller.isDeviceConnected(address)&&errorMessageCallback!=null){
            errorMessageCallback.onErrorMessage(address,new AllaniaError("11"));
            commandQueue.clearDevice(address);
            return;
        }
        if(controller.toyCommander==null)
            return;
        commandQueue.enqueue(address,command);
    }

}
