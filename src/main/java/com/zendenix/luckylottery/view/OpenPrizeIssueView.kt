package com.zendenix.luckylottery.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ResourceUtil

/**
 * The drawn numbers of one issue, one ball a number. The 六合彩 group shows each number's zodiac
 * under it; the animal style of lottery "1" shows the animal of each digit in place of the digit.
 */
class OpenPrizeIssueView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class HappyAnimalStyle { NUM, ANIMAL }

    enum class Size { NORMAL }

    private var lotteryGroup: String? = null
    private var lotteryId: String? = null
    private var ballSize = DensityUtil.dp2px(20f, context)
    private var numbers: List<String> = emptyList()
    private var zodiacs: List<String>? = null
    private var animalStyle: HappyAnimalStyle? = null

    init {
        orientation = HORIZONTAL
    }

    fun setLotteryConfig(lotteryGroup: String?, lotteryId: String?) {
        this.lotteryGroup = lotteryGroup
        this.lotteryId = lotteryId
    }

    fun setSize(size: Int) {
        ballSize = size
    }

    fun setLiuHeCaiSize(size: Size) {
        ballSize = DensityUtil.dp2px(24f, context)
        show()
    }

    fun setHappyAnimalSize(size: Size) {
        ballSize = DensityUtil.dp2px(24f, context)
        show()
    }

    fun setData(data: List<String>?) {
        numbers = data ?: emptyList()
        zodiacs = null
        show()
    }

    fun setShengXiaoData(data: List<String>?) {
        zodiacs = data
        show()
    }

    fun setHappyAnimalStyle(style: HappyAnimalStyle?) {
        animalStyle = style
        show()
    }

    private fun show() {
        removeAllViews()
        numbers.forEachIndexed { index, number ->
            val column = LinearLayout(context)
            column.orientation = VERTICAL
            column.gravity = Gravity.CENTER_HORIZONTAL
            val ball = TextView(context)
            ball.text = if (animalStyle == HappyAnimalStyle.ANIMAL) BettingConfig.zodiacNames[number] ?: number else number
            ball.gravity = Gravity.CENTER
            ball.textSize = 11f
            ball.setTextColor(Color.WHITE)
            ball.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ResourceUtil.getColor2(ballColor(number)))
            }
            column.addView(ball, LayoutParams(ballSize, ballSize))
            zodiacs?.getOrNull(index)?.let {
                val zodiac = TextView(context)
                zodiac.text = it
                zodiac.textSize = 10f
                column.addView(zodiac)
            }
            addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { rightMargin = ballSize / 5 })
        }
    }

    private fun ballColor(number: String): Int = when (lotteryGroup) {
        "6" -> BettingConfig.waveColorByNumber[number] ?: R.color.color_ff4a31
        "4" -> BettingConfig.ballColors[number.trimStart('0')] ?: R.color.color_ff4a31
        else -> R.color.color_ff4a31
    }
}
