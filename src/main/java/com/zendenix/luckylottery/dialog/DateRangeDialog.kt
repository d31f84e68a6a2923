/*
 * Lets the user pick a date range from preset buttons and reports it through a listener when OK is
 * tapped. Each preset writes start and end strings from DateUtils into the two time views and
 * moves the highlight to the tapped button, so the views, not the fields, hold the pending range.
 * OK copies the views' text into startDate and endDate and passes both to the listener. Cancel and
 * touches outside the dialog just close it.
 */
package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.DateUtils
import java.util.Date

class DateRangeDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    /**
     * Both dates default to today as formatted by DateUtils, so confirming without tapping a
     * preset reports a single-day range.
     */
    private var startDate = DateUtils.formatDate(Date())
    private var endDate = startDate
    /**
     * The button currently styled as selected; highlightSelected resets it to the plain style
     * before marking the next one.
     */
    private var selectedView: TextView? = null

    interface OnRangeSelectedListener {
        fun onRangeSelected(view: View, startDate: String, endDate: String)
    }

    private var listener: OnRangeSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_today_profit_datepicker_popup)
        setCanceledOnTouchOutside(true)
        // tv_today starts as the selected button, matching the default range of today to today.
        selectedView = findViewById(R.id.tv_today)
        findViewById<TextView>(R.id.tv_start_time).text = startDate
        findViewById<TextView>(R.id.tv_end_time).text = endDate

        findViewById<TextView>(R.id.tv_today).setOnClickListener {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(
                Date()
            )
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.formatDate(
                Date()
            )
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_yesterday).setOnClickListener {
            // Yesterday, like today, uses the same date for start and end.
            val yesterday = DateUtils.subtractDays(Date(), 1)
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(
                yesterday
            )
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.formatDate(
                yesterday
            )
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_this_month).setOnClickListener {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.getFirstDayOfMonth()
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.getLastDayOfMonth()
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_last_month).setOnClickListener {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.getLastMonthStart()
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.getLastMonthEnd()
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_this_week).setOnClickListener {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.getWeekStart()
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.getWeekEnd()
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_last_week).setOnClickListener {
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.getLastWeekStart()
            findViewById<TextView>(R.id.tv_end_time).text = DateUtils.getLastWeekEnd()
            highlightSelected(it)
        }

        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            // The range comes from the views' text, so it reflects the last preset tapped, or
            // today if none was.
            startDate = findViewById<TextView>(R.id.tv_start_time).text.toString()
            endDate = findViewById<TextView>(R.id.tv_end_time).text.toString()
            // With no listener set, the chosen range is dropped.
            listener?.onRangeSelected(it, startDate, endDate)
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Resolves two theme attributes for the unselected and selected text colours, returns the
     * previous button to the outline style, fills the tapped one, and remembers it. The cast
     * requires a TextView, and each caller passes the clicked preset.
     */
    private fun highlightSelected(view: View?) {
        val primaryColorAttrId = R.attr.attr_stroke_color
        val primaryColor = TypedValue()
        context.theme.resolveAttribute(primaryColorAttrId, primaryColor, true)
        val color = primaryColor.data
        val backgroundDrawAttrId = R.attr.attr_stroke_select_color
        val backgroundDraw = TypedValue()
        context.theme.resolveAttribute(backgroundDrawAttrId, backgroundDraw, true)
        val colorSelected = backgroundDraw.data
        val textView = view as TextView
        selectedView?.setTextColor(color)
        selectedView?.setBackgroundResource(R.drawable.shape_round_rect_line_f2c655)
        textView.setTextColor(colorSelected)
        textView.setBackgroundResource(R.drawable.shape_round_rect_f2c655)
        selectedView = textView
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnRangeSelectedListener(listener: OnRangeSelectedListener) {
        this.listener = listener
    }
}
