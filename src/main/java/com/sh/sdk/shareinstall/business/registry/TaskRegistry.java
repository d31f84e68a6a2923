/*
 * Holds one process-wide set of KeyTask instances and coordinates starting them with a channel
 * query and later verification callbacks. register stores a task, refreshes all tasks if
 * verification already succeeded, and issues a ChannelQuery unless one is pending. Two shared
 * AtomicBoolean flags carry the state: requesting blocks duplicate queries, and initialized
 * records a successful key check. The static helpers let the package's callback classes act on a
 * given registry.
 */
package com.sh.sdk.shareinstall.business.registry;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.ChannelQuery;
import com.sh.sdk.shareinstall.business.helper.ConfigChecker;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.business.registry.task.TaskBase;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskRegistry {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * registry to other threads.
     */
    private static volatile TaskRegistry instance;

    /**
     * KeyStatusCallback sets this true on successful verification and resetFlags sets it false;
     * while it is true, register refreshes the tasks immediately.
     */
    protected AtomicBoolean initialized;
    protected AtomicBoolean requesting;
    /**
     * Keyed by keyOf, so registering the same instance again replaces its entry, while distinct
     * instances of one class get separate entries unless their hash codes collide.
     */
    ConcurrentHashMap<String, KeyTask> tasks = new ConcurrentHashMap();
    /**
     * Empty config passed to refreshTasks when a task registers after initialization; nothing in
     * this class fills it.
     */
    ConfigBuilder defaultInfo = new ConfigBuilder();

    private TaskRegistry() {
        initFlags();
    }

    public static TaskRegistry getInstance() {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        return instance;
    }

    // Identifies a task instance by its class name and hash code.
    private static <T> String keyOf(T obj) {
        // A null object yields an empty key, which register treats as a reason to start the task
        // directly and unregister treats as nothing to remove.
        if (CheckUtils.isNull(obj))
            return "";
        return obj.getClass().getName() + "_" + obj.hashCode();
    }

    /**
     * Iterates the ConcurrentHashMap's weakly consistent view, so a task added during the loop may
     * or may not be refreshed.
     */
    private void refreshTasks(ConfigBuilder si) {
        if (CheckUtils.isNull(tasks)) return;
        
        for (Map.Entry<String, KeyTask> entry : tasks.entrySet()) {
            if (CheckUtils.isNull(entry)) continue;
            TaskBase task = entry.getValue();
            if (!CheckUtils.isNull(task)) {
                task.refresh(si);
            }
        }
    }

    static void startConfigCheck(TaskRegistry registry, Context context, String appKey, ConfigBuilder info) {
        // Each call builds a new ConfigChecker; the appKey argument becomes
        // RegistryCheckCallback's deviceId and is passed on to KeyVerifier.verifyKey.
        new ConfigChecker().requestConfig(context, new RegistryCheckCallback(registry, context, appKey, info));
    }

    /**
     * True for a null config or one whose app key is empty; the registry argument is not
     * consulted.
     */
    static boolean isInfoMissing(TaskRegistry registry, ConfigBuilder info) {
        return CheckUtils.isNull(info) || CheckUtils.isEmpty(info.getAppKey());
    }

    private static void startTask(KeyTask task) {
        if (CheckUtils.isNull(task)) return;
        task.start();
    }

    /**
     * Hands the config to each non-null task through deliver, whereas refreshTasks calls refresh.
     */
    static void dispatchInfo(TaskRegistry registry, ConfigBuilder info) {
        if (!CheckUtils.isNull(registry.tasks)) {
            for (Map.Entry<String, KeyTask> entry : registry.tasks.entrySet()) {
                if (!CheckUtils.isNull(entry)) {
                    KeyTask task = entry.getValue();
                    if (!CheckUtils.isNull(task)) {
                        task.deliver(info);
                    }
                }
            }
        }
    }

    /**
     * Only creates missing flags; existing flags keep their values, so calling this again never
     * resets state.
     */
    final void initFlags() {
        if (CheckUtils.isNull(initialized)) {
            initialized = new AtomicBoolean(false);
        }
        if (CheckUtils.isNull(requesting)) {
            requesting = new AtomicBoolean(false);
        }
    }

    /**
     * Starting a task does not remove it, so it stays registered and is started again on a later
     * startAll.
     */
    final void startAll() {
        if (CheckUtils.isNull(tasks)) return;
        for (Map.Entry<String, KeyTask> entry : tasks.entrySet()) {
            if (CheckUtils.isNull(entry)) continue;
            KeyTask task = entry.getValue();
            startTask(task);
        }
    }

    static void notifyTasks(TaskRegistry registry, ConfigBuilder info) {
        registry.refreshTasks(info);
    }

    public final void register(Context context, KeyTask taskRegisted) {
        String appKey = DeviceInfo.getAppKey(context);

        // A null context, an empty app key or an empty instance key starts the task at once
        // without storing it, so the task bypasses the query and verification flow.
        if (CheckUtils.isNull(taskRegisted)) return;
        if (CheckUtils.isNull(context)) {
            startTask(taskRegisted);
            return;
        }
        if (CheckUtils.isEmpty(appKey)) {
            startTask(taskRegisted);
            return;
        }

        if (tasks == null) {
            tasks = new ConcurrentHashMap();
        }
        String key = keyOf(taskRegisted);
        if (CheckUtils.isEmpty(key)) {
            startTask(taskRegisted);
            return;
        }

        tasks.put(key, taskRegisted);

        initFlags();

        // A late registration refreshes every registered task, not just the new one, and uses
        // defaultInfo rather than the verified config.
        if (initialized.get()) {
            refreshTasks(defaultInfo);
        }

        // Only one channel query is issued until the flags are reset.
        if (!requesting.get()) {
            ChannelQuery channelQuery = new ChannelQuery();
            channelQuery.query(appKey,
                    new ChannelQueryCallback(this, context, appKey));

            // The flag stays true until resetFlags, which the failure, skip and null-config paths
            // of the verification callbacks call before startAll.
            requesting.set(true);
        }
    }


    /**
     * Lookup uses the hash code, so a task whose hashCode changed after registering is not
     * removed.
     */
    public final void unregister(KeyTask taskRegisted) {
        if (CheckUtils.isNull(tasks) || CheckUtils.isNull(taskRegisted)) return;
        String key = keyOf(taskRegisted);
        if (CheckUtils.isEmpty(key)) return;
        tasks.remove(key);
    }

    /**
     * Clearing requesting lets the next register issue a fresh channel query.
     */
    public final void resetFlags() {
        if (!CheckUtils.isNull(initialized)) {
            initialized.set(false);
        }
        if (!CheckUtils.isNull(requesting)) {
            requesting.set(false);
        }
    }
}
