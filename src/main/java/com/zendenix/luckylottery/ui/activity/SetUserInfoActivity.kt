package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.UpdateUserInfoRequest
import com.zendenix.luckylottery.data.response.UpdateUserInfoResponse
import com.zendenix.luckylottery.util.getTrimmedText
import retrofit2.Response

/**
 * Sets one of the user's contact fields (account_update). The field comes in the extra
 * "extra_set_userinfo_type": QQ, WECHAT, WHATSAPP, BIND_PHONE / PHONE, EMAIL or REALNAME.
 * On success the cached users are updated and the screen closes.
 */
class SetUserInfoActivity : BaseTitleActivity() {
    private var type = ""

    override fun getLayoutId(): Int = R.layout.activity_set_user_info

    override fun initView() {
        type = intent.getStringExtra(EXTRA_TYPE) ?: ""
        val (title, hint) = when (type) {
            "QQ" -> R.string.profile_qq to R.string.personal_qq_enter_tip
            "WECHAT" -> R.string.profile_wechat to R.string.personal_wechat_enter_tip
            "WHATSAPP" -> R.string.profile_whatsapp to R.string.personal_whatsapp_enter_tip
            "EMAIL" -> R.string.profile_email to R.string.personal_email_enter_tip
            "REALNAME" -> R.string.profile_real_name to R.string.recharge_realname_tip
            else -> R.string.profile_phone to R.string.personal_phone_num_tip
        }
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(title))
        findViewById<TextView>(R.id.tv_info_label).text = LocaleStrings.getLocalizedString(title)
        findViewById<EditText>(R.id.et_info).hint = LocaleStrings.getLocalizedString(hint)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { submit() }
    }

    /** Checks the input and sends it; the reply toasts and closes the screen. */
    fun submit() {
        val value = findViewById<EditText>(R.id.et_info).getTrimmedText()
        if (TextUtils.isEmpty(value)) {
            ToastUtils2.show3(findViewById<EditText>(R.id.et_info).hint.toString())
            return
        }
        if (type == "EMAIL" && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_email_error))
            return
        }
        if ((type == "PHONE" || type == "BIND_PHONE") && !value.matches(Regex(getString(R.string.common_phone_regx)))) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_phone_error))
            return
        }
        val request = UpdateUserInfoRequest()
        request.setMethod("account_update")
        request.data.apply {
            when (type) {
                "QQ" -> { flag = "editQq"; sQq = value; sReQQ = value }
                "WECHAT" -> { flag = "editWx"; sWx = value; sReWX = value }
                "WHATSAPP" -> { flag = "editWhatsApp"; sWa = value; sReWa = value }
                "EMAIL" -> { flag = "editEmail"; sEmail = value; sReEmail = value }
                "REALNAME" -> { flag = "editBankName"; sRealName = value }
                else -> { flag = "editMobile"; sMobile = value; sReMobile = value }
            }
        }
        val callback = object : ApiCallback<UpdateUserInfoResponse>(baseContext, request, request.data.flag) {
            override fun onSuccess(response: UpdateUserInfoResponse?) {
                remember(value)
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_setting_success))
                finish()
            }

            override fun onError(e: Throwable) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<UpdateUserInfoResponse>, code: Int, message: String) {
                ToastUtils2.show3(message)
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.updateUserInfo(request)?.enqueue(callback)
    }

    /** Writes the new value into the lottery user and the app user, so other screens show it. */
    private fun remember(value: String) {
        val lotteryUsers = UserManager.getInstance(this)
        val user = lotteryUsers.user
        val appUser = com.zendenix.common.UserManager.getInstance().getUser()
        when (type) {
            "QQ" -> { user.qq = value; appUser?.setQq(value) }
            "WECHAT" -> { user.wx = value; appUser?.setWx(value) }
            "WHATSAPP" -> { user.wa = value; appUser?.setWa(value) }
            "EMAIL" -> user.email = value
            "REALNAME" -> user.realname = value
            else -> user.mobile = value
        }
        lotteryUsers.saveUser(user)
    }

    companion object {
        const val EXTRA_TYPE = "extra_set_userinfo_type"
    }
}
