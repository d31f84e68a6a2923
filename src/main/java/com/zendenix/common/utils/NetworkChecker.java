/*
 * Runs network checks off the calling thread and reports each outcome as a key/value pair to one
 * ResultCallback: the public IP ("ip"), ping loss and summary ("ping", "ping_full_info") and the
 * resolved API address ("ApiIp"). Each kind of check has its own static single-thread pool shared
 * by every instance, so checks of one kind queue in order while different kinds run side by side.
 * Callbacks arrive on those pool threads. After shutdownExecutors, restartExecutors must run
 * before the next check, since the null checks in the check methods do not replace a pool that was
 * shut down.
 */
package com.zendenix.common.utils;

import android.net.NetworkInfo;
import android.util.Log;

import com.zendenix.common.ApiConfig;
import com.zendenix.common.UserManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkChecker {
    private ResultCallback callback;

    /**
     * Set only while a ping process runs; pingHost starts no new process while it is set, and
     * clears it in finally.
     */
    private Process pingProcess;

    public static ExecutorService pingExecutor = Executors.newFixedThreadPool(1);
    public static ExecutorService ipExecutor = Executors.newFixedThreadPool(1);
    public static ExecutorService apiExecutor = Executors.newFixedThreadPool(1);

    public interface ResultCallback {
        void onResult(String key, String value);
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, so pending checks may never call
     * back.
     */
    public static void shutdownExecutors(){
        pingExecutor.shutdownNow();
        ipExecutor.shutdownNow();
        apiExecutor.shutdownNow();
    }

    /**
     * Replaces only pools that were shut down; live pools keep their queued work.
     */
    public static void restartExecutors(){
        if(pingExecutor.isShutdown()){
            pingExecutor = Executors.newFixedThreadPool(1);
        }
        if(ipExecutor.isShutdown()){
            ipExecutor = Executors.newFixedThreadPool(1);
        }
        if(apiExecutor.isShutdown()){
            apiExecutor = Executors.newFixedThreadPool(1);
        }
    }


    public NetworkChecker(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Only an exact, case-sensitive match against mirrorHosts gives listedHost. A null or empty list,
     * or a null url, gives unlistedHost.
     */
    public String checkWhitelist(String url) {
        String status = UserManager.unlistedHost;

        if (ApiConfig.mirrorHosts == null || ApiConfig.mirrorHosts.length == 0) return UserManager.unlistedHost;

        for (String host : ApiConfig.mirrorHosts) {
            if (host.equals(url)) {
                return UserManager.listedHost;
            }
        }

        return status;
    }

    public void fetchPublicIp() {
        if(ipExecutor == null){
            ipExecutor = Executors.newFixedThreadPool(1);
        }

        ipExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reported when the request fails, because the finally block always delivers an
                // "ip" result.
                String ipaddress = "0.0.0.0";

                try {
                    URL url = new URL(UserManager.checkIpUrl);
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
                        // Only the first line of the response is taken as the address; an empty
                        // body gives null.
                        ipaddress = br.readLine();
                    }
                    System.out.println(ipaddress);
                } catch (Exception ex) {
                    DebugLog.log(Log.getStackTraceString(ex));
                } finally {
                    callback.onResult("ip", ipaddress);
                }
            }
        });
    }

    public void pingHost(NetworkInfo networkInfo, String host) {
        if (pingExecutor == null) {
            pingExecutor = Executors.newFixedThreadPool(1);
        }

        pingExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String simple_result = "";
                String result = "";
                String packetLoss = "";

                // With no network, an unavailable one or a ping already running, no process starts
                // and the parsing below runs on empty output, so both keys report empty strings.
                if (networkInfo != null && networkInfo.isAvailable() && pingProcess == null) {
                    try {
                        pingProcess = new ProcessBuilder()
                                .command("/system/bin/ping", "-c 4 ", host)
                                .redirectErrorStream(true)
                                .start();

                        try {
                            InputStream pingInput = pingProcess.getInputStream();
                            OutputStream pingOutput = pingProcess.getOutputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(pingInput, "utf-8");
                            int ch;

                            // Each byte is cast to char without decoding, which keeps ping's ASCII
                            // statistics intact.
                            while ((ch = pingInput.read()) != -1) {
                                simple_result += (char) ch;
                            }

                            pingOutput.close();
                            pingInput.close();
                            inputStreamReader.close();

                            // No "ttl" means no reply line came back; an empty "ping" is sent
                            // here, and the parse below still sends its own results afterwards.
                            if (simple_result.indexOf("ttl") < 0) {
                                Log.d("这是测试", "Ping 沒回應");
                                callback.onResult("ping", "");
                            }
                        } catch (Exception ex) {
                            Log.d("这是测试", "Exception--> " + ex.getMessage());
                            callback.onResult("ping", "");
                        } finally {
                            // Runs on success and failure, so the guard above lets the next ping
                            // start.
                            pingProcess.destroy();
                            pingProcess = null;
                        }
                    } catch (Exception ex) {
                        Log.d("这是测试", "Exception--> " + ex.getMessage());
                        callback.onResult("ping", "");
                    }
                }

                // keep the packet loss value and the summary parts of ping's statistics
                String parts[] = simple_result.split(",");
                // For " 4 received, 0% packet loss, time 3004ms", packetLoss becomes "0% packet
                // loss". result collects the three parts, each followed by ", ".
                for (String part : parts) {
                    if (part.endsWith("packet loss")) {
                        packetLoss = part.trim();
                    }

                    if (part.endsWith("packet loss") || part.startsWith(" time") || part.endsWith("received")) {
                        result += part + ", ";
                    }
                }

                callback.onResult("ping", packetLoss);
                callback.onResult("ping_full_info", result);
            }
        });
    }

    public void resolveHost(String host) {

        if (apiExecutor == null) {
            apiExecutor = Executors.newFixedThreadPool(1);
        }
        apiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InetAddress address = null;
                try {
                    // strip the scheme (http://, https:// etc.)
                    address = InetAddress.getByName(host.split("://")[1]);
                    callback.onResult("ApiIp", address.getHostAddress());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    callback.onResult("ApiIp", Log.getStackTraceString(e));
                } finally {
                    // Always sends a final "ApiIp": the address, or the fixed failure text when
                    // lookup failed, so on success the listener gets the address twice.
                    callback.onResult("ApiIp", address == null ? "获取失败" : address.getHostAddress());
                }
            }
        });
    }
}
