/*
 * Opens the report-type picker on the profit report screen, building the popup once and caching it
 * on the activity so later clicks reuse it.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.GameTypePopup
import com.zendenix.common.utils.LocaleStrings

class GameTypeClickListener(val activity: ProfitReportActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        var listener = activity.gameTypePopup
        if (listener == null) {
            listener = GameTypePopup(activity)
            activity.gameTypePopup = listener
        }
        listener?.apply {
            var data = mutableListOf<String>()
            // Order matters: the item handler treats position 0 as the full report and position 1
            // as the daily report.
            data.add(LocaleStrings.getLocalizedString(R.string.agency_all_report))
            data.add(LocaleStrings.getLocalizedString(R.string.agency_daily_report))
            setData(data)
            setOnItemClickListener(GameTypeItemClickListener(this@GameTypeClickListener))
            show(v)
        }
    }
}
