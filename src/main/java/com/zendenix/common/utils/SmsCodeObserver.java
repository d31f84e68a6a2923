/*
 * Watches SMS content changes and pulls six-digit codes from the newest inbox message. On each
 * change, except one reported for the raw SMS uri, it queries the inbox newest-first and reads the
 * body of the first row. Every standalone six-digit run in that body goes to the callback in
 * order, and code keeps the last one. Failures are logged, and the cursor field is closed in
 * finally whatever happens.
 */
package com.zendenix.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {

    private Context context;
    private String code;
    CodeCallback callback;
    Cursor cursor;

    public SmsCodeObserver(Context context, Handler handler, CodeCallback callback) {
        super(handler);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        String SMS_URI_ALL = "content://sms/raw";
        // Notifications for the raw uri are skipped without any query.
        if (uri.toString().equals(SMS_URI_ALL)) {
            return;
        }
        try {
            String SMS_URI_INBOX = "content://sms/inbox";
            Uri inbox = Uri.parse(SMS_URI_INBOX);
            cursor = context.getContentResolver().query(inbox, null, null, null, "date desc");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    Log.e("ADDRESS", address);
                    // 文字内容
                    String body = cursor.getString(cursor.getColumnIndex("body"));

                    //正则表达式，找出短信中所有的6为数字验证码
                    final String REGEX = "(?<![0-9])([0-9]{6})(?![0-9])";
                    Pattern p = Pattern.compile(REGEX);
                    Matcher matcher = p.matcher(body);
                    // The callback can fire several times for a single change, once for each
                    // match.
                    while (matcher.find()) {
                        code = matcher.group();
                        if (callback != null) {
                            callback.onCodeReceived(code);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.log("验证码简讯获取失败");
            DebugLog.log(Log.getStackTraceString(e));
        } finally {
            // This covers the case where an exception came before the close inside the try.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public interface CodeCallback {

        void onCodeReceived(String code);
    }
}
