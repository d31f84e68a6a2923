/*
 * Handles the outcome of the config check that TaskRegistry.startConfigCheck starts. An update
 * with a non-null config leads to key verification, whose result arrives in KeyStatusCallback. A
 * skip, or a null config, clears the registry flags and starts every registered task directly.
 */
package com.sh.sdk.shareinstall.business.registry;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.ConfigChecker;
import com.sh.sdk.shareinstall.business.helper.KeyVerifier;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

final class RegistryCheckCallback implements ConfigChecker.ConfigCallback {
  final TaskRegistry registry;
  final Context context;
  final String deviceId;
  final ConfigBuilder info;

  RegistryCheckCallback(TaskRegistry registry, Context context, String deviceId, ConfigBuilder info) {
    this.registry = registry;
    this.context = context;
    this.deviceId = deviceId;
    this.info = info;
  }

  @Override
  public final void onUpdate() {
    // Missing flags are created before verification so that KeyStatusCallback can call
    // initialized.set without a null check.
    registry.initFlags();

    if (CheckUtils.isNull(info)) {
      registry.resetFlags();
      registry.startAll();
    } else {
      KeyVerifier keyVerifier = new KeyVerifier();
      keyVerifier.verifyKey(context, deviceId, info.getAppKey(), new KeyStatusCallback(registry, info));
    }
  }

  @Override
  public final void onSkip() {
    registry.resetFlags();
    registry.startAll();
  }
}
