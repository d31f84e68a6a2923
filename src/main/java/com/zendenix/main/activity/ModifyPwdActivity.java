/*
 * Changes the user's password after local checks. The old, new and confirm fields are trimmed and
 * checked in order, and the first failure puts an error on that field and stops. Submission also
 * requires RsaUtils to report a loaded key; on success code 0 the screen toasts and closes,
 * otherwise it shows the server's message.
 */
package com.zendenix.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener{

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initListener() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.personal_modify_pwd));
        oldPasswordEdit = (EditText) findViewById(R.id.edit_old);
        newPasswordEdit = (EditText) findViewById(R.id.edit_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        submitPasswordChange();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under the tag "modifyPwd" so no result is handled after the screen is
        // gone.
        ApiCalls.cancelRequest("modifyPwd");
        super.onDestroy();
    }

    private void submitPasswordChange() {
        // Trimming makes whitespace-only input count as empty, and "abc " matches "abc" in the
        // equality check below.
        String old = oldPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            oldPasswordEdit.setError(LocaleStrings.getLocalizedString(R.string.personal_old_password_tip));
            return;
        }

        String newPwd = newPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            newPasswordEdit.setError(LocaleStrings.getLocalizedString(R.string.personal_enter_password));
            return;
        }

        String confirm = confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirm)) {
            confirmPasswordEdit.setError(LocaleStrings.getLocalizedString(R.string.setting_enter_password_again));
            return;
        }

        if (!newPwd.equals(confirm)) {
            confirmPasswordEdit.setError(LocaleStrings.getLocalizedString(R.string.personal_password_error1));
            return;
        }

        // Without a loaded key nothing is sent and a generic service-error toast appears.
        if (!RsaUtils.isKeyLoaded()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_service_error));
            return;
        }

        // The confirm value is sent too, even though it already equals newPwd here.
        ApiCalls.changePassword(old, newPwd, confirm, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_password_reset_success));
                    ModifyPwdActivity.this.finish();
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }
}
