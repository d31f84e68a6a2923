/*
 * Shows the betting history in a bottom dialog. After the activity is created, it builds a
 * BettingHistoryView on the dialog's root, inflates it and starts loading the bet records. The
 * window slides up from the bottom at full width and half the screen height. The view is released
 * before the base class tears down the dialog's views.
 */
package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.live.R
import com.zendenix.live.views.BettingHistoryView
import com.zendenix.luckylottery.util.ScreenUtils

/**
 * 投注记录
 */
class BettingHistoryDialog : BaseDialogFragment() {

    private var bettingHistoryView: BettingHistoryView? = null

    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_empty
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bettingHistoryView = BettingHistoryView(context, rootView as ViewGroup)
        bettingHistoryView?.inflate()
        // 查询投注记录
        bettingHistoryView?.loadBetRecords()
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the screen height: a 1920 px screen gives a 960 px dialog.
        attributes.height = ScreenUtils.getScreenHeight(context) / 2
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    override fun onDestroyView() {
        // The view is null when onActivityCreated never ran, so release is called only on a view
        // that was built.
        if (bettingHistoryView != null) {
            (bettingHistoryView as BettingHistoryView).release()
        }
        super.onDestroyView()
    }

}
