/*
 * Screen with two entries, one to set a money password and one to set a real name, showing only
 * the entries the current user still lacks. initView sets up the title bar, and initData makes
 * each entry open its settings screen. onResume re-reads the user from UserManager every time the
 * screen returns to the front. It then hides the entries that are already done, and it finishes
 * the screen once both are done.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.common.http.ApiCallback

class NoSetMoneyPwdActivity: BaseTitleActivity() {
    override fun initView() {
        titleBar.setVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.family_setting))
        titleBar.setBackBtnVisible(true)
    }

    override fun initData() {
        // Taps are ignored while ApiCallback.inMaintenance is true, so no settings screen opens
        // during maintenance.
        findViewById<LinearLayout>(R.id.ll_go_to_set_money_pwd).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if (!ApiCallback.inMaintenance) {
                    startActivity(Intent(this@NoSetMoneyPwdActivity,
                            SetMoneyPasswordActivity::class.java))
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_go_to_set_realname).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The extra_set_userinfo_type extra is passed with the value REALNAME, so the next
                // screen is told which field is being set.
                if (!ApiCallback.inMaintenance) {
                    startActivity(Intent(this@NoSetMoneyPwdActivity,
                            SetUserInfoActivity::class.java)
                            .putExtra("extra_set_userinfo_type", "REALNAME"))
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_no_set_money_pwd
    }

    /**
     * The checks run in onResume rather than once in initData, so coming back from a settings
     * screen after saving updates both entries and can close this screen.
     */
    override fun onResume() {
        super.onResume()
        // A null or empty realname both count as not set, so the real-name entry stays visible.
        if (UserManager.getInstance(baseContext).user.realname != null && UserManager.getInstance(baseContext).user.realname.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_go_to_set_realname).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_go_to_set_realname).visibility = View.VISIBLE
        }
        // securitypwd true means a money password exists, so its entry is hidden.
        if (UserManager.getInstance(baseContext).user.securitypwd) {
            findViewById<LinearLayout>(R.id.ll_go_to_set_money_pwd).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_go_to_set_money_pwd).visibility = View.VISIBLE
        }
        // Close once both the money password and the real name are set
        if (UserManager.getInstance(baseContext).user.securitypwd &&
                (UserManager.getInstance(baseContext).user.realname != null && UserManager.getInstance(baseContext).user.realname.isNotEmpty())) {
            finish()
        }
    }
}
