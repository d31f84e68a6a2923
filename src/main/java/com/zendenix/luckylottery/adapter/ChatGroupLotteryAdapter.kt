/*
 * Renders a multi-type RecyclerView list for picking lotteries, play methods and numbers, plus a
 * draw-history row. convert dispatches on the item view type and rebuilds every child view from
 * the bound bean on each bind. A bean's have flag ("1" or "0") holds its selection: taps flip it
 * and report to one of three host callbacks, and later binds redraw from it. The host sets
 * currentType, currentPlayName, currentLabel and currentPrizeResponse before binding. Binding a
 * number grid fills totalNumMap and recomputes scale; getPrizeOdds and the sizing helpers then
 * read both. selectedCount is refreshed from the set that the number callback returns.
 */
package com.zendenix.luckylottery.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.UserManager
import com.zendenix.common.utils.DensityUtils
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse.LotteryInfoBean
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse.LabelBean
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.ChatLotteryContentBean
import com.zendenix.luckylottery.model.TrustGameMethodModel.Layout
import com.zendenix.luckylottery.model.TrustGameMethodModel.NumBean
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.isIntNumber
import com.zendenix.luckylottery.view.AutoLineLayout
import com.zendenix.luckylottery.view.BettingAllView
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.betcalc.BettingConfig

/**
 * Each item's view type decides which bean field convert reads: lotteryBean, methodBean,
 * playContentBean or codeBean. That field is force-unwrapped, so a bean must carry the field that
 * matches its type.
 */
class ChatGroupLotteryAdapter(data: List<ChatGroupLotteryInfoBean>) :
    BaseMultiItemQuickAdapter<ChatGroupLotteryInfoBean, BaseViewHolder>(data) {

    /**
     * View-type keys registered in init. ItemThreeDan and ItemFiveXX share one layout and one
     * branch in convert.
     */
    companion object {
        const val ItemOne = 100
        const val ItemTwo = 101
        const val ItemThreeDan = 102
        const val ItemFourShaizi = 103
        const val ItemFiveXX = 105
        const val ItemSixHistory = 104
    }

    /**
     * Count of picks in the current grid, refreshed from the size of the set onNumClick returns.
     * The click handler in createNumCell compares it against selectMaximumNumber before it accepts
     * a new pick.
     */
    var selectedCount = 0
    /**
     * Horizontal gaps for the dice grid in convert: spaceLarge when numbers have three characters,
     * spaceSmall for non-single plays otherwise. Both stay 0 until the host sets them.
     */
    var spaceSmall = 0
    var spaceLarge = 0


    /**
     * Fixed sizes are converted to pixels once, when the adapter is built, and every bind reuses
     * them.
     */
    private val strokeWidth = DensityUtil.dpToPx(0.5f)
    private val smallPadding = DensityUtil.dpToPx(3f)
    private val mediumPadding = DensityUtil.dpToPx(5f)
    private val tinyPadding = DensityUtil.dpToPx(6f)
    private val cornerRadius = DensityUtil.dpToPx(8f)
    private val largePadding = DensityUtil.dpToPx(15f)
    private val itemSpacing = DensityUtil.dpToPx(20f)
    private val itemHeight = DensityUtil.dpToPx(25f)
    private val largeItemHeight = DensityUtil.dpToPx(30f)
    private val imageSize = DensityUtil.dpToPx(40f)
    private val largeImageSize = DensityUtil.dpToPx(50f)
    /**
     * Colours used by the cell styles: dark text and red for the fallback oval of unmapped
     * numbers, grey for the stroke around unselected cells, and light grey for unselected chip
     * text.
     */
    private val textColorDark = Color.parseColor("#222222")
    private val strokeColor = Color.parseColor("#bbbbbb")
    private val textColorLight = Color.parseColor("#DDDDDD")
    private val redColor = Color.parseColor("#ff4a31")
   var selectedIndex = -1
    /**
     * Context set by the host for binding. currentType picks the colour scheme in createNumCell
     * and the image set in the dice branch. currentLabel goes with currentType to BettingAllView.
     * currentPlayName steers the odds lookup, the single-dice sizing and the colour-conflict
     * check.
     */
    var currentType = ""
    var currentLabel = ""
    var currentPlayName = ""
    /**
     * Lookups from one character of a number to a drawable. createNumLayout uses numIconMap and
     * createShaiziLayout uses shaiziIconMap; characters absent from the map draw nothing.
     */
    private val numIconMap: Map<String, Int> = BettingConfig.diceDrawables
    private val shaiziIconMap: Map<String, Int>  = BettingConfig.diceDrawablesAlt

    /**
     * Maps an adapter position to the number count of the grid bound there. convert writes an
     * entry each time a grid row binds, and getPrizeOdds reads entry 0 and the entries of lower
     * positions. An odds value therefore depends on which rows have already bound, and missing
     * entries count as 0.
     */
    var totalNumMap = HashMap<Int, Int>()
    /**
     * Odds source for getPrizeOdds. Its dyprize list is indexed by the position of a number within
     * the play.
     */
    var currentPrizeResponse = GetPrizeRateResponse.Data()


    /**
     * Screen width divided by baseWidth gives scale, which multiplies every dimension in
     * buildNumLayoutParams and the grid spacing. On a screen 1080 pixels wide, scale is 3.375, so
     * an 80-unit cell becomes 270 px.
     */
    private var baseWidth = 320
    private var scale = 1.0

    /**
     * Fired on each tap of a lottery chip. It receives the row position, the chip index read back
     * from the view tag, and the bean after its have flag has been updated.
     */
    interface ChatGroupLotteryChildClickInterface {
        fun onLotteryClick(groupPosition: Int, position: Int, data: LotteryInfoBean)
    }

    /**
     * Fired on each tap of a play-method label, with the same arguments as the lottery chip
     * callback.
     */
    interface ChatGroupMethodChildClickInterface {
        fun onLabelClick(groupPosition: Int, position: Int, data: LabelBean)
    }

    /**
     * Fired on number taps. The size of the returned set becomes selectedCount. For the
     * guess-colour play, the set's entries are compared with the localized colour names to block a
     * conflicting pick.
     */
    interface ChatGroupMethodContentClickInterface {
        fun onNumClick(groupPosition: Int, position: Int, data: NumBean): HashSet<String>
    }

    /**
     * These must be assigned before the first tap; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatGroupLotteryChildClickInterface: ChatGroupLotteryChildClickInterface
    lateinit var chatGroupMethodChildClickInterface: ChatGroupMethodChildClickInterface
    lateinit var chatGroupMethodContentClickInterface: ChatGroupMethodContentClickInterface

    /**
     * Binds each view-type key to its layout, so BaseMultiItemQuickAdapter inflates the matching
     * layout before convert runs for that type.
     */
    init {
        addItemType(ItemOne, R.layout.item_chat_group_lottery_list)
        addItemType(ItemTwo, R.layout.item_chat_group_method_lottery_list)

        addItemType(ItemThreeDan, R.layout.item_chat_group_lottery_content)
        addItemType(ItemFourShaizi, R.layout.item_chat_group_shaizi_lottery_content)
        addItemType(ItemFiveXX, R.layout.item_chat_group_lottery_content)
        addItemType(ItemSixHistory, R.layout.item_chat_group_lottery_history)

    }

    /**
     * Builds one tappable chip for a lottery. A tap on an unselected chip marks the bean and the
     * view selected and tints the text. A tap on a chip that is already selected leaves it
     * selected. Either way the callback fires with the chip index taken from the tag.
     */
    private fun createLotteryInfoView(
        context: Context,
        position: Int,
        groupPosition: Int,
        data: LotteryInfoBean
    ): TextView {
        val typedValue = TypedValue()
        // resolveAttribute fills typedValue.data with the theme's attr_global value, which the
        // listener uses as the selected text colour.
        mContext!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        val textView = TextView(context)
        textView.background =
            ContextCompat.getDrawable(context, R.drawable.select_group_lottery_white)
        textView.setTextColor(textColorLight)
        textView.setPadding(largePadding, smallPadding, largePadding, smallPadding)
        textView.tag = position
        textView.text = data.cnname
        textView.setOnClickListener { v: View ->
            if (data.have == "0") {
                data.have = "1"
                textView.setTextColor(typedValue.data)
                textView.isSelected = true
            }
            chatGroupLotteryChildClickInterface.onLotteryClick(
                groupPosition,
                v.tag.toString().toInt(),
                data
            )
        }
        return textView
    }

    /**
     * Same chip behaviour as createLotteryInfoView, but it shows a play-method label's name and
     * reports through chatGroupMethodChildClickInterface.
     */
    private fun createLabelView(
        context: Context,
        position: Int,
        groupPosition: Int,
        data: LabelBean
    ): TextView {
        val typedValue = TypedValue()
        mContext!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        val textView = TextView(context)
        textView.background =
            ContextCompat.getDrawable(context, R.drawable.select_group_lottery_white)
        textView.setTextColor(textColorLight)
        textView.setPadding(largePadding, smallPadding, largePadding, smallPadding)
        textView.tag = position
        textView.text = data.name
        textView.setOnClickListener { v: View ->
            if (data.have == "0") {
                data.have = "1"
                textView.setTextColor(typedValue.data)
                textView.isSelected = true
            }
            chatGroupMethodChildClickInterface.onLabelClick(
                groupPosition,
                v.tag.toString().toInt(),
                data
            )
        }
        return textView
    }


    /**
     * Rebuilds the row's children from its bean on every bind, so the view state always comes from
     * the beans' have flags, never from what a recycled view held.
     */
    override fun convert(helper: BaseViewHolder, item: ChatGroupLotteryInfoBean) {
        val line = helper.getView<View>(R.id.view_lottery_group_divider)
        // Only some layouts contain the divider. The last row hides it with INVISIBLE, which keeps
        // its space.
        if (line != null) {
            if (helper.layoutPosition == itemCount - 1) {
                line.visibility = View.INVISIBLE
            } else {
                line.visibility = View.VISIBLE
            }
        }

        when (helper.itemViewType) {
            ItemOne -> {
                val lotteryBean = item.lotteryBean!!
                helper.setText(R.id.tv_item_chat_item_all, lotteryBean.stname)
                val layout = helper.getView<AutoLineLayout>(R.id.auto_chat_item_all)
                // Recycled holders still carry the chips from the previous bind, so they are
                // cleared before new ones are added.
                layout.removeAllViews()
                val typedValue = TypedValue()
                mContext!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
                // i becomes both the chip tag and the index that is passed to the callback.
                var i = 0
                for (data in lotteryBean.lottery_info) {
                    val view = createLotteryInfoView(
                        helper.itemView.context, i++, helper.layoutPosition, data
                    )
                    // Selection is restored from have == "1" because the chips are recreated on
                    // each bind.
                    view.isSelected = data.have == "1"
                    if (data.have == "1") {
                        view.setTextColor(typedValue.data)
                    } else {
                        view.setTextColor(textColorLight)
                    }
                    layout.addView(view)
                }
            }

            ItemTwo -> {
                val methodBean = item.methodBean!!
                helper.setText(R.id.tv_item_chat_item_all, methodBean.title)
                val contentLayout = helper.getView<AutoLineLayout>(R.id.auto_chat_item_all)
                contentLayout.removeAllViews()
                val typedValue = TypedValue()
                mContext!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
                var i = 0
                // Labels go through the same rebuild and restore steps as the lottery chips above.
                for (labelBean in methodBean.label) {
                    val labelTextView = createLabelView(
                        helper.itemView.context,
                        i++,
                        helper.layoutPosition,
                        labelBean
                    )
                    labelTextView.isSelected = labelBean.have == "1"
                    if (labelBean.have == "1") {
                        labelTextView.setTextColor(typedValue.data)
                    } else {
                        labelTextView.setTextColor(textColorLight)
                    }
                    contentLayout.addView(labelTextView)
                }
            }

            ItemThreeDan, ItemFiveXX -> {
                // scale is recomputed from the screen width on every grid bind. The layout and
                // text-size helpers read this field, so it has to be set before they run.
                scale = DensityUtil.getScreenWidth(mContext) / baseWidth.toDouble()
                val playContentBean = item.playContentBean!!
                val title = playContentBean.title
                val tvTitle = helper.getView<TextView>(R.id.tv_item_chat_method_content)
                // An empty title is hidden with INVISIBLE, so the grid below keeps its vertical
                // position.
                if (title.isEmpty()) {
                    tvTitle.visibility = View.INVISIBLE
                } else {
                    tvTitle.setTextColor(Color.WHITE)
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = title
                }

                val contentLayout = helper.getView<AutoLineLayout>(R.id.auto_chat_item_method_content)
                contentLayout.removeAllViews()

        // i is the cell index within this grid and is incremented at the end of each pass, so it
        // matches the numList index throughout the loop.
        var i = 0
        val numList = playContentBean.numList
        // Recorded before the loop because getPrizeOdds reads it: entry 0 serves as separateCount,
        // and lower entries give the index offset for later groups.
        totalNumMap[helper.layoutPosition] = numList.size
        // Makes one horizontal row per col cells, and cell i goes into rows[i / col]. With 10
        // numbers and col 4, cells 0–3, 4–7 and 8–9 fill three rows.
        val rows = buildRows(numList.size, playContentBean.col)

                for (numBean in numList) {
                    // Half of the largest matching prize, as text. A Double prints as, for
                    // example, "9.8", or "0.0" when no odds apply.
                    val prizeText: String =
                        getPrizeOdds(helper.layoutPosition, i).toString()

                    // createNumCell builds the icon and odds views and styles them from
                    // currentType. The steps below place them and restore the selected look.
                    val view = createNumCell(helper.itemView.context, i, helper.layoutPosition, numBean, playContentBean.selectMaximumNumber, playContentBean.numTextStyle, playContentBean.isShowOdds, prizeText)
                    val tv_icon: TextView = view.tv_icon
                    val tv_add: TextView = view.tv_add

                    val textToCompare = numBean.num
                    // createNumCell always draws the unselected look, so the bean's state is
                    // reapplied here. Only dragon, tiger and "和" cells with numTextStyle 10 switch
                    // image resources; every other cell swaps its drawable and text colour.
                    if (numBean.have == "1") {
                        // 选中状态
                        if (textToCompare == LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon)
                            || textToCompare == LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger)
                            || textToCompare == "和"
                        ) {
                            if (playContentBean.numTextStyle == 10) {
                                tv_icon.setBackgroundResource(view.selectBackground)
                            } else {
                                tv_icon!!.background = view.selectDrawable
                                tv_icon.setTextColor(view.selectTextColor)
                            }

                        } else {
                            tv_icon!!.background = view.selectDrawable
                            tv_icon.setTextColor(view.selectTextColor)
                        }
                    } else {
                        // 非选中状态
                        if (textToCompare == LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon)
                            || textToCompare == LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger)
                            || textToCompare == "和"
                        ) {
                            if (playContentBean.numTextStyle == 10) {
                                tv_icon.setBackgroundResource(view.unSelectBackground)
                            } else {
                                tv_icon!!.background = view.unSelectDrawable
                                tv_icon.setTextColor(view.unSelectTextColor)
                            }

                        } else {
                            tv_icon!!.background = view.unSelectDrawable
                            tv_icon.setTextColor(view.unSelectTextColor)
                        }
                    }
                    // Icon text size depends on the column count and is multiplied by scale. It
                    // replaces the 15 sp that createNumCell set.
                    tv_icon!!.setTextSize(getTextSizeForCol(playContentBean.col, false))
                    tv_icon.gravity = Gravity.CENTER
                    // Vertical holder that stacks the icon above its odds label and becomes one
                    // weighted cell of the row.
                    val contentParams = LinearLayout(mContext)
                    contentParams.orientation = LinearLayout.VERTICAL

                    // Icon size, margins and gravity come from the column count, the number text
                    // and the adapter's item count.
                    val tvIconParams = buildNumLayoutParams(i, false, playContentBean, numBean.num)

                    // A last cell that sits alone on its row is left-aligned. For example, 7
                    // numbers in 3 columns leave 7 % 3 = 1, so cell 6 sits at the row's left edge.
                    if (numList.size % playContentBean.col == 1 && i == numList.size - 1) {
                        tvIconParams.gravity=  Gravity.LEFT
                    }



                    contentParams.addView(tv_icon, tvIconParams)

                    // Odds text is shown only when isShowOdds is 1; otherwise the label is
                    // blanked, even though createNumCell filled it.
                    tv_add.text = if (playContentBean.isShowOdds == 1) prizeText else ""
                    tv_add.setTextColor(mContext.resources.getColor(R.color.global))

                    // Long odds strings shrink by half a unit and align left to fit the cell.
                    // "19.8765" has 7 characters and takes this branch, while "9.8" stays centred.
                    if (prizeText.length > 6) {
                        tv_add.setTextSize(getTextSizeForCol(playContentBean.col, true)-0.5f)
                        tv_add.gravity =  Gravity.LEFT
                    }else{
                        tv_add.setTextSize(getTextSizeForCol(playContentBean.col, true))
                        tv_add.gravity = Gravity.CENTER
                    }

                    // Top padding separates the odds label from the icon above it.
                    tv_add.setPadding(0, DensityUtils.dpToPx(5), 0, 0)
                    val tvAddParams = buildNumLayoutParams(i, true, playContentBean, numBean.num)


                    contentParams.addView(tv_add, tvAddParams)

                    // Weight 1 with a full-width request makes the cells of a row share its width
                    // equally.
                    val numItemParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    numItemParams.weight = 1f
                    rows[i / playContentBean.col].addView(contentParams, numItemParams)

                    val numBlankParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    numBlankParams.weight = 1f
                    // When the last row is partial, an empty weighted view follows the final cell.
                    // With 10 numbers in 4 columns, the third row holds two cells plus one blank,
                    // so each takes a third of the width.
                    if (numList.size % playContentBean.col != 0 && i == numList.size - 1) {
                        rows[i / playContentBean.col].addView(LinearLayout(mContext), numBlankParams)
                    }
                    // Rows are attached to one vertical container only after the last cell, once
                    // every row is filled.
                    if (i == numList.size - 1) {
                        val rowLayout = LinearLayout(mContext)
                        rowLayout.orientation = LinearLayout.VERTICAL
                        for (rowTv in rows) {
                            val rowParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Each row gets a scaled top gap unless the grid holds a single
                            // number.
                            rowParams.topMargin = if (numList.size > 1) (10 * scale).toInt() else 0
                            rowLayout.addView(rowTv, rowParams)
                        }
                        var rowTvParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A single-number grid fills the parent's height and is pushed down by 120
                        // scaled units, for example 405 px at scale 3.375.
                        if (numList.size == 1) {
                            rowTvParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            rowTvParams.topMargin = (120 * scale).toInt()
                        }
                        // Added once per bind. contentLayout was cleared above, so grids from
                        // earlier binds do not pile up.
                        contentLayout!!.addView(rowLayout, rowTvParams)
                    }

                    i++
                }
            }

            ItemFourShaizi -> {
                // Dice grid: each number is drawn as one image per character inside a tappable
                // box.
                val contentLayout = helper.getView<AutoLineLayout>(R.id.auto_lottery_shaizi_content)
                val playContentBean = item.playContentBean!!

                contentLayout.removeAllViews()

                var i = 0
                val numList = playContentBean.numList
                totalNumMap[helper.layoutPosition] = numList.size
                // Reads the first number, so numList must not be empty. A first number three
                // characters long selects the three-digit spacing.
                val isThreeDigit = numList[0].num.length == 3
                // Matched case-insensitively against the localized name of the single play.
                val isSingle = currentPlayName.equals(
                    LocaleStrings.getLocalizedString(R.string.lottery_betting_single),
                    ignoreCase = true
                )
                // The params are cast to FrameLayout.LayoutParams, so the content view must sit in
                // a FrameLayout. Its margins are changed on that object in place.
                val params = contentLayout.layoutParams as FrameLayout.LayoutParams
                // Three-digit numbers get imageSize margins and spaceLarge gaps. The single play
                // gets a wider start margin, imageSize gaps and largePadding between rows. Other
                // plays get itemSpacing margins and spaceSmall gaps.
                if (isThreeDigit) {
                    params.marginStart = imageSize
                    params.marginEnd = imageSize
                    contentLayout.horizontalSpace = spaceLarge
                } else {
                    if (isSingle) {
                        params.marginStart = largeImageSize
                        params.marginEnd = imageSize
                        contentLayout.horizontalSpace = imageSize
                        contentLayout.verticalSpace = largePadding
                    } else {
                        params.marginStart = itemSpacing
                        params.marginEnd = itemSpacing
                        contentLayout.horizontalSpace = spaceSmall
                    }
                }
                for (numBean in numList) {
                    val numLayout: LinearLayout
                    // currentType "10" uses the alternate dice set, drawn larger for the single
                    // play. Any other type uses numIconMap at the normal size.
                    numLayout = if (currentType.equals("10", ignoreCase = true)) {
                        createShaiziLayout(
                            helper.itemView.context,
                            i++,
                            helper.layoutPosition,
                            isSingle,
                            numBean
                        )
                    } else {
                        createNumLayout(
                            helper.itemView.context,
                            i++,
                            helper.layoutPosition,
                            numBean
                        )
                    }
                    // Restores the selected background state from the bean, since each bind
                    // creates new boxes.
                    numLayout.isSelected = numBean.have == "1"
                    contentLayout.addView(numLayout)
                }
            }

            ItemSixHistory -> {
                // History row: the issue number fills the localized period format, and
                // BettingAllView draws the draw data using currentType and currentLabel.
                val codeBean = item.codeBean!!
                val betAllView = helper.getView<BettingAllView>(R.id.bet_all_view_chat_group_history)
                betAllView.showBigAndSmall = true
                helper.setText(
                    R.id.tv_chat_group_history_code,
                    String.format(
                        LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2),
                        codeBean.issue
                    )
                )
                betAllView.showLotteryHistory(
                    currentType,
                    currentLabel,
                    codeBean.wei,
                    codeBean.ex_data,
                    codeBean.lhc_sx_wei
                )
            }
        }
    }

    /**
     * Returns half of the highest prize found for one number; the play decides which dyprize
     * entries are searched. The head/tail play offsets the index by earlier groups. When the odds
     * list is as long as group 0, the entry at this position is read. When it is shorter, all
     * entries are scanned. For the guess-colour play with more entries, fixed index pairs are
     * used. Any other case returns 0.0.
     */
    private fun getPrizeOdds(groupPosition: Int, position: Int): Double {
        val dyprizeList = currentPrizeResponse.dyprize ?: return 0.0  // 如果 dyprize 为 null，直接返回 0.0

        val gameNumber = dyprizeList.size
        // separateCount is the number count of the grid at adapter position 0, or 0 if nothing has
        // bound there yet.
        val separateCount = totalNumMap[0] ?: 0

        // The index-based lookups in the first two branches are tried only when position falls
        // inside the odds list.
        val shouldCalculateMax = position < gameNumber

        var maxOdds = 0.0

        if (currentPlayName == "特码头尾数" && shouldCalculateMax) {
            // 后面的分组要加上前面各组的号码数量，才能对上赔率列表的下标
            var realPosition = position
            if (groupPosition > 0) {
                // The offset sums the counts of every key below this group's own key. With groups
                // of 10 and 5 numbers at keys 0 and 1, position 2 in group 1 maps to index 12.
                val maxGroupKey = totalNumMap.keys.maxOrNull() ?: 0
                realPosition += (0 until minOf(groupPosition, maxGroupKey + 1)).sumOf { totalNumMap[it] ?: 0 }
            }
            // An offset index past the end of dyprize leaves maxOdds at 0.0.
            if (realPosition < currentPrizeResponse.dyprize.size) {
                for (prize in currentPrizeResponse.dyprize[realPosition].prize) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }
            }
        } else if (gameNumber == separateCount && shouldCalculateMax) {
            if (position < currentPrizeResponse.dyprize.size) {
                for (prize in currentPrizeResponse.dyprize[position].prize) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }
            }
        } else if (gameNumber < separateCount) {
            for (data in currentPrizeResponse.dyprize) {
                for (prize in data.prize) {
                    if (currentPlayName == "特码A") {
                        if (prize.point != 0.0) {
                            maxOdds = prize.prize
                            break
                        }
                    } else if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }
            }
        } else if (gameNumber > separateCount
            && currentPlayName.equals(LocaleStrings.getLocalizedString(R.string.lottery_guess_color), ignoreCase = true)
        ) {
            if (position == 0) {
                val red = currentPrizeResponse.dyprize[0].prize
                for (prize in red) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }

                val green = currentPrizeResponse.dyprize[1].prize
                for (prize in green) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }

            } else if (position == 1) {
                val none = currentPrizeResponse.dyprize[2].prize
                for (prize in none) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }

            } else {
                val blue = currentPrizeResponse.dyprize[4].prize
                for (prize in blue) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }

                val gold = currentPrizeResponse.dyprize[3].prize
                for (prize in gold) {
                    if (prize.prize > maxOdds) {
                        maxOdds = prize.prize
                    }
                }

            }
        }

        // The result is halved: a best prize of 19.6 returns 9.8.
        return maxOdds / 2
    }


    /**
     * Builds a tappable dice box with one ImageView per character of the number, looked up in
     * shaiziIconMap. The images are largeImageSize for the single play and imageSize otherwise;
     * "123" gives three images when all three characters are mapped. A tap toggles have and the
     * selected state, then reports to onNumClick. The returned set is not read here, so
     * selectedCount stays as it was.
     */
    fun createShaiziLayout(
        context: Context,
        position: Int,
        groupPosition: Int,
        lgChose: Boolean,
        data: NumBean
    ): LinearLayout {
        val layout =
            LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setPadding(0, smallPadding, smallPadding, smallPadding)
        layout.background = ContextCompat.getDrawable(context, R.drawable.select_shaizi_lottery_content)
        val chars = data.num.toCharArray()
        for (c in chars) {
            val diceImageResId = shaiziIconMap[c.toString()] ?: continue

            val diceImage = ImageView(context)
            val imageParams = LinearLayout.LayoutParams(
                if (lgChose) largeImageSize else imageSize,
                if (lgChose) largeImageSize else imageSize
            )
            imageParams.marginStart = smallPadding
            diceImage.layoutParams = imageParams
            diceImage.setImageResource(diceImageResId)
            layout.addView(diceImage)
        }
        layout.tag = position
        layout.setOnClickListener { v: View ->
            if (data.have == "0") {
                data.have = "1"
                layout.isSelected = true
            } else {
                data.have = "0"
                layout.isSelected = false
            }
            chatGroupMethodContentClickInterface.onNumClick(
                groupPosition,
                v.tag.toString().toInt(),
                data
            )
        }
        return layout
    }

    /**
     * Same box and toggle as createShaiziLayout, but the images come from numIconMap and always
     * use imageSize.
     */
    fun createNumLayout(
        context: Context,
        position: Int,
        groupPosition: Int,
        data: NumBean
    ): LinearLayout {
        val layout =
            LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setPadding(0, smallPadding, smallPadding, smallPadding)
        layout.background = ContextCompat.getDrawable(context, R.drawable.select_shaizi_lottery_content)
        val chars = data.num.toCharArray()
        for (c in chars) {
             val diceImageResId = numIconMap[c.toString()]?: continue

            val diceImage = ImageView(context)
            val imageParams = LinearLayout.LayoutParams(imageSize, imageSize)
            imageParams.marginStart = smallPadding
            diceImage.layoutParams = imageParams
            diceImage.setImageResource(diceImageResId)
            layout.addView(diceImage)
        }
        layout.tag = position
        layout.setOnClickListener { v: View ->
            if (data.have == "0") {
                data.have = "1"
                layout.isSelected = true
            } else {
                data.have = "0"
                layout.isSelected = false
            }
            chatGroupMethodContentClickInterface.onNumClick(
                groupPosition,
                v.tag.toString().toInt(),
                data
            )
        }
        return layout
    }

    /**
     * Returns a text size for a grid cell. For the odds label (isRow true), two columns give 10 or
     * 12 and other counts 8.5 or 10.5, the smaller value when UserManager.language is "en"; labels
     * are not scaled. For the icon, 2, 3, 5 and 6 columns give 14, four columns 12 or 14 by the
     * same language rule, others 12, then the result is multiplied by scale. For example, 3
     * columns at scale 1.5 give 21.
     */
    private fun getTextSizeForCol(col: Int, isRow: Boolean): Float {
        var textSize = 12.0
        if (isRow) {
            textSize = when (col) {
                2 -> if (UserManager.language.equals("en", ignoreCase = true)) 10.0 else 12.0
                else -> if (UserManager.language.equals("en", ignoreCase = true)) 8.5 else 10.5
            }
        } else {
            textSize = when (col) {
                2 -> 14.0 // 字体大小
                3 -> 14.0 // 字体大小
                4 -> if (UserManager.language.equals("en", ignoreCase = true)) 12.0 else 14.0
                5 -> 14.0 // 字体大小
                6 -> 14.0
                else -> 12.0
            }
            textSize *= scale
        }
        return textSize.toFloat()
    }

    /**
     * Creates the icon and odds TextViews for one number and returns them in a
     * ChatLotteryContentBean, together with the drawables, colours or image resources that convert
     * and the click listener later swap between. Styling depends on currentType and numTextStyle:
     * 6 gives oval cells, 10 gives image backgrounds, others give rounded rectangles. A type
     * outside the listed cases gets no style call here.
     */
    fun createNumCell(context: Context, position: Int, groupPosition: Int, numBean: NumBean,selectMaximumNumber: Int, numTextStyle: Int, isShowOdds: Int,prizeText:String): ChatLotteryContentBean {
        val tv_icon = TextView(context)
        val tv_add = TextView(context)
        val view = ChatLotteryContentBean()
        view.tv_icon = tv_icon
        view.tv_add = tv_add

        when (currentType) {
            "8" -> {
                val num = numBean.num
                if (num.isIntNumber()) {
                    BettingConfig.ballColorsByNumber[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        if (numTextStyle == 6) {
                            applySelectedStyle(view, color, color, isShowOdds)
                        } else {
                            applyUnselectedStyle(view, color, color, isShowOdds)
                        }
                    }
                } else if (BettingConfig.waveNames.contains(num)) {
                    BettingConfig.waveColors[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        applyUnselectedStyle(view, color, color, isShowOdds)
                    }
                } else if (numTextStyle == 6) {
                    applySelectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                } else if (numTextStyle == 10) {
                    applyBackgroundStyle(view, numBean.num, isShowOdds)
                } else {
                    applyUnselectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                }
            }

            "11" -> {
                val num = numBean.num
                if (num.isIntNumber()) {
                    BettingConfig.numberColors[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        if (numTextStyle == 6) {
                            applySelectedStyle(view, color, color, isShowOdds)
                        } else {
                            applyUnselectedStyle(view, color, color, isShowOdds)
                        }
                    } ?: run {
                        applySelectedStyle(view, redColor, textColorDark, isShowOdds)
                    }
                } else if (BettingConfig.zodiacNames.contains(num)) {
                    BettingConfig.waveColorByName[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        applyUnselectedStyle(view, color, color, isShowOdds)
                    }
                } else if (numTextStyle == 6) {
                    applySelectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                } else if (numTextStyle == 10) {
                    applyBackgroundStyle(view, numBean.num, isShowOdds)
                } else {
                    applyUnselectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                }
            }

            "4" -> {
                val num = numBean.num
                if (num.isIntNumber()) {
                    BettingConfig.ballColors[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        if (numTextStyle == 6) {
                            applySelectedStyle(view, color, color, isShowOdds)
                        } else {
                            applyUnselectedStyle(view, color, color, isShowOdds)
                        }
                    } ?: run {
                        applySelectedStyle(view, redColor, textColorDark, isShowOdds)
                    }
                } else if (numTextStyle == 6) {
                    applySelectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                } else if (numTextStyle == 10) {
                    applyBackgroundStyle(view, numBean.num, isShowOdds)
                } else {
                    applyUnselectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                }
            }

            "6" -> {
                val num = numBean.num
                if (num.isIntNumber()) {
                    val key = if (num.firstOrNull() == '0') num.replace("0", "") else num
                    BettingConfig.waveColorByNumber[key]?.let {
                        val color = ContextCompat.getColor(context, it)
                        if (numTextStyle == 6) {
                            applySelectedStyle(view, color, color, isShowOdds)
                        } else {
                            applyUnselectedStyle(view, color, color, isShowOdds)
                        }
                    }
                } else if (BettingConfig.waveNames.contains(num)) {
                    BettingConfig.waveColors[num]?.let {
                        val color = ContextCompat.getColor(context, it)
                        applyUnselectedStyle(view, color, color, isShowOdds)
                    }
                } else if (numTextStyle == 6) {
                    applySelectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                } else if (numTextStyle == 10) {
                    applyBackgroundStyle(view, numBean.num, isShowOdds)
                } else {
                    applyUnselectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                }
            }

            "1", "2", "5", "9" -> {
                if (numTextStyle == 6) {
                    applySelectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                } else if (numTextStyle == 10) {
                    applyBackgroundStyle(view, numBean.num, isShowOdds)
                } else {
                    applyUnselectedStyle(view, mContext.resources.getColor(R.color.global), mContext.resources.getColor(R.color.color_222222), isShowOdds)
                }
            }
        }

        // Toggles the number on tap. A new pick shows at once, then is rolled back with a toast if
        // a limit is set (neither 0 nor -1) and selectedCount has already reached it. With a limit
        // of 3 and three picks, the fourth tap is refused. selectedCount counts picks made before
        // this tap and is refreshed from the callback on each accepted change.
        val listener = View.OnClickListener { v ->
            if (numBean.have == "0") {
                numBean.have = "1"
                // Style 10 makes the text transparent so only the image shows.
                if (numTextStyle == 10) {
                    tv_icon.setBackgroundResource(view.selectBackground)
                    tv_icon.setTextColor(mContext.resources.getColor(R.color.transparent))
                } else {
                    tv_icon.setTextColor(view.selectTextColor)
                    tv_icon.background = view.selectDrawable
                }

                if (selectMaximumNumber != 0 && selectMaximumNumber != -1 && selectedCount >= selectMaximumNumber) {
                    numBean.have = "0"
                    if (numTextStyle == 10) {
                        tv_icon.setBackgroundResource(view.unSelectBackground)
                        tv_icon.setTextColor(mContext.resources.getColor(R.color.transparent))
                    } else {
                        tv_icon.setTextColor(view.unSelectTextColor)
                        tv_icon.background = view.unSelectDrawable
                    }
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_selection_tip, selectMaximumNumber))
                } else {
                    // In the guess-colour play, red and green cannot be picked together. The
                    // callback's set is checked for the opposite colour, and if it is there, this
                    // pick is reverted with a toast. The callback is then called again and the
                    // size of its set is stored.
                    if (currentPlayName == LocaleStrings.getLocalizedString(R.string.lottery_guess_color, true)) {
                        val selectNumSet = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean)
                        if (tv_icon.text == LocaleStrings.getLocalizedString(R.string.lottery_betting_red, true)) {
                            selectNumSet.toTypedArray().forEach {
                                if (it == LocaleStrings.getLocalizedString(R.string.lottery_betting_green, true)) {
                                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_color_tip))
                                    numBean.have = "0"
                                    tv_icon.setTextColor(view.unSelectTextColor)
                                    tv_icon.background = view.unSelectDrawable
                                }
                            }
                            selectedCount = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean).size
                        } else if (tv_icon.text == LocaleStrings.getLocalizedString(R.string.lottery_betting_green, true)) {
                            selectNumSet.toTypedArray().forEach {
                                if (it == LocaleStrings.getLocalizedString(R.string.lottery_betting_red, true)) {
                                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_color_tip))
                                    numBean.have = "0"
                                    tv_icon.setTextColor(view.unSelectTextColor)
                                    tv_icon.background = view.unSelectDrawable
                                }
                            }
                            selectedCount = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean).size
                        } else {
                            selectedCount = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean).size
                        }
                    } else {
                        selectedCount = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean).size
                    }
                }

            } else {
                // A deselect always succeeds, and selectedCount is refreshed from the callback.
                numBean.have = "0"
                if (numTextStyle == 10) {
                    tv_icon.setBackgroundResource(view.unSelectBackground)
                    tv_icon.setTextColor(mContext.resources.getColor(R.color.transparent))
                } else {
                    tv_icon.setTextColor(view.unSelectTextColor)
                    tv_icon.background = view.unSelectDrawable
                }
                selectedCount = chatGroupMethodContentClickInterface.onNumClick(groupPosition, v.tag.toString().toInt(), numBean).size
            }
        }

        tv_icon.setOnClickListener(listener)

        // Every cell starts unselected; convert reapplies the bean's state after this returns.
        if (numTextStyle == 10) {
            tv_icon.setBackgroundResource(view.unSelectBackground)
            tv_icon.run {
                setTextColor(mContext.resources.getColor(R.color.transparent))
            }
        } else {
            tv_icon.background = view.unSelectDrawable
            tv_icon.setTextColor(view.unSelectTextColor)
        }
        tv_icon.text = numBean.num
        tv_icon.gravity = Gravity.CENTER
        // The tag carries the index that the listener passes to onNumClick.
        tv_icon.tag = position
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this sets 15 sp; convert later replaces it with
        // getTextSizeForCol.
        tv_icon.setTextSize(2, 15f)

        tv_add.text = prizeText


        return view
    }


    /**
     * Builds layout params for a cell's icon (lgAdd false) or its odds label (lgAdd true), in base
     * units times scale. Cases branch on contentBean.col, the number text and data.size. data is
     * this adapter's item list, so the extra top margins apply only when the list holds one or two
     * items. Labels get WRAP_CONTENT height and icons a fixed height.
     */
    private fun buildNumLayoutParams(
        position: Int,
        lgAdd: Boolean,
        contentBean: Layout,
        numText: String
    ): LinearLayout.LayoutParams {
        // Every branch of the when assigns params before it is used.
        lateinit var params: LinearLayout.LayoutParams
        when (contentBean.col) {
            5 -> {

                // Head/tail areas, where num_area contains "头" or "尾", get wider 90-unit icons
                // with a 20-unit top gap.
                if (!lgAdd && (contentBean.num_area.contains("头") || contentBean.num_area.contains(
                        "尾"
                    ))
                ) {
                    params = LinearLayout.LayoutParams(
                        (90 * scale).toInt(),
                        if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt()
                    )
                    params.topMargin = (20 * scale).toInt() // 设置与其他数字的垂直距离
                } else if (!lgAdd && data.size == 2) {
                    params = LinearLayout.LayoutParams((80 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                    params.topMargin = (20 * scale).toInt() // 设置与其他数字的垂直距离
                }else {

                    params = LinearLayout.LayoutParams((80 * scale).toInt(),if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                }
                params.leftMargin = (20 * scale).toInt()
                params.gravity=Gravity.CENTER

            }
            4 -> {
                // Four columns: head/tail areas are 100 wide. A four-number grid in a one-item
                // list is 120 wide with an 80-unit top gap. Two-item lists get 80 with a 20-unit
                // gap, numTextStyle 9 cells are 110 wide, and all others 80.
                if (!lgAdd && data.size==1 &&(contentBean.num_area.contains("头") || contentBean.num_area.contains("尾"))) {
                    params = LinearLayout.LayoutParams((100 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                    params.topMargin = (20 * scale).toInt()
                } else if (!lgAdd && data.size==1 && contentBean.numList.size==4) {
                    params = LinearLayout.LayoutParams((120 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                    params.topMargin = (80 * scale).toInt()

                } else if (!lgAdd && data.size == 2) {
                    params = LinearLayout.LayoutParams((80 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                    params.topMargin = (20 * scale).toInt() // 设置与其他数字的垂直距离
                }else if(contentBean.numTextStyle==9){
                    params = LinearLayout.LayoutParams((110 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                } else {

                    params = LinearLayout.LayoutParams((80 * scale).toInt(),if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())
                }
                params.leftMargin = (20 * scale).toInt()
                params.gravity=Gravity.CENTER
            }
            3 -> {
                // Three columns: dragon, tiger and "和" are square 140-unit cells, others are 140
                // by 100. In a one-item list, a three-number grid gets 80 units above it, and a
                // six- or ten-number grid gets 20.
                if(numText==LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon) || numText==LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger)||numText=="和"){
                    params = LinearLayout.LayoutParams((140 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (140 * scale).toInt())
                }else{
                    params = LinearLayout.LayoutParams((140 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (100 * scale).toInt())
                }

                if (!lgAdd && data.size==1 && contentBean.numList.size==3) {
                    params.topMargin = (80 * scale).toInt()
                }
                else if (!lgAdd && data.size==1 && ( contentBean.numList.size==6 ||contentBean.numList.size==10)) {
                    params.topMargin = (20 * scale).toInt()
                }
                params.gravity=Gravity.CENTER
            }
            2 -> {
                // Two columns: dragon and the common_dan and common_big texts align right with a
                // right margin. Tiger and the common_shuang and common_xiao texts align left with
                // a left margin, so such pairs sit toward the row's centre. Other texts align
                // right at even positions and left at odd ones.
                if (numText== LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon)) {
                    params = LinearLayout.LayoutParams((250 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (250 * scale).toInt())
                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (40 * scale).toInt()

                    }
                    params.rightMargin = (10 * scale).toInt()
                    params.gravity = Gravity.RIGHT
                }else if  (numText== LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger)) {
                    params = LinearLayout.LayoutParams((250 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (250 * scale).toInt())
                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (40 * scale).toInt()
                    }

                    params.leftMargin = (10 * scale).toInt()
                    params.gravity = Gravity.LEFT
                } else if  (numText== LocaleStrings.getLocalizedString(R.string.common_dan)|| numText== LocaleStrings.getLocalizedString(R.string.common_big)) {
                    params = LinearLayout.LayoutParams((140 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (140 * scale).toInt())

                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (80 * scale).toInt()

                    }
                    params.rightMargin = (20 * scale).toInt()
                    params.gravity = Gravity.RIGHT

                } else if  (numText== LocaleStrings.getLocalizedString(R.string.common_shuang)|| numText== LocaleStrings.getLocalizedString(R.string.common_xiao)) {

                    params = LinearLayout.LayoutParams((140 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (140 * scale).toInt())

                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (80 * scale).toInt()

                    }


                    params.leftMargin = (20 * scale).toInt()

                    params.gravity = Gravity.LEFT
                } else if (position % 2 == 0) {
                    params = LinearLayout.LayoutParams((120 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (100 * scale).toInt())

                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (80 * scale).toInt()

                    }

                    params.rightMargin = (20 * scale).toInt()
                    params.gravity = Gravity.RIGHT
                } else {
                    params = LinearLayout.LayoutParams((120 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (100 * scale).toInt())

                    if (!lgAdd && data.size == 1 && contentBean.numList.size == 2) {
                        params.topMargin = (80 * scale).toInt()

                    }


                    params.leftMargin = (20 * scale).toInt()

                    params.gravity = Gravity.LEFT
                }
            }
            1 -> {
                // One column: a 160 by 100 cell, with a 100-unit top gap for the icon.
                params = LinearLayout.LayoutParams((160 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (100 * scale).toInt())

                if (!lgAdd) {
                    params.topMargin = (100 * scale).toInt()
                }
                params.gravity=Gravity.CENTER
            }
            else -> {
                // Other column counts get 80-unit square cells. In a one-item list, grids of up to
                // 7 numbers drop 80 units and 10- or 12-number grids 10 units; otherwise icons
                // drop 20. A cell is centred when the grid has at least col numbers and
                // left-aligned otherwise.
                params = LinearLayout.LayoutParams((80 * scale).toInt(), if (lgAdd) LinearLayout.LayoutParams.WRAP_CONTENT else (80 * scale).toInt())

                if (!lgAdd && data.size == 1 && contentBean.numList.size <= 7) {
                    params.topMargin = (80 * scale).toInt()
                    params.leftMargin = (10 * scale).toInt()
                } else if (data.size == 1 && (contentBean.numList.size == 10 || contentBean.numList.size == 12)) {
                    if (!lgAdd) {
                        params.topMargin = (10 * scale).toInt()
                    }
                    params.leftMargin = (10 * scale).toInt()
                } else if (!lgAdd) {
                    params.topMargin = (20 * scale).toInt()
                }
                params.gravity = if (contentBean.numList.size >= contentBean.col) Gravity.CENTER else Gravity.LEFT
            }
        }

        return params
    }

    /**
     * Creates ceil(numCount / col) empty horizontal rows; col must not be zero, since it is a
     * divisor. 10 numbers in 4 columns give 10 / 4 + 1 = 3 rows, and the last one is WRAP_CONTENT
     * because it is partial.
     */
    private fun buildRows(numCount: Int, col: Int): MutableList<LinearLayout> {
        val rows: MutableList<LinearLayout> = ArrayList()
        val rowCount = numCount / col + if (numCount % col != 0) 1 else 0
        for (i in 0 until rowCount) {
            val row = LinearLayout(mContext)
            row.orientation = LinearLayout.HORIZONTAL
            val params: LinearLayout.LayoutParams
            params = if (i == rowCount - 1 && numCount % col != 0) {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            } else {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            row.layoutParams = params
            rows.add(row)
        }
        return rows
    }

    /**
     * Image for a selected dragon, tiger or "和" cell in style 10. Any other text falls back to
     * R.mipmap.close.
     */
    private fun getSelectBackgroundRes(numText: String): Int {
        return when (numText) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon) -> R.mipmap.icon_group_dragon_select
            LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger) -> R.mipmap.icon_group_tiger_select
            "和" -> R.mipmap.icon_group_tie_select
            else -> R.mipmap.close
        }
    }

    /**
     * Unselected counterpart of getSelectBackgroundRes, with the same fallback.
     */
    private fun getUnselectBackgroundRes(numText: String): Int {
        return when (numText) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon) -> R.mipmap.icon_group_dragon_unselect
            LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger) -> R.mipmap.icon_group_tiger_unselect
            "和" -> R.mipmap.icon_group_tie_unselect
            else -> R.mipmap.close
        }
    }


    /**
     * Oval style: filled with backgroundColor and white text when selected, white with a thin grey
     * stroke and textColor text when not. The icon is sized 60 by 60 scaled units, and the odds
     * label is hidden unless isShowOdds is 1.
     */
    private fun applySelectedStyle(
        view: ChatLotteryContentBean,
        backgroundColor: Int,
        textColor: Int,
        isShowOdds: Int
    ) {
        view.selectDrawable.setColor(backgroundColor)
        view.selectDrawable.shape = GradientDrawable.OVAL
        view.unSelectDrawable.setColor(Color.WHITE)
        view.unSelectDrawable.shape = GradientDrawable.OVAL
        view.unSelectDrawable.setStroke(strokeWidth, strokeColor)
        view.selectTextColor = Color.WHITE
        view.unSelectTextColor = textColor

        view.tv_icon.width = (60*scale).toInt()
        view.tv_icon.height = (60*scale).toInt()
        view.tv_icon.layoutParams
        view.tv_add.visibility = if (isShowOdds == 1) View.VISIBLE else View.GONE
    }

    /**
     * Rounded-rectangle style with the same colour roles as applySelectedStyle. The icon gets at
     * least itemHeight of width plus side padding. Its layout params set here are replaced when
     * convert adds it to its holder with the params from buildNumLayoutParams.
     */
    private fun applyUnselectedStyle(
        view: ChatLotteryContentBean,
        backgroundColor: Int,
        textColor: Int,
        isShowOdds: Int
    ) {
        view.selectDrawable.setColor(backgroundColor)
        view.selectDrawable.setCornerRadius(cornerRadius.toFloat())

        view.unSelectDrawable.setColor(Color.WHITE)
        view.unSelectDrawable.setCornerRadius(cornerRadius.toFloat())

        view.unSelectDrawable.setStroke(strokeWidth, strokeColor)

        view.selectTextColor = Color.WHITE
        view.unSelectTextColor = textColor

        view.tv_icon.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            itemHeight
        )
        view.tv_icon.minWidth = itemHeight
        view.tv_icon.setPadding(mediumPadding, 0, mediumPadding, 0)
        view.tv_add.visibility = if (isShowOdds != 1) View.GONE else View.VISIBLE
    }

    /**
     * Style 10 only records the select and unselect image resources for the number text and leaves
     * the drawables and colours untouched; the text itself is made transparent by the callers.
     */
    private fun applyBackgroundStyle(
        view: ChatLotteryContentBean,
        numText: String,
        isShowOdds: Int
    ) {
        view.selectBackground = getSelectBackgroundRes(numText)
        view.unSelectBackground = getUnselectBackgroundRes(numText)

        view.tv_add.visibility = if (isShowOdds == 1) View.VISIBLE else View.GONE

    }

}
