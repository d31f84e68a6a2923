/*
 * Opens a status filter popup for BetRecordActivity, creating it on the first tap and keeping it
 * on the activity for reuse. Each tap reloads five labels: profit-based ones when the activity is
 * in follow mode, win-based ones otherwise. Picking an entry puts its label in the header text,
 * stores its position as the status index, resets to page 1 and reloads the records.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.CommonListPopup

class GamePopupClickListener(private val activity: BetRecordActivity) :
        View.OnClickListener {
    override fun onClick(view: View) {
        activity.gamePopup = activity.gamePopup ?: CommonListPopup(activity)
        if (activity.isFollowMode) {
            activity.gamePopup?.setData(
                    arrayOf(LocaleStrings.getLocalizedString(R.string.bettingrecord_all),
                            LocaleStrings.getLocalizedString(R.string.lottery_bettingrecord_profit),
                            LocaleStrings.getLocalizedString(R.string.common_profitable),
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_cancel),
                            LocaleStrings.getLocalizedString(R.string.common_no_profit)
                    ).toList()
            )
        } else {
            activity.gamePopup?.setData(
                    arrayOf(LocaleStrings.getLocalizedString(R.string.bettingrecord_all),
                            LocaleStrings.getLocalizedString(R.string.common_won),
                            LocaleStrings.getLocalizedString(R.string.common_waiting),
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_cancel),
                            LocaleStrings.getLocalizedString(R.string.common_not_win)).toList()
            )
        }
        // The position indexes the five labels, so 0 is the "all" entry in both modes; page is
        // reset before loadRecords so the filtered results start from the first page.
        activity.gamePopup?.setOnItemClickListener { adapter, _, position ->
            val tvLotteryAllGame =
                    activity.findViewById<TextView>(R.id.tv_lottery_all_game)
            val statusName = adapter.getItem(position) as String
            tvLotteryAllGame.text = statusName
            activity.statusIndex = position
            activity.page = 1
            activity.loadRecords()
        }
        activity.gamePopup?.showBelow(view)
    }
}
