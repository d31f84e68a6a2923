/*
 * Shows a full-width dialog that slides in from the bottom, with content from a ChatFunctionView
 * inflated into the dialog's root view. Callers set the card flag, the chat item and the owning
 * LiveRoomActivity through the setters. The flag is read only once, when the view is built in
 * onActivityCreated. The chat item and the activity are read when a click arrives. Every handled
 * click closes the dialog, after first passing any system or card action to the activity.
 */
package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.live.R
import com.zendenix.live.activity.LiveRoomActivity
import com.zendenix.live.bean.LiveChatBean
import com.zendenix.live.views.ChatFunctionView

class LiveChatDialog : BaseDialogFragment(), View.OnClickListener {
    private var liveActionViewHolder: ChatFunctionView? = null //直播间action
    /**
     * Must be set before onActivityCreated; changing it later does not update the card's
     * visibility.
     */
    private var flag = false

    override fun onDestroy() {
        // Lets the function view free what it holds before the fragment is destroyed.
        liveActionViewHolder?.release()
        super.onDestroy()
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        liveActionViewHolder = ChatFunctionView(context, rootView as ViewGroup) //有可能为空
        liveActionViewHolder?.inflate()
        liveActionViewHolder?.setCardVisible(flag)
        liveActionViewHolder?.setOnClickListeners(this)
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    private var listener2: LiveRoomActivity? = null
    fun setListener(listener2: LiveRoomActivity?) {
        this.listener2 = listener2
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close, R.id.cl_bottom -> {
                dismiss()
            }
            R.id.img_sys, R.id.tv_sys, R.id.ll_sys -> {
                listener2?.onSysClick()
                dismiss()
            }
            R.id.img_card, R.id.tv_card, R.id.ll_card -> {
                // With no chat item set, a toast is shown instead of opening a card, and the
                // dialog still closes.
                if (chatBean != null) {
                    listener2?.openCard(chatBean!!)
                } else {
                    ToastUtils2.show3((getString(R.string.live_not_card)))
                }
                dismiss()
            }
        }
    }

    private var chatBean: LiveChatBean? = null
    fun setChatBean(chatBean: LiveChatBean?) {
        this.chatBean = chatBean
    }
}
