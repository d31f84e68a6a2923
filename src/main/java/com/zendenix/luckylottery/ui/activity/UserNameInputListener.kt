/*
 * Handles a confirmed account name by updating the displayed name and then reloading the report.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.CommonInputPopup

class UserNameInputListener(private val listener: UserNameClickListener) : CommonInputPopup.OnInputListener {

    override fun onConfirm(view: View, input: String) {
        if (input.isEmpty()) {
            // An empty entry shows the activity's intentName in the label, yet userName is still
            // stored as the empty string before the reload.
            listener.activity.findViewById<TextView>(R.id.tv_user_name).text = listener.activity.intentName
        } else {
            listener.activity.findViewById<TextView>(R.id.tv_user_name).text = input
        }
        listener.activity.userName = input
        listener.activity.loadReport()
    }

    override fun onCancel(view: View) {
    }
}
