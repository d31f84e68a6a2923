/*
 * Shows a text-input popup that drops down below an anchor view and fills the screen area beneath
 * it. The left button clears the field, hides the keyboard, calls onCancel and dismisses. The
 * right button hides the keyboard, passes the value of getTrimmedText to onConfirm and dismisses,
 * keeping the text for the next show. Tapping the outside background hides the keyboard and
 * dismisses without calling the listener. One PopupWindow is created on the first show and reused,
 * with its height recomputed on each call.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.KeyboardUtils
import com.zendenix.luckylottery.util.ScreenUtils
import com.zendenix.luckylottery.util.getTrimmedText

class CommonInputPopup(private val context: Context) {
    private val popupView: View = LayoutInflater.from(context).inflate(R.layout.layout_common_input_popup, null)
    private var popupWindow: PopupWindow? = null
    private var listener: OnInputListener? = null

    interface OnInputListener {
        fun onConfirm(v: View, text: String)
        fun onCancel(v: View)
    }

    init {
        popupView.apply {
            findViewById<View>(R.id.bg_outside).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // An outside dismiss keeps the typed text and notifies no listener.
                        KeyboardUtils.hideKeyboard(context, findViewById(R.id.et_input))
                        popupWindow?.dismiss()
                    }
                }
            )

            findViewById<Button>(R.id.btn_left).apply {
                setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            apply {
                                // Clearing here means a cancelled popup reopens empty, while a
                                // confirmed one keeps its text.
                                popupView.findViewById<EditText>(R.id.et_input).setText("")
                                KeyboardUtils.hideKeyboard(
                                    context,
                                    popupView.findViewById(R.id.et_input)
                                )
                                listener?.onCancel(v)
                                popupWindow?.dismiss()
                            }
                        }
                    }
                )
            }

            findViewById<Button>(R.id.btn_right).apply {
                setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            KeyboardUtils.hideKeyboard(
                                context,
                                popupView.findViewById(R.id.et_input)
                            )
                            listener?.let {
                                // The listener receives the text while the popup is still showing;
                                // dismiss follows.
                                it.onConfirm(v, popupView.findViewById<EditText>(R.id.et_input).getTrimmedText())
                            }
                            popupWindow?.dismiss()
                        }
                    }
                )
            }
        }
    }

    fun setInputText(input: String) {
        popupView.apply {
            findViewById<EditText>(R.id.et_input).setText(input)
            // Puts the cursor after the last character of the prefilled text.
            findViewById<EditText>(R.id.et_input).setSelection(0 + input.length)
        }
    }

    /**
     * 设置输入框提示文字
     */
    fun setHint2(hint: String) {
        popupView.apply {
            findViewById<EditText>(R.id.et_input).setHint(hint)
        }
    }

    fun show(v: View) {
        // height from the anchor's bottom edge down to the bottom of the screen
        var heightBelowAnchor =
            (ScreenUtils.getScreenHeight(context) - (IntArray(2).apply {
                v.getLocationOnScreen(this)
            }[1] + v.height))
        // The constructor height only matters on first creation; later calls rely on the height
        // assignment below.
        popupWindow = if (popupWindow == null) PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, heightBelowAnchor) else popupWindow
        popupWindow?.apply {
            isFocusable = true
            // Stops the soft keyboard from opening automatically when the popup appears.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            // Reassigned on each show so a reused window still matches the anchor's current
            // position.
            height = heightBelowAnchor
            showAsDropDown(v)
        }
    }

    fun setListener(listener: OnInputListener) {
        // Replaces any earlier listener; only one is held.
        this.listener = listener
    }
}
