package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.live.R
import com.zendenix.live.views.PromotionListView
import com.zendenix.luckylottery.util.ScreenUtils

class ActListDialog : BaseDialogFragment() {
    private var promotionView: PromotionListView? = null

    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_empty
    }

    /**
     * Release the view before the base teardown. promotionView is null if onActivityCreated never ran,
     * so this is then skipped.
     */
    override fun onDestroy(): Unit {
        promotionView?.release()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    val rootView  = rootView as ViewGroup
    // Built only once rootView exists, so it must not move to an earlier lifecycle step. inflate()
    // runs before loadPromotion().
    promotionView = PromotionListView(context, rootView)
    promotionView?.inflate()
    promotionView?.loadPromotion()
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val windowLayoutParams: WindowManager.LayoutParams = window.attributes
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height, truncated for odd values: 1921 gives 960.
        windowLayoutParams.height = ScreenUtils.getScreenHeight(context) / 2
        windowLayoutParams.gravity = Gravity.BOTTOM
        window.setAttributes(windowLayoutParams)
    }

}
