/*
 * Shows a countdown as hours, minutes and seconds text, with an optional truncated millisecond
 * field. startCountDown stores the remaining milliseconds, renders once and posts a delayed
 * message. Each message to CountDownHandler subtracts refreshInterval, renders again and reposts
 * until the time is used up, then calls onFinish. Detaching the view from its window drops the
 * pending message, which stops the countdown. The listener is called from every render.
 */
package com.renvivan.countdownview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.widget.TextView

class TimeCountDownView : TextView {
    // 计时对应的handler
    private val handler = CountDownHandler(this)
    // 分隔符
    var dividerString = ":"
    // 毫秒分隔符
    var millisSecondDivider = "."
    // 是否显示毫秒
    var showMillisSecond = false
    // 刷新间隔 默认1000
    var refreshInterval = 1000
    // 毫秒位数默认2位
    var millisSecondsLength = 2
    // 剩余毫秒数
    private var remainingMillis: Long = 0

    var timeCountDownViewListener: OnCountDownListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attributes that are not set in XML keep the field defaults, and two of the values are then
     * clamped.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TimeCountDownView)
        dividerString = ta.getString(R.styleable.TimeCountDownView_divider_string) ?: dividerString
        millisSecondDivider = ta.getString(R.styleable.TimeCountDownView_millisecond_divider) ?: millisSecondDivider
        showMillisSecond = ta.getBoolean(R.styleable.TimeCountDownView_show_millisecond, false)
        refreshInterval = ta.getInt(R.styleable.TimeCountDownView_refresh_interval, refreshInterval)
        millisSecondsLength = ta.getInt(R.styleable.TimeCountDownView_millis_seconds_length, millisSecondsLength)
        // The millisecond field is padded to three digits, so one to three digits can be shown;
        // any other length falls back to 2.
        if (millisSecondsLength !in 1..3) {
            millisSecondsLength = 2
        }
        // Intervals under 20 ms are raised to 20, so ticks are never scheduled closer together
        // than that.
        if (refreshInterval < 20) {
            refreshInterval = 20
        }
        ta.recycle()
    }

    /**
     * For example, 3723456 ms with milliseconds shown at length 2 gives "456" cut to "45", 3723
     * seconds split into 1 hour, 2 minutes and 3 seconds, and the text "01:02:03.45".
     */
    private fun updateDisplay(millis: Long) {
        timeCountDownViewListener?.onMillisTick(millis)
        var seconds: Long = 0
        var minutes: Long = 0
        var hours: Long = 0
        // 剩余毫秒
        var mseconds = "00"
        // Zero or negative values leave every field at zero, giving "00:00:00", plus ".00"
        // whatever millisSecondsLength is.
        if (millis > 0) {
            if (showMillisSecond) {
                // Leading digits are kept after padding, so 7 ms becomes "007" and then "00" at
                // length 2.
                mseconds = "${millis % 1000}".padStart(3, '0')
                if (mseconds.length > millisSecondsLength) {
                    mseconds = mseconds.substring(0, millisSecondsLength)
                }
            }
            seconds = millis / 1000
            timeCountDownViewListener?.onSecondTick(seconds)
            // Hours have no upper bound, and values of 100 or more are printed in full.
            if (seconds >= 3600) {
                hours = seconds / 3600
                seconds %= 3600
            }
            if (seconds >= 60) {
                minutes = seconds / 60
                seconds %= 60
            }
        }

        // 显示时分秒
        var smseconds = "$seconds"
        var sminutes = "$minutes"
        var shours = "$hours"
        if (hours < 10) {
            shours = "0$shours"
        }
        if (minutes < 10) {
            sminutes = "0$sminutes"
        }
        if (seconds < 10) {
            smseconds = "0$smseconds"
        }
        var formatText = "${shours}${dividerString}${sminutes}${dividerString}${smseconds}"
        if (showMillisSecond) {
            formatText += "${millisSecondDivider}${mseconds}"
        }
        text = formatText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once this runs, onFinish is not called for the countdown that was interrupted.
        handler.removeMessages(0)
    }

    /**
     * 开始计时
     */
    fun startCountDown(seconds: Long) {
        // Clearing the queued tick first keeps a restart from running two tick chains at once.
        handler.removeMessages(0)
        remainingMillis = seconds * 1000
        updateDisplay(remainingMillis)
        handler.sendEmptyMessageDelayed(0, refreshInterval.toLong())
    }

    // 每个刷新间隔扣减剩余时间并刷新显示，到时后通知监听
    class CountDownHandler(private val countDownView: TimeCountDownView) : Handler() {

        /**
         * The fixed interval is subtracted rather than the real elapsed time, and remaining time
         * can go below zero. For example, 1000 ms at a 300 ms interval gives 700, 400, 100 and
         * then -200, which shows zeros and fires onFinish.
         */
        override fun handleMessage(msg: Message) {
            countDownView.remainingMillis -= countDownView.refreshInterval
            countDownView.updateDisplay(countDownView.remainingMillis)
            if (countDownView.remainingMillis > 0) {
                sendEmptyMessageDelayed(0, countDownView.refreshInterval.toLong())
            } else if (countDownView.remainingMillis <= 0) {
                countDownView.timeCountDownViewListener?.onFinish()
            }
        }
    }
    /**
     * onMillisTick receives every rendered value, onSecondTick receives whole seconds only while
     * time remains, and onFinish fires once when the count reaches zero or below.
     */
    interface OnCountDownListener {
        fun onMillisTick(millis: Long)

        fun onSecondTick(seconds: Long)

        fun onFinish()
    }
}
