/*
 * Shows a full-width popup below an anchor view, where the user picks a start date and an end date
 * and confirms them. The caller sets the initial dates with setDateRange, which also links the two
 * date labels to a system date picker dialog, and then calls showAsDropDown. The chosen dates are
 * kept in Date fields shared by the picker callback and the OK button, and the OK button reports
 * both to the listener as yyyy-MM-dd strings.
 */
package com.zendenix.luckylottery.view.widget

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.zendenix.common.utils.ToastUtils2

class DateRangePopup(context: Context) {
    private val popupView: View
    private var popupWindow: PopupWindow? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Starts three days before now until setDateRange replaces it.
     */
    private var startDate: Date = DateUtils.subtractDays(Date(), 3)
    private var endDate: Date = Date()
    private var listener: DateRangeListener? = null
    
    interface DateRangeListener {
        fun onDateRangeSelected(view: View, startDate: String, endDate: String)
    }
    
    init {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_bet_record_datepicker_popup, null)
        
        // 设置点击外部区域关闭弹窗
        popupView.findViewById<View>(R.id.bg_outside).setOnClickListener {
            popupWindow?.dismiss()
        }
        
        // 设置确定按钮点击事件
        popupView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Closes the popup first, then passes the clicked OK view and the dates now stored,
            // which are the defaults if nothing changed them.
            popupWindow?.dismiss()
            listener?.onDateRangeSelected(
                it,
                dateFormat.format(startDate),
                dateFormat.format(endDate)
            )
        }
    }
    
    fun showAsDropDown(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Screen y of the anchor's bottom edge; the popup fills from here to the bottom of the
        // screen.
        val xPos = location[1] + anchor.height
        val height = ScreenUtils.getScreenHeight(anchor.context) - xPos
        
        // The window is built only on the first call, so its height comes from where the anchor
        // was at that time, and later calls reuse it.
        popupWindow = popupWindow ?: PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        
        popupWindow?.apply {
            isFocusable = true
            showAsDropDown(anchor)
        }
    }
    
    fun setListener(listener: DateRangeListener) {
        this.listener = listener
    }
    
    fun setDateRange(start: String, end: String) {
        val tvStartTime = popupView.findViewById<TextView>(R.id.tv_start_time)
        val tvEndTime = popupView.findViewById<TextView>(R.id.tv_end_time)
        
        // Both strings must match yyyy-MM-dd, or parsing throws; if only end fails, startDate has
        // already been changed.
        startDate = dateFormat.parse(start)!!
        endDate = dateFormat.parse(end)!!
        
        tvStartTime.text = start
        tvEndTime.text = end
        
        // The lambdas read the fields when clicked, so each dialog opens on the latest chosen
        // date; the labels do nothing until this method has run.
        tvStartTime.setOnClickListener { showDatePicker(startDate, popupView, true) }
        tvEndTime.setOnClickListener { showDatePicker(endDate, popupView, false) }
    }
    
    private fun showDatePicker(date: Date?, root: View, isStart: Boolean) {
        val calendar = Calendar.getInstance()
        val initialDate = date ?: if (isStart) {
            DateUtils.subtractDays(Date(), 3)
        } else {
            Date()
        }
        calendar.time = initialDate
        
        val datePickerDialog = DatePickerDialog(
            root.context,
            { _, year, month, dayOfMonth ->
                if (isStart) {
                    // The picker gives a full year and a zero-based month, and this constructor
                    // counts years from 1900, so 2024, 0, 15 becomes Date(124, 0, 15), midnight
                    // local time on 15 January 2024.
                    val newStartDate = Date(year - 1900, month, dayOfMonth)
                    // A start later than the end is refused with a toast, and the stored date and
                    // label stay unchanged; a start equal to the end is accepted.
                    if (endDate.time < newStartDate.time) {
                        ToastUtils2.show3("\u7ed3\u675f\u65e5\u671f\u4e0d\u80fd\u8d85\u51fa\u5f00\u59cb\u65e5\u671f")
                        return@DatePickerDialog
                    }
                    startDate = newStartDate
                    root.findViewById<TextView>(R.id.tv_start_time).text = 
                        dateFormat.format(startDate)
                } else {
                    val newEndDate = Date(year - 1900, month, dayOfMonth)
                    // Same check from the end side: an end of 2024-01-10 against a start of
                    // 2024-01-12 is refused.
                    if (newEndDate.time < startDate.time) {
                        ToastUtils2.show3("\u7ed3\u675f\u65e5\u671f\u4e0d\u80fd\u8d85\u51fa\u5f00\u59cb\u65e5\u671f")
                        return@DatePickerDialog
                    }
                    endDate = newEndDate
                    root.findViewById<TextView>(R.id.tv_end_time).text = 
                        dateFormat.format(endDate)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        
        datePickerDialog.show()
    }
}
