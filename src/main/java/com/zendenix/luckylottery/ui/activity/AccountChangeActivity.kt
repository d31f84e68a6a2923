/*
 * Shows a paged list of account balance changes, filtered by an order type or an income/expense
 * direction and by a date range. Loading the screen fetches the type catalogue and then the first
 * page for the default dates. The type popup, the date popup and the previous/next buttons all run
 * through queryRecords. queryRecords saves the active filters in fields, so paging re-sends the
 * same filters with only the page number changed. Each response replaces the whole list,
 * recomputes pageCount and toggles the empty-state image, while updatePageButtons greys out
 * whichever paging direction has nowhere to go.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.data.request.AccountChangeRecordRequest
import com.zendenix.luckylottery.data.request.GetAccountOrderTypeRequest
import com.zendenix.luckylottery.data.response.AccountChangeRecordResponse
import com.zendenix.luckylottery.data.response.GetAccountOrderTypeResponse
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.view.widget.DateRangePopup
import com.zendenix.luckylottery.view.widget.CommonListPopup
import retrofit2.Response
import java.util.Date
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ViewHelper

/**
 * The filter popups and paging buttons share state through the fields below. Any new filter should
 * change them through queryRecords, or paging will fall back to the previous filter.
 */
class AccountChangeActivity : BaseTitleActivity() {

    override fun getLayoutId() = R.layout.activity_accout_change

    private val types = ArrayList<String>()  // 筛选弹窗中显示的类型名称
    private val typeCodes = mutableMapOf<String, String>()  // 用于上传API请求的type值
    private var pageCount = 0  // 记录总页面数

    /**
     * Created in initView. It stays null until then, so calls that go through adapter?. before
     * initView do nothing.
     */
    private var adapter: BaseQuickAdapter<AccountChangeRecordResponse.AccountChangeModel, BaseViewHolder>? = null
    /**
     * Direction filter sent as in_out. The type popup sets "1" for its income header, "2" for its
     * expense header and empty for no direction filter.
     */
    private var inOut = ""
    private var orderType = ""
    /**
     * 1-based page number read by queryRecords when it builds a request. Filter changes reset it
     * to 1 before querying.
     */
    private var page = 1
    /**
     * The default range runs from DateUtils.getFirstDayOfMonth() to today's date formatted by
     * DateUtils.formatDate. Both are day strings without a time part, because queryRecords appends
     * the times itself.
     */
    private var startDate = DateUtils.getFirstDayOfMonth()
    private var endDate = DateUtils.formatDate(Date())

    /**
     * Both requests are enqueued together, so the type list may arrive after the first page of
     * records, or not at all.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        loadOrderTypes()
        queryRecords("", "", startDate, endDate)
    }

    /**
     * The item click listener is attached only if initView has already created the adapter.
     * Otherwise adapter?.apply skips it silently.
     */
    override fun initData() {
        adapter?.apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val item = this@AccountChangeActivity.adapter?.getItem(position)
                    // While the shared maintenance flag is set, taps are ignored. Otherwise the
                    // tapped record is passed to the detail screen under the extra key it reads.
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        startActivity(
                            Intent(
                                this@AccountChangeActivity,
                                AccountChangeDetailActivity::class.java
                            ).putExtra("extra_account_change_detail_item", item)
                        )
                    }
                }
            })
        }

        // Steps back one page while keeping the current filters. On page 1 nothing is requested,
        // but the button colours are still refreshed.
        findViewById<LinearLayout>(R.id.ll_last_page).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (page > 1) {
                    page--
                    queryRecords(
                        orderType,
                        inOut,
                        startDate,
                        endDate
                    )
                }
                // Uses the pageCount from the previous response. The new response recomputes it
                // and refreshes the buttons again only when it has records.
                updatePageButtons()
            }

        })

        // Advances only while page < pageCount. Because pageCount falls back to 1 when the
        // response has no count, next stays inert in that case.
        findViewById<LinearLayout>(R.id.ll_next_page).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (page < pageCount) {
                    page++
                    queryRecords(
                        orderType,
                        inOut,
                        startDate,
                        endDate
                    )
                }
                updatePageButtons()
            }

        })

        findViewById<View>(R.id.account_top_bar).findViewById<LinearLayout>(R.id.ll_one)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The popup is built once and reused. Its data and listener are set again on
                    // every open, so it picks up a type list that arrived after an earlier open.
                    if (typeFilter == null) {
                        typeFilter = CommonListPopup(this@AccountChangeActivity)
                    }
                    typeFilter?.let { windows ->
                        windows.setData(getTypeNames())
                        windows.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                                // A new filter always starts from the first page.
                                page = 1
                                val type = adapter.getItem(position) as String
                                findViewById<View>(R.id.account_top_bar).findViewById<TextView>(R.id.tv_one)
                                    .setText(type)
                                // The selected label picks the query. "All" clears both filters.
                                // The starred income and expense headers filter only by in_out,
                                // "1" or "2", with no order type.
                                if (type == LocaleStrings.getLocalizedString(R.string.accountchange_all_type)) {
                                    queryRecords("", "", startDate, endDate)
                                } else if (type == ("*${LocaleStrings.getLocalizedString(R.string.live_income)}*")) {
                                    queryRecords(
                                        "",
                                        "1",
                                        startDate,
                                        endDate
                                    )
                                } else if (type == ("*${LocaleStrings.getLocalizedString(R.string.common_expenses)}*")) {
                                    queryRecords(
                                        "",
                                        "2",
                                        startDate,
                                        endDate
                                    )
                                } else if (type == "${LocaleStrings.getLocalizedString(R.string.common_others)}") {
                                    // The "others" label sends order type "999" with no direction.
                                    queryRecords(
                                        "999",
                                        "",
                                        startDate,
                                        endDate
                                    )
                                } else {
                                    // Any other label is mapped back to its code through the name
                                    // map. Every entry whose name matches sends its own query, so
                                    // duplicate names would fire several requests.
                                    getOrderTypes().forEach {
                                        if (it.value == type) {
                                            queryRecords(
                                                it.key,
                                                "",
                                                startDate,
                                                endDate
                                            )
                                        }
                                    }
                                }
                            }
                        })
                        windows.showBelow(v)
                    }

                }

            })

        findViewById<View>(R.id.account_top_bar).findViewById<LinearLayout>(R.id.ll_two)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opened with the current range preselected. The chosen dates replace it
                    // through queryRecords, which keeps the current type and direction.
                    if (datePicker == null) {
                        datePicker = DateRangePopup(this@AccountChangeActivity)
                    }

                    datePicker?.let { windows ->
                        windows.setDateRange(
                            startDate,
                            endDate
                        )
                        windows.setListener(object : DateRangePopup.DateRangeListener {
                            override fun onDateRangeSelected(
                                view: View,
                                startDate: String,
                                endDate: String
                            ) {
                                // The callback parameters shadow the fields, so the new dates
                                // reach the fields only through queryRecords storing them.
                                page = 1
                                queryRecords(
                                    orderType,
                                    inOut,
                                    startDate,
                                    endDate
                                )
                            }
                        })
                        windows.showAsDropDown(v)
                    }
                }

            })
    }

    /**
     * Sets the default labels for the two visible filter slots and hides the third slot of the
     * shared top bar.
     */
    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.accountchange_list))
        titleBar.setLineVisible(true)
        findViewById<View>(R.id.account_top_bar).findViewById<TextView>(R.id.tv_one)
            .setText(LocaleStrings.getLocalizedString(R.string.accountchange_all_type))
        findViewById<View>(R.id.account_top_bar).findViewById<TextView>(R.id.tv_two)
            .setText(LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time))
        findViewById<View>(R.id.account_top_bar).findViewById<LinearLayout>(R.id.ll_three)
            .visibility = View.GONE

        findViewById<RecyclerView>(R.id.rv_accout_change_list).layoutManager =
            LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.rv_accout_change_list).addItemDecoration(
            ViewHelper.createDivider(
                0.5f,
                R.color.color_dddddd,
                this
            )
        )

        // Each row shows the title, a signed and coloured amount, and the balance left after the
        // change.
        adapter = object :
            BaseQuickAdapter<AccountChangeRecordResponse.AccountChangeModel, BaseViewHolder>(R.layout.layout_account_change_list_item) {
            override fun convert(
                helper: BaseViewHolder,
                item: AccountChangeRecordResponse.AccountChangeModel
            ) {
                helper.setText(R.id.tv_title, item.title)
                // The row's in_out_type is compared, ignoring case, with the localized income and
                // expense words. Income gets "+" in color_ff4a31 and expense gets "-" in
                // color_38b541. Any other value leaves the amount view unset by this method.
                if (item.in_out_type.equals(LocaleStrings.getLocalizedString(R.string.live_income), ignoreCase = true)) {
                    helper.setText(
                        R.id.tv_amount,
                        "+${MoneyUtils.formatAmount(item.amount)}"
                    )
                    helper.setTextColor(
                        R.id.tv_amount,
                        resources.getColor(R.color.color_ff4a31)
                    )
                } else if (item.in_out_type.equals(LocaleStrings.getLocalizedString(R.string.common_expenses), ignoreCase = true)) {
                    helper.setText(
                        R.id.tv_amount,
                        "-${MoneyUtils.formatAmount(item.amount)}"
                    )
                    helper.setTextColor(
                        R.id.tv_amount,
                        resources.getColor(R.color.color_38b541)
                    )
                }
                // The balance is formatted by MoneyUtils.formatAmount the same way as the amount,
                // but without a sign.
                helper.setText(
                    R.id.tv_balance,
                    MoneyUtils.formatAmount(item.availablebalance)
                )
            }

        }
        findViewById<RecyclerView>(R.id.rv_accout_change_list).adapter = adapter
    }

    private var datePicker: DateRangePopup? = null
    private var typeFilter: CommonListPopup? = null

    /**
     * Returns the live list rather than a copy. loadOrderTypes refills it in place, and the type
     * popup reads it.
     */
    fun getTypeNames(): ArrayList<String> {
        return types
    }

    /**
     * Returns the live code-to-name map that loadOrderTypes fills and that the type popup searches
     * by name.
     */
    fun getOrderTypes(): MutableMap<String, String> {
        return typeCodes
    }

    /**
     * 获取账变类型列表
     */
    private fun loadOrderTypes() {
        // The request uses the same "report_list" method as the record query. The getordertype
        // flag set to "1" asks for the type catalogue instead of records.
        val request = GetAccountOrderTypeRequest().apply {
            method = "report_list"
            data.getordertype = "1"
        }
        val listener =
            object : ApiCallback<GetAccountOrderTypeResponse>(
                baseContext,
                request,
                null
            ) {
                override fun onSuccess(response: GetAccountOrderTypeResponse) {
                    val list = response.data
                    // The response is expected to hold exactly two maps: income types first, then
                    // expense types. Any other size leaves the previous types and names unchanged.
                    if (list.size == 2) {
                        getOrderTypes().clear()
                        // Both maps are merged into one code-to-name map. A code present in both
                        // ends up with the expense map's name.
                        getOrderTypes().putAll(list[0])
                        getOrderTypes().putAll(list[1])

                        // Names are laid out as: all, starred income header, income names, starred
                        // expense header, expense names. The popup shows them in this order.
                        getTypeNames().clear()
                        getTypeNames().add(
                            LocaleStrings.getLocalizedString(
                                R.string.accountchange_all_type
                            )
                        )
                        getTypeNames().add(("*" + LocaleStrings.getLocalizedString(R.string.live_income) + "*"))
                        getTypeNames().addAll(list[0].toList().map {
                            it.second
                        })
                        getTypeNames().add(("*" + LocaleStrings.getLocalizedString(R.string.common_expenses) + "*"))
                        getTypeNames().addAll(list[1].toList().map {
                            it.second
                        })
                    }
                }

                override fun onError(e: Throwable?) {
                }

                override fun onServerError(
                    response: Response<GetAccountOrderTypeResponse>?,
                    errorCode: Int,
                    errorMessage: String
                ) {
                }
            }
        // If createService returns null, no call is made and the listener never fires.
        val responseCall = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            null,
            listener
        )?.queryAccountOrderType(request)
        responseCall?.enqueue(listener)
    }

    /**
     * Stores every argument in the matching field before building the request. Paging then replays
     * exactly the last filter, using whatever page the caller set beforehand.
     */
    private fun queryRecords(
        type: String,
        inOut: String,
        startDate: String,
        endDate: String
    ) {
        this.startDate = startDate
        this.endDate = endDate
        this.orderType = type
        this.inOut = inOut

        val request = AccountChangeRecordRequest().apply {
            method = "report_list"
            // Both times are added here so the whole of the start and end days is included.
            // Callers pass bare day strings.
            data.ordertime_min = "$startDate 00:00:00"
            data.ordertime_max = "$endDate 23:59:59"
            // The page size sent here is the same one the page-count calculation below assumes.
            data.num = 50
            data.page = page
            data.ordertype = type
            data.in_out = inOut
        }
        val listener =
            object : ApiCallback<AccountChangeRecordResponse>(baseContext, request, null) {
                override fun onSuccess(response: AccountChangeRecordResponse?) {
                    pageCount = if (response?.data?.affects != null) {
                        // Page count assumes 50 records per page, matching data.num below, rounded
                        // up. For example, 120 affected records give 3 pages and 100 give 2. With no
                        // count in the response it falls back to 1.
                        (response.data!!.affects + 49).div(50)
                    } else {
                        1
                    }
                    // 返回结果中至少有一条记录时为 true
                    var state = false

                    // A null response, null data or an empty results list all count as empty.
                    if (response != null) {
                        val results = response.data?.results
                        if (!results.isNullOrEmpty()) {
                            state = true
                        }
                    }

                    // Only a non-empty page refreshes the paging buttons and hides the empty
                    // image. The new page replaces the old rows rather than being appended.
                    if (state) {
                        findViewById<ImageView>(R.id.iv_empty_data).visibility = View.GONE
                        updatePageButtons()
                        adapter?.setNewData(response?.data?.results)
                    } else {
                        // Clears all rows and shows the empty image. The button colours are left
                        // as they were.
                        adapter?.setNewData(null)

                        findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                    }
                }

                override fun onServerError(
                    response: Response<AccountChangeRecordResponse>?,
                    errorCode: Int,
                    errorMessage: String
                ) {
                }

                override fun onError(e: Throwable?) {
                }
            }
        val responseCall = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            null,
            listener
        )?.queryAccountChangeRecord(request)
        responseCall?.enqueue(listener)
    }

    /**
     * Colours the previous and next controls: color_999999 where that direction has no page,
     * color_13478d where it does. Only their colour changes here, not the click handling.
     */
    private fun updatePageButtons() {
        if (page <= 1) {
            findViewById<TextView>(R.id.tv_last_page).setTextColor(
                resources.getColor(
                    R.color.color_999999
                )
            )
            findViewById<ImageView>(R.id.iv_last_page).setColorFilter(
                resources.getColor(
                    R.color.color_999999
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_last_page).setTextColor(
                resources.getColor(
                    R.color.color_13478d
                )
            )
            findViewById<ImageView>(R.id.iv_last_page).setColorFilter(
                resources.getColor(
                    R.color.color_13478d
                )
            )
        }
        // With pageCount at 3, pages 1 and 2 colour next as active and page 3 greys it out.
        if (page < pageCount) {
            findViewById<TextView>(R.id.tv_next_page).setTextColor(
                resources.getColor(
                    R.color.color_13478d
                )
            )
            findViewById<ImageView>(R.id.iv_next_page).setColorFilter(
                resources.getColor(
                    R.color.color_13478d
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_next_page).setTextColor(
                resources.getColor(
                    R.color.color_999999
                )
            )
            findViewById<ImageView>(R.id.iv_next_page).setColorFilter(
                resources.getColor(
                    R.color.color_999999
                )
            )
        }
    }

}
