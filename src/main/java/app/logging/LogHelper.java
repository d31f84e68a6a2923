/*
 * Writes info-level log lines only while a debug system property equals "1", reading that property
 * by reflection on the platform SystemProperties class. logIfDebug checks isDebugEnabled on every
 * call, then passes the message through prefixCallerInfo, which can prepend the caller's file,
 * method and line taken from a fresh stack trace.
 */
package app.logging;

import android.util.Log;

/**
 * 打印日志工具类
 */

public class LogHelper {

    /**
     * 开启调试时打印info日志
     * @param tag Log的Tag
     * @param msg Log的Message
     */
    public static void logIfDebug(String tag, String msg) {
        // The property is read again on each call, so changing it takes effect without restarting
        // the process.
        if(isDebugEnabled()) {
            Log.i(tag, prefixCallerInfo(msg,false));
        }
    }

    /**
     * 获取系统属性
     * @param key 键
     * @param def 如果key缺失，返回默认值
     * @return
     */
    private static String getSystemProperty(String key, String def) {
        try {
            // SystemProperties is not public SDK API, so it is reached by reflection; any failure
            // there falls back to def.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", new Class[] {String.class, String.class}).invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * 拼装日志消息msg，根据showCaller决定是否需要拼接调用堆的具体内容
     * 函数：
     *      1. 获取一个异常对象，捕获它当前所在的堆栈。
     *      2. 从这个堆栈中提取调用方的数据，包括文件名、方法名、行数。
     *      3. 将这些数据以一种可读的文本格式，放在原始消息（msg）的前面，然后返回给调用者。这样，日志便能自带位置信息，无需手动输入。
     * @param msg 用户输入的日志内容
     * @param showCaller 用于决定要不要拼接lofmsg前面的具体路径
     * @return 要输出的msg
     */
    private static String prefixCallerInfo(String msg, boolean showCaller) {
        if(!showCaller) return msg;

        StringBuffer mothed = null;
        // 通过 Throwable 对象的方法，获取当前方法调用堆栈的信息数组。因为数组是有序的，通常从index=0开始，是当前的，接着是具体调用方法的地址。
        try {
            StackTraceElement[] traces = new Throwable().getStackTrace();
            // Index 0 is prefixCallerInfo itself and index 1 is logIfDebug, so index 2 is the code
            // that asked for the log line.
            if(traces.length >= 3){
                String file = traces[2].getFileName();
                String method = traces[2].getMethodName();
                int line = traces[2].getLineNumber();
                mothed = new StringBuffer();
                mothed.append("<");
                mothed.append(file);
                mothed.append(":");
                mothed.append(method);
                mothed.append(":");
                mothed.append(line);
                mothed.append("> ");
                mothed.append(msg);
            }
        } catch (Throwable e) {
            return msg;
        }
        return mothed.toString();
    }

    /**
     * 判断是否开启debug模式
     *
     * @return true或false
     */
    private static boolean isDebugEnabled() {
        // Only the exact string "1" enables logging; a missing property or a failed lookup yields
        // the "0" default and disables it.
        return ("1".equals(getSystemProperty("debug.umeng.rtlog", "0"))) ? true : false;
    }
}
