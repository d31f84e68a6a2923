package com.zendenix.luckylottery.dialog

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.u5f71u5f92u968fu6211u8eab
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.CreateGroupRequest
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import retrofit2.u9189u540eu5404u5206u6563
import u897fu697cu671bu6708u51e0u56deu5706.u9091u6709u6d41u4ea1u6127u4ff8u94b1.u53bbu5e74u82b1u91ccu9022u541bu522b.u9192u65f6u540cu4ea4u6b22

/**
 * 下注对话框
 */
class LotteryBetDialog : u5f71u5f92u968fu6211u8eab() {

	lateinit var mContext: Context
	lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter

	//region ---------------- 辅助变量 ----------------
	private var currentAdapterPosition = 0
	private var currentMethodPosition = 0
	private var currentChildPosition = 0

	private var betEnabled = false
	private var searchText = ""
	private val groupMethodMap = hashMapOf<String, List<GroupLotteryMethodResponse>>()
	private var lotteryId = ""
	private var chatGroupId = ""
	private var betType = ""
	private val betLimit = 0
	private val delayMillis = 0L

	private val constraintSet = ConstraintSet()
	private var betItems: List<ChatGroupLotteryInfoBean>? = null
	private var cachedTitle: String? = null
	private lateinit var clickListener: View.OnClickListener
	//endregion

	/**
	 * 加载聊天群彩种
	 */
	private fun loadChatGroupLotteries(h: Boolean) {

		val request = CreateGroupRequest()
		request.method = "chat_group"
		request.data.flag = "lottery_group"
		request.data.chatgroupid = searchText

		val o = object : ApiCallback<ChatChooseLotteryResponse>(mContext, request, request.data.flag) {

			override fun onSuccess(response: ChatChooseLotteryResponse?) {

				// A null or empty response leaves the current list and UI untouched.
				if (response == null || response.data.isNullOrEmpty()) return

				// The reply can arrive after the dialog is gone, and the requireView calls below
				// would then throw.
				if (isDestroyed) return

				// Any exception below, including a failed cast of response.data, is logged and
				// shown as the network error message.
				try {
					// 只保留 have 为 "1" 的彩种，并把它们的 have 改为 "0"
					val webList = response.data as List<ChatChooseLotteryResponse>
					// Only entries with have "1" are kept, and those same objects get have reset
					// to "0" in place. Groups left with no entries are dropped, so every group
					// passed on holds at least one lottery.
					val processedList = webList
							.mapNotNull { chooseLottery ->
								val filteredInfo = chooseLottery.lottery_info
										.filter { it.have == "1" }
										.map { info ->
											info.apply { this.have = "0" }
										}

								chooseLottery.lottery_info = filteredInfo
								if (chooseLottery.lottery_info.isNotEmpty()) chooseLottery else null
							}


					// 设置聊天群彩种列表
					setChooseLotteryList(processedList)

					// 设置当前选中项（如果有匹配的）
					var oldLottery: ChatChooseLotteryResponse.LotteryInfoBean = ChatChooseLotteryResponse.LotteryInfoBean()
					var hasChooseLottery = false
					// The break leaves only the inner loop, so every group is still scanned. If
					// the same lotteryid appears in several groups, each copy gets have "1" and
					// oldLottery ends as the last match.
					processedList.forEach { chooseLottery ->
						for (lottery in chooseLottery.lottery_info) {
							if (lottery.lotteryid == getLotteryName()) {
								hasChooseLottery = true
								lottery.have = "1"
								oldLottery = lottery
								break
							}
						}
					}


					if (hasChooseLottery && !isCancelled) {
						// 更新UI显示
						setLotteryCode(oldLottery.cnname)
					}

					// 更新状态和界面
					setBetStatusText(getLotteryCode())
					chatGroupLotteryAdapter.setCurrentType(chatGroupId)
					chatGroupLotteryAdapter.setCurrentLabel(getLotteryName())
					// 重置下注状态
					getOddsList().clear()
					getSelectedNumbers().clear()
					setBetText("")
					setReady(false)
					chatGroupLotteryAdapter.setSelectedCount(0)

					// 显示聊天群彩种界面
					val clHotGame = requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game)
					clHotGame.visibility = View.VISIBLE

					// 构建彩种项目列表
					val items = getChooseLotteryList().map {
						ChatGroupLotteryInfoBean().apply {
							this.type = 100
							this.lotteryBean = it
						}
					}

					// 更新适配器
					chatGroupLotteryAdapter.setData(items)
					chatGroupLotteryAdapter.notifyDataChanged()
					if (h && !isCancelled) {
						// 更新标题
						setTitleText(getLotteryCode())
					}
				} catch (e: Exception) {
					DebugLog.log(Log.getStackTraceString(e))
					u9192u65f6u540cu4ea4u6b22.去年花里逢君别(LocaleStrings.getLocalizedString(R.string.home_network_error))
				}
			}

			override fun onServerError(response: u9189u540eu5404u5206u6563<ChatChooseLotteryResponse>?, code: Int, msg: String) {
				u9192u65f6u540cu4ea4u6b22.去年花里逢君别(msg)
			}

			override fun onError(e: Throwable?) {
				// 网络错误提示
				u9192u65f6u540cu4ea4u6b22.去年花里逢君别(LocaleStrings.getLocalizedString(R.string.home_network_error))
			}
		}

		// If createService returns null, nothing is enqueued and no callback runs.
		ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, o)
				?.createGroup(request)
				?.enqueue(o)
	}

	/**
	 * 仅显示当前彩种期号
	 */
	private fun showLotteryNumber(s: String) {
		// While betEnabled is true, the period text is not updated.
		if (!betEnabled) {
			requireView().findViewById<TextView>(R.id.tv_lottery_no).text = LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, s)
		}
	}

	/**
	 * 重置玩法按钮
	 */
	private fun refreshMethodButtons(z: Boolean) {

		chatGroupLotteryAdapter.setSelectedIndex(101)

		val list = groupMethodMap[lotteryId]
		// If no methods are cached for this lotteryId, they are requested and the buttons are left
		// as they are for now.
		if (list == null) {
			requestMethods(false)
			return
		}

		bindLotteryMethods(list, false)

		// 先隐藏全部玩法按钮
		val rbMethodArray = listOf(
				requireView().findViewById<RadioButton>(R.id.rb_method_1),
				requireView().findViewById<RadioButton>(R.id.rb_method_2),
				requireView().findViewById<RadioButton>(R.id.rb_method_3),
				requireView().findViewById<RadioButton>(R.id.rb_method_4)
		)

		// All four buttons are hidden first, so only those named by a livesort stay visible. For
		// example, livesort "3" fills rb_method_3. Values outside 1..4 are ignored, a later label
		// with the same livesort overwrites the text, and a non-numeric livesort makes toInt throw
		// here.
		rbMethodArray.forEach { it.visibility = View.GONE }

		// livesort 1..4 对应第几个玩法按钮
		list.forEachIndexed { i, method ->
			method.label.forEach { name ->
				if (!TextUtils.isEmpty(name.livesort)) {
					val sort = name.livesort.toInt()
					if (sort in 1..4) {
						rbMethodArray[sort - 1].apply {
							text = name.name
							visibility = View.VISIBLE
						}
					}
				}
			}
		}

		// 自动选择第一个
		if (z) {
			// rg_method is only shown again when the bet info area is visible.
			if (requireView().findViewById<RadioGroup>(R.id.rg_method).visibility == View.GONE) {
				if (requireView().findViewById<ConstraintLayout>(R.id.cl_lottery_info).visibility == View.VISIBLE) {
					requireView().findViewById<RadioGroup>(R.id.rg_method).visibility = View.VISIBLE
					requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility
				}
			}
			requireView().findViewById<RadioButton>(R.id.rb_method_1).performClick()
		}
	}

	/**
	 * 仅显示当前彩种名称
	 */
	private fun showLotteryName(s: String) {

		val s1 = LocaleStrings.getLocalizedString(R.string.common_lottery_type) + ":" + s
		SpannableString(s1).apply {
			setSpan(ForegroundColorSpan(Color.parseColor("#475aac")), 3, s1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		}
		if (!betEnabled) {
			requireView().findViewById<TextView>(R.id.tv_lottery_name).text = s
		}
	}

	/**
	 * 切换彩种列表区域与下注区域的显示
	 */
	private fun setLotterySectionVisible(z: Boolean) {

		// 显隐控制
		requireView().findViewById<TextView>(R.id.tv_more).visibility = if (z) View.VISIBLE else View.GONE
		requireView().findViewById<TextView>(R.id.tv_title).visibility = if (z) View.VISIBLE else View.GONE
		requireView().findViewById<TextView>(R.id.tv_top_line).visibility = if (z) View.VISIBLE else View.GONE
		requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = if (z) View.VISIBLE else View.GONE
		// When z is true, the lottery list area is shown and the bet area is hidden; when false,
		// the reverse. cl_select_bet and the keyboard are hidden in both cases.
		requireView().findViewById<ConstraintLayout>(R.id.cl_lottery_info).visibility = if (z) View.GONE else View.VISIBLE
		requireView().findViewById<ConstraintLayout>(R.id.cl_money_info).visibility = if (z) View.GONE else View.VISIBLE
		requireView().findViewById<RadioGroup>(R.id.rg_method).visibility = if (z) View.GONE else View.VISIBLE
		requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility = View.GONE
		requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE

		requireView().findViewById<TextView>(R.id.tv_more).text = 春愁黯黯独成眠(R.string.live_more) + 春愁黯黯独成眠(R.string.lottery_dialog_down_arrow)
		requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE

		// 重置按钮状态
		for (n in 0 until requireView().findViewById<RadioGroup>(R.id.rg_method).childCount) {
			val ratBtn = requireView().findViewById<RadioGroup>(R.id.rg_method).getChildAt(n) as RadioButton
			ratBtn.isChecked = false
		}
		// Method and child selection and betType are cleared on every switch, so no earlier play
		// stays selected.
		currentMethodPosition = 0
		currentChildPosition = 0
		betType = ""
		chatGroupLotteryAdapter.setCurrentPlayName(betType)

		// 动态布局处理
		if (z) {
			// Old TOP and BOTTOM links are cleared before new ones are connected. In list mode
			// rcv_lottery spans from line_top_58 to the bottom of cl_hot_game.
			constraintSet.apply {
				clone(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
				clear(R.id.rcv_lottery, ConstraintSet.TOP)
				clear(R.id.rcv_lottery, ConstraintSet.BOTTOM)

				connect(R.id.rcv_lottery, ConstraintSet.TOP, R.id.line_top_58, ConstraintSet.BOTTOM)
				connect(R.id.rcv_lottery, ConstraintSet.BOTTOM, R.id.cl_hot_game, ConstraintSet.BOTTOM)
				applyTo(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
			}
		} else {
			// In bet mode rcv_lottery spans from line_top_88 to the top of cl_money_info, so it
			// sits above the money area.
			constraintSet.apply {
				clone(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
				clear(R.id.rcv_lottery, ConstraintSet.TOP)
				clear(R.id.rcv_lottery, ConstraintSet.BOTTOM)

				connect(R.id.rcv_lottery, ConstraintSet.TOP, R.id.line_top_88, ConstraintSet.BOTTOM)
				connect(R.id.rcv_lottery, ConstraintSet.BOTTOM, R.id.cl_money_info, ConstraintSet.TOP)
				applyTo(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
			}
		}
	}
}
