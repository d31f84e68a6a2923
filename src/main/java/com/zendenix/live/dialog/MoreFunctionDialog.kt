/*
 * Shows the extra functions of a live room in a bottom dialog that fits its content. After the
 * activity is created, it builds a MoreFunctionView on the root, binds the LiveBean if one was
 * set, and registers itself as the click listener. Clicks either close the dialog, or ask the host
 * activity to open the betting or result history and then close. setLiveBean must be called before
 * onActivityCreated for the lottery to be bound.
 */
package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.live.R
import com.zendenix.live.activity.LiveAudienceActivity
import com.zendenix.live.bean.LiveBean
import com.zendenix.live.views.MoreFunctionView

class MoreFunctionDialog : BaseDialogFragment(), View.OnClickListener {

    private var liveBean: LiveBean? = null
    private var moreFunctionView: MoreFunctionView? = null
    private var liveActivity: LiveAudienceActivity? = null

    fun setLiveActivity(activity: LiveAudienceActivity?) {
        liveActivity = activity
    }

    fun setLiveBean(liveBean: LiveBean?) {
        this.liveBean = liveBean
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_empty
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            // Each action accepts several ids (icon, text and row), so a tap on any part of an
            // entry does the same thing.
            id == R.id.img_close || id == R.id.cl_bottom -> dismiss()
            id == R.id.img_betting_history || id == R.id.tv_betting_history || id == R.id.ll_betting_history -> {
                // The activity is called before dismiss. With no activity set, the call is skipped
                // but the dialog still closes.
                liveActivity?.showBettingHistory()
                dismiss()
            }
            id == R.id.img_result_history || id == R.id.tv_result_history || id == R.id.ll_result_history -> {
                liveActivity?.showResultHistory()
                dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        moreFunctionView = MoreFunctionView(context, rootView as ViewGroup)
        moreFunctionView?.inflate()
        // 绑定彩种信息
        if (liveBean != null) {
            // Without a LiveBean the view is left unbound, but its click listeners are still set.
            moreFunctionView?.bindLottery(liveBean!!)
        }
        // 设置点击事件
        moreFunctionView?.setOnClickListeners(this)
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height follows the content here, while the betting history dialog takes half the screen.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    override fun onDestroyView() {
        // The view is null when onActivityCreated never ran, so release is skipped then.
        if (moreFunctionView != null) {
            moreFunctionView?.release()
        }
        super.onDestroyView()
    }

}
