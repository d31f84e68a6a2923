/*
 * Builds a game hall from two lists, category titles and game content, filled by a chain of
 * requests started from initViews. loadGameCategories fills the titles and codeToName, then calls
 * loadHotGames, which always goes on to loadAllGames, which builds the sections and puts them in
 * the content list. accountGames, extraGames, codeToName and the two done flags are shared between
 * these callbacks and the title click handler, which does nothing until allGamesDone is set. A
 * content click either opens TrustGameActivity directly or goes through loginToVendor, where
 * loginPending allows only one login request at a time.
 */
package com.zendenix.main.views

import com.zendenix.common.utils.ToastUtils2
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.zendenix.common.adapter.BaseRecyclerAdapter
import com.zendenix.common.http.ApiRequestBuilder
import com.zendenix.common.http.ApiCallback as HttpCallback
import com.zendenix.common.http.JsonBean
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ThrottleUtils
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.GetGameRequest
import com.zendenix.luckylottery.data.request.MainGameResponse
import com.zendenix.luckylottery.data.request.VendorLoginRequest
import com.zendenix.luckylottery.data.response.GetGameResponse
import com.zendenix.luckylottery.data.response.LotteryGroupResponse
import com.zendenix.luckylottery.data.response.VendorLoginResponse
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.ui.activity.H5GameActivity
import com.zendenix.luckylottery.ui.activity.TrustGameActivity
import com.zendenix.main.R
import com.zendenix.main.adapter.GameContentAdapter
import com.zendenix.main.adapter.GameTitleAdapter
import com.zendenix.main.bean.GameContentAdapterBean

/**
 * Game hall view with categorized game lists and H5/native game launching.
 */
class GameHallView : BaseView {
    constructor(context: Context?, viewGroup: ViewGroup?) : super(context, viewGroup)

    lateinit var gameTitleAdapter: GameTitleAdapter
    lateinit var gameContentAdapter: GameContentAdapter
    /**
     * True only when the hot request returned a non-empty list, meaning accountGames[0] is the hot
     * section and title positions map to accountGames without an offset.
     */
    var hotGamesDone = false
    /**
     * Set at every end of loadAllGames, whether it succeeds, gets empty data or fails; until then
     * title clicks are ignored.
     */
    var allGamesDone = false

    /**
     * Maps the "type_code" keys built in loadGameCategories to category names; loadAllGames reads
     * it to title each section.
     */
    val codeToName = HashMap<String, String>()
    /**
     * Sections in title order: the optional hot section first, then one section per type and group
     * from loadAllGames.
     */
    val accountGames = ArrayList<GameContentAdapterBean>()
    /**
     * One entry per game that has its own lottery_info list; all of them are shown together when
     * title position 1 is picked.
     */
    val extraGames = ArrayList<GameContentAdapterBean>()

    // 防止重复发起游戏登录请求
    var loginPending = false

    override fun getLayoutId(): Int = R.layout.view_main_game

    override fun initViews() {
        AppInitializer.setAppContext(mContext)
        val titleList = findViewById<RecyclerView>(R.id.recy_game_title)
        val contentList = findViewById<RecyclerView>(R.id.recy_game_content)
        titleList.layoutManager = LinearLayoutManager(mContext)
        contentList.layoutManager = LinearLayoutManager(mContext)
        gameTitleAdapter = GameTitleAdapter(mContext)
        titleList.adapter = gameTitleAdapter
        gameContentAdapter = GameContentAdapter(mContext)
        contentList.adapter = gameContentAdapter
        gameTitleAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val oldIndex = gameTitleAdapter.selectedIndex
                // Ignores clicks that come before the sections exist, hit the title already
                // selected, or point past the last section. Example with a hot section:
                // accountGames = [hot, A, B] has size 3, so positions 0 to 2 pass and 3 is
                // rejected; without one, accountGames = [A, B] and position 2 still passes.
                if (!allGamesDone || oldIndex == position || position > accountGames.size ||
                    (hotGamesDone && position == accountGames.size)) return
                gameTitleAdapter.selectedIndex = position
                // Both the old and the new title rows are set again so each is rebound with the
                // updated selectedIndex.
                gameTitleAdapter.setItem(gameTitleAdapter.getData()[oldIndex], oldIndex)
                gameTitleAdapter.setItem(gameTitleAdapter.getData()[position], position)
                gameContentAdapter.clear()
                // Position 0 shows every section and position 1 shows extraGames. Higher positions
                // show one section, shifted by one when there is no hot section: position 2 maps
                // to accountGames[2] with hot games and to accountGames[1] without.
                if (position == 0) {
                    gameContentAdapter.addData(accountGames)
                } else if (position == 1) {
                    gameContentAdapter.addData(extraGames)
                } else if (hotGamesDone) {
                    gameContentAdapter.addItem(accountGames[position])
                } else {
                    gameContentAdapter.addItem(accountGames[position - 1])
                }
            }
        })
        gameContentAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // 防重复点击
                if (!ThrottleUtils.isNotFastClick()) return
                // Only item views tagged "content_item" carry a LotteryModel under
                // content_item_model; clicks on other rows are ignored.
                if ("content_item" != view.getTag(R.id.content_item)) return
                val gameItem = view.getTag(R.id.content_item_model) as LotteryModel
                // A model without a name opens TrustGameActivity directly, unless maintenance is
                // flagged; a named model needs a vendor login first.
                if (gameItem.name == null) {
                    val intent = Intent(mContext, TrustGameActivity::class.java)
                    intent.putExtra("lottery_item", gameItem)
                    if (HttpCallback.inMaintenance) {
                        return
                    }
                    mContext.startActivity(intent)
                } else {
                    loginToVendor(gameItem)
                }
            }
        })
        // Starts the chain of categories, then hot games, then all games.
        loadGameCategories()
    }

    fun loadHotGames() {
        val hotCallback: HttpCallback = object : HttpCallback() {
            override fun handleResult(status: Int, message: String, data: Array<String>) {
                // Empty data moves straight on to loadAllGames, and so does an error below, so
                // this step never stops the chain.
                if (ApiRequestBuilder.getInstance().isEmpty(data)) {
                    loadAllGames()
                    return
                }
                // accountGames is cleared here, before loadAllGames appends to it, so a reload
                // does not keep old sections.
                accountGames.clear()
                // The first element is parsed as a JSON array and serialized again before it is
                // mapped into LotteryModel objects.
                val hots: List<LotteryModel>? = JSON.parseArray(
                    JSON.parseArray(data[0]).toString(), LotteryModel::class.java
                )
                if (hots != null && hots.isNotEmpty()) {
                    val hotSection = GameContentAdapterBean()
                    hotSection.title = mContext.getString(R.string.gamehall_hot)
                    hotSection.lotteryList = hots
                    accountGames.add(hotSection)
                    hotGamesDone = true
                }
                loadAllGames()
            }

            override fun onError(response: Response<JsonBean>?) {
                super.onError(response)
                loadAllGames()
            }
        }
        val hotRequest = ApiRequestBuilder.getInstance()
            .post("home.getHotGame", "hotGame", true, hotCallback)
        hotRequest?.execute(hotCallback)
    }

    fun loadAllGames() {
        val gameParam = GetGameRequest()
        // Type 6 asks for the games themselves, while loadGameCategories uses type 1 for the
        // titles.
        gameParam.method = "default_getgames"
        gameParam.data.type = 6
        val callback: ApiCallback<MainGameResponse> = object : ApiCallback<MainGameResponse>(
            mContext, gameParam, null) {
            override fun onSuccess(body: MainGameResponse?) {
                if (body != null) {
                    val gamesData = body.data
                    // With no data, the adapter is never filled, not even with a hot section
                    // already in accountGames.
                    if (gamesData == null || gamesData.isEmpty()) {
                        allGamesDone = true
                        return
                    }
                    extraGames.clear()
                    // The data is nested as type, then group, then games. Example: type 2 and
                    // group "x" give the key "2_x", the same code loadGameCategories stored, so
                    // the section gets that category's name.
                    for ((type, groups) in gamesData) {
                        for ((group, games) in groups) {
                            val codeKey = "${type}_${group}"
                            val section = GameContentAdapterBean()
                            section.title = codeToName[codeKey]
                            val flatList = ArrayList<LotteryModel>()
                            for (game in games) {
                                val subGames = game.lottery_info
                                // A game without sub lotteries is copied field by field into one
                                // LotteryModel. Its name is copied too, so a click sends it
                                // through loginToVendor whenever the game has a name.
                                if (subGames == null || subGames.isEmpty()) {
                                    val lottery = LotteryModel()
                                    lottery.name = game.name
                                    lottery.id = game.id
                                    lottery.vendor_code = game.vendor_code
                                    lottery.game_type = game.game_type
                                    lottery.vid = game.vid
                                    lottery.other = game.other.toString()
                                    lottery.image = game.image
                                    lottery.icon = game.icon
                                    lottery.lvtopid = game.lvtopid
                                    lottery.vendor_game_id = game.vendor_game_id
                                    flatList.add(lottery)
                                    continue
                                }
                                // A game with sub lotteries becomes its own entry in extraGames,
                                // and its lotteries are also added flat to the current section.
                                val groupItem = GameContentAdapterBean()
                                groupItem.title = game.stname
                                val groupLottery = ArrayList<LotteryModel>()
                                groupLottery.addAll(game.lottery_info)
                                groupItem.lotteryList = groupLottery
                                extraGames.add(groupItem)
                                flatList.addAll(game.lottery_info)
                            }
                            section.lotteryList = flatList
                            accountGames.add(section)
                        }
                    }
                    gameContentAdapter.addData(accountGames)
                }
                // Set even when body is null, so title clicks are unlocked anyway.
                allGamesDone = true
            }

            // Failures also set allGamesDone, which leaves the title list clickable over whatever
            // sections already exist.
            override fun onError(t: Throwable?) {
                allGamesDone = true
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: retrofit2.Response<MainGameResponse>?, errno: Int, errmsg: String?) {
                allGamesDone = true
                ToastUtils2.show3(errmsg)
            }
        }
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false, gameParam,
            null, callback
        )
        val call = service?.queryMainGame(gameParam)
        call?.enqueue(callback)
    }

    fun loadGameCategories() {
        val param = GetGameRequest()
        param.method = "default_getgames"
        param.data.type = 1
        val callback: ApiCallback<GetGameResponse> = object : ApiCallback<GetGameResponse>(mContext, param, null) {
            override fun onSuccess(body: GetGameResponse?) {
                if (body != null) {
                    // A made-up "all" title is added first, so title position 0 stands for every
                    // section.
                    val allGames = GetGameResponse.SubData()
                    allGames.name = mContext.getString(R.string.gamehall_all)
                    allGames.code = "all"
                    gameTitleAdapter.addItem(allGames)
                    val responseData: List<GetGameResponse.Vendors>? = body.data.vendors
                    if (responseData != null) {
                        for (responseItem in responseData) {
                            val subList: List<GetGameResponse.SubData> = responseItem.list
                            for (subItem in subList) {
                                // Each code is rewritten to "type_code" so it matches the keys
                                // that loadAllGames builds from its nested response.
                                subItem.code = "${responseItem.type}_${subItem.code}"
                                codeToName[subItem.code] = subItem.name
                                gameTitleAdapter.addItem(subItem)
                            }
                        }
                    }
                    // The hot and all-games requests run only after the titles arrive; on an error
                    // the chain stops with a toast and allGamesDone stays false.
                    loadHotGames()
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: retrofit2.Response<GetGameResponse>?, errno: Int, errmsg: String) {
                ToastUtils2.show3(errmsg)
            }
        }
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false, param,
            null, callback
        )
        val call = service?.queryGame(param)
        call?.enqueue(callback)
    }

    fun loginToVendor(model: LotteryModel) {
        // Returns while an earlier login is still pending; each callback below clears
        // loginPending, on success or failure.
        if (this.loginPending) {
            return
        }
        this.loginPending = true

        val param = VendorLoginRequest()
        // sPlatform is used when present, otherwise vendor_code; the same value goes into the
        // request and into the launched activity.
        val platform = model.sPlatform ?: model.vendor_code
        val other = model.other
        param.method = "vendors_login"
        param.data.gameid = model.vid.toString()
        param.data.from = platform
        param.data.other = other.toString()

        val callback: ApiCallback<VendorLoginResponse> = object : ApiCallback<VendorLoginResponse>(mContext, param, null) {
            override fun onSuccess(body: VendorLoginResponse) {
                loginPending = false
                // loginPending is cleared before the maintenance check, so a later click can try
                // again.
                if (HttpCallback.inMaintenance) return
                // H5GameActivity receives the game's other value, the platform, and vid as a
                // string.
                val intent = Intent(mContext, H5GameActivity::class.java).putExtra(
                    "extra_game_other",
                    model.other
                ).putExtra("extra_game_type", platform)
                    .putExtra("extra_game_id", model.vid.toString())
                mContext.startActivity(intent)
            }

            override fun onError(e: Throwable) {
                loginPending = false
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: retrofit2.Response<VendorLoginResponse>, errno: Int, errmsg: String) {
                loginPending = false
                ToastUtils2.show3(errmsg)
            }
        }

        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false, param,
            null, callback
        )
        val call = service?.loginVendor(param)
        call?.enqueue(callback)
    }
}
