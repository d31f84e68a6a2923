/*
 * Receives the key-check result for a TaskRegistry. On success it marks the registry initialized
 * and refreshes every registered task with the config. On failure it logs the message, clears both
 * registry flags and starts all tasks.
 */
package com.sh.sdk.shareinstall.business.registry;

import android.util.Log;

import com.sh.sdk.shareinstall.model.ConfigBuilder;
import com.sh.sdk.shareinstall.listener.KeyStatusListener;

final class KeyStatusCallback implements KeyStatusListener {
  final TaskRegistry registry;

  final ConfigBuilder info;

  KeyStatusCallback(TaskRegistry registry, ConfigBuilder info) {
    this.registry = registry;

    this.info = info;
  }

  @Override
  public final void onSuccess() {
    registry.initialized.set(true);

    TaskRegistry.notifyTasks(registry, info);
  }

  @Override
  public final void onFail(String message) {
    Log.d("shareinstall", "shareinstall校验失败：" + message);

    registry.resetFlags();

    registry.startAll();
  }
}
