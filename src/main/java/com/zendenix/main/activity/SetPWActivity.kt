/*
 * Screen where the user sets a password, styled red or blue from the user's saved theme. The skip
 * button goes straight to RecommendActivity. The confirm button checks the two trimmed fields and
 * that an RSA key is loaded, then sends ApiCalls.changePassword. On success it marks the cached
 * user as having a password, shows the server's message, closes this screen and opens
 * RecommendActivity. Both exits pass on the showInvite flag read from the launching intent.
 */
package com.zendenix.main.activity

import com.zendenix.common.utils.ToastUtils2
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.zendenix.common.UserManager
import com.zendenix.common.R as CommonR
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.RsaUtils
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.main.R
import com.zendenix.main.api.ApiCalls

class SetPWActivity : AppCompatActivity() {

    /**
     * Any theme name other than exactly "blue", including an empty or null one, falls back to
     * "red".
     */
    private fun getThemeName(): String {
        if (!TextUtils.isEmpty(UserManager.themeName) && UserManager.themeName.equals("blue")) {
            return "blue"
        } else {
            return "red"
        }
    }

    private fun getThemeStyle(): Int {
        if (getThemeName().equals("red"))
            return R.style.AppTheme_Red
        else
            return R.style.AppTheme_Blue
    }

    var showInvite: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme has to run before setContentView, or the inflated views would not get the
        // chosen style.
        setTheme(getThemeStyle())
        setContentView(R.layout.activity_set_pw)

        // Read once here and passed unchanged to RecommendActivity on both the skip path and the
        // success path.
        showInvite = intent.getBooleanExtra("showInvite", false)

        findViewById<Button>(R.id.btn_pw_skip).setOnClickListener {
            RecommendActivity.start(this, showInvite)
        }

        findViewById<Button>(R.id.btn_confirm_pw).setOnClickListener {
            val new_password = findViewById<EditText>(R.id.ed_pw).getTrimmedText()
            val confirm_new_password = findViewById<EditText>(R.id.ed_confirm_pw).getTrimmedText()

            // The checks run in order and only the first failing one shows a toast; if both fields
            // are empty, only the missing new password is reported.
            when {
                TextUtils.isEmpty(new_password) -> ToastUtils2.show3(getString(R.string.common_enter_password))

                TextUtils.isEmpty(confirm_new_password) -> ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_confirm_password))

                new_password != confirm_new_password -> ToastUtils2.show3(LocaleStrings.getLocalizedString(CommonR.string.personal_password_not_same1))
                // The request is sent only when RsaUtils reports a loaded key; otherwise a service
                // error toast is shown and nothing is sent.
                !RsaUtils.isKeyLoaded() -> {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_service_error))
                }
                else -> {
                    // The old password is passed as an empty string, and the new password is sent
                    // twice, once as its confirmation.
                    ApiCalls.changePassword("", new_password, confirm_new_password, object: ApiCallback() {
                        override fun onFinished() {
                            super.onFinished()
                        }

                        override fun handleResult(code: Int, message: String?, parts: Array<out String>?) {
                            if (code == 0) {
                                val userBean = UserManager.getInstance().user
                                // Updates the cached user object in place, so later reads of
                                // is_set_pwd see the password as set.
                                userBean.is_set_pwd = 1
                                // The toast text is the "msg" field of the first result part,
                                // parsed as JSON.
                                ToastUtils2.show3(JSON.parseObject(parts?.get(0)).getString("msg"))
                                // finish comes before the next screen starts, so pressing back
                                // there does not return to this form.
                                finish()
                                RecommendActivity.start(this@SetPWActivity, showInvite)
                            } else {
                                // Any nonzero code shows the server message and keeps the screen
                                // open, so the user can retry.
                                ToastUtils2.show3(message)
                            }
                        }
                    }
                    )
                }
            }
        }
    }
}
