/*
 * Posted by CityLoadTask after a read error. It passes null to the task's callback on the
 * handler's thread, if a callback was given.
 */
package com.zendenix.common.utils;

@SuppressWarnings("rawtypes")
class LoadFailedNotifier implements Runnable {
    final CityLoadTask task;

    LoadFailedNotifier(CityLoadTask cityLoadTask) {
        this.task = cityLoadTask;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(null);
        }
    }
}
