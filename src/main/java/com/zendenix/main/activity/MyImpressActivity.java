/*
 * Fetches the user's impressions and lays them out as rows of checked impression views,
 * alternating three then two per row. The string array from the callback is joined with
 * Arrays.toString into a JSON array and parsed into ImpressBean objects. An empty success result
 * shows a tip instead; a non-zero code changes nothing on screen.
 */
package com.zendenix.main.activity;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.bean.ImpressBean;
import com.zendenix.live.custom.MyTextView;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

import java.util.Arrays;
import java.util.List;

public class MyImpressActivity extends BaseActivity {
    private LinearLayout impressGroup;
    private TextView tipText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_impress;
    }

    @Override
    protected void initListener() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.personal_impress));
        impressGroup = (LinearLayout) findViewById(R.id.group);
        tipText = (TextView) findViewById(R.id.tip);
        ApiCalls.getMyImpress(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0) {
                    if (data.length > 0) {
                        // Arrays.toString yields "[a, b, ...]", which parses as a JSON array when
                        // each element is a JSON object string.
                        List<ImpressBean> beans = com.alibaba.fastjson.JSON.parseArray(Arrays.toString(data), ImpressBean.class);
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        boolean next = true;
                        int pos = 0;
                        // Rows alternate between three and two impressions
                        for (int i = 0; next; i ++) {
                            LinearLayout line = (LinearLayout) inflater.inflate(R.layout.view_impress_line, impressGroup, false);
                            int len;
                            if (i % 2 == 0) {
                                len = pos + 3;
                            } else {
                                len = pos + 2;
                            }
                            // Worked example with 7 items: row 0 takes 0–2 (len 3), row 1 takes
                            // 3–4 (len 5), row 2 computes len 8, is clamped to 7 and ends the
                            // loop, giving rows of 3, 2 and 2; with exactly 3 items the first row
                            // ends it.
                            if (len >= beans.size()) {
                                len = beans.size();
                                next = false;
                            }
                            for (int j = pos; j < len; j ++) {
                                MyTextView myTextView = (MyTextView) inflater.inflate(R.layout.view_impress_item, line, false);
                                ImpressBean item = beans.get(j);
                                // Every shown impression is marked checked before binding.
                                item.setChecked(true);
                                myTextView.bindBean(item, true);
                                line.addView(myTextView);
                            }
                            pos = len;
                            impressGroup.addView(line);
                        }
                    } else {
                        tipText.setText(LocaleStrings.getLocalizedString(R.string.personal_impress_tip3));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under the tag "getMyImpress" so the callback does not add rows after
        // the screen is destroyed.
        ApiCalls.cancelRequest("getMyImpress");
        super.onDestroy();
    }
}
