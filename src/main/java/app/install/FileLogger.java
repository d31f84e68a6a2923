/*
 * Writes tagged messages to Logcat and to a per-day text file in a log directory, and can read
 * back or delete that file. Each call to log, whether through info, debug or error, filters
 * console output by the static level. It then hands the message to writeLogFile, which also
 * records the current file's path in logPath. readLines and clearLogFile act on that recorded
 * path, so unless logPath was set some other way they find nothing before the first write.
 */
package app.install;

import android.os.Environment;
import android.util.Log;

import com.kinstall.statisticslib.KInstall;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileLogger {
    public static String logPath = "";
    /**
     * Console threshold. 'v' lets each level through its own Log call. 'e', 'w' or 'd' admit only
     * the matching level, and 'd' also admits 'i'.
     */
    public static char level = 'v';
    public static Boolean debugEnabled = true;
    public static Boolean consoleEnabled = true;
    public static Boolean fileEnabled = true;
    public static String fileName = "Log.txt";
    /**
     * timeFormat stamps each line. dayFormat prefixes the file name, so a new file is used each
     * calendar day.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");

    public FileLogger() {
    }

    /**
     * Returns, in file order, the text before the first '+' of each non-empty line of the file at
     * logPath. A missing file gives an empty list. A read error returns whatever lines were
     * collected before it.
     */
    public static List<String> readLines() {
        List<String> deviceInfo = new ArrayList<>();
        try {
            File file = new File(logPath);
            if (file.isFile() && file.exists()) { //判断文件是否存在
                InputStreamReader read = new InputStreamReader
                        (new FileInputStream(file));
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt;
                int i = 0;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    if (!"".equals(lineTxt)) {
                        // split takes a regex, so the plus is escaped. A line with no '+' is kept
                        // whole, and a line starting with '+' yields "".
                        String[] contents = lineTxt.split("\\+");
                        deviceInfo.add(i, contents[0]);
                        i++;
                    }
                }
                read.close();
                bufferedReader.close();

            } else {
                Log.e("tag", "can not find file");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public static String getLogDir() {
        // The external cache dir of KInstall.application is used when that is set and available;
        // otherwise the shared external storage path is used.
        String defaultDir = Environment.getExternalStorageDirectory().getPath() + "/system_trace_log/log";
        if (null != KInstall.application) {
            File cacheDir = KInstall.application.getExternalCacheDir();
            if (null != cacheDir) {
                return cacheDir.getPath() + "/system_trace_log/log";
            }
        }
        return defaultDir;
    }

    public static void info(String message) {
        log("KInstall", message, 'i');
    }

    /**
     * Deletes only the file named by logPath and leaves the directory and any other files in
     * place.
     */
    public static void clearLogFile() {
        File file = new File(logPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void debug(String message) {
        if (debugEnabled) {
            log("KInstall", message, 'd');
        }
    }

    public static void error(String tag, String message) {
        log(tag, message, 'e');
    }

    /**
     * When consoleEnabled is true, console output always happens: a level the threshold does not
     * admit falls through to Log.v. For example, level 'w' with threshold 'e' prints through
     * Log.v. File output ignores the threshold entirely.
     */
    public static void log(String tag, String message, char level) {
        if (consoleEnabled) {
            if ('e' == level && ('e' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.e(tag, message);
            } else if ('w' == level && ('w' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.w(tag, message);
            } else if ('d' == level && ('d' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.d(tag, message);
            } else if ('i' == level && ('d' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.i(tag, message);
            } else {
                Log.v(tag, message);
            }
        }

        if (fileEnabled) {
            String level_str = String.valueOf(level);
            writeLogFile(level_str, tag, message);

        }
    }

    /**
     * Synchronized so that concurrent writers do not interleave the create, cleanup and append
     * steps on the same file. Each line is the timestamp, level, tag and message, separated by
     * four spaces.
     */
    public static synchronized void writeLogFile(String level, String tag, String message) {
        Date dateTime = new Date();
        String time = dayFormat.format(dateTime);
        String tmpstr = timeFormat.format(dateTime) + "    " + level + "    " + tag + "    " + message;
        File file = new File(getLogDir());
        if (!file.exists()) {
            //如果文件夹不存在,则创建新的文件夹
            file.mkdirs();
        }

        // The name is the MM-dd day followed by fileName. logPath is reassigned on every write, so
        // readers follow the current day's file.
        File tagsdfiletxt = new File(file.toString(), time + fileName);//匹配时间文件名
        logPath=tagsdfiletxt.getPath();
        if (!tagsdfiletxt.exists()) {
            try {
                tagsdfiletxt.createNewFile(); //文件不存在就创建，文件在存在
            } catch (Exception e) {

            }
        }
        // Deletes every entry in the log directory except today's file, so only one day of logs is
        // kept. Subdirectories among the entries are removed only if they are empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File allfile : files) { //清理非当日文件
                if (!allfile.getName().equals(tagsdfiletxt.getName())) {
                    try {
                        allfile.delete();
                    } catch (Exception e) {

                    }
                }
            }
        }
        try {
            // Opened in append mode and closed after each line, so the message is flushed to the
            // file before the method returns.
            FileWriter fwKAnalysis = new FileWriter(tagsdfiletxt, true);//如果如果文件存在,则追加内容,如果文件不存在,则存在新的文件
            BufferedWriter kAnalysis = new BufferedWriter(fwKAnalysis);
            try {
                kAnalysis.write(tmpstr); //写入内容
                kAnalysis.newLine(); //换行
            } finally {
                kAnalysis.close(); // 记得关闭文件，否则容易丢数据
                fwKAnalysis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
