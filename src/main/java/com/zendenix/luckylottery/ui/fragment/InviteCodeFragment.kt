/*
 * Shows the current user's invite codes in a filterable, sortable list, with actions to copy a
 * code, fetch its link or domain, make it the default, delete it or open its user details. Filter
 * taps in setupPlatformFilter and setupDateFilter store the platform and date range in mutable
 * fields, and every reload goes through loadAgentList, which reads those fields and refills
 * agentList and the adapter. The vendor game list fetched in initData feeds the platform popup.
 * Delete, set-default and a return from code creation all end in another loadAgentList. A blocking
 * loading dialog is shown at view setup and closed after each list load finishes.
 */
package com.zendenix.luckylottery.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.zendenix.common.utils.DialogUtils
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.DomainApi
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.ActivitySetDefaultRequest
import com.zendenix.luckylottery.data.request.DeleteAgentRequest
import com.zendenix.luckylottery.data.request.GetAgentListRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.response.DefaultResponse
import com.zendenix.luckylottery.data.response.DeleteAgentResponse
import com.zendenix.luckylottery.data.response.GetAgentListResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.dialog.AgentInfoDialog
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.ui.activity.CreateInviteCodeActivity
import com.zendenix.luckylottery.util.ClipboardUtils
import com.zendenix.luckylottery.util.DateHelper
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.view.widget.CommonListPopup
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * 邀请码页面
 */
class InviteCodeFragment: BaseFragment() {
    // The fragment's root view, which the support library gives through getView.
    private fun requireView(): View = view!!


    /**
     * Both popups are built on the first tap of their filter and reused afterwards; only their
     * data and click listener are replaced on each later tap.
     */
    private var datePopup: CommonListPopup? = null
    private var platformPopup: CommonListPopup? = null
    /**
     * loadAgentList reads these three lateinit fields, so setupPlatformFilter and setupDateFilter
     * must have run before the first load, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String
    private lateinit var mPlatformType: String
    private var agentAdapter: BaseQuickAdapter<GetAgentListResponse.AgentModel, BaseViewHolder>? = null
    /**
     * Blocks a second delete confirmation while one is open or pending; it is cleared by Cancel or
     * by any outcome of loadAgentList.
     */
    private var deleteInProgress = false
    /**
     * Created on first access with whatever context the fragment has then, and the same instance
     * is shown once and dismissed after each load.
     */
    private val loadingDialog: Dialog by lazy { DialogUtils.createLoadingDialog(context) }
    /**
     * These labels are also the keys that resolveStartDate and resolveEndDate match on, so each
     * entry needs a branch in both.
     */
    private val dateOptions = arrayListOf(
        LocaleStrings.getLocalizedString(R.string.common_today),
        LocaleStrings.getLocalizedString(R.string.common_yesterday),
        LocaleStrings.getLocalizedString(R.string.common_this_week),
        LocaleStrings.getLocalizedString(R.string.common_last_week),
        LocaleStrings.getLocalizedString(R.string.common_this_month),
        LocaleStrings.getLocalizedString(R.string.common_last_month)
    )
    /**
     * Filled by loadVendorGames and read by the platform popup each time it opens, so a tap before
     * the load finishes shows only the "all" entry.
     */
    private val vendorGames: ArrayList<GetVendorGameResponse.Data> = ArrayList()
    private val agentList: MutableList<GetAgentListResponse.AgentModel> = ArrayList()
    private lateinit var infoDialog: AgentInfoDialog
    /**
     * When true, the next tap on the points header sorts ascending and sets it to false; when
     * false, the tap sorts descending and sets it back to true.
     */
    private var pointsDescending = true
    /**
     * Set to true before every reload or re-sort and cleared by the first row bound after it.
     */
    private var showHeader = true

    override fun getLayoutId(): Int = R.layout.fragment_invite_code

    override fun initData() {
        // 获取邀请码游戏列表
        loadVendorGames()

        // 获取邀请码列表
        loadAgentList()
    }

    /**
     * Shared by loadVendorGames and setDefaultAgent and reset only in showNetworkError, never on
     * success. Starting from 0, failures raise it to 1 through 5 with a retry each time, and the
     * sixth failure shows the error. Leftover counts carry over between the two callers, so a
     * later failure can reach the error with fewer retries.
     */
    private var retryCount = 0

    /**
     * The Handler binds to the calling thread's looper. The isShowing check makes repeated calls
     * harmless when several loads finish close together.
     */
    fun dismissLoadingDialogDelayed() {
        Handler().postDelayed(Runnable {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }, 1500)
    }

    private fun showNetworkError() {
        retryCount = 0
        dismissLoadingDialogDelayed()
        ToastUtils2.show3(resources.getString(R.string.common_network_error))
    }

    // 获取代理列表
    private fun loadAgentList() {
        // Resets the header flag so the first row bound from the new data is treated as the top
        // row.
        showHeader = true
        val request = GetAgentListRequest()
        request.setMethod("users_add")
        request.data.flag = "getpoint"
        request.data.platform = mPlatformType // 游戏平台ID
        request.data.start_date = mStartDate
        request.data.end_date = mEndDate
        // The "getpoint" flag set above is passed to both the callback and createService along
        // with the request.
        val callback = object : ApiCallback<GetAgentListResponse>(context, request, request.data.flag) {
            override fun onSuccess(response: GetAgentListResponse?) {
                // Every outcome clears deleteInProgress. A confirmed delete re-enables the delete
                // button only through this reload.
                deleteInProgress = false
                agentList.clear()

                // The list is cleared before adding, so a null response or null codes leaves it
                // empty, and the branch below shows the empty view.
                response?.data?.codes?.let { agentList.addAll(it) }

                if (agentList.isEmpty()) {
                    agentAdapter?.setNewData(agentList)
                    agentAdapter?.setEmptyView(
                        LayoutInflater.from(AppInitializer.appContext).inflate(R.layout.layout_empty_data, null)
                    )
                } else {
                    agentAdapter?.setNewData(agentList)
                }

                // showpoint is stored in DataCache only when the response carries it; otherwise
                // the cached value from an earlier load stays.
                response?.data?.showpoint?.let {
                    DataCache.getInstance().setShowpoints(it)
                }
                dismissLoadingDialogDelayed()
            }

            override fun onError(e: Throwable?) {
                deleteInProgress = false
                dismissLoadingDialogDelayed()
            }

            override fun onServerError(response: Response<GetAgentListResponse>?, errorNo: Int, errorMsg: String?) {
                deleteInProgress = false
                dismissLoadingDialogDelayed()
            }
        }
        val apiService = ApiManager.getInstance()
            .createService(LotteryService::class.java, true, request, request.data.flag, callback)
        // If createService returns null, no request is enqueued and none of the callbacks run.
        apiService?.queryAgentList(request)?.enqueue(callback)
    }

    // 获取邀请码代理游戏
    private fun loadVendorGames() {
        val request = GetVendorGameRequest()
        request.setMethod("default_getgames")
        request.data.type = 4
        request.data.show_cp = "1"
        val callback = object : ApiCallback<GetVendorGameResponse>(requireContext(), request, null) {
            override fun onSuccess(response: GetVendorGameResponse?) {
                val games = response?.data
                // Replacing the contents rather than the list keeps the same instance that the
                // platform popup iterates on each tap.
                vendorGames.clear()
                vendorGames.addAll(games!!)
            }

            override fun onError(e: Throwable?) {
                // Failures retry the same call through the shared retryCount until it equals 5.
                if (retryCount != 5) {
                    retryCount++
                    loadVendorGames()
                } else {
                    showNetworkError()
                }
            }

            override fun onServerError(response: Response<GetVendorGameResponse>?, errorNo: Int, errorMsg: String?) {
                if (retryCount != 5) {
                    retryCount++
                    loadVendorGames()
                } else {
                    showNetworkError()
                }
            }
        }

        val apiService = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, null, callback)
        apiService?.queryVendorGameDetail(request)?.enqueue(callback)
    }

    private fun setupPlatformFilter() {
        requireView().findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // The options are rebuilt on every tap from the current vendorGames, so games that
            // arrive after the first tap still appear.
            platformPopup = platformPopup ?: CommonListPopup(requireContext())
            platformPopup?.apply {
                // The localized "all" entry is always first, followed by each game name in
                // response order.
                val options = arrayListOf(LocaleStrings.getLocalizedString(R.string.common_platform_all)).apply {

                    vendorGames.forEach { games ->
                        add(games.name)
                    }
                }
                setData(options)
                setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        val selected = adapter.getItem(position) as String

                        requireView().findViewById<TextView>(R.id.tv_one).text = selected
                        // Picking the "all" entry matches no game name, so the platform stays
                        // "all". Picking a game name sends that game's vendor_code, and if two
                        // games share a name, find takes the first.
                        mPlatformType = "all"
                        vendorGames.find { games -> games.name == selected }?.let { mPlatformType = it.vendor_code }

                        showHeader = true
                        loadAgentList()
                    }
                })
                showBelow(it)
            }
        }

        // The initial state matches the popup's first entry: label "all" and platform "all".
        requireView().findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.common_platform_all)
        mPlatformType = "all"

        requireView().findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
    }

    private fun setupDateFilter() {
        requireView().findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            // If the fragment has no context at tap time, no popup is created and the tap does
            // nothing.
            datePopup = datePopup ?: context?.let { it1 -> CommonListPopup(it1) }
            datePopup?.apply {
                setData(dateOptions)
                setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        val selected = adapter.getItem(position) as String
                        requireView().findViewById<TextView>(R.id.tv_three).text = selected

                        // Both ends come from the same label. For the this-week entry, the start
                        // is getThisMonday2 and the end is getThisWeekSunDay2.
                        mStartDate = resolveStartDate(selected)
                        mEndDate = resolveEndDate(selected)

                        showHeader = true
                        loadAgentList()
                    }
                })
                showBelow(it)
            }
        }

        // The default label is dateOptions[0], the today entry, so the start and end below both
        // use the current date to match it.
        requireView().findViewById<TextView>(R.id.tv_three).text = dateOptions[0]
        // 默认使用今天的时间
        mStartDate = DateHelper.getCurrentDate()
        mEndDate = DateHelper.getCurrentDate()
    }

    override fun initViews(view: View) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The points-header click listener is attached from inside convert, so it is registered
        // again on every row bind. The last registration replaces the earlier ones with the same
        // code.
        agentAdapter = object : BaseQuickAdapter<GetAgentListResponse.AgentModel, BaseViewHolder>(R.layout.layout_invite_code_list_item) {
            override fun convert(helper: BaseViewHolder, item: GetAgentListResponse.AgentModel) {
                // Only the first bound row clears the flag; both branches set the header view the
                // same way.
                if (showHeader) {
                    showHeader = false
                    helper.setGone(R.id.ll_header, false)
                } else {
                    helper.setGone(R.id.ll_header, false)
                }

                helper.setText(R.id.tv_regcode, item.reg_code)

                // A user_type other than "0" or "1" sets no text, so a recycled view keeps
                // whatever text it last had.
                if ("0" == item.user_type) {
                    helper.setText(R.id.tv_user_type, LocaleStrings.getLocalizedString(R.string.bettingrecord_member))
                } else if ("1" == item.user_type) {
                    helper.setText(R.id.tv_user_type, LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy))
                }

                helper.setText(R.id.tv_points, item.user_point)
                helper.setText(R.id.tv_sum_payment, item.sumPayment)

                helper.setText(R.id.tv_user_count, buildUserCountText(item))

                // 默认 (1:默认)
                if ("1" == item.isdefault) {
                    helper.setText(R.id.is_default, LocaleStrings.getLocalizedString(R.string.agency_default))
                    helper.setVisible(R.id.is_default, true)
                } else {
                    helper.setVisible(R.id.is_default, false)
                }

                val expandLayout = helper.getView<ExpandableLinearLayout>(R.id.expandLayout)
                expandLayout.setInRecyclerView(true)
                // Collapsing on every bind keeps a recycled view from carrying another row's
                // expanded panel.
                expandLayout.isExpanded = false

                // 复制邀请码
                helper.setOnClickListener(R.id.tv_copy_invite_code) {
                    expandLayout.toggle()
                    ClipboardUtils.copyText(context, item.reg_code)
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.agency_code) + "\uff1a" + item.reg_code + ","
                        + LocaleStrings.getLocalizedString(R.string.common_copied))
                }

                // 复制邀请链接
                helper.setOnClickListener(R.id.tv_copy_invite_code_link) {
                    expandLayout.toggle()
                    val fetcher = InviteLinkFetcher()
                    // A new InviteLinkFetcher is made for each tap and is given the row's code and
                    // userid.
                    fetcher.fetchInviteLink(context, item.reg_code, item.userid)
                }

                // 设置默认
                helper.setOnClickListener(R.id.setdefalut_time) {
                    expandLayout.toggle()
                    val id = item.id
                    // Integer.parseInt throws NumberFormatException if the id is not a plain
                    // decimal integer.
                    setDefaultAgent(Integer.parseInt(id))
                }

                // 删除
                helper.setOnClickListener(R.id.tv_delete) {
                    // Sets the guard before the dialog opens. Confirming leaves it set until
                    // loadAgentList ends, which stops a second delete starting before the reload.
                    if (!deleteInProgress) {
                        deleteInProgress = true
                        val confirmDialog = ConfirmDialog(context!!)
                        confirmDialog.setTitleText(LocaleStrings.getLocalizedString(R.string.agency_sure_delete), true)
                        confirmDialog.setLeftText(LocaleStrings.getLocalizedString(R.string.cancel))
                        confirmDialog.setRightText(LocaleStrings.getLocalizedString(R.string.confirm))
                        confirmDialog.setListener(object : ClickListener {
                            override fun onPrimaryClick(view: View) {
                                deleteInProgress = false
                            }

                            override fun onSecondaryClick(view: View) {
                                val id = item.id
                                // adapterPosition is read when the user confirms, not when the row
                                // was bound, so it reflects any moves since the dialog opened.
                                deleteAgent(id, helper.adapterPosition)
                            }
                        })
                        confirmDialog.show()
                    }
                }

                helper.setOnClickListener(R.id.tv_regcode) {
                    // The row's userid is passed as the cid argument, and the helper lets the
                    // reply update this row's views.
                    requestDomain(item.reg_code, item.userid, helper)
                }

                // 点击用户数量，显示详情
                helper.setOnClickListener(R.id.tv_user_count) {
                    // A new dialog replaces the field on each tap, built from this row's model.
                    infoDialog = AgentInfoDialog(requireContext(), item)
                    infoDialog.show()
                }

                // 按积分排序，默认项始终置顶
                requireView().findViewById<ConstraintLayout>(R.id.cl_points).setOnClickListener {
                    // Only the last row with isdefault "1" is recorded, because the loop
                    // overwrites both values. That row is lifted out before sorting and put back
                    // at index 0.
                    var defaultIndex = -1
                    // Ascending branch: the down arrow gets the theme colour resolved from
                    // attr_global and the up arrow turns grey.
                    if (pointsDescending) {
                        val value = TypedValue()
                        context!!.theme.resolveAttribute(R.attr.attr_global, value, true)
                        requireView().findViewById<ImageView>(R.id.iv_points_up).setColorFilter(ResourceUtil.getColor2(R.color.color_999999))
                        requireView().findViewById<ImageView>(R.id.iv_points_down).setColorFilter(value.data)
                        var defaultModel: GetAgentListResponse.AgentModel? = null
                        agentList.forEachIndexed { index, model ->
                            if (model.isdefault == "1") {
                                defaultIndex = index
                                defaultModel = model
                            }
                        }
                        if (agentList.size > 0 && defaultIndex >= 0) {
                            agentList.removeAt(defaultIndex)
                        }
                        agentList.sortBy { it.points.toDoubleOrNull() }
                        defaultModel?.let { agentList.add(0, it) }
                        agentAdapter?.setNewData(agentList)
                        pointsDescending = false
                    } else {
                        var defaultModel: GetAgentListResponse.AgentModel? = null
                        agentList.forEachIndexed { index, model ->
                            if (model.isdefault == "1") {
                                defaultIndex = index
                                defaultModel = model
                            }
                        }
                        if (agentList.size > 0 && defaultIndex >= 0) {
                            agentList.removeAt(defaultIndex)
                        }
                        val value = TypedValue()
                        context!!.theme.resolveAttribute(R.attr.attr_global, value, true)
                        requireView().findViewById<ImageView>(R.id.iv_points_up).setColorFilter(value.data)
                        requireView().findViewById<ImageView>(R.id.iv_points_down).setColorFilter(ResourceUtil.getColor2(R.color.color_999999))
                        // sortByDescending places non-numeric points last. For example, "5", "x",
                        // "2" with a default "3" become default, "5", "2", "x".
                        agentList.sortByDescending { it.points.toDoubleOrNull() }
                        defaultModel?.let { agentList.add(0, it) }
                        agentAdapter?.setNewData(agentList)
                        pointsDescending = true
                    }
                    // Lets the next bind after the re-sort treat its first row as the top row
                    // again.
                    showHeader = true
                }
            }
        }
        recyclerView.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_dddddd, activity))
        recyclerView.adapter = agentAdapter

        // Shown before any load runs, and closed 1.5 seconds after loadAgentList, or the vendor
        // game retries, end.
        loadingDialog.show()
    }

    override fun setListeners(view: View) {
        // 创建邀请码
        requireView().findViewById<TextView>(R.id.tv_create_code).setOnClickListener {
            // Reads a static maintenance flag on the common ApiCallback class; while it is set,
            // the create button does nothing.
            if (com.zendenix.common.http.ApiCallback.inMaintenance) {
                return@setOnClickListener
            }
            // Request code 2001 is the code onActivityResult checks before reloading.
            startActivityForResult(Intent(activity, CreateInviteCodeActivity::class.java), 2001)
        }

        // 平台筛选
        setupPlatformFilter()

        // 日期筛选
        setupDateFilter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The list reloads for this request code whatever the resultCode, so cancelling the
            // create screen also reloads.
            2001 -> {
                loadAgentList()
            }
        }
    }

    /**
     * Builds "totalUser/totalNewUser" with only the part after the slash in red. For totalUser 12
     * and totalNewUser 3, the text is "12/3", startOffset is 3 and the span covers index 3 to 4,
     * the "3".
     */
    private fun buildUserCountText(model: GetAgentListResponse.AgentModel): SpannableString {
        val builder = StringBuilder()
        builder.append(model.totalUser)
        builder.append("/")
        val startOffset = builder.length
        builder.append(model.totalNewUser)
        val spannableString = SpannableString(builder)
        val colorRed = resources.getColor(R.color.color_ff361b)
        spannableString.setSpan(ForegroundColorSpan(colorRed), startOffset, builder.length, 0)
        return spannableString
    }

    // 删除代理
    private fun deleteAgent(cid: String, position: Int) {
        val req = DeleteAgentRequest()
        req.setMethod("users_add")
        req.data.cid = cid
        val callback  = object : ApiCallback<DeleteAgentResponse>(context, req, req.data.flag) {
            override fun onSuccess(response: DeleteAgentResponse?) {
                // The server's header message is shown as the toast whether or not the delete took
                // effect.
                response!!.header.errorMsg?.let { ToastUtils2.show3(it) }
                // Removing the row gives instant feedback; the reload that follows replaces the
                // adapter data with the server's list anyway.
                agentAdapter?.remove(position)
                loadAgentList()
            }

            override fun onError(e: Throwable?) {
                // After a failure the list reloads only while the view exists. The reload is also
                // what clears deleteInProgress.
                if (!viewDestroyed) {
                    loadAgentList()
                }
            }

            override fun onServerError(response: Response<DeleteAgentResponse>?, errorNo: Int, errorMsg: String?) {
                if (!viewDestroyed) {
                    loadAgentList()
                }
            }
        }
        val apiService = ApiManager.getInstance()
            .createService(LotteryService::class.java, true, req, req.data.flag, callback)
        apiService?.deleteAgent(req)?.enqueue(callback)
    }

    private fun requestDomain(regCode: String, cid: String, helper: BaseViewHolder) {
        DomainApi.requestDomain(regCode, cid, object : com.zendenix.common.http.ApiCallback() {
            override fun handleResult(code: Int, msg: String?, data: Array<String>?) {
                // data must hold at least one JSON string with a "domain" key, or nothing is shown.
                // The domain is written into the tapped row's tv_create_time.
                val first = data?.firstOrNull() ?: return
                val domain = try { JSONObject(first).getString("domain") } catch (e: JSONException) { return }
                helper.setText(R.id.tv_create_time, domain)
                // Toggling after the text is set opens the panel to show the domain if it was
                // collapsed.
                helper.getView<ExpandableLinearLayout>(R.id.expandLayout).toggle()
            }
        })
    }

    /**
     * Compares against the same localized strings used to build dateOptions. Any label that
     * matches no branch falls back to the current date, giving a today range together with
     * resolveEndDate.
     */
    private fun resolveStartDate(dateStr: String): String {
        return when (dateStr) {
            LocaleStrings.getLocalizedString(R.string.common_today) -> DateHelper.getCurrentDate()
            LocaleStrings.getLocalizedString(R.string.common_yesterday) -> DateHelper.getLastDay2()
            LocaleStrings.getLocalizedString(R.string.common_this_week) -> DateHelper.getThisMonday2()
            LocaleStrings.getLocalizedString(R.string.common_last_week) -> DateHelper.getLastMonDay2()
            LocaleStrings.getLocalizedString(R.string.common_this_month) -> DateHelper.getThisMonthFirstDay2()
            LocaleStrings.getLocalizedString(R.string.common_last_month) -> DateHelper.getLastMonthFirstDay2()
            else -> DateHelper.getCurrentDate()
        }
    }

    /**
     * Pairs with resolveStartDate. For the last-month entry, the start is getLastMonthFirstDay2
     * and the end is getLastMonthLastDay2.
     */
    private fun resolveEndDate(dateStr: String): String {
        return when (dateStr) {
            LocaleStrings.getLocalizedString(R.string.common_today) -> DateHelper.getCurrentDate()
            LocaleStrings.getLocalizedString(R.string.common_yesterday) -> DateHelper.getLastDay2()
            LocaleStrings.getLocalizedString(R.string.common_this_week) -> DateHelper.getThisWeekSunDay2()
            LocaleStrings.getLocalizedString(R.string.common_last_week) -> DateHelper.getLastWeekSunDay2()
            LocaleStrings.getLocalizedString(R.string.common_this_month) -> DateHelper.getThisMonthLastDay2()
            LocaleStrings.getLocalizedString(R.string.common_last_month) -> DateHelper.getLastMonthLastDay2()
            else -> DateHelper.getCurrentDate()
        }
    }

    /**
     * Uses the "users_add_2" method with flag "setDefault". Success reloads the list so the
     * default tag and its top position follow the server.
     */
    private fun setDefaultAgent(id1: Int) {
        val req = ActivitySetDefaultRequest()
        req.setMethod("users_add_2")
        req.data.flag = "setDefault"
        req.data.id = id1
        val callback = object : ApiCallback<DefaultResponse>(context, req, req.data.flag) {
            override fun onSuccess(response: DefaultResponse?) {
                loadAgentList()
            }

            // On failure, the set-default call is not sent again; the list is reloaded instead,
            // counted against the shared retryCount, until the counter equals 5.
            override fun onError(e: Throwable?) {
                if (retryCount != 5) {
                    retryCount++
                    loadAgentList()
                } else {
                    showNetworkError()
                }
            }

            override fun onServerError(response: Response<DefaultResponse>?, errorNo: Int, errorMsg: String?) {
                if (retryCount != 5) {
                    retryCount++
                    loadAgentList()
                } else {
                    showNetworkError()
                }
            }
        }
        val apiService = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, req, req.data.flag, callback)
        apiService?.setActivityDefault(req)?.enqueue(callback)
    }

}
