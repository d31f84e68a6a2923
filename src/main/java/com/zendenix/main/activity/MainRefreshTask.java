/*
 * Callback that, when its action reports done, asks the held MainActivity to reload its data.
 */
package com.zendenix.main.activity;

import com.zendenix.common.activity.ActionCallback;

/**
 * 主页刷新数据
 */

public class MainRefreshTask extends ActionCallback {
    MainActivity activity;

    public MainRefreshTask(MainActivity activity){
           this.activity=activity;
    }

    @Override
    public void onDone(){
        //刷新数据
          activity.refreshData();
    }

}
