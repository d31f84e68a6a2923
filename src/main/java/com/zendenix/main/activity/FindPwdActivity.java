package com.zendenix.main.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

/**
 * Resets the login password with a code sent by SMS to the account's phone. Opened from the lottery
 * password screen (extra "is_logged": the saved phone is filled in).
 */
public class FindPwdActivity extends BaseActivity {
    private EditText phoneEdit, codeEdit, pwdEdit, pwd2Edit;
    private TextView getCodeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initViews() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.findpwd_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
        pwdEdit = findViewById(R.id.edit_pwd);
        pwd2Edit = findViewById(R.id.edit_pwd2);
        getCodeText = findViewById(R.id.tv_get_code);
        if (getIntent().getBooleanExtra("is_logged", false)) {
            phoneEdit.setText(SharedPrefsHelper.getInstance().getString("phone"));
        }
        getCodeText.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(LocaleStrings.getLocalizedString(R.string.login_enter_phone));
            return;
        }
        getCodeText.setEnabled(false);
        ApiCalls.sendRegisterCode(phone, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code != 0) {
                    getCodeText.setEnabled(true);
                    return;
                }
                new CountDownTimer(60_000, 1000) {
                    @Override
                    public void onTick(long left) {
                        getCodeText.setText(getString(R.string.login_reacquire) + "(" + left / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        getCodeText.setText(R.string.personal_send_code);
                        getCodeText.setEnabled(true);
                    }
                }.start();
            }
        });
    }

    private void submit() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String pwd2 = pwd2Edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.findpwd_fill_all));
            return;
        }
        if (!pwd.equals(pwd2)) {
            pwd2Edit.setError(LocaleStrings.getLocalizedString(R.string.personal_password_error1));
            return;
        }
        if (!RsaUtils.isKeyLoaded()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_service_error));
            return;
        }
        ApiCalls.findPassword(phone, pwd, pwd2, code, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiCalls.cancelRequest("findPwd");
        ApiCalls.cancelRequest("getRegisterCode");
        super.onDestroy();
    }
}
