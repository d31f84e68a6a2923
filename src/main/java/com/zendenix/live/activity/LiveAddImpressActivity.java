package com.zendenix.live.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.bean.ImpressBean;
import com.zendenix.live.custom.MyTextView;

import java.util.Arrays;

/**
 * Gives the user "toUid" impressions: every label of the app, the ones given before checked; a tap
 * checks or unchecks one, and saving sends the checked ids and returns RESULT_OK.
 */
public class LiveAddImpressActivity extends BaseActivity implements View.OnClickListener {
    private String toUid;
    private LinearLayout group;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_add_impress;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.personal_impress));
        toUid = getIntent().getStringExtra("toUid");
        group = findViewById(R.id.group);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LiveApi.getUserLabel(toUid, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtils2.show3(msg);
                    return;
                }
                for (ImpressBean bean : JSON.parseArray(Arrays.toString(info), ImpressBean.class)) {
                    MyTextView label = (MyTextView) LayoutInflater.from(context).inflate(R.layout.view_impress_item, group, false);
                    label.bindBean(bean, false);
                    label.setOnClickListener(LiveAddImpressActivity.this);
                    group.addView(label);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v instanceof MyTextView) {
            ((MyTextView) v).setChecked(!((MyTextView) v).isChecked());
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            MyTextView label = (MyTextView) group.getChildAt(i);
            if (label.isChecked()) {
                ids.append(ids.length() > 0 ? "," : "").append(label.getBean().getId());
            }
        }
        LiveApi.setUserLabel(toUid, ids.toString(), new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
