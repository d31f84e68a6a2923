/*
 * Binds the personal-info screen of a host Activity: the constructor wires click handlers onto its
 * rows, and loadUserInfo fetches the user's profile and fills the row labels. The contact fields
 * and moneyPasswordSet are shared state: loadUserInfo writes them on success, and the click
 * handlers read them to decide whether to open an edit screen. Until a fetch succeeds, every
 * contact field is empty, so each contact row opens its edit screen. setUserBean must be called
 * before the login-password row is tapped, because that handler reads the lateinit userBean.
 */
package com.zendenix.main.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.zendenix.common.bean.UserBean
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.api.ApiCallback as ResponseCallback
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.UserInfoRequest
import com.zendenix.luckylottery.data.response.UserInfoResponse
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.ui.activity.BankListActivity
import com.zendenix.luckylottery.ui.activity.SetLoginPasswordActivity
import com.zendenix.luckylottery.ui.activity.SetMoneyPasswordActivity
import com.zendenix.luckylottery.ui.activity.SetUserInfoActivity
import com.zendenix.luckylottery.util.hidePartInfo
import com.zendenix.main.R
import com.zendenix.common.utils.ToastUtils2

/**
 * The Activity's content view must already contain every row id used below, because the
 * constructor looks them up at once.
 */
class PersonalInfoHelper(context: Activity) {
    /**
     * Empty means not bound; a non-empty value blocks editing that contact from this screen.
     */
    private var qq: String = ""
    private var wechat: String = ""
    private var whatsapp: String = ""
    private var mobile: String = ""
    private var email: String = ""
    private var realname: String = ""
    /**
     * Stays false until loadUserInfo succeeds, so the money-password screen gets false if opened
     * earlier.
     */
    var moneyPasswordSet: Boolean = false
    val activity: Activity = context

    init {
        // Publishes the host's base context through AppInitializer before any listener or request
        // runs.
        AppInitializer.appContext = activity.baseContext
        setupClickListeners()
    }

    /**
     * Assigned only through setUserBean; the login-password handler reads it.
     */
    private lateinit var userBean: UserBean

    /**
     * All rows share a pattern: a bound contact value shows a "contact us" toast instead of
     * editing, and the maintenance flag silently ignores the tap.
     */
    fun setupClickListeners() {
        activity.findViewById<View>(R.id.ll_bank_card).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ApiCallback.inMaintenance) {
                    return
                }
                activity.startActivity(Intent(activity, BankListActivity::class.java))
            }
        })
        activity.findViewById<View>(R.id.ll_qq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The bound check comes before the maintenance check, so a bound QQ still shows
                // the toast during maintenance.
                if (!TextUtils.isEmpty(qq)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                // SetUserInfoActivity picks the field to edit from the extra_set_userinfo_type
                // string.
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", "QQ"))
            }
        })
        activity.findViewById<View>(R.id.ll_wechat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(wechat)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", "WECHAT"))
            }
        })
        activity.findViewById<View>(R.id.ll_whatsapp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(whatsapp)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", "WHATSAPP"))
            }
        })
        activity.findViewById<View>(R.id.ll_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(mobile)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                // Guest accounts bind a phone, registered accounts change it
                val bindType = if (com.zendenix.common.UserManager.getInstance().user.getIsguest() == 1) {
                    "BIND_PHONE"
                } else {
                    "PHONE"
                }
                // The tag depends on the getIsguest() flag. With the value 1 it is BIND_PHONE; any
                // other value sends PHONE.
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", bindType))
            }
        })
        activity.findViewById<View>(R.id.ll_email).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(email)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", "EMAIL"))
            }
        })
        activity.findViewById<View>(R.id.ll_realname).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(realname)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_contact_us))
                    return
                }
                if (ApiCallback.inMaintenance) {
                    return
                }
                activity.startActivity(Intent(activity, SetUserInfoActivity::class.java)
                    .putExtra("extra_set_userinfo_type", "REALNAME"))
            }
        })
        // This row has no bound-value check; it only respects maintenance.
        activity.findViewById<View>(R.id.ll_login_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ApiCallback.inMaintenance) {
                    return
                }
                val intent: Intent = Intent()
                // Reading userBean here throws if setUserBean was never called, since the property
                // is lateinit.
                intent.putExtra("is_set_pwd", userBean.getIs_set_pwd())
                intent.setClass(activity, SetLoginPasswordActivity::class.java)
                activity.startActivity(intent)
            }
        })
        activity.findViewById<View>(R.id.ll_money_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ApiCallback.inMaintenance) {
                    return
                }
                // Passes the last fetched flag under the securityPwd key, which tells the next
                // screen whether a money password exists.
                activity.startActivity(Intent(activity, SetMoneyPasswordActivity::class.java)
                    .putExtra("securityPwd", moneyPasswordSet))
            }
        })
    }

    // Shows the masked value, or the "not set" hint when the value is empty
    fun setBindStatus(textView: TextView, info: String, range: IntRange) {
        // The not-set path leaves the text color unchanged; only the masked path applies
        // color_555555.
        if (TextUtils.isEmpty(info)) {
            textView.setText(LocaleStrings.getLocalizedString(R.string.personal_not_set))
            return
        }
        // hidePartInfo receives the value and the caller's range; each caller picks the range per
        // field.
        textView.setText(info.hidePartInfo(info, range))
        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_555555))
    }

    fun setUserBean(userBean: UserBean) {
        this.userBean = userBean
    }

    /**
     * Fires one asynchronous users_userinfo request. Only a successful response changes state; the
     * error callbacks leave the fields and labels as they were.
     */
    fun loadUserInfo() {
        val request = UserInfoRequest()
        request.method = "users_userinfo"
        // Sets the app context to the Activity itself, not its base context as the constructor
        // does.
        AppInitializer.setAppContext(activity)
        val callback = object : ResponseCallback<UserInfoResponse>(activity, request, request.data.flag) {
            override fun onSuccess(responseBody: UserInfoResponse) {
                // Saves the fetched user through UserManager before the local fields are updated
                // from the same object.
                UserManager.getInstance(activity).saveUser(responseBody.data.userinfo)
                moneyPasswordSet = responseBody.data.userinfo.securitypwd
                // A null anywhere in the chain becomes an empty string, which later shows as "not
                // set" and leaves the row editable.
                qq = responseBody?.data?.userinfo?.qq ?: ""
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_qq), qq, IntRange(3, 5))
                wechat = responseBody?.data?.userinfo?.wx ?: ""
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_wechat), wechat, IntRange(3, 5))
                whatsapp = responseBody?.data?.userinfo?.wa ?: ""
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_whatsapp), whatsapp, IntRange(3, 5))
                mobile = responseBody?.data?.userinfo?.mobile ?: ""
                // The mobile number uses range 0..7, a wider span than the 3..5 used for QQ,
                // WeChat and WhatsApp.
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_mobile), mobile, IntRange(0, 7))
                email = responseBody?.data?.userinfo?.email ?: ""
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_email), email, IntRange(3, (email.indexOf("@") - 1)))
                realname = responseBody?.data?.userinfo?.realname ?: ""
                // The real name is passed the single-index range 0..0.
                setBindStatus(activity.findViewById<TextView>(R.id.tv_bind_realname), realname, IntRange(0, 0))
                // An existing money password clears the label, and a missing one shows the "not
                // set" text.
                activity.findViewById<TextView>(R.id.tv_money_pwd).setText(
                    if (moneyPasswordSet) "" else LocaleStrings.getLocalizedString(R.string.personal_not_set)
                )
            }

            // Network failures are ignored here, so the screen keeps its previous values.
            override fun onError(t: Throwable) {
            }

            // Server-side errors are also ignored on this screen.
            override fun onServerError(response: retrofit2.Response<UserInfoResponse>, code: Int, errorMsg: String) {
            }
        }
        // The service is built with the same request, flag and callback that the response handling
        // uses.
        val api = com.zendenix.luckylottery.api.ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, request.data.flag, callback)
        // If createService returns null, the safe calls skip the request and nothing is updated.
        api?.queryUserInfo(request)?.enqueue(callback)
    }
}
