package com.zendenix.main.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

/**
 * The user's profile: the avatar, the nickname (changing it may cost coins, as the server says)
 * and the contact and password rows of PersonalInfoHelper.
 */
public class ProfileEditActivity extends BaseActivity {
    private EditText nameEdit;
    private PersonalInfoHelper infoHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void initViews() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.profile_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        UserBean user = UserManager.getInstance().getUser();
        nameEdit = findViewById(R.id.edit_name);
        nameEdit.setText(user.getUserNiceName());
        ImageLoader2.loadWithDefaultPlaceholder(this, user.getAvatar(), (ImageView) findViewById(R.id.avatar));
        TextView feeText = findViewById(R.id.txt_fee);
        ApiCalls.getNicknameFee(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    feeText.setText(getString(R.string.profile_name_fee, JSON.parseObject(info[0]).getString("fee")));
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> saveName());
        infoHelper = new PersonalInfoHelper(this);
        infoHelper.setUserBean(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        infoHelper.loadUserInfo();
    }

    private void saveName() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.profile_enter_name));
            return;
        }
        JSONObject fields = new JSONObject();
        fields.put("user_nicename", name);
        ApiCalls.updateFields(fields.toJSONString(), new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) {
                    UserManager.getInstance().getUser().setUserNiceName(name);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiCalls.cancelRequest("updateFields");
        ApiCalls.cancelRequest("User.getNicknameFee");
        super.onDestroy();
    }
}
