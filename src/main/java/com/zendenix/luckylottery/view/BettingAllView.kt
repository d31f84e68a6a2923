/*
 * Draws one row of lottery draw results inside a FrameLayout and can cycle random values through
 * that row as a rolling animation before the real result appears. showLotteryHistory clears the
 * view and remembers the group id, lottery id and item count. It then hands the list to one
 * per-group builder, which inflates a layout and fills it with coloured balls, dice images or text
 * labels. buildRangeList picks the pool of possible values for the remembered group and starts
 * AnimationHandler, which redraws random picks from that pool every 50 ms through
 * showLotteryHistory. updateAnimation or showPlaceholders store the final numbers and zodiac names
 * in mRealData and mRealSXData, and a STOP message cancels the loop and draws them.
 */
package com.zendenix.luckylottery.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.common.UserManager
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.isIntNumber
import com.zendenix.common.views.GradientDrawableTextView

class BettingAllView : FrameLayout {
    /**
     * Message codes for AnimationHandler: START draws one random frame and reschedules itself, and
     * STOP removes pending START messages and draws mRealData.
     */
    val START_ANIMATION = 0
    val STOP_ANIMATION = 1
    /**
     * When true, showCqsscSpecialHistory puts the zodiac name in the large ball and the number in
     * the small one; when false the two swap places.
     */
    var cqsscShengXiaoFirst = false
    /**
     * Adds the second row of small white balls in showCqsscSpecialHistory; without it only the
     * large balls are drawn.
     */
    var cqsscShowShengxiao = false
    /**
     * Read by showLotteryHistory: for group "1" or "9" with lottery id "1" it selects
     * showCqsscSpecialHistory over showNormalSpecialHistory.
     */
    var showSpecialCqssc = false

    /**
     * Goes through the two-argument constructor, so the lateinit fields below get set.
     */
    constructor(context: Context) : this(context, null)//在java代码中new时会用到

    /**
     * Delegates to the three-argument constructor first, then sets layoutInflater, mContext and
     * animationHandler. The three-argument constructor on its own leaves these lateinit fields
     * unset, and any builder or animation call would then throw
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        layoutInflater = LayoutInflater.from(context)
        mContext = context
        animationHandler = AnimationHandler(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs the rolling animation on the Looper of the thread that builds the view, because
     * Handler() with no arguments binds to the current thread's Looper. The view must therefore be
     * created on a thread that has one. The handler keeps a strong reference to its view.
     */
    class AnimationHandler(theView: BettingAllView) : Handler() {
        private val bettingView: BettingAllView = theView

        override fun handleMessage(msg: Message) {
            // One animation frame draws currentDataSize values picked at random, with repeats
            // allowed, from rangeList. The zodiac row comes from animationSXDataList, and sumData
            // is null, so big/small labels stay hidden while rolling.
            if (msg.what == bettingView.START_ANIMATION) {
                val list = bettingView.rangeList
                // An empty pool ends the loop here without rescheduling. This is the case for
                // group ids that buildRangeList has no branch for, such as "10" and "11".
                if (list.isEmpty()) {
                    return
                }
                // Example: with 5 numbers showing and rangeList 1..11, one frame could be [3, 11,
                // 3, 7, 1].
                val dataSize = bettingView.currentDataSize
                val randomList = mutableListOf<String>().apply {
                    repeat(dataSize) {
                        add(list.random())
                    }
                }
                // showLotteryHistory sets currentDataSize to randomList.size again, so the count
                // stays the same from frame to frame.
                bettingView.showLotteryHistory(bettingView.currentGroupId, bettingView.currentLotteryId, randomList, null, bettingView.animationSXDataList)
                // Re-arms every 50 ms until a STOP message, updateAnimation(false), buildRangeList
                // or detaching from the window removes the pending message.
                sendEmptyMessageDelayed(bettingView.START_ANIMATION, 50L)
            } else if (msg.what == bettingView.STOP_ANIMATION) {
                // Pending START messages are removed before drawing, so no random frame can
                // overwrite the real result afterwards.
                removeMessages(bettingView.START_ANIMATION)
                // mRealData holds either the final numbers from updateAnimation or the question
                // marks from showPlaceholders.
                bettingView.showLotteryHistory(bettingView.currentGroupId, bettingView.currentLotteryId, bettingView.mRealData, null, bettingView.mRealSXData)
            }
        }
    }

    /**
     * Stops the 50 ms loop when the view leaves the window; a queued STOP message is not removed
     * and still redraws if it runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationHandler.removeMessages(START_ANIMATION)
    }

    /**
     * Item count of the last drawn list; each animation frame and each placeholder set uses it as
     * its length.
     */
    var currentDataSize: Int = 0
    /**
     * Set by buildRangeList and cleared when updateAnimation stops; updateAnimation(false) only
     * restarts the loop while it is true.
     */
    var startAnimation: Boolean = false//开始历史记录动画
    var questionMark: Boolean = false//显示问好，默认没有
    fun setShowAnimation(showAnimation: Boolean) {
    }

    /**
     * Shows question marks in place of a result: currentDataSize entries of "?" plus seven zodiac
     * placeholders. It relies on currentGroupId and currentDataSize from the previous
     * showLotteryHistory call; with a size of 0 the number row draws empty.
     */
    fun showPlaceholders() {
        questionMark = true
        animationSXDataList.clear()
        mRealData.clear()
        val data: MutableList<String> = mutableListOf()
        // Seven zodiac entries match a seven-number group "6" row, and showLiuheHistory only draws
        // when both lists have equal length.
        repeat(7) {
            animationSXDataList.add("?")
        }
        repeat(currentDataSize) {
            data.add("?")
        }
        mRealData.addAll(data)
        // After this, mRealSXData and animationSXDataList are the same list object, so later
        // animation frames and the STOP redraw share it.
        mRealSXData = animationSXDataList
        // The placeholders are drawn by the STOP message, after any message already queued ahead
        // of it.
        animationHandler.sendEmptyMessageDelayed(STOP_ANIMATION, 0)
    }

    /**
     * Draws one red circle per entry. Like every builder here, it inflates with attachToRoot true,
     * so the layout joins this view and findViewById searches all of it. showLotteryHistory clears
     * earlier content first; calling a builder directly adds another copy, and findViewById then
     * returns the first match.
     */
    fun showShishicaiHistory(normalData: List<String>) {
        val root = layoutInflater.inflate(R.layout.layout_shishicai_history_code, this, true)
        val codeLayout = root.findViewById<LinearLayout>(R.id.auto_normal_history_code)
        codeLayout.removeAllViews()
        normalData.forEachIndexed { i, number ->
            val view = GradientDrawableTextView(mContext).apply {
                myBackColor = redBackColor
                setTextColor(Color.WHITE)
                myShape = GradientDrawable.OVAL
                text = number
                gravity = Gravity.CENTER
            }
            // Each circle is normalViewSize square, and every circle after the first gets a dp_5
            // start margin, so n balls take n sizes plus n-1 gaps.
            val lp = LinearLayout.LayoutParams(normalViewSize, normalViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            with(view) {
                layoutParams = lp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
            }
            codeLayout.addView(view)
        }
    }

    /**
     * Draws the number row with wave colours, a separate special ball for the last number, and a
     * zodiac label row beneath whose last name goes into sxData.
     */
    fun showLiuheHistory(liuheData: List<String>, shengxiaoData: List<String>) {
        val root = layoutInflater.inflate(R.layout.layout_liuhecai_history_code, this, true)
        val codeLayout = root.findViewById<LinearLayout>(R.id.ly_liuhe_history_code_first)
        val textLayout = root.findViewById<LinearLayout>(R.id.ly_liuhe_history_code_text)
        val hvData = root.findViewById<GradientDrawableTextView>(R.id.tv_liuhe_history_code_last)
        val sxData = root.findViewById<TextView>(R.id.tv_liuhe_history_text_code)
        codeLayout.removeAllViews()
        textLayout.removeAllViews()
        // The last entry is the special number shown in hvData and the rest fill the row; 7
        // entries give 6 row balls plus 1 special. An empty liuheData returns with the layout
        // inflated but empty.
        // Zodiac entries must pair one to one with the numbers. On a mismatch the method returns
        // with the layout inflated but empty.
        if (liuheData.isEmpty() || shengxiaoData.size != liuheData.size) {
            return
        }
        // Example: numbers [05, 12, 23, 30, 41, 44, 09] put the first six in the row and "09" in
        // hvDataText; the zodiac list splits the same way.
        val liuheDataList: List<String> = liuheData.subList(0, liuheData.size - 1)
        val hvDataText: String = liuheData[liuheData.size - 1]
        val shengxiaoDataList: List<String> = shengxiaoData.subList(0, shengxiaoData.size - 1)
        val sxDataText: String = shengxiaoData[shengxiaoData.size - 1]
        // waveColorByNumber maps a number without its leading zero to a colour resource id;
        // numbers missing from the map fall back to redBackColor.
        val colorMap: Map<String, Int> = BettingConfig.waveColorByNumber
        liuheDataList.forEachIndexed { i, number ->
            // 以 0 开头的号码去掉 0 后再查颜色
            val fixNumber = if (number.firstOrNull() == '0') {
                number.replace("0", "")
            } else {
                number
            }
            // Example: "07" is looked up as "7", while the ball still shows "07".
            val color = colorMap[fixNumber]
            val view = GradientDrawableTextView(mContext).apply {
                text = number
                myShape = GradientDrawable.OVAL
                setTextColor(Color.WHITE)
            }
            val lp = LinearLayout.LayoutParams(liuheViewSize, liuheViewSize)
            if (i > 0) {
                lp.marginStart = dp_3
            }
            with(view) {
                layoutParams = lp
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, liuheViewCodeSizeSp)
                if (color != null) {
                    myBackColor = ContextCompat.getColor(mContext, color)
                } else {
                    myBackColor = redBackColor
                }
            }
            codeLayout.addView(view)
        }

        hvData.apply {
            // Same leading-zero lookup and red fallback as the row balls.
            val fixNumber = if (hvDataText.firstOrNull() == '0') {
                hvDataText.replace("0", "")
            } else {
                hvDataText
            }
            val color = colorMap[fixNumber]
            if (color != null) {
                myBackColor = ContextCompat.getColor(mContext, color)
            } else {
                myBackColor = redBackColor
            }
            text = hvDataText
        }
        // The special ball's layout params are cast to ConstraintLayout.LayoutParams, and it is
        // sized to liuheViewSize so it matches the row balls.
        hvData.layoutParams = (hvData.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = liuheViewSize
            height = liuheViewSize
        }
        hvData.setTextSize(TypedValue.COMPLEX_UNIT_SP, liuheViewCodeSizeSp)
        shengxiaoDataList.forEachIndexed { i, data ->
            val view = TextView(mContext).apply {
                setTextColor(liuheTextColor)
            }
            // Zodiac labels are liuheTextViewSize wide and liuheTextHeightViewSize tall with dp_3
            // gaps, the same width and gaps as the ball row, so each name sits under its number.
            val lp = LinearLayout.LayoutParams(liuheTextViewSize, liuheTextHeightViewSize)
            if (i > 0) {
                lp.marginStart = dp_3
            }
            with(view) {
                layoutParams = lp
                text = data
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, liuheViewTextSizeSp)
            }
            textLayout.addView(view)
        }
        // The last zodiac name goes under the special ball and is sized like the other labels.
        sxData.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.width = liuheTextViewSize
            lp.height = liuheTextHeightViewSize
            setTextColor(liuheTextColor)
            text = sxDataText
            layoutParams = lp
            setTextSize(TypedValue.COMPLEX_UNIT_SP, liuheViewTextSizeSp)
        }
    }

    /**
     * Draws the first ten entries on one line and the rest on a second. It needs at least ten
     * entries, because subList(0, 10) throws IndexOutOfBoundsException on a shorter list. Twenty
     * entries give two rows of ten.
     */
    fun showKuailecaiHistory(kuailecaiData: List<String>) {
        val root = layoutInflater.inflate(R.layout.layout_kuailecai_history_code, this, true)
        val firstLayout = root.findViewById<LinearLayout>(R.id.ly_kuailecai_first_code)
        val secondLayout = root.findViewById<LinearLayout>(R.id.ly_kuailecai_second_code)
        firstLayout.removeAllViews()
        secondLayout.removeAllViews()
        val firstDataList = kuailecaiData.subList(0, 10)
        val secondDataList = kuailecaiData.subList(10, kuailecaiData.size)
        firstDataList.forEachIndexed { i, number ->
            val view = GradientDrawableTextView(mContext).apply {
                myBackColor = redBackColor
                setTextColor(Color.WHITE)
                myShape = GradientDrawable.OVAL
                text = number
                gravity = Gravity.CENTER
            }
            val lp = LinearLayout.LayoutParams(kuailecaiTextViewSize, kuailecaiTextViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            with(view) {
                layoutParams = lp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, kuailecaiViewTextSizeSp)
            }
            firstLayout.addView(view)
        }

        secondDataList.forEachIndexed { i, number ->
            val view = GradientDrawableTextView(mContext).apply {
                myBackColor = redBackColor
                setTextColor(Color.WHITE)
                myShape = GradientDrawable.OVAL
                text = number
                gravity = Gravity.CENTER
            }
            val lp = LinearLayout.LayoutParams(kuailecaiTextViewSize, kuailecaiTextViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            with(view) {
                layoutParams = lp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, kuailecaiViewTextSizeSp)
            }
            secondLayout.addView(view)
        }
    }

    /**
     * Draws one dice image per entry from BettingConfig.diceImages, using a question-mark die for
     * values missing from the map, then optional sum/big/small labels in the same row.
     */
    fun showKuaisanHistory(kuaisanData: List<String>, sumData: List<String>?) {
        val root = layoutInflater.inflate(R.layout.layout_kuaisan_history_code, this, true)
        val diceLayout = root.findViewById<LinearLayout>(R.id.ly_kuaisan_history_code)
        diceLayout.removeAllViews()
        val diceImageMap = BettingConfig.diceImages
        kuaisanData.forEachIndexed { i, number ->
            val resId = diceImageMap[number]
            val view = ImageView(mContext).apply {
            }
            val lp = LinearLayout.LayoutParams(kuaisanViewSize, kuaisanViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            view.layoutParams = lp
            if (resId != null) {
                view.setImageResource(resId)
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_touzi_question))
            }
            diceLayout.addView(view)
        }
        if (showBigAndSmall && sumData != null) {
            sumData.forEach {
                val view = TextView(mContext).apply {
                    text = it
                    setTextColor(mContext.resources.getColor(R.color.color_dddddd))
                    gravity = Gravity.CENTER
                }
                // Labels are square when the language is "zh" (case-insensitive) and 40 dp wide
                // otherwise, leaving room for longer words.
                val lp = if (UserManager.language.equals("zh", true)) {
                    LinearLayout.LayoutParams(normalViewSize, normalViewSize)
                } else {
                    LinearLayout.LayoutParams(DensityUtil.dpToPx(40f), normalViewSize)
                }
                // Every label gets the margin, the first one included, to keep it apart from the
                // last die.
                lp.marginStart = dp_5
                with(view) {
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
                }
                diceLayout.addView(view)
            }
        }
    }

    /**
     * Set by the two-argument constructor and read by every builder.
     */
    lateinit var layoutInflater: LayoutInflater
    lateinit var mContext: Context
    /**
     * Final numbers drawn on STOP; updateAnimation and showPlaceholders clear it before each
     * refill.
     */
    var mRealData = mutableListOf<String>()
    var mRealSXData: List<String>? = null//答案是真实的生肖，因为生肖与号码存在关系

    /**
     * Gates the sumData labels in every builder that accepts sumData; animation frames pass null,
     * so labels appear only when a caller supplies sumData.
     */
    var showBigAndSmall = false
    val redBackColor = Color.parseColor("#ff4a31")
    val color_888 = Color.parseColor("#888888")
    val color_222 = Color.parseColor("#222222")
    val color_ccc = Color.parseColor("#cccccc")
    /**
     * Text colour of the zodiac labels in showLiuheHistory; it starts as color_888.
     */
    var liuheTextColor = color_888

    //控制历史记录开奖code布局 start
    var normalViewSize = DensityUtil.dpToPx(20f)
    /**
     * Large ball size in showCqsscSpecialHistory; the small ball below it uses
     * specialSmallCqsscViewSize.
     */
    var specialCqsscViewSize = DensityUtil.dpToPx(26f)
    var specialSmallCqsscViewSize: Int = DensityUtil.dpToPx(14f)
    var dp_30: Int = DensityUtil.dpToPx(30f)
    var kuaisanViewSize: Int = DensityUtil.dpToPx(23f)
    var pk10ViewSize: Int = DensityUtil.dpToPx(16f)
    /**
     * These copy normalViewSize once, at construction; changing normalViewSize later does not
     * change them, so each must be set on its own.
     */
    var liuheViewSize = normalViewSize
    var liuheTextViewSize = normalViewSize
    var pcdandanTextViewSize = normalViewSize
    var kuailecaiTextViewSize = normalViewSize
    var liuheTextHeightViewSize: Int = DensityUtil.dpToPx(14f)
    /**
     * Corner radius given to GradientDrawableTextView.myCorners for the square pk10 cells.
     */
    var pk10Corner: Float = 3f
    /**
     * Text sizes in this block are applied with COMPLEX_UNIT_SP.
     */
    var specialCqsscViewTextSizeSp = 16f
    var smallSpecialCqsscViewTextSizeSp = 10f
    var normalViewTextSizeSp = 12f
    /**
     * Like the sizes above, these copy normalViewTextSizeSp once, at construction.
     */
    var pk10ViewTextSizeSp = normalViewTextSizeSp
    var liuheViewCodeSizeSp = normalViewTextSizeSp
    var liuheViewTextSizeSp: Float = 11f
    var pcdandanViewTextSizeSp: Float = normalViewTextSizeSp
    var kuailecaiViewTextSizeSp: Float = 12f

    var dp_10: Int = DensityUtil.dpToPx(10f)
    var dp_5: Int = DensityUtil.dpToPx(5f)
    var dp_4: Int = DensityUtil.dpToPx(4f)
    var dp_3: Int = DensityUtil.dpToPx(3f)
    //控制历史记录开奖code布局 end

    lateinit var animationHandler: AnimationHandler
    /**
     * Stored by showLotteryHistory and read by buildRangeList and every animation frame, so a
     * result must be drawn before buildRangeList can pick the right pool.
     */
    var currentGroupId: String = ""
    var currentLotteryId: String = ""
    /**
     * Pool of values for random frames, rebuilt by buildRangeList.
     */
    val rangeList = mutableListOf<String>()
    val animationSXDataList = mutableListOf<String>()//真实生肖动效时不展示，停止时展示真实生肖

    /**
     * 按分组展示开奖号码
     */
    fun showLotteryHistory(groupId: String, lotteryId: String, data: List<String>, sumData: List<String>?, sxData: List<String>?) {
        // Stored before drawing, so animation frames and showPlaceholders can repeat the same
        // layout and length.
        currentGroupId = groupId
        currentLotteryId = lotteryId
        currentDataSize = data.size
        // Removes the previous layout, since each builder inflates and attaches a new one.
        removeAllViews()
        // The group id picks the builder, and an unknown id leaves the view empty. Group "6" draws
        // nothing when sxData is null.
        when (groupId) {
            "0", "2" -> {
                Log.w("TAG", "1")
                showShishicaiHistory(data)
            }
            "1", "9" -> {
                // The CQSSC special layout is used only for lottery "1" with showSpecialCqssc on.
                if (lotteryId == "1" && showSpecialCqssc) {
                    showCqsscSpecialHistory(data, sumData)
                } else {
                    showNormalSpecialHistory(data, sumData)
                }
            }
            "3" -> showKuailecaiHistory(data)
            "4", "7" -> {
                // Lottery "41" in groups "4" and "7" shows dice; the others show coloured cells
                // from BettingConfig.ballColors.
                if (lotteryId == "41") {
                    showKuaisanHistory(data, sumData)
                } else {
                    showPk10HistoryAlt(data)
                }
            }
            "5" -> showKuaisanHistory(data, sumData)
            "6" -> {
                if (sxData != null) {
                    showLiuheHistory(data, sxData)
                }
            }
            "8" -> showPcdandanHistory(data, sumData)
            "10" -> showKuaisanHistoryAlt(data, sumData)
            "11" -> showPk10History(data)
        }
    }

    /**
     * 随机数字
     */
    fun buildRangeList() {
        // Starts the rolling animation for the group remembered by the last showLotteryHistory
        // call. Pending START messages are removed first, so calling this twice still leaves a
        // single 50 ms loop.
        questionMark = false
        startAnimation = true
        animationHandler.removeMessages(START_ANIMATION)
        rangeList.clear()
        // Pools: groups "0" and "2" get 1..11, "1" and "9" get 0..9, and "3" gets 1..40. Groups
        // "4" and "7" get 1..6 for lottery "41" and 1..10 otherwise. Group "5" gets 1..6, "6" gets
        // 1..49, and "8" gets 0..27. Groups "10" and "11" get no pool, so the handler returns on
        // the first message and nothing rolls.
        when (currentGroupId) {
            "0", "2" -> repeat(11, {
                rangeList.add((it + 1).toString())
            })
            "1", "9" -> repeat(10, {
                rangeList.add(it.toString())
            })
            "3" -> repeat(40, {
                rangeList.add((it + 1).toString())
            })
            "4", "7" -> {
                if (currentLotteryId == "41") {
                    repeat(6, {
                        rangeList.add((it + 1).toString())
                    })
                } else {
                    repeat(10, {
                        rangeList.add((it + 1).toString())
                    })
                }
            }
            "5" -> repeat(6, {
                rangeList.add((it + 1).toString())
            })
            "6" -> repeat(49, {
                rangeList.add((it + 1).toString())
            })
            "8" -> repeat(28, {
                rangeList.add((it).toString())
            })
        }
        // Sent without delay, so the first random frame comes on the next pass of the Looper.
        animationHandler.sendEmptyMessage(START_ANIMATION)
    }

    /**
     * With needStop true, this stores the result and draws it through a STOP message. With
     * needStop false, it restarts the loop after 100 ms, but only while startAnimation is still
     * true, so a call after the stop does not restart the rolling.
     */
    fun updateAnimation(needStop: Boolean, realData: List<String>?, realSXData: List<String>?) {
        if (needStop) {
            startAnimation = false
            // Entries are copied into mRealData instead of keeping the caller's list; a null
            // realData leaves it empty, so the STOP redraw shows an empty row.
            mRealData.clear()
            if (realData != null) {
                mRealData.addAll(realData)
            }
            // The zodiac list is kept by reference, not copied.
            mRealSXData = realSXData
            animationHandler.sendEmptyMessageDelayed(STOP_ANIMATION, 0)
        } else {
            if (startAnimation) {
                animationHandler.removeMessages(START_ANIMATION)
                animationHandler.sendEmptyMessageDelayed(START_ANIMATION, 100L)
            }
        }
    }

    /**
     * Draws rounded squares coloured from BettingConfig.numberColors, keyed by the exact text, so
     * "01" and "1" are different keys; missing keys fall back to redBackColor. Used for group
     * "11".
     */
    fun showPk10History(pk10Data: List<String>) {
        val root = layoutInflater.inflate(R.layout.layout_pk10_history_code, this, true)
        val numberLayout = root.findViewById<LinearLayout>(R.id.ly_pk10_history_code)
        numberLayout.removeAllViews()
        val colorMap: Map<String, Int> = BettingConfig.numberColors
        pk10Data.forEachIndexed { i, number ->
            val color = colorMap[number]
            val view = GradientDrawableTextView(mContext).apply {
                text = number
                setTextColor(Color.WHITE)
                myCorners = pk10Corner
                gravity = Gravity.CENTER
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, pk10ViewTextSizeSp)
            val lp = LinearLayout.LayoutParams(pk10ViewSize, pk10ViewSize)
            if (i > 0) {
                lp.marginStart = dp_3
            }
            view.layoutParams = lp
            if (color != null) {
                view.myBackColor = ContextCompat.getColor(mContext, color)
            } else {
                view.myBackColor = redBackColor
            }
            numberLayout.addView(view)
        }
    }

    /**
     * Same drawing as showPk10History, but colours come from BettingConfig.ballColors; used for
     * groups "4" and "7" except lottery "41".
     */
    fun showPk10HistoryAlt(pk10Data: List<String>) {
        val root = layoutInflater.inflate(R.layout.layout_pk10_history_code, this, true)
        val numberLayout = root.findViewById<LinearLayout>(R.id.ly_pk10_history_code)
        numberLayout.removeAllViews()
        val colorMap: Map<String, Int> = BettingConfig.ballColors
        pk10Data.forEachIndexed { i, number ->
            val color = colorMap[number]
            val view = GradientDrawableTextView(mContext).apply {
                text = number
                setTextColor(Color.WHITE)
                myCorners = pk10Corner
                gravity = Gravity.CENTER
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, pk10ViewTextSizeSp)
            val lp = LinearLayout.LayoutParams(pk10ViewSize, pk10ViewSize)
            if (i > 0) {
                lp.marginStart = dp_3
            }
            view.layoutParams = lp
            if (color != null) {
                view.myBackColor = ContextCompat.getColor(mContext, color)
            } else {
                view.myBackColor = redBackColor
            }
            numberLayout.addView(view)
        }
    }

    /**
     * Draws one large circle per entry, coloured by its position from
     * BettingConfig.categoryColors. Each gets a zodiac name from BettingConfig.zodiacNames, or "?"
     * when the number is not in the map.
     */
    fun showCqsscSpecialHistory(normalData: List<String>, sumData: List<String>?) {
        val root = layoutInflater.inflate(R.layout.layout_cqssq_special_history_code, this, true)
        val normalLayout = root.findViewById<LinearLayout>(R.id.ly_cqssq_data)
        val sxLayout = root.findViewById<LinearLayout>(R.id.ly_cqssq_shengxiao)
        normalLayout.removeAllViews()
        sxLayout.removeAllViews()
        normalData.forEachIndexed { i, number ->
            val sxData = BettingConfig.zodiacNames[number] ?: "?"
            val view = GradientDrawableTextView(mContext).apply {
                val color = BettingConfig.categoryColors[i]
                myBackColor = ContextCompat.getColor(mContext, color ?: -1)
                myShape = GradientDrawable.OVAL
                if (cqsscShengXiaoFirst) {
                    text = sxData
                } else {
                    text = number
                }
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            }
            val lp = LinearLayout.LayoutParams(specialCqsscViewSize, specialCqsscViewSize)
            if (i > 0) {
                lp.marginStart = dp_10
            }
            with(view) {
                layoutParams = lp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, specialCqsscViewTextSizeSp)
            }
            // Start margin for every small ball after the first: the large ball size minus dp_4,
            // which is 26 dp minus 4 dp, or 22 dp, with the defaults.
            val margin = specialCqsscViewSize - dp_4
            normalLayout.addView(view)
            if (cqsscShowShengxiao) {
                val sxView = GradientDrawableTextView(mContext).apply {
                    myBackColor = Color.WHITE
                    myShape = GradientDrawable.OVAL
                    if (cqsscShengXiaoFirst) {
                        text = number
                    } else {
                        text = sxData
                    }
                    storkWidth = 1f
                    storkColor = color_ccc
                    gravity = Gravity.CENTER
                    setTextColor(color_222)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSpecialCqsscViewTextSizeSp)
                }
                val sxLp = LinearLayout.LayoutParams(specialSmallCqsscViewSize, specialSmallCqsscViewSize)
                if (i > 0) {
                    sxLp.marginStart = margin
                }
                sxView.layoutParams = sxLp
                sxLayout.addView(sxView)
            }
        }
        // Sum labels go into the large-ball row, after the numbers.
        if (showBigAndSmall && sumData != null) {
            sumData.forEach {
                val view = TextView(mContext).apply {
                    text = it
                    setTextColor(mContext.resources.getColor(R.color.color_dddddd))
                    gravity = Gravity.CENTER
                }
                val lp = LinearLayout.LayoutParams(normalViewSize, normalViewSize)
                lp.marginStart = dp_5
                with(view) {
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
                }
                normalLayout.addView(view)
            }
        }
    }

    /**
     * 如果开启大小单双，则显示
     */
    fun showNormalSpecialHistory(normalData: List<String>, sumData: List<String>?) {
        // Draws one red circle per entry, then the sum labels in the same row when showBigAndSmall
        // is on and sumData is given.
        val root = layoutInflater.inflate(R.layout.layout_normal_special_history_code, this, true)
        val normalLayout = root.findViewById<LinearLayout>(R.id.ly_normal_special_history_code)
        normalLayout.removeAllViews()
        normalData.forEachIndexed { i, number ->
            val view = GradientDrawableTextView(mContext).apply {
                myBackColor = redBackColor
                setTextColor(Color.WHITE)
                myShape = GradientDrawable.OVAL
                text = number
                gravity = Gravity.CENTER
            }
            val lp = LinearLayout.LayoutParams(normalViewSize, normalViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            with(view) {
                layoutParams = lp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
            }
            normalLayout.addView(view)
        }
        if (showBigAndSmall && sumData != null) {
            sumData.forEach {
                val view = TextView(mContext).apply {
                    text = it
                    setTextColor(mContext.resources.getColor(R.color.color_dddddd))
                    gravity = Gravity.CENTER
                }
                val lp = LinearLayout.LayoutParams(normalViewSize, normalViewSize)
                lp.marginStart = dp_5
                with(view) {
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
                }
                normalLayout.addView(view)
            }
        }
    }

    /**
     * pc蛋蛋
     */
    fun showPcdandanHistory(numberData: List<String>, sumData: List<String>?) {
        // Fills three fixed balls with the first three entries and a fourth with their sum;
        // entries past the third only add to the sum.
        val root = layoutInflater.inflate(R.layout.layout_pcdandan_history_code, this, true)
        val firstNumber = root.findViewById<GradientDrawableTextView>(R.id.tv_pcdandan_history_code_first)
        val secondNumber = root.findViewById<GradientDrawableTextView>(R.id.tv_pcdandan_history_code_second)
        val thirdNumber = root.findViewById<GradientDrawableTextView>(R.id.tv_pcdandan_history_code_third)
        val sumNumber = root.findViewById<GradientDrawableTextView>(R.id.tv_pcdandan_history_code_fourth)
        val sumLayout = root.findViewById<LinearLayout>(R.id.ly_pcdandan_history_code)
        sumLayout.removeAllViews()
        var sum = 0
        var hasNumber = false
        val colorMap: Map<String, Int> = BettingConfig.ballColorsByNumber
        val numberViewList = arrayOf(firstNumber,
                secondNumber, thirdNumber).toList()
        // Example: ["3", "8", "9"] gives a sum of 20, so the fourth ball shows "20", coloured from
        // ballColorsByNumber["20"] or grey if absent. Entries for which isIntNumber is false, such
        // as "?", are shown but not added.
        numberData.forEachIndexed { index, data ->
            if (data.isIntNumber()) {
                sum += data.toInt()
                hasNumber = true
            }
            // With fewer than three entries, the remaining fixed balls keep the text the inflated
            // layout gives them.
            if (index < numberViewList.size) {
                numberViewList[index].apply {
                    val lp = layoutParams
                    lp.width = pcdandanTextViewSize
                    lp.height = pcdandanTextViewSize
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, pcdandanViewTextSizeSp)
                    text = data
                }
            }
        }
        val color = colorMap[sum.toString()]
        if (color != null) {
            sumNumber.myBackColor = ContextCompat.getColor(mContext, color)
        } else {
            sumNumber.myBackColor = ContextCompat.getColor(mContext, R.color.color_888888)
        }
        sumNumber.apply {
            val lp = layoutParams
            lp.width = pcdandanTextViewSize
            lp.height = pcdandanTextViewSize
            layoutParams = lp
            setTextSize(TypedValue.COMPLEX_UNIT_SP, pcdandanViewTextSizeSp)
            // Data made only of placeholders has no numeric entry and shows "?".
            if (!hasNumber) {
                text = "?"
            } else {
                text = sum.toString()
            }
        }
        if (showBigAndSmall && sumData != null) {
            sumData.forEachIndexed { i, s ->
                val view = TextView(mContext).apply {
                    text = s
                    setTextColor(mContext.resources.getColor(R.color.color_dddddd))
                    gravity = Gravity.CENTER
                }
                // The last label is dp_30 wide; the others are normalViewSize square.
                val lp = if (i == sumData.size - 1) {
                    LinearLayout.LayoutParams(dp_30, normalViewSize)
                } else {
                    LinearLayout.LayoutParams(normalViewSize, normalViewSize)
                }
                lp.marginStart = dp_5
                with(view) {
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
                }
                sumLayout.addView(view)
            }
        }
    }

    /**
     * Same as showKuaisanHistory, except images come from BettingConfig.diceIcons and labels are
     * always square, whatever the language; used for group "10".
     */
    fun showKuaisanHistoryAlt(kuaisanData: List<String>, sumData: List<String>?) {
        val root = layoutInflater.inflate(R.layout.layout_kuaisan_history_code, this, true)
        val diceLayout = root.findViewById<LinearLayout>(R.id.ly_kuaisan_history_code)
        diceLayout.removeAllViews()
        val diceImageMap = BettingConfig.diceIcons
        kuaisanData.forEachIndexed { i, number ->
            val resId = diceImageMap[number]
            val view = ImageView(mContext).apply {
            }
            val lp = LinearLayout.LayoutParams(kuaisanViewSize, kuaisanViewSize)
            if (i > 0) {
                lp.marginStart = dp_5
            }
            view.layoutParams = lp
            if (resId != null) {
                view.setImageResource(resId)
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_touzi_question))
            }
            diceLayout.addView(view)
        }
        if (showBigAndSmall && sumData != null) {
            sumData.forEach {
                val view = TextView(mContext).apply {
                    text = it
                    setTextColor(mContext.resources.getColor(R.color.color_dddddd))
                    gravity = Gravity.CENTER
                }
                val lp = LinearLayout.LayoutParams(normalViewSize, normalViewSize)
                lp.marginStart = dp_5
                with(view) {
                    layoutParams = lp
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, normalViewTextSizeSp)
                }
                diceLayout.addView(view)
            }
        }
    }
}
