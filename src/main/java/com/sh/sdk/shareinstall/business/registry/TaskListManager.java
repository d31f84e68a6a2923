package com.sh.sdk.shareinstall.business.registry;

import android.content.Context;

import com.sh.sdk.shareinstall.business.util.TaskSpUtils;

/**
 * 任务列表管理：记录任务数据的保存时间，跨天后由初始化清空
 */
public final class TaskListManager {
    private static final TaskListManager INSTANCE = new TaskListManager();

    public static TaskListManager getInstance() {
        return INSTANCE;
    }

    public final void init(Context context) {
        if (TaskSpUtils.getTaskLong(context, "sp_task_save_time", 0L) == 0L) {
            TaskSpUtils.putTaskLong(context, "sp_task_save_time", System.currentTimeMillis());
        }
    }
}
