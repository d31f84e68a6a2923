/*
 * Hosts a SystemMessageView in a full-screen activity. start passes a style integer through the
 * intent, and initViews reads it back, builds the view inside the root layout and registers this
 * activity as its back listener. The view's back action routes to onBackPressed, and onDestroy
 * releases the view before the base activity is torn down.
 */
package com.zendenix.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.im.R;
import com.zendenix.im.presenter.SystemMessageView;

public class SystemMessageActivity extends BaseActivity implements SystemMessageView.BackListener {

    private SystemMessageView systemMessageView;
    private int style;

    /**
     * The style travels as the "style" extra and is read back in initViews.
     */
    public static void start(Context context, int style) {
        Intent intent = new Intent();
        intent.putExtra("style", style);
        intent.setClass(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to style 0.
        style = getIntent().getIntExtra("style", 0);
        systemMessageView = new SystemMessageView(mContext, (ViewGroup) findViewById(R.id.root), style);
        systemMessageView.setBackListener(this);
        // inflate runs before refresh, the same order BottomDialog uses with SystemMessageView.
        systemMessageView.inflate();
        systemMessageView.refresh();
    }

    @Override
    protected void onDestroy() {
        // systemMessageView is assigned only in initViews, so it may still be null.
        if (systemMessageView != null) {
            systemMessageView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }
}
