/*
 * Shows a confirmation dialog with a title, a message and a styled bet summary, and passes its two
 * button taps to a ClickListener. onCreate sets the layout and wires the buttons.
 * onAttachedToWindow then copies the three text fields into their views, so set those fields
 * before showing the dialog.
 */
package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.listener.ClickListener

class ConfirmDialog2(context: Context) : Dialog(context, R.style.MyDialog) {

    var titleText = ""
    var contentText = ""
    var betContent: Spannable? = null
    var listener: ClickListener? = null


    /**
     * This runs after onCreate has set the content view, so findViewById can reach the text views
     * here; fields changed after this point are not shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.tv_confirm_title).apply {
            this.text = titleText
        }
        findViewById<TextView>(R.id.tv_confirm_content).apply {
            this.text = contentText
        }
        findViewById<TextView>(R.id.tv_confirm_bet_content).apply {
            this.text = betContent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_chat_confirm_dialog)
        findViewById<TextView>(R.id.btn_confirm_right).apply {
            setOnClickListener {
                // The right button calls the secondary callback and the left button the primary
                // one; the !! throws if listener is still null when a button is tapped.
                this@ConfirmDialog2.listener!!.onSecondaryClick(it)
            }
        }

        findViewById<TextView>(R.id.btn_confirm_left).apply {
            setOnClickListener {
                this@ConfirmDialog2.listener!!.onPrimaryClick(it)
            }
        }

    }

}
