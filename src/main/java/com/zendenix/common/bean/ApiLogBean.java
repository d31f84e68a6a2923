/*
 * Log record for one API call, held as public fields with defaults and serialized as a whole.
 * Static helpers convert log levels between their int codes and string names, with WARN as the
 * fallback in both directions. Instance helpers turn an okgo request's params into a JSONObject,
 * serialize a bean of type T with Gson, and decode backslash-u hex escapes in text. T is used only
 * by parseObjectToString.
 */
package com.zendenix.common.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class ApiLogBean<T> {


    public int httpcode;
    public String userid = "";   //用户id
    public String phone = "";
    /**
     * Read from ApiConfig.apiPath when each instance is constructed, so a record keeps the value
     * it was created with.
     */
    public String platform = ApiConfig.apiPath;     //请求平台
    public String ip = "0.0.0.0";           //ip地址

    public String client = "Android";
    public String device = "";
    public String sysversion = "";
    /**
     * Captured from AppUpdateUtils once per new instance.
     */
    public String appversion = AppUpdateUtils.getVersionName();
    public String hotfixversion = "3.9.0.0";
    public String ping = "";
    //apiip地址
    public String apiip = "";
    //网络类型
    public String network = "";

    public String line = "";
    public String cpline = "";

    public String loglevel = "";
    public String requesturl = "";
    public JSONObject requestdata = new JSONObject();
    public String requesttime = "";
    public String responsetime = "";

    public JSONObject responsedata = new JSONObject();

    public int apicode;

    public String httpmsg = "";

    public String loginfo = "";
    public String errortype = "";
    public String apikeyword = "";
    public String servicetype = "";

    /**
     * Integer codes 0 to 4, which getLevelString and getLevel map to and from the names below.
     */
    public static class LogLevel {
        public static final int DEBUG = 0;
        public static final int INFO = 1;
        public static final int INFO_VIP = 2;
        public static final int WARN = 3;
        public static final int ERROR = 4;
    }

    /**
     * Used as case labels in getLevel, and each must stay equal to the literal getLevelString
     * returns for the same level, or the round trip breaks.
     */
    private static class LevelString {
        protected static final String DEBUG = "LogLevelDebug";
        protected static final String INFO = "LogLevelInfo";
        protected static final String INFO_VIP = "LogLevelInfoVip";
        protected static final String WARN = "LogLevelWarn";
        protected static final String ERROR = "LogLevelError";
    }

    public static class ErrorType {
        public static final String API = "ApiError";
        public static final String HTTP = "HttpError";
        public static final String SOCKET = "SocketError";
        public static final String SDK = "SdkError";
        public static final String OTHER = "Other";
    }

    public static class ServiceType {
        public static final String PLAYER = "LivePlayer";
        public static final String LIVE = "LiveService";
        public static final String CHAT = "ChatService";
        public static final String LOTTERY = "LottoService";
        public static final String RongMessage = "RongMessage";
    }

    /**
     * Any code outside 0 to 4, for example 7, gives "LogLevelWarn", so getLevel(getLevelString(7))
     * returns 3, not 7.
     */
    public static String getLevelString(int level) {
        switch (level) {
            case LogLevel.DEBUG:
                return "LogLevelDebug";
            case LogLevel.INFO:
                return "LogLevelInfo";
            case LogLevel.INFO_VIP:
                return "LogLevelInfoVip";
            case LogLevel.WARN:
                return "LogLevelWarn";
            case LogLevel.ERROR:
                return "LogLevelError";
            default:
                return "LogLevelWarn";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "loglevelinfo" gives WARN (3), and a null level
     * throws NullPointerException from the string switch.
     */
    public static int getLevel(String level) {
        switch (level) {
            case LevelString.DEBUG:
                return LogLevel.DEBUG;
            case LevelString.INFO:
                return LogLevel.INFO;
            case LevelString.INFO_VIP:
                return LogLevel.INFO_VIP;
            case LevelString.WARN:
                return LogLevel.WARN;
            case LevelString.ERROR:
                return LogLevel.ERROR;
            default:
                return LogLevel.WARN;
        }
    }



    private String unicode2String(String unicodeStr) {
        StringBuffer sb = new StringBuffer();
        String str[] = unicodeStr.split("\\\\u");
        for (int i = 1; i < str.length; i++) {
            sb.append((char) Integer.parseInt(str[i], 16));
        }
        return sb.toString();
    }

    /**
     * A new Gson is created on every call.
     */
    public String parseObjectToString(T bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    // 把请求参数按 & 和 = 拆开放入 JSON，值去掉首尾各一个字符
    public JSONObject parseRequest(com.lzy.okgo.request.base.Request request) {
        JSONObject jsonObject = new JSONObject();
        // Takes the params' toString form and cuts it into key=value pieces at each "&".
        String[] requestData = request.getParams().toString().split("&");

        for (String str : requestData) {
            if (!str.contains("=")) {
                continue;
            }
            // A piece without "=" (empty params, or the tail of a value holding "&") is skipped,
            // a value under two characters throws from substring, and anything after a second "="
            // is lost.
            String key = str.split("=")[0];
            String value = str.split("=")[1];
            // For the piece "k=[v]", key is "k" and value is "[v]", which is stored as "v".
            String unwrappedValue = value.substring(1, value.length() - 1);
            jsonObject.put(key, unwrappedValue);

        }
        return jsonObject;
    }

    public String parseUniCodeToString(String source) {
        String[] strList = source.split("\\\\u"); //分割成字符串列表
        List<String> unicodeList = new ArrayList<>();//构造一个代表unicode编码字符串的列表
        List<String> unicodeContentList = new ArrayList<>();//构造一个存放unicode原字符串编码信息的列表
        for (int i = 1; i < strList.length; i++) {
            // Pieces shorter than four characters or not starting with hex are not decoded, which
            // keeps unicode2String from throwing on them.
            if (strList[i].length() < 4 || !strList[i].substring(0, 4).matches("[0-9a-fA-F]{4}")) {
                unicodeList.add("\\u");
                unicodeContentList.add(strList[i]);
                continue;
            }
            //拿到unicode编码的内容信息列表
            unicodeContentList.add(strList[i].substring(4));
            //拿到unicode编码的内容
            unicodeList.add(unicode2String("\\\\u" + strList[i].substring(0, 4)));
        }

        StringBuilder builder = new StringBuilder();
        // strList[0] is the text before the first marker, and it is appended undecoded; a source
        // with no marker comes back unchanged apart from the backslash removal below.
        builder.append(strList[0]);

        for (int i = 0; i < unicodeContentList.size(); i++) {
            //拿到unicode编码的内容
            if (i < unicodeList.size()) {
                builder.append(unicodeList.get(i));
            }
            //拿到unicode原字符串中的其他信息
            builder.append(unicodeContentList.get(i));
        }

        // Every backslash left in the assembled text is removed.
        return builder.toString().replace("\\", "");
    }

    /**
     * 解码 unicode 后，给 =" 和 "空格 处的引号加上反斜杠转义
     */
    public String tryParseToString(String source) {
        // For example, decoded text a="b" c becomes a=\"b\" c.
        return parseUniCodeToString(source).replace("=\"", "=\\\"").replace("\" ", "\\\" ");
    }
}
