/*
 * Posted by CityLoadTask after a successful parse. It hands the manager's whole province list,
 * including any earlier loads, to the callback, if one was given.
 */
package com.zendenix.common.utils;

@SuppressWarnings({"rawtypes", "unchecked"})
class LoadSucceededNotifier implements Runnable {
    final CityLoadTask task;

    LoadSucceededNotifier(CityLoadTask cityLoadTask) {
        this.task = cityLoadTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onResult(this.task.manager.provinces);
        }
    }
}
