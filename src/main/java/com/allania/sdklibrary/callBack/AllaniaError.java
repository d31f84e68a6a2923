/*
 * Represents an SDK error as a string code plus a message looked up in a fixed code-to-text table.
 * The one-argument constructor copies the table entry as is, so a code missing from the table
 * gives a null message. The three-argument constructor appends the text that describeGattStatus
 * gives for a status number, then the toy id, to the entry. Code 29 is built for this, since its
 * entry ends in "error = ".
 */
package com.allania.sdklibrary.callBack;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk错误信息
 */

public final class AllaniaError {

    private String code;
    /**
     * Message built for this error.
     */
    private String message;
    /**
     * Rebuilt for every instance as an anonymous HashMap subclass; keys are strings matched
     * exactly, so "99" finds "Invalid token!" but "099" finds nothing.
     */
    private Map<String, String> messages = new HashMap<String, String>() {{
        put("1", "Bluetooth is off!");
        put("3", "Bluetooth related errors!");
        put("4", "not open gps!");
        put("5", "Ble not support");
        put("6", "No bluetooth adapter");
        put("7", "mBle is null");
        put("8", "Bluetooth is not enabled");
        put("11", "AcmeToy is not connected!");
        put("12", "write: write fail, no characteristic" );
        put("13", "connect failed");
        put("14", "start failed");
        put("15", "time out");
        put("16", "result failed");
        put("17", "result failed ");
        put("18", "input cant null !");
        put("19", "please obtain acmeToy deviceType!");
        put("21", "Incorrect toy ID!");
        put("22", "The parameter must be between 0 and 20!");
        put("23", "AcmeToy not saved!");
        put("24", "The parameter must be between 0 and 3!");
        put("25", "Invalid command!");
        put("26", "Commands sent too fast!");
        put("27", "The parameter must be between 1 and 3!");
        put("28", "AcmeToy is not connected!");
        put("29", "Toy is disconnect, error = ");

        put("98", "Permission required!");
        put("99", "Invalid token!");
    }};

    /**
     * Maps the listed status values to fixed labels and anything else to UNKNOWN with the number
     * in decimal, e.g. 0x85 gives "GATT ERROR" and 7 gives "UNKNOWN (7)".
     */
    public static String describeGattStatus(int status) {
        switch (status) {
            case 0x85: // GATT_ERROR
                return "GATT ERROR";

            case 0x13: // GATT_CONN_TERMINATE_PEER_USER (Peer device terminated the connection)
                return "GATT CONN TERMINATE PEER USER";

            case 0x08: // GATT_CONN_TIMEOUT (Connection timed out)
                return "GATT CONN TIMEOUT";
            case 0x16: // GATT_CONN_TERMINATE_LOCAL_HOST (Connection terminated by local host)
                return "GATT CONN TERMINATE LOCAL HOST";
            case 0x100: // Connection Canceled
                return "GATT CONN CANCEL ";

            case 0x3e: // GATT_CONN_FAIL_ESTABLISH (Connection failed to establish)
                return "GATT CONN FAIL ESTABLISH";
            case 0x22: // GATT_CONN_LMP_TIMEOUT
                return "GATT CONN LMP TIMEOUT";
            case 0x01: //GATT_CONN_L2C_FAILURE (General L2cap failure)
                return "GATT CONN L2C FAILURE";
            case 0x0: // GATT_CONN_UNKNOWN (Unknown connection error)
                return "GATT_CONN_UNKNOWN";
        }
        return "UNKNOWN (" + status + ")";
    }

    /**
     * A null code, or one with no table entry, leaves message null.
     */
    public AllaniaError(String code) {
        this.code = code;
        String msg = messages.get(code);
        this.message = msg;
    }

    /**
     * Example: code "29", status 0x08 and result "abc" give "Toy is disconnect, error = GATT CONN
     * TIMEOUT, toyId = abc"; for a code with no entry, string concatenation turns the null into a
     * leading "null".
     */
    public AllaniaError(String code, int status, String result) {
        this.code = code;
        String msg = messages.get(code);
        msg += describeGattStatus(status);
        msg += ", toyId = " + result;
        this.message = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
