package com.sh.sdk.shareinstall.business.registry;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.ChannelQuery;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

/**
 * With the addresses in hand, tasks hear the update and the appkey check starts; without them,
 * every task starts unconfigured.
 */
final class ChannelQueryCallback implements ChannelQuery.Callback {
    final TaskRegistry registry;
    final Context context;
    final String appKey;

    ChannelQueryCallback(TaskRegistry registry, Context context, String appKey) {
        this.registry = registry;
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public final void onSuccess(ConfigBuilder info) {
        if (TaskRegistry.isInfoMissing(registry, info)) {
            onFailure();
            return;
        }
        registry.defaultInfo = info;
        TaskRegistry.dispatchInfo(registry, info);
        TaskRegistry.startConfigCheck(registry, context, appKey, info);
    }

    @Override
    public final void onFailure() {
        registry.resetFlags();
        registry.startAll();
    }
}
