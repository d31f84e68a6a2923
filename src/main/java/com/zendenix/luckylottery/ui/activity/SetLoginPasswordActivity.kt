/*
 * Lets the user set or change the login password. The is_set_pwd extra decides whether initView
 * shows the old-password row and the forgot-password link. That row's visibility then decides
 * whether the OK handler requires an old password. The handler validates the fields in a fixed
 * order and calls UserApi.changePassword only if every check passes. On success it closes this
 * screen and opens either the money-password setup or the bank list.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.RsaUtils
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.util.getTrimmedText

class SetLoginPasswordActivity : BaseTitleActivity() {
    /**
     * Opens the find-password screen by class name through reflection, so a missing class throws
     * ClassNotFoundException here. is_logged is passed as true.
     */
    private fun openFindPwd() {
        val intent = Intent()
        intent.setClass(this, Class.forName("com.zendenix.main.activity.FindPwdActivity"))
        intent.putExtra("is_logged", true)
        startActivity(intent)
    }

    /**
     * Holds the is_set_pwd extra. 0 hides the old-password row and the forgot link, and any other
     * value shows them. It defaults to 1 when the extra is absent.
     */
    private var isSetPwd = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_set_login_password
    }

    override fun initData() {
        // The checks run in this order, and the first one that fails shows its toast and returns.
        // The order is: old password (only while its row is visible, so with isSetPwd 0 an empty
        // one passes), new password, confirmation, a match between those two, then a loaded
        // RsaUtils key.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(View.OnClickListener {
            val oldPwd = findViewById<EditText>(R.id.et_old_password).getTrimmedText()
            val newPwd = findViewById<EditText>(R.id.et_new_password).getTrimmedText()
            val confirmPwd = findViewById<EditText>(R.id.et_confirm_new_password).getTrimmedText()
            if (findViewById<LinearLayout>(R.id.ll_old_password).visibility == View.VISIBLE && TextUtils.isEmpty(
                    oldPwd
                )
            ) {
                ToastUtils2.show3(
                    getString(
                        R.string.personal_old_password_tip
                    )
                )
                return@OnClickListener
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils2.show3(
                    LocaleStrings.getLocalizedString(
                        R.string.personal_enter_new_password
                    )
                )
                return@OnClickListener
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils2.show3(
                    LocaleStrings.getLocalizedString(
                        R.string.setting_enter_password_again
                    )
                )
                return@OnClickListener
            }
            if (newPwd != confirmPwd) {
                ToastUtils2.show3(
                    LocaleStrings.getLocalizedString(
                        R.string.personal_password_error1
                    )
                )
                return@OnClickListener
            }
            // No request is sent unless RsaUtils reports its key as loaded; otherwise the generic
            // service-error text is shown.
            if (!RsaUtils.isKeyLoaded()) {
                ToastUtils2.show3(
                    LocaleStrings.getLocalizedString(
                        R.string.common_service_error
                    )
                )
                return@OnClickListener
            }
            UserApi.changePassword(
                oldPwd,
                newPwd,
                confirmPwd,
                object : ApiCallback() {
                    override fun handleResult(
                        resultCode: Int,
                        msg: String,
                        info: Array<String>
                    ) {
                        // A result code of 0 is success. Any other code shows the callback's msg
                        // as it is.
                        if (resultCode == 0) {
                            // Two different UserManager classes are used here. The common one is
                            // marked as having a login password, while the money-password check
                            // below reads the betcalc one.
                            com.zendenix.common.UserManager.getInstance().getUser().setIs_set_pwd(1)
                            // The success toast uses the msg field of the JSON object in info[0],
                            // not the msg parameter, so info must have at least one element.
                            ToastUtils2.show3(
                                JSON.parseObject(
                                    info[0]
                                ).getString("msg")
                            )
                            // finish() only schedules the close, so the startActivity calls below
                            // still run from this activity's context.
                            finish()
                            val mUserMgr: UserManager =
                                UserManager.getInstance(this@SetLoginPasswordActivity)
                            if (!mUserMgr.getUser().securitypwd) {
                                startActivity(
                                    Intent(
                                        this@SetLoginPasswordActivity,
                                        SetMoneyPasswordActivity::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this@SetLoginPasswordActivity,
                                        BankListActivity::class.java
                                    )
                                )
                            }
                        } else {
                            ToastUtils2.show3(msg)
                        }
                    }
                })
        })
        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener(View.OnClickListener {
            openFindPwd()
        })
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(getString(R.string.setting_set_login_password))
        titleBar.setLineVisible(true)
        // Underlines the whole forgot-password text, from index 0 to its length, by replacing the
        // text with a span copy.
        val tvForgetSpan =
            SpannableString(findViewById<TextView>(R.id.tv_forget_pwd).text.toString())
        tvForgetSpan.setSpan(
            UnderlineSpan(),
            0,
            tvForgetSpan.length,
            0
        )
        findViewById<TextView>(R.id.tv_forget_pwd).text = tvForgetSpan
        findViewById<LinearLayout>(R.id.ll_old_password).visibility =
            if (isSetPwd == 0) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_forget_pwd).visibility =
            if (isSetPwd == 0) View.GONE else View.VISIBLE
    }

    /**
     * isSetPwd is read before super.onCreate, so it already holds the extra's value if the base
     * class builds the views from there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isSetPwd = intent.getIntExtra("is_set_pwd", 1)
        super.onCreate(savedInstanceState)
    }
}
