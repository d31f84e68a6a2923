/*
 * Builds a grid of tappable code tiles with a segment tab bar of quick picks and a clear button,
 * and reports the current picks to an OnSelectListener. Callers supply codes through setCodeData,
 * styling through the style setters and earlier picks through setSelectedCode and setSelectedList.
 * Each change that matters calls refreshNumSelector, which discards and re-inflates every tile
 * from mCodeList and mSelectedList. Tile taps and tab picks edit mSelectedList in place, then pass
 * that same list to the listener. setSelectedCode must run before any tap that adds a code,
 * because the tap handler reads mSelectedCodeMap.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.isIntNumber
import com.zendenix.luckylottery.view.AutoLineLayout
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import kotlinx.android.synthetic.main.layout_offical_game_selector.*
import com.zendenix.luckylottery.betcalc.BettingConfig

class OfficalGameCodeSelectorLayout(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {
    /**
     * When currentLabelModel is one of these ids, a tap that would add a code is refused once the
     * "上" and "下" lists in mSelectedCodeMap together hold 8 entries, since 8 + 1 is more than 8.
     */
    val renxuanID: ArrayList<String> =  arrayListOf("BJRX2","BJRX3","BJRX4","BJRX5","BJRX6","BJRX7")
    private var currentLabelModel: String? = "1"
    private var animalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    private var codeTextStyle: Int = 0
    /**
     * Zero or below means no cap; a positive value keeps only that many of the newest picks.
     */
    private var maxLimitSelectedNum = -1 // 默认无限
    private var onSelectListener: OnSelectListener? = null
    /**
     * Replaced in place by setCodeData; each tile's tag is its index in this list, so the two must
     * stay in step.
     */
    val mCodeList: ArrayList<String> = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")
    /**
     * filterCodesByTab switches on the label text, so a tab position maps to the label at that
     * index.
     */
    val mTabArrays = arrayOf("全", "大", "小", "单", "双")
    /**
     * Read only by refreshNumSelector; while it is empty, neither the wide 定单双 tiles nor the
     * forced text style apply.
     */
    var theTitle:String = ""

    var mSelectedList: ArrayList<String> = arrayListOf<String>()
        set(value) {
            field = value
        }
    /**
     * Throws if a tap tries to add a code before setSelectedCode has run.
     */
    private lateinit var mSelectedCodeMap: Map<String, List<String>>

    interface OnSelectListener {
        fun onSelected(list: ArrayList<String>)
    }

    fun setSelectedCode(selectedCodeMap: Map<String, List<String>>) {
        mSelectedCodeMap = selectedCodeMap
    }

    fun setCurrentLabelModel(model: String?) {
        currentLabelModel = model
    }

    fun setMaxLimitSelectedNum(maxLimitSelectedNum: Int) {
        this.maxLimitSelectedNum = maxLimitSelectedNum
    }

    /**
     * The current selection is left untouched, so picks that are absent from the new list stay in
     * mSelectedList.
     */
    fun setCodeData(list: List<String>) {
        mCodeList.clear()
        mCodeList.addAll(list)
        refreshNumSelector()

        // 是否数字投注
        val isNumBet = list.any { s -> s.isIntNumber() }
        // The tab bar is shown when any code passes isIntNumber, and is hidden for lists with
        // none.
        tablayout.visibility = if (isNumBet) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题文本
     */
    fun setTitle(text: String) {
        tv_title.text = text
    }

    fun setHappyAnimalStyle(style: OpenPrizeIssueView.HappyAnimalStyle?) {
        animalStyle = style
        refreshNumSelector()
    }

    /**
     * Takes effect only at the next refreshNumSelector call.
     */
    fun setCodeTextStyle(style: Int) {
        codeTextStyle = style
    }

    fun setHappyAnimalColor(@DrawableRes drawable: Int) {
        title_bar.visibility = View.VISIBLE
        title_bar.setBackgroundResource(drawable)
        // The title colour comes from ResourceUtil.getColor2 given the same drawable id as the
        // background.
        tv_title.setTextColor(ResourceUtil.getColor2(drawable))
    }

    val codeClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The tag was set to the tile's position in mCodeList when refreshNumSelector built
            // it.
            val index = v.tag.toString().toInt()
            val tempCode = mCodeList[index]

            if (mSelectedList.contains(tempCode)) {
                mSelectedList.remove(tempCode)
            } else {
                var shangSz = mSelectedCodeMap["上"]?.size ?: 0
                var xiaSz = mSelectedCodeMap["下"]?.size ?: 0
                // Example: with 5 codes under "上" and 3 under "下", 5 + 3 + 1 = 9 > 8, so the tap
                // returns before anything changes and the listener is not called.
                if ( renxuanID.contains(currentLabelModel) && (shangSz + xiaSz + 1 )  > 8 ) {
                    return
                }
                mSelectedList.add(tempCode)
                // Drops the oldest pick. Example: with a cap of 2 and picks [3, 5], tapping 7
                // gives [3, 5, 7] and then [5, 7].
                if (mSelectedList.size > maxLimitSelectedNum && maxLimitSelectedNum > 0) {
                    mSelectedList.removeAt(0)
                }
            }
            refreshNumSelector()
            // The listener receives the live list, not a copy, so later taps change what it holds.
            if (null != onSelectListener) {
                onSelectListener!!.onSelected(mSelectedList)
            }
        }
        }

    /**
     * Holds 20dp in pixels and is used as the tile spacing when the title contains 定单双.
     */
    val dp_10 = DensityUtil.dp2px(20f)

// x 屏幕宽度 - margin - 所有格子宽度 = 剩余宽度；
//    间隔：剩余宽度 / (内部格子数量 - 1)
    val dp_44 = DensityUtil.dp2px(40f)
    /**
     * 80dp in pixels, the tile width when the title contains 定单双.
     */
    val dp_100 = DensityUtil.dp2px(80f)
    var margin: Int = 0

    /**
     * Property initializers above run before this block, so the dp values and codeClickListener
     * are ready here.
     */
    init {
        // Inflating must come first, because the synthetic view references below resolve against
        // this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_offical_game_selector, this, true)

        tablayout.setTabData(mTabArrays)
        // Spacing for five 44dp columns between 20dp side margins. Example: a 1080px width at
        // density 3 gives (1080 − 120 − 660) / 4 = 75px.
        margin = (DensityUtil.screenSize(context)[0] - DensityUtil.dp2px(20f) * 2 - DensityUtil.dp2px(44f) * 5) / 4

        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tablayout.textSelectColor = ContextCompat.getColor(context, R.color.color_e89616)

                filterCodesByTab(position)
            }

            // Tapping the active tab again reapplies its filter and replaces any taps made since.
            override fun onTabReselect(position: Int) {
                tablayout.textSelectColor = ContextCompat.getColor(context, R.color.color_e89616)

                filterCodesByTab(position)
            }
        })

        tv_clear.setOnClickListener {
            // Greys the current tab's title, then empties the selection.
            tablayout.getTitleView(tablayout.currentTab).setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            clearSelection()
        }

        // Sets the default spacing; refreshNumSelector switches between this value and dp_10 on
        // each rebuild.
        fl_num_selector.horizontalSpace = margin
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    /**
     * The listener is told before the grid is redrawn, and receives the now-empty list.
     */
    fun clearSelection() {
        mSelectedList.clear()
        if (null != onSelectListener) {
            onSelectListener!!.onSelected(mSelectedList)
        }
        refreshNumSelector()
    }

    /**
     * Copies the codes into mSelectedList and redraws, but does not notify the listener;
     * filterCodesByTab notifies it separately.
     */
    fun setSelectedList(list: List<String>) {
        mSelectedList.clear()
        mSelectedList.addAll(list)
        refreshNumSelector()
    }

    private fun filterCodesByTab(position: Int) {
        when (mTabArrays[position]) {
            //大小
            "全" -> {
                setSelectedList(mCodeList)
                onSelectListener?.onSelected(mSelectedList)
            }
            "小" -> {
                var xiaoList = ArrayList<String>()
                for (code in mCodeList) {
                    // Splits by position, not value. With 11 codes, size / 2 is 5, so indices 0–4
                    // go to "小" and 5–10 go to "大". indexOf finds the first match, so a repeated
                    // code is placed by its first position.
                    if (mCodeList.indexOf(code) < mCodeList.size / 2) {
                        xiaoList.add(code)
                    }
                }
                setSelectedList(xiaoList)
                onSelectListener?.onSelected(mSelectedList)
            }
            "大" -> {
                var daList = ArrayList<String>()
                for (code in mCodeList) {
                    if (mCodeList.indexOf(code) >= mCodeList.size / 2) {
                        daList.add(code)
                    }
                }
                setSelectedList(daList)
                onSelectListener?.onSelected(mSelectedList)
            }
            //单双
            "双" -> {
                var shuangList = ArrayList<String>()
                for (code in mCodeList) {
                    // A code that is not an integer becomes -1, and -1 % 2 is -1 in Kotlin, so it
                    // is left out of both "双" and "单".
                    if ((code.toIntOrNull() ?: -1) % 2 == 0) {
                        shuangList.add(code)
                    }
                }
                setSelectedList(shuangList)
                onSelectListener?.onSelected(mSelectedList)
            }
            "单" -> {
                var danList = ArrayList<String>()
                for (code in mCodeList) {
                    if ((code.toIntOrNull() ?: -1) % 2 == 1) {
                        danList.add(code)
                    }
                }
                setSelectedList(danList)
                onSelectListener?.onSelected(mSelectedList)
            }
        }
    }

    fun refreshNumSelector() {
        // Every tile is rebuilt from scratch, so the tags and selected looks always match the
        // current lists.
        fl_num_selector.removeAllViews()
        // theTitle is matched as a substring of the joined text, so any fragment of it counts, as
        // well as any list longer than 10 codes.
        var isNotNumSelector =
            mCodeList.size > 10 || (theTitle.isNotEmpty() && ("直选跨度和值尾数前二大小单双" + "后二大小单双" + "前三大小单双" + "后三大小单双").contains(theTitle))

        if (isNotNumSelector )
            // The forced style stays 2 after the condition turns false, until setCodeTextStyle is
            // called again.
            codeTextStyle = 2
        var isDingDanShuang = theTitle.contains("定单双")
        if (isDingDanShuang) {
            fl_num_selector.horizontalSpace = dp_10
        }else{
            fl_num_selector.horizontalSpace = margin
        }
        for ((index,tempCode) in mCodeList.withIndex()) {
            var codeBgView = when (        codeTextStyle){
                1 -> {
                        LayoutInflater.from(context).inflate(R.layout.layout_offical_game_num_selector_item_1, null)
                    }
                2 -> {
                        LayoutInflater.from(context).inflate(R.layout.layout_offical_game_num_selector_item_2, null)
                    }
                else -> {
                    LayoutInflater.from(context).inflate(R.layout.layout_offical_game_num_selector_item_1, null)
                }
            }

            // codeClickListener reads this tag back to find the code.
            codeBgView.tag = index
            codeBgView.setOnClickListener(codeClickListener)

            when (animalStyle) {
                OpenPrizeIssueView.HappyAnimalStyle.NUM -> {
                    // The NUM style shows the code, with the zodiacNames entry for that code in
                    // the second text view.
                    codeBgView.findViewById<TextView?>(R.id.tv_code)?.text = tempCode
                    codeBgView.findViewById<TextView?>(R.id.tv_code_2)?.text =
                        BettingConfig.zodiacNames[tempCode]
                    codeBgView.findViewById<TextView?>(R.id.tv_code_2)?.visibility = View.VISIBLE
                }
                OpenPrizeIssueView.HappyAnimalStyle.ANIMAL -> {
                    // With the ANIMAL style the zodiac name is the main label, except in the
                    // non-number case, where the code itself is shown.
                    if(isNotNumSelector)
                        codeBgView.findViewById<TextView?>(R.id.tv_code)?.text = tempCode
                    else
                        codeBgView.findViewById<TextView?>(R.id.tv_code)?.text =
                            BettingConfig.zodiacNames[tempCode]
                    codeBgView.findViewById<TextView?>(R.id.tv_code_2)?.text = tempCode
                    codeBgView.findViewById<TextView?>(R.id.tv_code_2)?.visibility = View.VISIBLE
                }

                else -> {
                    codeBgView.findViewById<TextView?>(R.id.tv_code)?.text = tempCode
                }
            }

            if (isDingDanShuang) {
                // For 定单双 titles the tiles are 80×40dp; otherwise they are 40dp squares. Both item
                // layouts must contain tv_code, since this lookup is non-null.
                codeBgView.findViewById<TextView>(R.id.tv_code).layoutParams =
                    FrameLayout.LayoutParams(dp_100, dp_44)
            } else {
                codeBgView.findViewById<TextView>(R.id.tv_code).layoutParams =
                    FrameLayout.LayoutParams(dp_44, dp_44)
            }

            // Selected tiles get the pressed background and white text; the rest get the normal
            // background and black text.
            if (mSelectedList.contains(tempCode)) {

                if (isDingDanShuang) {
                    codeBgView.findViewById<TextView>(R.id.tv_code).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_offical_game_code_pressed_style2)
                    codeBgView.findViewById<TextView>(R.id.tv_code).setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    codeBgView.findViewById<TextView>(R.id.tv_code).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_offical_game_num_item_pressed_style_1)
                    codeBgView.findViewById<TextView>(R.id.tv_code).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                if (isDingDanShuang) {
                    codeBgView.findViewById<TextView>(R.id.tv_code).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_offical_game_code_normal_style2)
                } else {
                    codeBgView.findViewById<TextView>(R.id.tv_code).background =
                        ContextCompat.getDrawable(context, R.drawable.shape_offical_game_num_item_normal_style_1)
                }
                codeBgView.findViewById<TextView>(R.id.tv_code).setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            fl_num_selector.addView(codeBgView)
        }
    }

    /**
     * Only toggles visibility, and setCodeData may override it on its next call.
     */
    fun setTabVisible(visible: Boolean) {
        if(visible) {
            tablayout.visibility = VISIBLE
        }else {
            tablayout.visibility = GONE
        }
    }
}
