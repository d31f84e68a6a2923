package com.zendenix.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.cash.CashRecordDialog;

/**
 * The anchor's profit: votes that can be cashed and all votes received. Votes are withdrawn to the
 * cash account picked in CashActivity; the records open in CashRecordDialog.
 */
public class MyProfitActivity extends BaseActivity {
    private TextView votesText, totalText, accountText;
    private EditText votesEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void initViews() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.personal_profit));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        votesText = findViewById(R.id.txt_votes);
        totalText = findViewById(R.id.txt_total);
        accountText = findViewById(R.id.txt_account);
        votesEdit = findViewById(R.id.edit_votes);
        findViewById(R.id.ll_account).setOnClickListener(v -> startActivity(new Intent(this, CashActivity.class)
                .putExtra("cashAccountID", SharedPrefsHelper.getInstance().getString("cashAccountID"))));
        findViewById(R.id.btn_cash).setOnClickListener(v -> withdraw());
        findViewById(R.id.btn_record).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("TITLE", getString(R.string.captitaldetail_withdraw_record));
            CashRecordDialog dialog = new CashRecordDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), CashRecordDialog.class.getSimpleName());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String account = SharedPrefsHelper.getInstance().getString("cashAccount");
        accountText.setText(TextUtils.isEmpty(account) ? getString(R.string.profit_choose_account) : account);
        loadProfit();
    }

    private void loadProfit() {
        ApiCalls.getProfit(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtils2.show3(msg);
                    return;
                }
                JSONObject profit = JSON.parseObject(info[0]);
                votesText.setText(profit.getString("votes"));
                totalText.setText(profit.getString("votestotal"));
            }
        });
    }

    private void withdraw() {
        String votes = votesEdit.getText().toString().trim();
        String accountId = SharedPrefsHelper.getInstance().getString("cashAccountID");
        if (TextUtils.isEmpty(accountId)) {
            ToastUtils2.show3(getString(R.string.profit_choose_account));
            return;
        }
        if (TextUtils.isEmpty(votes)) {
            votesEdit.setError(getString(R.string.profit_enter_votes));
            return;
        }
        ApiCalls.withdrawCash(votes, accountId, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) {
                    votesEdit.setText(null);
                    loadProfit();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiCalls.cancelRequest("getProfit");
        ApiCalls.cancelRequest("doCash");
        super.onDestroy();
    }
}
