/*
 * Shows the user's betting history in one list. The list works in two modes chosen by vendorCode:
 * "hc" shows the lottery bar, with a bet-record tab and a task-record tab, and any other code
 * shows the chess bar, filtered by game. The filters are kept in fields: date range, status index,
 * selected game, child account name and page. Every loader reads these fields when it builds its
 * request, and loadRecords picks the loader from vendorCode and tabIndex. Each request is
 * asynchronous. Its success callback sets pageCount, toggles the empty image, replaces the
 * RecyclerView adapter and recolours the pager. Picking a vendor first runs resetState and then
 * updateTabs, which reloads the game list and the records.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChessRecordAdapter
import com.zendenix.luckylottery.adapter.LotteryRecordAdapter
import com.zendenix.luckylottery.adapter.TaskRecordAdapter
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.BetRecordRequest
import com.zendenix.luckylottery.data.request.ChessBetRecordRequest
import com.zendenix.luckylottery.data.request.GetVendorGameListRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.request.TaskRecordRequest
import com.zendenix.luckylottery.data.response.BetRecordResponse
import com.zendenix.luckylottery.data.response.ChessBetRecordResponse
import com.zendenix.luckylottery.data.response.GetVendorGameListResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.data.response.TaskRecordResponse
import com.zendenix.luckylottery.model.LotteryBetRecordItem
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.luckylottery.view.widget.DateRangePopup
import com.zendenix.luckylottery.view.widget.GameTypePopup
import com.zendenix.luckylottery.view.widget.CommonInputPopup
import com.zendenix.common.utils.LocaleStrings
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.zendenix.luckylottery.util.MoneyUtils

class BetRecordActivity : BaseTitleActivity() {
    private var recordPopup: CommonListPopup? = null
    /**
     * Kept between taps on the chess game selector. It is set to null on every vendor change, so
     * the next tap builds a new popup from the new vendor's game list.
     */
    var gamePopup: CommonListPopup? = null
    private var tabPopup: CommonListPopup? = null
    /**
     * Built on the first tap of the title bar's right text, then reused.
     */
    private var vendorPicker: GameTypePopup? = null
    /**
     * Game filter for chess requests, set by selectGame. For "ag" the choice goes into gameType
     * and for every other vendor into gameId. When both are null the request asks for all games.
     */
    private var gameType: String? = null
    private var gameId: String? = null
    /**
     * Rounded-up page total from the last response. It is 0 until a response arrives, so the
     * next-page click does nothing before then.
     */
    private var pageCount = 0
    /**
     * Page numbers start at 1. The value is sent as page in every request type.
     */
    var page = 1
    /**
     * The default range runs from three days back to today. resetState and the tab switch restore
     * it the same way.
     */
    private var startDate = DateUtils.subtractDays(Date(), 3)
    private var endDate = Date()
    /**
     * Mapped to a request status by toStatusCode. The default 0 gives ALL_STATUS.
     */
    var statusIndex = 0
    /**
     * Read only when vendorCode is "hc": 0 loads lottery bet records and any other value loads
     * task records.
     */
    private var tabIndex = 0
    /**
     * Sent as num or pagenum, and also the divisor in every pageCount calculation.
     */
    private val pageSize = 50
    /**
     * Flat list of date title rows and bet rows. showBetRecords clears and refills this one
     * instance on each response and hands it to a new LotteryRecordAdapter.
     */
    private val recordItems = ArrayList<LotteryBetRecordItem>()
    /**
     * Day-only pattern. It formats the dates for requests and footers, and it parses the strings
     * DateRangePopup returns, so both sides must use yyyy-MM-dd.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Filled by loadVendorGames. The vendor picker lists names in this order, so a picker position
     * indexes straight into this list.
     */
    val vendorList = ArrayList<GetVendorGameResponse.Data>()
    /**
     * "hc" selects the lottery bar and loaders. Any other value selects the chess bar, and the
     * value is sent as vendor_code in chess requests.
     */
    private var vendorCode = "hc"

    override fun getLayoutId(): Int {
        return R.layout.activity_bet_record
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // usertype 为 "0" 时隐藏子账号查询条件
        if (UserManager.getInstance(this).getUser().usertype == "0") {
            findViewById<View>(R.id.ll_chess_child_account).visibility = View.GONE
            findViewById<View>(R.id.ll_lottery_child_account).visibility = View.GONE
        }
        // With the starting vendorCode "hc" and tabIndex 0, this sends the first lottery
        // bet-record request.
        updateTabs()
        // Runs alongside the first record request. On success it only fills vendorList and shows
        // the first vendor's name in the title bar.
        loadVendorGames()
    }

    override fun initView() {
        isFollowMode = false
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.bettingrecord))
        titleBar.setBackBtnVisible(true)
        val arrowDrawable = ResourceUtil.getDrawable2(R.mipmap.down_white)
        val size = DensityUtil.dpToPx(10f, baseContext)
        // setCompoundDrawables draws with the drawable's own bounds, so the arrow needs explicit
        // 10dp bounds or it would not show at the intended size.
        arrowDrawable?.setBounds(0, 0, size, size)
        titleBar.tvRight.setCompoundDrawables(null, null, arrowDrawable, null)
        titleBar.tvRight.compoundDrawablePadding = DensityUtil.dpToPx(4f, baseContext)
        (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(this))
        (findViewById(R.id.rv_bet_record) as RecyclerView).layoutManager = LinearLayoutManager(baseContext)
        (findViewById(R.id.rv_bet_record) as RecyclerView).addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_dddddd, this))
    }

    override fun initData() {
        (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            // Pull-to-refresh reloads the current page with the current filters. Every loader
            // calls finishRefresh in its success, error and server-error callbacks, so the spinner
            // always stops.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRecords()
            }
        })
        (findViewById(R.id.ll_last_page) as LinearLayout).setOnClickListener(View.OnClickListener {
            // On page 1 the click only recolours. updatePageButtons runs at once with the new page
            // number, and again when the response brings a fresh pageCount.
            if (page > 1) {
                page = page - 1
                loadRecords()
            }
            updatePageButtons()
        })
        (findViewById(R.id.ll_next_page) as LinearLayout).setOnClickListener(View.OnClickListener {
            // Compares with pageCount from the last response. For example, on page 2 with
            // pageCount 3 this moves to page 3 and loads it. With pageCount 0 nothing loads.
            if (page < pageCount) {
                page = page + 1
                loadRecords()
            }
            updatePageButtons()
        })
        (findViewById(R.id.ll_lottery_bet_record) as LinearLayout).setOnClickListener(View.OnClickListener { v ->
            if (tabPopup == null) {
                tabPopup = CommonListPopup(this@BetRecordActivity)
            }
            // isFollowMode is set only to false in this class, so the second list is the one
            // normally shown.
            if (isFollowMode) {
                tabPopup?.setData(listOf(
                    "理财记录", LocaleStrings.getLocalizedString(R.string.bettingrecord_follow)
                ))
            } else {
                tabPopup?.setData(listOf(LocaleStrings.getLocalizedString(R.string.bettingrecord),LocaleStrings.getLocalizedString(R.string.bettingrecord_follow)))
            }
            tabPopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val item = adapter.getItem(position) as String
                    (findViewById(R.id.tv_record) as TextView).setText(item)
                    // The popup has two entries. Position 0 makes loadRecords call
                    // loadLotteryRecords, and position 1 makes it call loadTaskRecords.
                    tabIndex = position

                    // 顶部搜索条件重置
                    startDate = DateUtils.subtractDays(Date(), 3)
                    endDate = Date()
                    statusIndex = 0
                    pageCount = 0
                    page = 1
                    // childName and the vendor are kept across a tab switch; only the date, status
                    // and paging filters go back to their defaults.
                    recordPopup = null
                    (findViewById(R.id.tv_lottery_all_game) as TextView).setText(LocaleStrings.getLocalizedString(R.string.bettingrecord_all))
                    loadRecords()
                }
            })
            tabPopup?.showBelow(v)
        })
        (findViewById(R.id.ll_lottery_all_game) as LinearLayout).setOnClickListener(LotteryAllGameListener(this))
        (findViewById(R.id.ll_lottery_datepicker) as LinearLayout).setOnClickListener(View.OnClickListener { v -> showDatePicker(v) })
        (findViewById(R.id.ll_chess_all_game) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The first entry is the all-games label, so list position n refers to game n-1.
                // selectGame relies on this offset. "ag" lists category type_name values and the
                // other vendors list game_name. A vendor code not named below gets only the
                // all-games entry.
                val gameNameList: MutableList<String> = ArrayList()
                gameNameList.add(getString(R.string.gamehall_all))
                when (vendorCode) {
                    "ag" -> {
                        for (data in agGameList) {
                            gameNameList.add(data.type_name)
                        }
                    }

                    "bs" -> {
                        for (data in bsGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "ky" -> {
                        for (data in kyGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "ly" -> {
                        for (data in lyGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "csg" -> {
                        for (data in csgGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "jdb" -> {
                        for (data in jdbGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "obdz" -> {
                        for (data in obdzGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "obqp" -> {
                        for (data in obqpGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "obty" -> {
                        for (data in obtyGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }

                    "obzr" -> {
                        for (data in obzrGameList) {
                            gameNameList.add(data.game_name)
                        }
                    }
                }
                // Reused while the vendor stays the same. updateTabs and resetState set it to null
                // so a vendor change builds a new popup.
                if (gamePopup == null) {
                    gamePopup = CommonListPopup(this@BetRecordActivity)
                }
                gamePopup?.setData(gameNameList)
                gamePopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        (findViewById(R.id.tv_chess_all_game) as TextView).setText(adapter.getItem(position).toString())
                        // Turns the tapped position back into gameId or gameType and reloads.
                        selectGame(position)
                    }
                })
                gamePopup?.showBelow(v)
            }
        })
        (findViewById(R.id.ll_chess_datepicker) as LinearLayout).setOnClickListener(View.OnClickListener { v -> showDatePicker(v) })
        titleBar.getTvRight().setOnClickListener { v ->
            if (vendorPicker == null) {
                vendorPicker = GameTypePopup(this@BetRecordActivity)
            }
            if (vendorPicker != null) {
                // Names come from vendorList in order. If the vendor request has not succeeded
                // yet, the picker opens with no entries.
                val typeNames = ArrayList<String>()
                for (data in vendorList) {
                    typeNames.add(data.name)
                }
                vendorPicker!!.setData(typeNames)
                vendorPicker!!.setOnItemClickListener(object : GameTypePopup.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        selectVendor(vendorList.get(position).vendor_code)
                        titleBar.setRightText(adapter.getItem(position).toString())
                        (findViewById(R.id.rv_bet_record) as RecyclerView).setAdapter(null)
                        // resetState has to run before updateTabs. The new vendor's first
                        // game-list and record requests then use page 1, the default dates, no
                        // game filter and emptied game lists.
                        resetState()
                        updateTabs()
                    }

                    // The parameter shadows the activity field, so the write goes through
                    // this@BetRecordActivity.
                    private fun selectVendor(vendorCode: String) {
                        this@BetRecordActivity.vendorCode = vendorCode
                    }
                }
                )
                vendorPicker!!.show(v)
            }
        }
        // Shared by the child account entries on both bars. A new input popup opens each time,
        // prefilled with the current childName.
        val listener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                val inputPopup = CommonInputPopup(this@BetRecordActivity)
                inputPopup.setHint2(LocaleStrings.getLocalizedString(R.string.bettingrecord_sub_account))
                inputPopup.setInputText(childName)
                inputPopup.setListener(object : CommonInputPopup.OnInputListener {
                    override fun onConfirm(v: View, name: String) {
                        // Reloads with the new name while keeping the current page.
                        childName = name
                        loadRecords()
                    }

                    override fun onCancel(v: View) {
                        // Cancelling clears the name without reloading, so the cleared name takes
                        // effect on the next load.
                        childName = (""
                                )
                    }
                })
                inputPopup.show(v)
            }
        }
        (findViewById(R.id.ll_lottery_child_account) as LinearLayout).setOnClickListener(listener)
        (findViewById(R.id.ll_chess_child_account) as LinearLayout).setOnClickListener(listener)
    }

    /**
     * Sent as childName in every request type. It is empty by default and after resetState.
     */
    var childName = ""
    /**
     * Colours the pager buttons. Previous uses color_13478d when page > 1, and next uses it when
     * page < pageCount; otherwise each uses color_999999. For example, page 3 with pageCount 3
     * colours previous with color_13478d and next with color_999999.
     */
    private fun updatePageButtons() {
        if (page <= 1) {
            (findViewById(R.id.tv_last_page) as TextView).setTextColor(resources.getColor(R.color.color_999999))
            (findViewById(R.id.iv_last_page) as ImageView).setColorFilter(resources.getColor(R.color.color_999999))
        } else {
            (findViewById(R.id.tv_last_page) as TextView).setTextColor(resources.getColor(R.color.color_13478d))
            (findViewById(R.id.iv_last_page) as ImageView).setColorFilter(resources.getColor(R.color.color_13478d))
        }
        if (page < pageCount) {
            (findViewById(R.id.tv_next_page) as TextView).setTextColor(resources.getColor(R.color.color_13478d))
            (findViewById(R.id.iv_next_page) as ImageView).setColorFilter(resources.getColor(R.color.color_13478d))
        } else {
            (findViewById(R.id.tv_next_page) as TextView).setTextColor(resources.getColor(R.color.color_999999))
            (findViewById(R.id.iv_next_page) as ImageView).setColorFilter(resources.getColor(R.color.color_999999))
        }
    }

    var isFollowMode = false
        private set
    /**
     * Sets up the bars for the current vendorCode and starts loading. For "hc" the tab's loader
     * runs. For other vendors the game label goes back to the all-games text and the game list and
     * records are requested.
     */
    private fun updateTabs() {
        if (vendorCode == "hc") {
            findViewById<View>(R.id.ll_lotery_bar).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_chess_bar).visibility = View.GONE
            if (tabIndex == 0) {
                findViewById<View>(R.id.ll_lottery_all_game).visibility = View.VISIBLE
                (findViewById(R.id.tv_record) as TextView).setText(LocaleStrings.getLocalizedString(R.string.bettingrecord))
                loadLotteryRecords()
            } else {
                findViewById<View>(R.id.ll_lottery_all_game).visibility = View.GONE
                (findViewById(R.id.tv_record) as TextView).setText(LocaleStrings.getLocalizedString(R.string.bettingrecord_follow))
                loadTaskRecords()
            }
        } else {
            // A popup built from the old vendor's games must not be reused.
            gamePopup = null
            (findViewById(R.id.tv_chess_all_game) as TextView).setText(getString(R.string.gamehall_all))
            findViewById<View>(R.id.ll_lotery_bar).visibility = View.GONE
            findViewById<View>(R.id.ll_chess_bar).visibility = View.VISIBLE
            // The two requests run independently. The record request does not wait for the game
            // list and uses the current gameId and gameType, which are null after resetState.
            loadGameTypes()
            loadRecords()
        }
    }

    /**
     * Maps a popup index to a request status constant: 1 to WIN_STATUS, 2 to WAIT_STATUS, 3 to
     * CANCEL_STATUS, 4 to NO_WIN_STATUS. Any other value, 0 included, falls through to ALL_STATUS.
     */
    private fun toStatusCode(status: Int): Int {
        var code = BetRecordRequest.ALL_STATUS
        if (status == 1) {
            code = BetRecordRequest.WIN_STATUS
        } else if (status == 2) {
            code = BetRecordRequest.WAIT_STATUS
        } else if (status == 3) {
            code = BetRecordRequest.CANCEL_STATUS
        } else if (status == 4) {
            code = BetRecordRequest.NO_WIN_STATUS
        }
        return code
    }

    /**
     * Reloads whatever is on screen. Non-"hc" vendors go to loadChessRecords, and the game filter
     * comes from the gameId and gameType fields that selectGame set.
     */
    fun loadRecords() {
        if (vendorCode == "hc") {
            if (tabIndex == 0) {
                loadLotteryRecords()
            } else {
                loadTaskRecords()
            }
        } else {
            loadChessRecords(selectedIndex)
        }
    }

    /**
     * Fetches the vendor list for the title-bar picker. The error callbacks are empty, so after a
     * failure vendorList keeps its previous contents.
     */
    private fun loadVendorGames() {
        val req = GetVendorGameRequest()
        req.setMethod("default_getgames")
        req.data.type = 4
        req.data.show_cp = "1"
        val callback: ApiCallback<GetVendorGameResponse> = object : ApiCallback<GetVendorGameResponse>(baseContext, req, null) {
            override fun onError(e: Throwable) {
            }

            override fun onServerError(response: Response<GetVendorGameResponse>, stateCode: Int, message: String) {
            }

            override fun onSuccess(response: GetVendorGameResponse?) {
                val vendors = response?.data

                // Replaces the list instead of appending, so repeated calls never duplicate
                // vendors.
                vendorList.clear()
                vendorList.addAll(vendors!!)
                // With an empty list the title bar keeps whatever text it had.
                if (vendorList.size >= 1) {
                    val vendor = vendors.get(0)
                    titleBar.setRightText(vendor.name)
                }
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryVendorGameDetail(req)?.enqueue(callback)
    }

    // 当前选中下标 0全部
    private var selectedIndex = 0
    /**
     * Position 0 clears both filters, meaning all games. Position n above 0 reads element n-1 of
     * the current vendor's list, to match the all-games entry at the top of the popup. For
     * example, position 3 with "ky" sets gameId to kyGameList[2].game_id. The field that is not
     * used stays null.
     */
    private fun selectGame(position: Int) {
        selectedIndex = position
        gameId = null
        gameType = null
        if (position > 0) {
            when (vendorCode) {
                "ag" -> {
                    gameType = agGameList.get(position - 1).type
                }

                "bs" -> {
                    gameId = bsGameList.get(position - 1).game_id
                }

                "ky" -> {
                    gameId = kyGameList.get(position - 1).game_id
                }

                "ly" -> {
                    gameId = lyGameList.get(position - 1).game_id
                }

                "csg" -> {
                    gameId = csgGameList.get(position - 1).game_id
                }

                "jdb" -> {
                    gameId = jdbGameList.get(position - 1).game_id
                }

                "obdz" -> {
                    gameId = obdzGameList.get(position - 1).game_id
                }

                "obqp" -> {
                    gameId = obqpGameList.get(position - 1).game_id
                }

                "obty" -> {
                    gameId = obtyGameList.get(position - 1).game_id
                }

                "obzr" -> {
                    gameId = obzrGameList.get(position - 1).game_id
                }
            }
        }
        // The page is not reset here, so picking a game keeps the current page number.
        loadRecordsForTab(position)
    }

    /**
     * One list per vendor. "ag" keeps categories with type and type_name. The other vendors keep
     * the games of all their categories flattened into one list of GameData with game_id and
     * game_name.
     */
    val agGameList = ArrayList<GetVendorGameListResponse.Data>()
    val bsGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val kyGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val lyGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val csgGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val jdbGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val obdzGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val obtyGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val obqpGameList = ArrayList<GetVendorGameListResponse.GameData>()
    val obzrGameList = ArrayList<GetVendorGameListResponse.GameData>()

    /**
     * Requests the game list for the current vendorCode. On success it fills that vendor's list,
     * which the game popup and selectGame then read.
     */
    private fun loadGameTypes() {
        val req = GetVendorGameListRequest()
        req.setMethod("default_getgames")
        req.data.type = 5
        req.data.vendor_code = vendorCode
        val callback: ApiCallback<GetVendorGameListResponse> = object : ApiCallback<GetVendorGameListResponse>(baseContext, req, null) {
            override fun onError(e: Throwable) {
            }

            override fun onServerError(response: Response<GetVendorGameListResponse>, stateCode: Int, message: String) {
            }

            override fun onSuccess(response: GetVendorGameListResponse?) {
                val types = response?.data

                // Only these three lists are cleared here. The others are emptied by
                // clearGameLists, which resetState runs before every vendor switch reaches
                // updateTabs and this method.
                agGameList.clear()
                kyGameList.clear()
                lyGameList.clear()

                when (vendorCode) {
                    "ag" -> {
                        agGameList.addAll(types!!)
                    }

                    "bs" -> {
                        // Every category's games are appended in response order, so list positions
                        // follow category order and then game order.
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        bsGameList.addAll(games)
                    }

                    "ky" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        kyGameList.addAll(games)
                    }

                    "csg" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        csgGameList.addAll(games)
                    }

                    "jdb" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        jdbGameList.addAll(games)
                    }

                    "obdz" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        obdzGameList.addAll(games)
                    }

                    "obqp" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        obqpGameList.addAll(games)
                    }

                    "obty" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        obtyGameList.addAll(games)
                    }

                    "obzr" -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        obzrGameList.addAll(games)
                    }

                    else -> {
                        val games = ArrayList<GetVendorGameListResponse.GameData>()
                        for (data in types!!) {
                            games.addAll(data.games)
                        }
                        lyGameList.addAll(games)
                    }
                }
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryVendorGameList(req)?.enqueue(callback)
    }

    /**
     * Builds the lottery bet-record request from the current fields. The day-only dates get
     * 00:00:01 and 23:59:59 appended, so a range whose start and end fall on the same day covers
     * that day.
     */
    private fun loadLotteryRecords() {
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = dateFormat.format(endDate)
        val req = BetRecordRequest()
        req.setMethod("history_playlist")
        req.data.status = toStatusCode(statusIndex)
        req.data.page = page
        req.data.num = pageSize
        req.data.starttime = startDateStr + " 00:00:01"
        req.data.endtime = endDateStr + " 23:59:59"
        req.data.childName = childName
        val callback: ApiCallback<BetRecordResponse> = object : ApiCallback<BetRecordResponse>(baseContext, req, null) {
            override fun onServerError(response: Response<BetRecordResponse>, stateCode: Int, message: String) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onError(e: Throwable) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onSuccess(response: BetRecordResponse) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
                val datas = response.getData()
                // Page count is total / pageSize rounded up. With 50 per page, a total of 120
                // gives 3 and a total of 100 gives 2. A null data or a total of 0 gives 0, so the
                // next button stays grey on page 1.
                pageCount = ((datas?.total ?: 0) + pageSize - 1) / pageSize
                // updateEmptyView gets the raw list, so a null list shows the empty image.
                updateEmptyView(datas?.list)
                // A null data is swapped for an empty Data, so the adapter is still replaced and
                // the old rows disappear.
                showBetRecords(datas ?: BetRecordResponse.Data())
                // Runs after pageCount is set, so the pager colours match the response.
                updatePageButtons()
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryBetRecord(req)?.enqueue(callback)
    }

    /**
     * Builds the task-record request from the same date, status, page and child name fields as the
     * lottery request.
     */
    private fun loadTaskRecords() {
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = dateFormat.format(endDate)
        val req = TaskRecordRequest()
        req.setMethod("history_tasklist")
        req.data.page = page
        req.data.num = pageSize
        req.data.status = toStatusCode(statusIndex)
        req.data.starttime = startDateStr + " 00:00:01"
        req.data.endtime = endDateStr + " 23:59:59"
        req.data.childName = childName
        val callback: ApiCallback<TaskRecordResponse> = object : ApiCallback<TaskRecordResponse>(baseContext, req, null) {
            override fun onSuccess(response: TaskRecordResponse) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
                val data = response.getData()
                // affects arrives as text and is parsed with toInt, so non-numeric text throws
                // NumberFormatException. A count of 75 gives 2 pages, and 100 gives 2 as well.
                pageCount = ((data?.affects?.toInt() ?: 0) + pageSize - 1) / pageSize
                updateEmptyView(data.results)
                updatePageButtons()

                val betAdapter = TaskRecordAdapter(data.results)
                // Inflating against the RecyclerView with attachToRoot false gives the header the
                // parent's layout params without attaching it. The adapter attaches it as a
                // header.
                val headerView = LayoutInflater.from(baseContext).inflate(
                    R.layout.layout_task_bet_list_header, findViewById(R.id.rv_bet_record) as RecyclerView?, false
                )
                val tvName = headerView.findViewById<TextView>(R.id.textView7)
                tvName.text = LocaleStrings.getLocalizedString(R.string.common_lottery_name2)
                betAdapter.addHeaderView(headerView)
                (findViewById(R.id.rv_bet_record) as RecyclerView).setAdapter(betAdapter)
                betAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val item = adapter.getItem(position)
                        val taskRecord = item as TaskRecordResponse.Results
                        // While the shared ApiCallback reports maintenance, taps on task rows open
                        // nothing.
                        if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                            // Request code 2000 is matched in onActivityResult, which reloads the
                            // task list when the detail screen returns RESULT_OK.
                            startActivityForResult(Intent(this@BetRecordActivity, TaskRecordDetailActivity::class.java)
                                .putExtra("extra_task_id", taskRecord.taskid), 2000)
                        }
                    }
                })
            }

            override fun onError(e: Throwable) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onServerError(response: Response<TaskRecordResponse>, stateCode: Int, message: String) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryTaskRecord(req)?.enqueue(callback)
    }

    /**
     * Chooses a loader after a game is picked. "ag" goes to loadAgChessRecords and other non-"hc"
     * vendors go to loadChessRecords. For "hc" the tab decides, as in loadRecords.
     */
    private fun loadRecordsForTab(position: Int) {
        if (vendorCode != "hc") {
            if (vendorCode == "ag") {
                loadAgChessRecords()
            } else {
                loadChessRecords(position)
            }
        } else if (tabIndex == 0) {
            loadLotteryRecords()
        } else {
            loadTaskRecords()
        }
    }

    /**
     * Builds the chess bet-record request from the game filter, page, pagenum, child name, dates
     * and vendor_code. On success it shows the results with an optional totals footer.
     */
    private fun loadChessRecords(position: Int) {
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = dateFormat.format(endDate)
        val req = ChessBetRecordRequest()
        req.setMethod("projectgame_bettingrecord")
        req.data.game_id = gameId
        req.data.game_type = gameType
        req.data.page = page
        req.data.pagenum = pageSize
        req.data.childName = childName
        req.data.starttime = startDateStr + " 00:00:01"
        req.data.endtime = endDateStr + " 23:59:59"
        req.data.vendor_code = vendorCode
        val callback: ApiCallback<ChessBetRecordResponse> = object : ApiCallback<ChessBetRecordResponse>(baseContext, req, null) {
            override fun onError(e: Throwable) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onServerError(response: Response<ChessBetRecordResponse>, stateCode: Int, message: String) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onSuccess(response: ChessBetRecordResponse) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
                val data = response.getData()
                // affects is used as the total row count here, rounded up to pages the same way as
                // for task records.
                pageCount = ((data?.affects?.toInt() ?: 0) + pageSize - 1) / pageSize
                updateEmptyView(data.results)
                val gameList = ArrayList<ChessBetRecordResponse.Results>()
                when (vendorCode) {
                    "bs" -> bsGameList
                    "ky" -> kyGameList
                    "ly" -> lyGameList
                    "csg" -> csgGameList
                    "jdb" -> jdbGameList
                    "obdz" -> obdzGameList
                    "obqp" -> obqpGameList
                    "obty" -> obtyGameList
                    "obzr" -> obzrGameList
                    else -> bsGameList
                }
                // Copies each result into a new list, which becomes the adapter's data.
                for (results in data.results) {
                    gameList.add(results)
                }
                val betAdapter = ChessRecordAdapter(R.layout.layout_chess_record_list_item,
                    gameList)
                (findViewById(R.id.rv_bet_record) as RecyclerView).setAdapter(betAdapter)
                // The footer is added only when there are rows. It shows the first row's username,
                // the requested day range and the totals bet and won as the response sent them.
                if (data.results.size > 0) {
                    val footerView = LayoutInflater.from(baseContext).inflate(
                        R.layout.layout_bet_record_footer, null
                    )
                    val tvBetAccount = footerView.findViewById<TextView>(R.id.tv_bet_account)
                    tvBetAccount.text = LocaleStrings.getLocalizedString(R.string.common_account)+"："+data.results.get(0).username
                    val tvDate = footerView.findViewById<TextView>(R.id.tv_date)
                    tvDate.text = LocaleStrings.getLocalizedString(R.string.common_time)+"："+startDateStr+ LocaleStrings.getLocalizedString(R.string.bettingrecord_to)+""+endDateStr
                    val bet = getString(R.string.common_bet)
                    val win = LocaleStrings.getLocalizedString(R.string.common_win)
                    val tvPrize = footerView.findViewById<TextView>(R.id.tv_prize)
                    tvPrize.text = LocaleStrings.getLocalizedString(R.string.withdrawal_total2)+"："+bet+" "+data?.total_money+"," + win + " "+data?.total_prize_money
                    betAdapter.addFooterView(footerView)
                }
                // Passes the whole result row as an extra, so Results must be Serializable or
                // Parcelable for this putExtra overload.
                betAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val item = adapter.getItem(position)
                        val bigPrizeInfo = item as ChessBetRecordResponse.Results
                        this@BetRecordActivity.startActivity(
                            Intent(this@BetRecordActivity, ChessBetDetailActivity::class.java)
                                .putExtra("extra_chess_bet_detail_item", bigPrizeInfo)
                        )
                    }
                })
                // Recolours the pager after pageCount is set from this response.
                updatePageButtons()
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryChessBetRecord(req)?.enqueue(callback)
    }

    /**
     * Builds the same request as loadChessRecords. For "ag" only gameType carries the filter,
     * since selectGame leaves gameId null. Unlike loadChessRecords, the adapter gets data.results
     * itself and not a copy.
     */
    private fun loadAgChessRecords() {
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = dateFormat.format(endDate)
        val req = ChessBetRecordRequest()
        req.setMethod("projectgame_bettingrecord")
        req.data.game_id = gameId
        req.data.game_type = gameType
        req.data.page = page
        req.data.pagenum = pageSize
        req.data.childName = childName
        req.data.starttime = startDateStr + " 00:00:01"
        req.data.endtime = endDateStr + " 23:59:59"
        req.data.vendor_code = vendorCode

        val callback: ApiCallback<ChessBetRecordResponse> = object : ApiCallback<ChessBetRecordResponse>(baseContext, req, null) {
            override fun onError(e: Throwable) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onServerError(response: Response<ChessBetRecordResponse>, stateCode: Int, message: String) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
            }

            override fun onSuccess(response: ChessBetRecordResponse) {
                (findViewById(R.id.refresh_bet_record) as SmartRefreshLayout).finishRefresh()
                val data = response.getData()
                pageCount = ((data?.affects?.toInt() ?: 0) + pageSize - 1) / pageSize
                updateEmptyView(data.results)

                val betAdapter = ChessRecordAdapter(R.layout.layout_chess_record_list_item,
                    data.results)
                (findViewById(R.id.rv_bet_record) as RecyclerView).setAdapter(betAdapter)
                // Same footer as the other chess loader: first row's username, day range and raw
                // totals.
                if (data.results.size > 0) {
                    val footerView = LayoutInflater.from(baseContext).inflate(
                        R.layout.layout_bet_record_footer, null
                    )
                    val tvBetAccount = footerView.findViewById<TextView>(R.id.tv_bet_account)
                    tvBetAccount.text = LocaleStrings.getLocalizedString(R.string.common_account)+"："+data.results.get(0).username
                    val tvDate = footerView.findViewById<TextView>(R.id.tv_date)
                    tvDate.text = LocaleStrings.getLocalizedString(R.string.common_time)+"："+startDateStr+ LocaleStrings.getLocalizedString(R.string.bettingrecord_to)+""+endDateStr
                    val bet = getString(R.string.common_bet)
                    val win = LocaleStrings.getLocalizedString(R.string.common_win)
                    val tvPrize = footerView.findViewById<TextView>(R.id.tv_prize)
                    tvPrize.text = LocaleStrings.getLocalizedString(R.string.withdrawal_total2)+"："+bet+" "+data?.total_money+"," + win + " "+data?.total_prize_money
                    betAdapter.addFooterView(footerView)
                }
                betAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val item = adapter.getItem(position)
                        val bigPrizeInfo = item as ChessBetRecordResponse.Results
                        this@BetRecordActivity.startActivity(
                            Intent(this@BetRecordActivity, ChessBetDetailActivity::class.java)
                                .putExtra("extra_chess_bet_detail_item", bigPrizeInfo)
                        )
                    }
                })
                updatePageButtons()
            }
        }
        val api = ApiManager.getInstance().createService(LotteryService::class.java,
            false, req, null, callback)
        api?.queryChessBetRecord(req)?.enqueue(callback)
    }

    /**
     * The image shows for a null or empty list. INVISIBLE keeps its layout space when hidden.
     */
    private fun updateEmptyView(data: MutableList<*>?) {
        (findViewById(R.id.iv_empty_data) as ImageView).visibility = if (data == null || data.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns every filter, paging value and selection to its default. It also drops the cached
     * popups so they are rebuilt with fresh data. vendorCode is left alone because the caller has
     * already set it.
     */
    private fun resetState() {
        startDate = DateUtils.subtractDays(Date(), 3)
        endDate = Date()
        clearGameLists()
        childName = ""
        statusIndex = 0
        selectedIndex = 0
        tabIndex = 0
        pageCount = 0
        page = 1
        gameId = null
        gameType = null
        recordPopup = null
        tabPopup = null
        gamePopup = null
    }

    private fun clearGameLists() {
        agGameList.clear()
        lyGameList.clear()
        kyGameList.clear()
        bsGameList.clear()
        jdbGameList.clear()
        obdzGameList.clear()
        obzrGameList.clear()
        csgGameList.clear()
        obqpGameList.clear()
        obtyGameList.clear()
    }

    /**
     * Opens a new range popup seeded with the current dates. A selection parses both strings back
     * with dateFormat, where text not in yyyy-MM-dd form makes parse throw ParseException, then
     * reloads from page 1.
     */
    private fun showDatePicker(v: View) {
        val popup = DateRangePopup(this)
        popup.setDateRange(DateUtils.formatDate(startDate), DateUtils.formatDate(endDate))
        popup.setListener(object : DateRangePopup.DateRangeListener {
            override fun onDateRangeSelected(v: View, startDateStr: String, endDateStr: String) {
                page = 1
                startDate = dateFormat.parse(startDateStr)
                endDate = dateFormat.parse(endDateStr)
                loadRecords()
            }
        })
        popup.showAsDropDown(v)
    }

    /**
     * Rebuilds recordItems as date title rows followed by their bet rows, then installs a new
     * LotteryRecordAdapter with a totals footer and click handlers.
     */
    private fun showBetRecords(data: BetRecordResponse.Data) {
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = dateFormat.format(endDate)
        recordItems.clear()
        var lastDate: String? = null
        if (data.list != null) {
            // Grouping compares each row only with the one before it. For example, days A, A, B
            // give title A, row, row, title B, row, but days A, B, A give three title rows.
            for (betRecord in data.list) {
                val time = betRecord.writetime
                val split = time.split(" ")
                if (split.size > 0) {
                    // The day is the text before the first space of writetime. A writetime with no
                    // space is used whole as its group key.
                    val date = split[0]
                    if (lastDate != date) {
                        lastDate = date
                        // 0 为日期分组行，1 为投注记录行
                        recordItems.add(LotteryBetRecordItem(LotteryBetRecordItem.TYPE_TITLE, date, null))
                    }
                    recordItems.add(LotteryBetRecordItem(LotteryBetRecordItem.TYPE_BODY, date, betRecord))
                }
            }
        }
        val betAdapter = LotteryRecordAdapter(recordItems, "ACTIVITY")
        (findViewById(R.id.rv_bet_record) as RecyclerView).setAdapter(betAdapter)
        // The footer is added only when the response has rows, and it takes the username from the
        // first of them.
        if ((if (data.list == null) 0 else data.list.size) > 0) {
            val footerView = LayoutInflater.from(baseContext).inflate(
                R.layout.layout_bet_record_footer, null
            )
            val tvBetAccount = footerView.findViewById<TextView>(R.id.tv_bet_account)
            tvBetAccount.text = LocaleStrings.getLocalizedString(R.string.common_account)+"："+data.list.get(0).username
            val tvDate = footerView.findViewById<TextView>(R.id.tv_date)
            tvDate.text = LocaleStrings.getLocalizedString(R.string.common_time)+"："+startDateStr+" "+LocaleStrings.getLocalizedString(R.string.bettingrecord_to)+" "+endDateStr
            val bet = getString(R.string.common_bet)
            val win = LocaleStrings.getLocalizedString(R.string.common_win)
            val tvPrize = footerView.findViewById<TextView>(R.id.tv_prize)
            // Unlike the chess footers, the totals here go through MoneyUtils.formatAmount on
            // their string form.
            tvPrize.text = LocaleStrings.getLocalizedString(R.string.withdrawal_total2)+"："+bet+" "+ MoneyUtils.formatAmount(data.total_money?.toString())+"," + win + " "+ MoneyUtils.formatAmount(
                data.total_prize_money?.toString()
            )
            betAdapter.addFooterView(footerView)
        }
        // Handles taps on the share control inside a row. The shared id comes from the row's
        // betRecord, which is null on date title rows.
        betAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.tv_share_bet && !com.zendenix.common.http.ApiCallback.inMaintenance) {
                    val rowData = recordRowAt(position)
                    val intent = Intent(this@BetRecordActivity, ShareBetActivity::class.java)
                    intent.putExtra("share_bet_project_id", rowData.betRecord?.id)
                    startActivity(intent)
                }
            }

            // Reads the adapter's own data list at the position the click reported.
            private fun recordRowAt(position: Int): LotteryBetRecordItem {
                return betAdapter.data.get(position) as LotteryBetRecordItem
            }
        })
        betAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as LotteryBetRecordItem
                // Date rows carry a null betRecord, so taps on them open nothing. Details are also
                // not opened while ApiCallback reports maintenance.
                if (item.betRecord?.id != null && !com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(
                        Intent(this@BetRecordActivity, BetRecordDetailActivity::class.java)
                            .putExtra("extra_bet_record_id", item.betRecord?.id)
                    )
                }
            }
        })
    }

    /**
     * Only request code 2000, from the task detail screen, is handled. RESULT_OK reloads the task
     * list on the current page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                loadTaskRecords()
            }
        }
    }

    /**
     * Tapping the lottery game area opens the same date range picker as the date bars.
     */
    private inner class LotteryAllGameListener(private val outer: BetRecordActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            showDatePicker(v)
        }
    }
}
