package com.zendenix.luckylottery.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet

/**
 * A one-line notice that scrolls its text across.
 */
class MarqueeView2(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var duration = 0

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun setContent(content: String) {
        text = content
        isSelected = true
    }

    /** Empties the notice. */
    fun clear() {
        text = ""
    }

    /** How long one pass of the text takes, in ms. */
    fun setRndDuration(duration: Int) {
        this.duration = duration
    }

    /** Starts the scrolling again from the start of the text. */
    fun notifyDataSetChanged() {
        isSelected = false
        isSelected = true
    }
}
