/*
 * Shows one agent's summary figures in a dialog with the MyDialog style. onCreate inflates the
 * layout and then sizes the window, and the sizing step then fills the nine value views, so text
 * is set only after setContentView has made those views findable. The deposit cell is the only
 * styled value: it joins the first-deposit amount and count with a slash and colours the count.
 */
package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetAgentListResponse

class AgentInfoDialog(context: Context, private val agentModel: GetAgentListResponse.AgentModel) : Dialog(context, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_managment)
        setDialogSize()
    }
    private fun setDialogSize() {
        val displayMetrics = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Width leaves 100 px of margin in total, and height is half the screen minus 200 px, so a
        // 1080×2400 screen gives a 980×1000 dialog.
        val dialogWidth = screenWidth - 100
        val dialogHeight = screenHeight / 2 - 200
        window?.setLayout(dialogWidth, dialogHeight)

        // Runs after setLayout and still inside onCreate, so the views inflated by setContentView
        // already exist.
        fillValues()
    }
    // Colours the part after the slash (the first-deposit count).
    private fun buildDepositText(model: GetAgentListResponse.AgentModel): SpannableString {
        val prefix = "${model.firstDepositAmount}/"
        val highlight = "${model.firstDepositNum}"
        val fullText = prefix + highlight

        val spannable = SpannableString(fullText)
        val redColor = context.resources.getColor(R.color.color_ff361b)
        // The span starts just after the slash, so an amount of 500 and a count of 3 give "500/3"
        // with only the "3" (index 4 up to 5) coloured.
        val start = prefix.length
        val end = fullText.length
        spannable.setSpan(
            ForegroundColorSpan(redColor),
            start,
            end,
            0
        )
        return spannable
    }
    private fun fillValues() {
        findViewById<android.widget.TextView>(R.id.tv_value_1).text = agentModel.sumPayment
        findViewById<android.widget.TextView>(R.id.tv_value_2).text = agentModel.sumProfit
        findViewById<android.widget.TextView>(R.id.tv_value_3).text = buildDepositText(agentModel)
        findViewById<android.widget.TextView>(R.id.tv_value_4).text = agentModel.totalBets
        findViewById<android.widget.TextView>(R.id.tv_value_5).text = agentModel.totalLoad
        findViewById<android.widget.TextView>(R.id.tv_value_6).text = agentModel.totalWithdraw
        findViewById<android.widget.TextView>(R.id.tv_value_7).text = agentModel.totalUser
        findViewById<android.widget.TextView>(R.id.tv_value_8).text = agentModel.totalNewUser
        findViewById<android.widget.TextView>(R.id.tv_value_9).text = agentModel.totalAgent
    }
}
