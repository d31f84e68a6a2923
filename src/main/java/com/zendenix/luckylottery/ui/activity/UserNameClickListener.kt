/*
 * Opens the account-name input popup on the profit report screen, creating it on the first click
 * and caching it on the activity. Every click resets the hint and attaches a new confirm handler
 * before showing the popup with the clicked view.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.CommonInputPopup
import com.zendenix.common.utils.LocaleStrings

class UserNameClickListener(val activity: ProfitReportActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        var inputPopup = activity.userNamePopup
        if (inputPopup == null) {
            inputPopup = CommonInputPopup(activity)
            activity.userNamePopup = inputPopup
        }
        inputPopup?.apply {
            var hint = LocaleStrings.getLocalizedString(R.string.bettingrecord_enter_account)
            setHint2(hint)
            setListener(UserNameInputListener(this@UserNameClickListener))
            show(view)
        }
    }
}
