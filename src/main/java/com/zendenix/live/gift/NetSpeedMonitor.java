/*
 * Reports a uid's download rate between successive calls, using TrafficStats byte totals converted
 * to KB.
 */
package com.zendenix.live.gift;

import android.net.TrafficStats;

import java.math.BigDecimal;

public class NetSpeedMonitor {
    private long lastBytes;
    private long lastTime;

    public NetSpeedMonitor() {
        lastBytes = 0;
        lastTime = 0;
    }

    public long getUidRxKb(int uid){
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // Unsupported devices report 0, which yields a 0 rate.
        if (rxBytes == TrafficStats.UNSUPPORTED) return 0;
        return rxBytes / 1024;
    }

    public String getSpeedText(int uid){
        long nowBytes, nowTime;
        double speed;
        String speedText;

        nowBytes = getUidRxKb(uid);
        nowTime = System.currentTimeMillis();

        // KB per second, for example 2048 KB over 1000 ms gives 2048.
        speed = (nowBytes - lastBytes) * 1000  / (double)(nowTime - lastTime);
        lastTime = nowTime;
        lastBytes = nowBytes;
        // 2048 exceeds 1024, so it becomes 2.00 and prints as "2.0mb/s".
        if (speed > 1024){
            speed /=1024;
            speedText = "mb/s";
        }else{
            speedText = "kb/s";
        }
        BigDecimal bigDecimal = new BigDecimal(speed);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        speed = bigDecimal.doubleValue();
        return speed + speedText;
    }
}
