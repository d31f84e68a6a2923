/*
 * Reports through DeviceInfo.notifyForeground whether this app's own process is in the foreground.
 * It finds the running process whose name matches the application's process name and checks that
 * process's importance. Every path reports exactly once, including a null or empty list, no match
 * and any exception, and false is the result unless a match is found.
 */
package com.sh.sdk.shareinstall.business.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

final class ForegroundCheckTask implements Runnable {
  final Context context;
  final DeviceInfo.ForegroundCallback callback;

  ForegroundCheckTask(Context context, DeviceInfo.ForegroundCallback callback) {
    this.context = context;
    this.callback = callback;
  }


  public final void run() {
    try {
      ActivityManager am = (ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
      if (CheckUtils.isNull(list)) {
        DeviceInfo.notifyForeground(this.callback, false);
        return;
      }
      for (ActivityManager.RunningAppProcessInfo process : list) {
        if (CheckUtils.isNull(process)) continue;
        if (process.processName.equals(context.getApplicationInfo().processName)) {
          // 100 and 200 are ActivityManager's IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE values,
          // so a visible but unfocused app also counts as foreground.
          if (process.importance != 100 && process.importance != 200) {
            DeviceInfo.notifyForeground(this.callback, false);
            return;
          }
          DeviceInfo.notifyForeground(this.callback, true);
          return;
        }
      }

      DeviceInfo.notifyForeground(this.callback, false);
    } catch (Exception e) {
      DeviceInfo.notifyForeground(this.callback, false);
    }
  }
}
