/*
 * Inflates view_more_function and lets one caller-supplied listener handle taps on its close,
 * result-history and betting-history controls. After inflation fills the eight lateinit fields,
 * setOnClickListeners gives the same listener to every icon, label, row and the bottom container,
 * so the listener must branch on view id. bindLottery reads the LiveBean and shows the
 * betting-history icon and label only when the room carries a lottery id.
 */
package com.zendenix.live.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.common.views.BaseView
import com.zendenix.live.R
import com.zendenix.live.bean.LiveBean

class MoreFunctionView(context: Context, group: ViewGroup) : BaseView(context, group) {
    lateinit var imgClose: ImageView
    lateinit var imgResultHistory: ImageView
    lateinit var imgBettingHistory: ImageView
    lateinit var tvResultHistory: TextView
    lateinit var tvBettingHistory: TextView
    lateinit var llResultHistory: LinearLayout
    lateinit var llBettingHistory: LinearLayout
    lateinit var clBottom: ConstraintLayout

    /**
     * Runs from inflate(). The lateinit fields throw if read before that, so setOnClickListeners
     * must be called only after inflate.
     */
    override fun initViews() {
        imgClose = findViewById(R.id.img_close)
        imgResultHistory = findViewById(R.id.img_result_history)
        imgBettingHistory = findViewById(R.id.img_betting_history)
        tvResultHistory = findViewById(R.id.tv_result_history)
        tvBettingHistory = findViewById(R.id.tv_betting_history)
        llResultHistory = findViewById(R.id.ll_result_history)
        llBettingHistory = findViewById(R.id.ll_betting_history)
        clBottom = findViewById(R.id.cl_bottom)

    }

    override fun getLayoutId(): Int {
        return R.layout.view_more_function
    }

    /**
     * The icon, the label and the enclosing row each get the listener, so a tap on any part of an
     * entry reaches it.
     */
    fun setOnClickListeners(listener: View.OnClickListener) {
        imgClose.setOnClickListener(listener)
        imgResultHistory.setOnClickListener(listener)
        imgBettingHistory.setOnClickListener(listener)
        tvResultHistory.setOnClickListener(listener)
        tvBettingHistory.setOnClickListener(listener)
        llResultHistory.setOnClickListener(listener)
        llBettingHistory.setOnClickListener(listener)
        clBottom.setOnClickListener(listener)
    }

    fun bindLottery(liveBean: LiveBean) {
        // Both checks must pass for the visible branch. For example, a lottery that is present but
        // has a null lotteryid takes the else branch.
        if (liveBean.lottery != null
            && liveBean.lottery!!.lotteryid != null) {
            findViewById<ImageView>(R.id.img_betting_history).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_betting_history).visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the space of the icon and label, so the layout does not shift.
            // llBettingHistory itself is not hidden and keeps any listener set on it.
            findViewById<ImageView>(R.id.img_betting_history).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_betting_history).visibility = View.INVISIBLE
        }
    }
}
