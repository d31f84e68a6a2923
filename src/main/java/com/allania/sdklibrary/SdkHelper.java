/*
 * Static helpers for an Android BLE toy SDK: they parse toy data strings into speed and intensity
 * values, post JSON or form bodies to a fixed base URL, read the app's package and label, and save
 * GATT records to a file. initUuid loads or creates a device id in shared preferences and keeps it
 * in sdkUuid. checkToken stores the access token in token, then verifies it on a background thread
 * through postForm. reportToyConnect later sends both stored values through postJson, so initUuid
 * and checkToken should run first or those fields are still null.
 */
package com.allania.sdklibrary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.allania.sdklibrary.callBack.VerifyCallback;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SdkHelper {

    /**
     * Request paths passed to postJson and postForm are appended to this base as they are, so each
     * path must start with "/". The base is the server.url setting when it is set.
     */
    private static final String baseUrl = System.getProperty("server.url", "https://apps.vendor.example");

    /**** 将一个十六进制数的补码转换成对应的byte值 如FA转换成-6  */

         private static int hexToSignedByte(String hexStr) {

         // The input is expected to be two hex digits, 0 to 255; for example, "7F" parses to 127
         // and is returned as is, while "FA" parses to 250 and becomes 250 - 255 - 1 = -6.
         int  refer  = Integer.valueOf(hexStr, 16);

         if( refer <= 0x7F  ) {//如果是正值

         return refer;

         }

         return refer-0xff-1;//是负值，那么需要减去256，因为其补码为256+n  (n<0);

         }

    /**
     * Returns true as soon as any network reported by the connectivity service is CONNECTED, and
     * false when the service is missing or no network is connected.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mConnectivityManager == null) {
            return false;
        }
        NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.length > 0) {
            for (int i = 0; i < mNetworkInfo.length; i++) {
                // 判断当前网络状态是否为连接状态
                if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**** 从接收到的数据中解析S后面的数字作为速度 */
    public static int parseSpeed(String data) {
        // Semicolons are removed before splitting, and only the first comma field is read after
        // its "S"; for example, "S12;" gives the field "S12" and speed 12. With no "S", indexOf
        // gives -1, so the whole field is parsed, and non-numeric text throws
        // NumberFormatException.
        String[] dataArray = data.replace(";", "").split(",");
        int speed = 0;
        if (dataArray != null && dataArray.length > 0) {
            String code = dataArray[0];
            speed = Integer.valueOf(code.substring(code.indexOf("S") + 1));
        }
        System.out.println("rsi:" + data + " speed:" + speed);
        return speed;
    }

    public static String getBundleId(Context ctx) {

        return ctx.getPackageName();

    }

    /**
     * Sends paramsMap as a JSON object and returns the response body as one string. Any exception
     * is printed and not thrown, so the caller gets whatever was read so far, often "", and must
     * handle an empty result.
     */
    public static String postJson(String url, Map<String, String> paramsMap) {
        String sb = "";
            PrintWriter out  = null;
            BufferedReader in  = null;
            try {
                String params = new JSONObject(paramsMap).toString();
                // 创建连接
                String urlWhole  = baseUrl+url;
                URL realUrl  = new URL(urlWhole);
                HttpURLConnection conn  =(HttpURLConnection)realUrl.openConnection();

                conn.setRequestProperty("accept", "*/*");
                conn.setRequestProperty("connection", "Keep-Alive");
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setReadTimeout(30*1000);
                conn.setConnectTimeout(30*1000);

                if (params != null && !params.trim().equals("")) {
                    out  = new PrintWriter(conn.getOutputStream());
                    // 发送请求参数
                    out.print(params);
                    out.flush();
                }
                // 定义BufferedReader输入流来读取URL的响应

                in  = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));

                String line;
                while ((line  = in.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks from the response are
                    // lost.
                    sb+=line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try{
                    if(out!=null){
                        out.close();
                    }
                    if(in!=null){
                        in.close();
                    }
                }
                catch(IOException ex){
                    ex.printStackTrace();
                }
            }
            return sb;
    }

    public static String getAppName(Context context)
    {
      PackageManager pm =context.getPackageManager();
        try {
        PackageInfo packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
        // The label is read through its resource id, so the result is the app name as resolved for
        // the current locale; null is returned only when the package lookup fails.
        int labelRes  = packageinfo.applicationInfo.labelRes;
        return context.getResources().getString(labelRes);
    }catch(PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
      return null;
    }

    /**
     * Reads three signed-byte axes from hex at offsets 1-2, 5-6 and 9-10, so data needs at least
     * 11 characters. Each axis is scaled by 0.0625, and the result is the distance of the vector
     * length from 4, rounded and capped to 0 through 4. For example, x = y = 0 and z = "7F" (127)
     * gives 7.9375, so |7.9375 - 4| = 3.9375, which rounds to 4.
     */
    public static int parseIntensity(String data) {
        double intensity = 0;
        float x = (float) hexToSignedByte(data.substring(1, 3));

        float y = (float) hexToSignedByte(data.substring(5, 7));

        float z = (float) hexToSignedByte(data.substring(9, 11));


        intensity =  Math.abs(Math.sqrt(Math.pow(x * 0.0625f, 2) + Math.pow(y * 0.0625f, 2)
         + Math.pow(z * 0.0625f, 2)) - 4);
        int result = (int) Math.round(intensity);
        if(result < 0){
            return  0;
        }else if(result > 4){
            return 4;
        }else {
            return result;
        }
    }

    /**
     * post请求
     * @param url 请求地址
     * @param paramsMap 请求参数 Map<String,String>
     * @return 服务器返回String
     */
    public static String postForm(String url,Map<String, String> paramsMap) {
        String sb  = "";
                PrintWriter out  = null;
                BufferedReader in  = null;
                String paramsStr = null;
                // Builds a URL-encoded body of key=value pairs joined by "&". A null map, or an
                // exception such as a null value failing to encode, leaves paramsStr null, and the
                // request is then sent with no body.
                if(paramsMap!=null){
                    try {
                        StringBuilder builder = new StringBuilder();
                        Iterator<Map.Entry<String, String>> i = paramsMap.entrySet().iterator();
                        boolean first = true;
                        while(i.hasNext()){
                            Map.Entry<String, String> entry = i.next();
                            if (first)
                                first = false;
                            else
                                builder.append("&");
                            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                            builder.append("=");
                            builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        }
                        paramsStr = builder.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    //创建连接

                    String urlWhole  = baseUrl+url;
                    URL realUrl  = new URL(urlWhole);
                    HttpURLConnection conn  =(HttpURLConnection)realUrl.openConnection();

                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    conn.setUseCaches(false);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setReadTimeout(30*1000);
                    conn.setConnectTimeout(30*1000);
                    // An empty map gives "", so no output stream is opened; opening the input
                    // stream below still sends the POST.
                    if (paramsStr != null && !paramsStr.trim().equals("")) {
                        out  = new PrintWriter(conn.getOutputStream());
                        //发送请求参数
                        out.print(paramsStr);
                        out.flush();
                    }
                    // 定义BufferedReader输入流来读取URL的响应
                    in  = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    String line;
                    while ((line  = in.readLine()) != null) {
                        sb+=line;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try{
                        if(out!=null){
                            out.close();
                         }
                        if(in!=null){
                            in.close();
                        }
                    }
                    catch(IOException ex){
                        ex.printStackTrace();
                    }
                }
                return sb;
    }

    //读取已保存的uuid，没有则生成一个并保存
    protected static void initUuid(Application ctx){
        SharedPreferences preference  = ctx.getSharedPreferences("lv_tys.db", Application.MODE_PRIVATE);

        String uuid  = preference.getString("uuid", null);
        if (uuid == null) {
            // Math.random() is in [0, 1), so 1 + 9r is in [1, 10) and the cast gives a value from
            // 100000 to 999999, always six digits; the id looks like "LVS" + millis + "-" + those
            // digits.
            int random  = (int)((1 + Math.random() * (9)) * 100000);
            final String localUuid  = "LVS" + System.currentTimeMillis() + "-" + random;
            sdkUuid =  localUuid;
            // The new id is saved before any later call can read it, so the same id is reused on
            // every later start until the app data is cleared.
            EditorCommitter.applyOrCommit(preference.edit().putString("uuid", localUuid));
        }else{
            sdkUuid = uuid;
        }

    }

    /**
     * Looks up SharedPreferences.Editor.apply once by reflection. It uses apply, which writes in
     * the background, when the method exists and can be invoked, and otherwise falls back to the
     * blocking commit.
     */
    private static class EditorCommitter {
        private static final Method applyMethod  = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }


    }

    /**
     * 保存记录到文件。
     */
    public static void saveRecords(Application ctx, List<GattInfo> list) {
        try {
            // The file holds a header line, then one line per GattInfo with service UUID, label,
            // characteristic UUID and descriptor UUID joined by "::".
            StringBuffer sb  = new StringBuffer(SdkConstants.recordsHeader +"\n");
            for (GattInfo gi : list) {
                sb.append(gi.getServiceUuid() + "::" + gi.getLabel() + "::" + gi.getCharacteristicUuid() + "::" + gi.getDescriptorUuid() + "\n");
            }
            FileOutputStream fos  = null;
            // MODE_PRIVATE replaces any earlier file content, so each call writes the full list
            // again. This app-private file is stored apart from the shared-preferences store of
            // the same name used by initUuid.
            fos = ctx.openFileOutput("lv_tys.db", Application.MODE_PRIVATE);
            byte[] byteArray  = sb.toString().getBytes();
            try {
                fos.write(byteArray);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            Log.d("ContentValues", e.getMessage());
        }
    }

    /**
     * Set by checkToken, even when the device is offline, and read by reportToyConnect.
     */
    private static String token  = null;
    /**
     * Set only by initUuid; it stays null until that call runs.
     */
    private static String sdkUuid  = null;

    /**
     * When no network is connected, the callback runs at once on the caller's thread with false
     * and "". Otherwise it runs later on a new worker thread, so callers that touch the UI must
     * switch threads themselves.
     */
    public static void checkToken(final Context context, final String accessToken, final VerifyCallback callback){
        token = accessToken;
        if(!isNetworkConnected(context)){
            callback.onVerify(false,  "");
            return;
        }
        new Thread(){
            public void run(){
                try {
                    Map<String, String> params  = new HashMap<String, String>();
                    params.put("token", accessToken);
                    params.put("uuid", sdkUuid);
                    params.put("appType", SdkHelper.getAppName(context));
                    params.put("bundleID", SdkHelper.getBundleId(context));
                    params.put("platform", "Android");
                    String result  = SdkHelper.postForm("/api/sdk/checkToken", params);
                    // The response is URL-decoded before JSON parsing. A failed request returns
                    // "", which makes new JSONObject throw, so the catch below reports false with
                    // an empty message.
                    String realResult  = URLDecoder.decode(result, "UTF-8");
                    JSONObject json  = new JSONObject(realResult);
                    String message  = json.optString("message", "");
                    // optBoolean returns false when "result" is missing or not a boolean.
                    boolean success  = json.optBoolean("result");
                    callback.onVerify(success, message);
                } catch (Exception e) {
                    callback.onVerify(false,  "");
                }
            }
        }.start();

    }
    /**
     * Posts one connection record on a new thread and does not wait; the response is ignored and
     * every exception is swallowed, so the caller gets no sign of success or failure.
     */
    public static void reportToyConnect(final Context context, final String toyMac, final String toyVersion, final String toyType){
        new Thread(){
            public void run(){
                try {
                    Map<String, String> params  = new HashMap<String, String>();
                    params.put("token", SdkHelper.token);
                    params.put("uuid", SdkHelper.sdkUuid);
                    params.put("appType", SdkHelper.getAppName(context));
                    params.put("bundleId", SdkHelper.getBundleId(context));
                    params.put("platform", "Android");
                    params.put("toyMac", toyMac);
                    params.put("toyVersion", toyVersion);
                    params.put("toyType", toyType);
                    SdkHelper.postJson("/toyConnect/record", params);
                } catch (Exception e) {
                }
            }
        }.start();

    }
}
