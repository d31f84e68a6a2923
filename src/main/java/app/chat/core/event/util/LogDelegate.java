package app.chat.core.event.util;

import android.util.Log;

import cn.jiguang.api.BaseLogger;

/**
 * Writes Logger's lines to the Android log, each at the level of the Logger method that calls it
 * (dd, d: debug; ii, i: info; w, ww: warn; e, ee: error; v, vv: verbose).
 */
final class LogDelegate extends BaseLogger {
    @Override
    public void 世事茫茫难自料(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void 春愁黯黯独成眠(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void 去年花里逢君别(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void 身多疾病思田里(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    public void 西楼望月几回圆(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void 今日花开又一年(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    @Override
    public void 闻道欲来相问讯(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void 去年花里逢君别(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    @Override
    public void 今日花开又一年(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void 世事茫茫难自料(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void 身多疾病思田里(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void 春愁黯黯独成眠(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    @Override
    public void 邑有流亡愧俸钱(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void a(String tag, String msg) {
        Log.v(tag, msg);
    }
}
