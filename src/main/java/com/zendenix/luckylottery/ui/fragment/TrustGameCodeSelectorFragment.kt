/*
 * Drives the number-picking grid for one betting label. setupLabel builds the picker from the
 * label's selectarea layouts, as either a single grid or a list of titled rows, and each grid is
 * backed by a ColorBetAdapter whose selected list is recorded in selectedNumbers by layout index.
 * Prize rates are fetched per method id, cached in DataCache, turned into display strings in
 * rateList, and shown either inside the cells or through showPrizeRate. Every selection change
 * posts the subclass's bet count to EventBus, and getBetCodes or getFullBetCodes serialize the
 * picks. Rates load only once both updateMethodList and setupLabel have supplied their data.
 */
package com.zendenix.luckylottery.ui.fragment

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.TrustGameStyleSix
import com.zendenix.luckylottery.adapter.ColorBetAdapter
import com.zendenix.luckylottery.adapter.TrustGameCodeStyle
import com.zendenix.luckylottery.adapter.TrustGameStyleOne
import com.zendenix.luckylottery.adapter.TrustGameStyleThree
import com.zendenix.luckylottery.adapter.TrustGameStyleFive
import com.zendenix.luckylottery.adapter.TrustGameStyleTwo
import com.zendenix.luckylottery.adapter.TrustGameStyleFour
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GetTrustGameMethodListResponse
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Subclasses supply the RecyclerView, the bet count, the redraw and the model binding, while this
 * class owns selection, rates and code serialization.
 */
abstract class TrustGameCodeSelectorFragment : BaseFragment() {

    /**
     * Set only by the titled form, and setHappyAnimalStyle notifies it to rebind rows.
     */
    private var layoutAdapter: BaseQuickAdapter<TrustGameMethodModel.Layout, BaseViewHolder>? = null

    /**
     * Read while building and binding views, so a change only shows on views built or bound
     * afterwards.
     */
    private var highlighted: Boolean = false

    var model: TrustGameMethodModel? = null
        private set

    var label: TrustGameMethodModel.Label? = null
        private set

    /**
     * Holds one rate string per prize tier from calculateRates. It is only changed in place with
     * clear and addAll, never reassigned, and it is handed to code adapters as their values.
     */
    private var rateList: ArrayList<String> = ArrayList()

    open var groupId: String = "0"

    open var lotteryId: String = ""

    /**
     * Selection lists keyed by layout index, filled as the grid is built or as titled rows bind.
     */
    var selectedNumbers: MutableMap<Int, ArrayList<String>> = LinkedHashMap()
        private set

    /**
     * Declared before currentZodiac, which reads it during construction, so this order of the two
     * initializers matters.
     */
    private val currentYear: String = DateUtils.formatNow("yyyy")

    /**
     * Computed once when the fragment is constructed, and passed only to code style 5.
     */
    val currentZodiac: String = getZodiacOfYear(currentYear.toInt())

    private var animalStyle: OpenPrizeIssueView.HappyAnimalStyle = OpenPrizeIssueView.HappyAnimalStyle.NUM

    /**
     * Filled only by updateMethodList, and searched by label name for the method id and type.
     */
    private var methodList: MutableList<GetTrustGameMethodListResponse.Data> = ArrayList()

    private fun loadPrizeRate(methodid: String) {
        // The tag marks which method the list currently shows, so late responses are ignored
        getCodeRecyclerView()?.tag = methodid
        val request = GetPrizeRateRequest()
        request.setMethod("play_cqssc-xy")
        request.data.methodid = methodid
        // On success the response is cached first, and the visible list is then refilled only if
        // this request is still the current one.
        val callback = object : ApiCallback<GetPrizeRateResponse>(activity, request, request.data.flag) {
            override fun onSuccess(responseBody: GetPrizeRateResponse) {
                val dyprize = responseBody.data.dyprize
                // The cache is written even for a stale response, so updateCombinedZodiacRate can
                // still find this method's tiers later.
                DataCache.getInstance().dyprizeMap.put(methodid, dyprize)
                if (methodid == getCodeRecyclerView()?.tag) {
                    rateList.clear()
                    if (dyprize != null) {
                        rateList.addAll(calculateRates(dyprize))
                    }
                    refreshRateDisplay()
                }
            }

            // Failures leave the cleared rateList and the "0" shown by reloadPrizeRate in place.
            override fun onError(e: Throwable) {}

            override fun onServerError(response: Response<GetPrizeRateResponse>, code: Int, message: String) {}
        }
        // If createService returns null, the ?. chain skips the request and the callback never
        // runs.
        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryPrizeRate(request)
            ?.enqueue(callback)
    }

    /**
     * Resets the rate shown to "0" before fetching, so a rate from the previous label is never
     * left on screen.
     */
    private fun reloadPrizeRate() {
        rateList.clear()
        showPrizeRate("0")
        // With no matching method id (list not loaded yet, or no entry named like the label), the
        // rate stays "0" until updateMethodList or setupLabel calls this again.
        val methodId = getMethodId() ?: return
        loadPrizeRate(methodId)
    }

    private fun refreshRateDisplay() {
        val showPrizeRateInBottom = label?.selectarea?.isShowPrizeRateInBottom ?: false
        if (showPrizeRateInBottom) {
            // The two combined labels are skipped here because their rate depends on the number of
            // picks, and updateCombinedZodiacRate shows it instead.
            if (rateList.isNotEmpty() && label?.name != "合肖中" && label?.name != "合肖不中") {
                showPrizeRate(rateList[0])
            }
        } else {
            // Rates shown inside cells come from rateList, so a full rebind makes the cells show
            // the refilled list.
            getCodeRecyclerView()?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the rate for the combined labels from the cached tiers of the current method. With 3
     * picks it reads tier index 2, takes its last prize whose point is 0.0 and halves it, so a
     * prize of 9.0 shows "4.5". More picks than tiers leave the display unchanged, and zero picks
     * show "0".
     */
    private fun updateCombinedZodiacRate() {
        // Only key 0 is read, which is the key setupGridLayout fills, so this reacts only in the
        // single-grid form.
        val selectedCount = selectedNumbers[0]?.size ?: 0
        @Suppress("UNCHECKED_CAST")
        val dyprizeList = DataCache.getInstance().dyprizeMap.get(getMethodId()) as List<GetPrizeRateResponse.DyprizeData>?
        when (label?.name) {
            "合肖中", "合肖不中" -> {
                val prizeCount = dyprizeList?.size ?: 0
                if (selectedCount in 1..prizeCount) {
                    // The !! holds because prizeCount is above zero only when the list is
                    // non-null.
                    val prizeList = dyprizeList!![selectedCount - 1].prize
                    val prize = prizeList.lastOrNull { it.point == 0.0 }
                    showPrizeRate(((prize?.prize ?: 0.0) / 2.0).toString())
                    return
                }
                if (selectedCount == 0) {
                    showPrizeRate("0")
                }
            }
        }
    }

    /**
     * Builds a vertical list with one row per layout, and each row holds a title and its own grid
     * of codes.
     */
    private fun setupTitledLayout(view: RecyclerView?, label: TrustGameMethodModel.Label?, model: TrustGameMethodModel) {
        view?.layoutManager = LinearLayoutManager(context)
        ViewHelper.clearItemDecorations(view)
        layoutAdapter = object : BaseQuickAdapter<TrustGameMethodModel.Layout, BaseViewHolder>(R.layout.layout_trust_game_code_seletor_title_item) {
            override fun convert(helper: BaseViewHolder, item: TrustGameMethodModel.Layout) {
                helper.setText(R.id.tv_title, item.title)
                val codeView = helper.getView<RecyclerView>(R.id.rv_code_selector)
                // Recycled row views keep earlier decorations, so they are cleared before a fresh
                // divider is added.
                codeView.layoutManager = GridLayoutManager(this@TrustGameCodeSelectorFragment.context, item.col)
                ViewHelper.clearItemDecorations(codeView)
                // Highlighted mode recolors the title, lines and grid background, and takes the
                // title text color from the theme attribute.
                if (this@TrustGameCodeSelectorFragment.isHighlighted()) {
                    val value = TypedValue()
                    val context: Context = this@TrustGameCodeSelectorFragment.context!!
                    context.theme.resolveAttribute(R.attr.attr_kuaisan_text_color, value, true)
                    helper.setBackgroundColor(R.id.tv_title, ResourceUtil.getColor2(R.color.color_317455))
                    helper.setBackgroundColor(R.id.line, ResourceUtil.getColor2(R.color.color_15442f))
                    helper.setTextColor(R.id.tv_title, value.data)
                    codeView.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_15442f, false, this@TrustGameCodeSelectorFragment.context))
                    helper.setBackgroundRes(R.id.bottom_line, R.color.color_15442f)
                    codeView.setBackgroundColor(ResourceUtil.getColor2(R.color.color_317455))
                } else {
                    helper.setBackgroundRes(R.id.bottom_line, R.color.color_eeeeee)
                    codeView.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_eeeeee, false, this@TrustGameCodeSelectorFragment.context))
                }
                val codeStyle: TrustGameCodeStyle
                // Only label "整合" on lottery id "1" uses TrustGameStyleSix with the style from
                // setHappyAnimalStyle. Every other row picks its style from item.numTextStyle.
                if (this@TrustGameCodeSelectorFragment.label?.name == "整合" && this@TrustGameCodeSelectorFragment.lotteryId == "1") {
                    helper.itemView.findViewById<View>(R.id.happy_animal_line).visibility = View.VISIBLE
                    // Each category row uses its own colour for the title and the side line
                    val colorRes = BettingConfig.categoryColors[helper.layoutPosition] ?: -1
                    helper.setTextColor(R.id.tv_title, ResourceUtil.getColor2(colorRes))
                    helper.itemView.findViewById<View>(R.id.happy_animal_line).setBackgroundResource(colorRes)
                    val happyAnimalStyle = TrustGameStyleSix(this@TrustGameCodeSelectorFragment.label)
                    codeStyle = happyAnimalStyle
                    happyAnimalStyle.setStyle(this@TrustGameCodeSelectorFragment.animalStyle)
                } else {
                    helper.itemView.findViewById<View>(R.id.happy_animal_line).visibility = View.GONE
                    codeStyle = this@TrustGameCodeSelectorFragment.createCodeStyle(item.numTextStyle,
                        this@TrustGameCodeSelectorFragment.label, this@TrustGameCodeSelectorFragment.currentZodiac)
                }
                val codeAdapter = ColorBetAdapter(codeStyle)
                codeAdapter.groupId = this@TrustGameCodeSelectorFragment.groupId
                // Each bind stores the new adapter's selected list under the row position,
                // replacing any entry from an earlier bind of that row. Rows not yet bound have no
                // entry.
                this@TrustGameCodeSelectorFragment.selectedNumbers.put(helper.layoutPosition, codeAdapter.selected)
                codeAdapter.setMaxCount(item.selectMaximumNumber)
                // When rates are shown at the bottom, the cells get no rate values.
                val showPrizeRateInBottom = this@TrustGameCodeSelectorFragment.label?.selectarea?.isShowPrizeRateInBottom ?: false
                if (!showPrizeRateInBottom) {
                    codeAdapter.values = this@TrustGameCodeSelectorFragment.rateList
                }
                codeView.adapter = codeAdapter
                // Cells are the "|"-separated entries of num_area, so "1|2|3" gives three cells.
                codeAdapter.setNewData(item.num_area.split("|"))
                codeAdapter.setOnSelectionListener(object : ColorBetAdapter.OnSelectionListener {
                    override fun onItemSelected(view: View, item: String) {
                        // The count is posted as a String event, so subscribers must listen for
                        // String.
                        EventBus.getDefault().post(getBetCount().toString())
                    }

                    override fun onItemDeselected(view: View, item: String) {
                        EventBus.getDefault().post(getBetCount().toString())
                    }
                })
            }
        }
        view?.adapter = layoutAdapter
        layoutAdapter?.setNewData(label?.selectarea?.layout)
    }

    /**
     * Builds one grid from the first layout only: its column count, text style and cells. The
     * maximum pick count comes from the first component of selectarea. setupLabel calls this only
     * when some layout has an empty title, so the list is never empty here.
     */
    private fun setupGridLayout(view: RecyclerView?, label: TrustGameMethodModel.Label, model: TrustGameMethodModel) {
        val layoutList = label.selectarea.layout
        val firstLayout = layoutList[0]
        val maxNumber = label.selectarea.component1()
        view?.layoutManager = GridLayoutManager(context, firstLayout.col)
        ViewHelper.clearItemDecorations(view)
        view?.addItemDecoration(ViewHelper.createDivider(1, R.color.color_eeeeee, context))
        val codeAdapter = ColorBetAdapter(createCodeStyle(firstLayout.numTextStyle, this.label, currentZodiac))
        // Key 0 pairs with layout index 0 in getBetCodes and is the key updateCombinedZodiacRate
        // reads.
        selectedNumbers.put(0, codeAdapter.selected)
        codeAdapter.setMaxCount(maxNumber)
        val showPrizeRateInBottom = this.label?.selectarea?.isShowPrizeRateInBottom ?: false
        if (!showPrizeRateInBottom) {
            codeAdapter.values = rateList
        }
        view?.adapter = codeAdapter
        codeAdapter.setNewData(firstLayout.num_area.split("|"))
        codeAdapter.setOnSelectionListener(object : ColorBetAdapter.OnSelectionListener {
            override fun onItemSelected(view: View, item: String) {
                // Unlike the titled form, selection changes here also refresh the combined-label
                // rate before the count is posted.
                updateCombinedZodiacRate()
                EventBus.getDefault().post(getBetCount().toString())
            }

            override fun onItemDeselected(view: View, item: String) {
                updateCombinedZodiacRate()
                EventBus.getDefault().post(getBetCount().toString())
            }
        })
    }

    /**
     * The subclass's refreshView runs each time the view is destroyed, after the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshView()
    }

    /**
     * Routes through setHighlighted, which subclasses may override.
     */
    open fun applyHighlight(highlighted: Boolean) {
        setHighlighted(highlighted)
    }

    open fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    abstract fun refreshView()

    /**
     * Empties every stored selection list in place and then redraws. In the titled form the redraw
     * rebinds rows, which creates fresh code adapters.
     */
    open fun clearSelection() {
        for (numbers in selectedNumbers.values) {
            numbers.clear()
        }
        getCodeRecyclerView()?.adapter?.notifyDataSetChanged()
    }

    abstract fun getBetCount(): Long

    /**
     * Returns the id of the first method whose name equals the label's name. It is null before
     * updateMethodList or when no name matches.
     */
    fun getMethodId(): String? {
        return methodList.firstOrNull { it.name == label?.name }?.methodid
    }

    fun getMethodType(): String? {
        return methodList.firstOrNull { it.name == label?.name }?.type
    }

    abstract fun getCodeRecyclerView(): RecyclerView?

    fun getBetCodes(): String {
        // Serializes the picks. For each layout index, the picked cells are joined by "&" in
        // num_area order, and layouts are joined by "|", with an empty layout keeping its empty
        // slot. Picks 3 and 5 in the first of two layouts and none in the second give "3&5|". When
        // real_num is set, the code at the same position is sent instead.
        val buffer = StringBuffer()
        label?.selectarea?.layout?.forEachIndexed { index, layout ->
            val selected = selectedNumbers[index]
            if (selected != null && selected.isNotEmpty()) {
                val numbers = layout.num_area.split("|")
                var realNumbers = emptyList<String>()
                val realNum = layout.real_num
                if (!realNum.isNullOrEmpty()) {
                    realNumbers = realNum.split("|")
                }
                // A non-numeric first cell gives -1, which turns padding off.
                val firstNumber = numbers.first().toIntOrNull() ?: -1
                // Single digits are zero-padded when the numbers of this group reach two digits
                val padSingleDigits = layout.more_than_ten && firstNumber >= 10 &&
                    (groupId == "2" || groupId == "3" || groupId == "4" ||
                        groupId == "6" || groupId == "10" || groupId == "11")
                // Looping over num_area rather than over the selection keeps the output in display
                // order, whatever the pick order.
                numbers.forEachIndexed { i, number ->
                    var code = number
                    if (selected.contains(code)) {
                        if (realNumbers.isNotEmpty()) {
                            code = realNumbers[i]
                        }
                        // For example, with a first cell of "10", more_than_ten set and groupId
                        // "2", a picked "7" is sent as "07". Codes of 10 and above fall through to
                        // the title checks below.
                        if (padSingleDigits && (code.toIntOrNull() ?: -1) in 1..9) {
                            buffer.append("0" + code)
                            buffer.append("&")
                        } else if (!layout.title.equals(LocaleStrings.getLocalizedString(R.string.lottery_betting_short)) &&
                            !layout.title.equals(LocaleStrings.getLocalizedString(R.string.lottery_betting_each_triple)) &&
                            (!layout.title.equals(LocaleStrings.getLocalizedString(R.string.lottery_betting_triple)) || groupId != "10")
                        ) {
                            // Reached unless the title is the short or each-triple title, or the
                            // triple title with groupId "10". Those cases send only the first
                            // character.
                            buffer.append(code)
                            buffer.append("&")
                        } else {
                            // Short forms only send the first character of the code
                            buffer.append(code[0])
                            buffer.append("&")
                        }
                    }
                }
                // Drops the trailing "&" of this layout's codes.
                buffer.deleteCharAt(buffer.length - 1)
            }
            // Appended for every layout, empty or not, so slots in the output match layout
            // indices.
            buffer.append("|")
        }
        // Removes the final "|", and the buffer stays empty when the label has no layouts.
        if (buffer.length > 0) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        return buffer.toString()
    }

    /**
     * Uses the same format as getBetCodes, but padding ignores more_than_ten and titles never
     * shorten codes, so each picked code is sent whole apart from the zero padding.
     */
    fun getFullBetCodes(): String {
        val buffer = StringBuffer()
        label?.selectarea?.layout?.forEachIndexed { index, layout ->
            val selected = selectedNumbers[index]
            if (selected != null && selected.isNotEmpty()) {
                val numbers = layout.num_area.split("|")
                var realNumbers = emptyList<String>()
                val realNum = layout.real_num
                if (!realNum.isNullOrEmpty()) {
                    realNumbers = realNum.split("|")
                }
                val padSingleDigits = (numbers.first().toIntOrNull() ?: -1) >= 10 &&
                    (groupId == "2" || groupId == "3" || groupId == "4" ||
                        groupId == "6" || groupId == "10" || groupId == "11")
                numbers.forEachIndexed { i, number ->
                    var code = number
                    if (selected.contains(code)) {
                        if (realNumbers.isNotEmpty()) {
                            code = realNumbers[i]
                        }
                        if (padSingleDigits) {
                            if ((code.toIntOrNull() ?: -1) in 1..9) {
                                buffer.append("0" + code)
                                buffer.append("&")
                            } else {
                                buffer.append(code)
                                buffer.append("&")
                            }
                        } else {
                            buffer.append(code)
                            buffer.append("&")
                        }
                    }
                }
                buffer.deleteCharAt(buffer.length - 1)
            }
            buffer.append("|")
        }
        if (buffer.length > 0) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        return buffer.toString()
    }

    open fun isHighlighted(): Boolean {
        return highlighted
    }

    /**
     * Replaces the method list and refetches the rate, since the method id for the current label
     * may only now resolve.
     */
    fun updateMethodList(data: List<GetTrustGameMethodListResponse.Data>) {
        methodList.clear()
        methodList.addAll(data)
        reloadPrizeRate()
    }

    /**
     * Unknown style numbers fall back to TrustGameStyleOne, and currentShengXiao is used only by
     * style 5.
     */
    fun createCodeStyle(numTextStyle: Int, label: TrustGameMethodModel.Label?, currentShengXiao: String): TrustGameCodeStyle {
        return when (numTextStyle) {
            1 -> TrustGameStyleOne(label)
            2 -> TrustGameStyleTwo(label)
            3 -> TrustGameStyleThree(label)
            4 -> TrustGameStyleFour(label)
            5 -> TrustGameStyleFive(label, currentShengXiao)
            else -> TrustGameStyleOne(label)
        }
    }

    /**
     * Produces one rate string per tier. For label "特码A" it takes the last prize with a point
     * above 0.0, otherwise the last with point 0.0, falling back to the first prize. The value is
     * halved, so a prize of 19.6 becomes "9.8".
     */
    fun calculateRates(dyPrizeList: List<GetPrizeRateResponse.DyprizeData>): List<String> {
        return dyPrizeList.map { data ->
            val prize = data.prize.lastOrNull {
                if (label?.name == "特码A") it.point > 0.0 else it.point == 0.0
            }
            ((prize?.prize ?: data.prize[0].prize) / 2.0).toString()
        }.toMutableList()
    }

    /**
     * Entry point for showing a label: it resets selections, builds the grid or the titled rows,
     * and starts the rate fetch. Highlight, groupId and lotteryId are read while building and
     * binding, so values set later only show after a rebind.
     */
    fun setupLabel(label: TrustGameMethodModel.Label, model: TrustGameMethodModel) {
        this.label = label
        this.model = model
        // Cleared so keys from the previous label's rows don't feed into getBetCodes.
        selectedNumbers.clear()
        val view = getCodeRecyclerView()
        if (isHighlighted() && view != null) {
            view.setBackgroundColor(ResourceUtil.getColor2(R.color.color_317455))
        }
        // A layout without a title is shown as a single grid
        val hasUntitledLayout = label.selectarea.layout.any { it.title == "" }
        if (hasUntitledLayout) {
            setupGridLayout(view, label, model)
        } else {
            setupTitledLayout(view, label, model)
        }
        // Also called from updateMethodList, so whichever of the two runs second fetches with both
        // the label and the method list known.
        reloadPrizeRate()
    }

    abstract fun bindMethodModel(model: TrustGameMethodModel?)

    /**
     * Rebinds the titled rows so TrustGameStyleSix picks up the style, and the single grid does
     * not use it.
     */
    fun setHappyAnimalStyle(style: OpenPrizeIssueView.HappyAnimalStyle) {
        animalStyle = style
        layoutAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing by default, and subclasses show the rate, which arrives as a string such as
     * "0".
     */
    open fun showPrizeRate(rate: String) {
    }

    /**
     * groupId drives zero padding in bet codes and is copied into each code adapter when rows
     * bind.
     */
    fun bindGroupId(groupId: String) {
        this.groupId = groupId
    }

    fun bindLotteryId(lotteryId: String) {
        this.lotteryId = lotteryId
    }

    /**
     * Maps a year to one of twelve localized animals, counting from the rat at 1900. For example,
     * 2024 gives (2024 - 1900) % 12 = 4, the dragon entry. Years before 1900 return "未知".
     */
    fun getZodiacOfYear(year: Int): String {
        val start = 1900
        if (year < start) {
            return "未知"
        }
        val years = arrayOf(
            LocaleStrings.getLocalizedString(R.string.lottery_betting_rat),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_ox),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_rabbit),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_snake),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_horse),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_goat),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_monkey),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_rooster),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_dog),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_pig)
        )
        return years[(year - start) % years.size]
    }
}
