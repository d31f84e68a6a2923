/*
 * Shows a wallet-transfer screen that lists one balance row per vendor account, moves money
 * between those accounts, and lets the user toggle an automatic-transfer setting held on the
 * server. For non-testers, onPreInflate asks for the transfer status and the vendor list.
 * loadVendorGames fills mPlatformData with rows whose balance is "--". The first row the adapter
 * binds starts a single refreshBalance, and later refreshes are started by row icons, the top
 * refresh icon, or the confirm button of a transfer result dialog. mPlatformData, outIndex/inIndex
 * and the refreshViews map of row icons are shared by the adapter, both wallet pickers and the
 * apply button. The apply button's label, set by updateTransferUi, decides whether it sends a
 * collect-all transfer or a manual one.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.AnimationUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetTransferStatusRequest
import com.zendenix.luckylottery.data.request.GetVendorBalanceRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.request.UpdateTransferStatusRequest
import com.zendenix.luckylottery.data.request.VendorTransferRequest
import com.zendenix.luckylottery.data.response.GetTransferStatusResponse
import com.zendenix.luckylottery.data.response.GetVendorBalanceResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.data.response.UpdateTransferStatusResponse
import com.zendenix.luckylottery.data.response.VendorTransferResponse
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.view.widget.ListDialogFragment
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_transfer.*
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.util.MoneyUtils

class TransferActivity : BaseTitleActivity() {
    /**
     * Picker for the receiving wallet; its selection sets inIndex and forces outIndex onto a
     * different row.
     */
    private lateinit var listDialogFragment2: ListDialogFragment
    /**
     * Picker for the paying wallet; its selection sets outIndex and forces inIndex onto a
     * different row.
     */
    private lateinit var listDialogFragment: ListDialogFragment
    /**
     * Created in initView; until then every ?. call on it does nothing, so initData must run after
     * initView.
     */
    private var platformAdapter: BaseQuickAdapter<GetVendorBalanceResponse.PlatformData, BaseViewHolder>? = null
    // 服务端回填开关状态时, 不再把开关变化提交回去
    private var switchLocked: Boolean = false
    /**
     * inIndex and outIndex are positions in mPlatformData for the manual transfer. Both start at
     * 0, so the apply button rejects a manual transfer until the user picks a wallet.
     */
    private var inIndex: Int = 0
    private var outIndex: Int = 0
    // 首次绑定列表时刷新主账户余额
    private var needRefresh = true
    /**
     * Rows shown in the list. loadVendorGames appends placeholders and loadVendorBalance clears
     * and refills it. title is the vendor code sent in requests and used as the refreshViews key.
     * platname is display text and may carry a maintenance suffix.
     */
    val mPlatformData = ArrayList<GetVendorBalanceResponse.PlatformData>()
    /**
     * Refresh icon of each row, keyed by title and filled as rows bind. A title whose row has not
     * been bound yet has no entry, so lookups are null-checked.
     */
    val refreshViews = HashMap<String, ImageView>()

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer
    }

    override fun onPreInflate() {
        super.onPreInflate()
        val userManager = UserManager.getInstance(baseContext)
        // Testers get a notice layout, and no status or vendor requests are sent.
        if (userManager.isTester()) {
            addLayoutToContainer(R.layout.layout_try_play_notice)
        }else{
            loadTransferStatus()
            loadVendorGames()
        }
    }

    /**
     * Callers check the index against mPlatformData.size before calling.
     */
    private fun getPlatformTitle(index: Int): String {
        return mPlatformData[index].title
    }

    /**
     * 从 [accountDirectionTitle] 转 [transferAmount] 到 [accountDirectionValue],
     * 来源为 "all" 且金额为空时一键归集
     */
    private fun transferMoney(accountDirectionTitle: String, accountDirectionValue: String, transferAmount: String) {
        val req = VendorTransferRequest()
        req.method = "vendors_transfers"
        req.data.from = accountDirectionTitle
        req.data.to = accountDirectionValue
        req.data.dMoney = transferAmount
        // All three handlers restore the apply button label, because the click handler set it to
        // the "transferring" text and later clicks compare the label text to choose the transfer
        // mode.
        val callback = object : ApiCallback<VendorTransferResponse>(this, req, null, false, "") {
            override fun onError(e: Throwable?) {
                // The label is chosen from the visibility of rl_transfer_out, which
                // updateTransferUi hides only in auto mode.
                tv_apply_transfer.text =
                    if (rl_transfer_out.visibility == View.GONE) LocaleStrings.getLocalizedString(R.string.transfer_collect_all) else
                        LocaleStrings.getLocalizedString(R.string.transfer_now)
            }

            override fun onServerError(
                response: Response<VendorTransferResponse>?,
                errorCode: Int,
                errorMsg: String?
            ) {
                tv_apply_transfer.text =
                    if (rl_transfer_out.visibility == View.GONE) LocaleStrings.getLocalizedString(R.string.transfer_collect_all) else
                        LocaleStrings.getLocalizedString(R.string.transfer_now)
                // A server error is shown in a dialog with only the right-hand button.
                val dialog = ConfirmDialog(this@TransferActivity)
                dialog.setTitleText(this@TransferActivity.getString(R.string.bettingrecord_tip))
                dialog.setContentText(errorMsg)
                dialog.setLeftHidden(true)
                dialog.show()
            }

            override fun onSuccess(response: VendorTransferResponse?) {
                if (response == null)
                    return
                tv_apply_transfer.text =
                    if (rl_transfer_out.visibility == View.GONE) LocaleStrings.getLocalizedString(R.string.transfer_collect_all) else
                        LocaleStrings.getLocalizedString(R.string.transfer_now)
                // Builds one line per vendor result, e.g. two entries give
                // "name1：msg1\nname2：msg2\n".
                var message = ""
                response.data?.forEach {
                    message += "${it.platname}：${it.msg}\n"
                }
                // Any entry with code 1 counts as a failure.
                val failedItem = response.data.firstOrNull { it.code == 1 }
                // Stops before showing a dialog for an activity that is closing.
                if (isFinishing)
                    return
                val dialog = ConfirmDialog(this@TransferActivity)
                dialog.setLeftHidden(true)
                // With no failed entry the title is the success text. With a failure the title is
                // a single space, and the per-vendor lines carry the outcome.
                if (failedItem == null) {
                    dialog.setTitleText(LocaleStrings.getLocalizedString(R.string.transfer_succeed))
                } else if (response.data?.size!! > 0) {
                    dialog.setTitleText(" ")
                } else {
                    dialog.setTitleText(LocaleStrings.getLocalizedString(R.string.transfer_failed))
                }
                dialog.setContentText(message)
                dialog.setRightText(LocaleStrings.getLocalizedString(R.string.confirm))
                // Only the confirm (secondary) button does anything: it refreshes the rows touched
                // by the transfer.
                dialog.setListener(object : ClickListener {
                    override fun onPrimaryClick(v: View?) {

                    }

                    override fun onSecondaryClick(v: View?) {
                        // A collect-all call (empty amount, source "all") spins the icon of every
                        // bound row and re-queries every row's balance by its position.
                        if (transferAmount == "" && accountDirectionTitle == "all") {
                            mPlatformData.forEach {
                                val index = mPlatformData.indexOfFirst { subItem ->
                                    subItem.title == it.title
                                }
                                val refreshView = refreshViews[it.title]
                                refreshView?.let { v -> AnimationUtil.startRotation(v) }
                                refreshBalance(mPlatformData[index].title, index,refreshView)
                            }
                        } else if (transferAmount.toDouble() != 0.0) {
                            refreshViews[accountDirectionTitle]?.let { v -> AnimationUtil.startRotation(v) }
                            refreshViews[accountDirectionValue]?.let { v -> AnimationUtil.startRotation(v) }

                            val inIndex = mPlatformData.indexOfFirst { it.title == accountDirectionTitle }
                            refreshBalance(mPlatformData[inIndex].title, inIndex,refreshViews[accountDirectionTitle])
                            val outIndex = mPlatformData.indexOfFirst { it.title == accountDirectionValue }
                            refreshBalance(mPlatformData[outIndex].title, outIndex,refreshViews[accountDirectionValue])

                        }
                    }
                })
                dialog.show()
            }
        }
        // The ApiManager timeout is shared state. It is set to 40 here and in refreshBalance, to
        // 60 for the full balance load, and back to 10 in onDestroy, so each call sets it before
        // creating its service.
        ApiManager.setTimeout(40)
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, req, null, callback)
        service?.postVendorTransfer(req)?.enqueue(callback)
    }

    private fun loadTransferStatus() {
        val req = GetTransferStatusRequest()
        req.method = "account_gettransgerstatus"
        // Status load errors are ignored, and the screen keeps its inflated default state.
        val callback = object : ApiCallback<GetTransferStatusResponse>(baseContext, req, req.data.flag) {
            override fun onError(e: Throwable?) {
            }

            override fun onServerError(
                response: Response<GetTransferStatusResponse>?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onSuccess(response: GetTransferStatusResponse?) {
                // Any value other than "0", including null, turns the switch on. It also sets
                // switchLocked, so the change listener does not send this server value back.
                val autoTransfer = response?.data?.is_auto_transfer
                if (autoTransfer == "0") {
                    switch_button.setChecked(false)
                } else {
                    switch_button.setChecked(true)
                    switchLocked = true
                }
                // manual 1 shows the switch and follows is_auto_transfer. manual 2 hides the
                // switch and forces auto mode. manual 3 hides the switch and forces manual mode.
                // Any other value leaves the layout as it is.
                when (response?.data?.manual) {
                    1 -> {
                        rl_switch.visibility = View.VISIBLE
                        updateTransferUi(response?.data?.is_auto_transfer == "1")
                    }
                    2 -> {
                        rl_switch.visibility = View.GONE
                        updateTransferUi(true)
                    }
                    3 -> {
                        rl_switch.visibility = View.GONE
                        updateTransferUi(false)
                    }
                }
            }
        }
        val service = ApiManager
            .getInstance()
            .createService(LotteryService::class.java, true, req, req.data.flag, callback)
        service?.queryTransferStatus(req)?.enqueue(callback)
    }

    /**
     * @param autoTransfer true 时只显示一键归集, false 时显示手动转账项
     */
    private fun updateTransferUi(autoTransfer: Boolean) {
        // Besides hiding or showing the manual fields, this sets the button label that the apply
        // click handler reads as the mode.
        if (autoTransfer) {
            rl_transfer_out.visibility = View.GONE
            rl_transfer_in.visibility = View.GONE
            rl_transfer_amount.visibility = View.GONE
            tv_apply_transfer.text = LocaleStrings.getLocalizedString(R.string.transfer_collect_all)
        } else {
            rl_transfer_out.visibility = View.VISIBLE
            rl_transfer_in.visibility = View.VISIBLE
            rl_transfer_amount.visibility = View.VISIBLE
            tv_apply_transfer.text = LocaleStrings.getLocalizedString(R.string.transfer_now)
        }
    }

    override fun initData() {
        // Tapping a row's tv_reclyer sends that row's whole totalMoney to "cp". Tapping its
        // refresh icon re-queries just that row.
        platformAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GetVendorBalanceResponse.PlatformData
            when (view.id) {
                R.id.tv_reclyer -> {
                    transferMoney(item.title, "cp", item.totalMoney)
                }
                R.id.iv_refresh_item_amount -> {
                    val refreshIcon = view as ImageView
                    AnimationUtil.startRotation(refreshIcon)
                    refreshBalance(item.title,position,view as ImageView)
                }
            }
        }
        tv_transfer_record.setOnClickListener {
            // The record screen opens only while the common ApiCallback.inMaintenance flag is
            // false, and it opens MoneyDetailActivity on tab index 2.
            if (com.zendenix.common.http.ApiCallback.inMaintenance == false) {
                startActivity(Intent(this@TransferActivity, MoneyDetailActivity::class.java).putExtra("extra_money_detail_tab_index", 2))
            }
        }
        // Reloads every balance and the total through loadVendorBalance, which clears the spin
        // when it finishes.
        iv_refresh_amount.setOnClickListener {
            ToastUtils2.show3("刷新中...")
            AnimationUtil.startRotation(iv_refresh_amount)
            loadVendorBalance()
        }
        // The lock swallows exactly one change and then clears itself. If the server reports "1",
        // setChecked(true) sends nothing, and the next user toggle is submitted.
        switch_button.setOnCheckedChangeListener { view, isChecked ->
            if (!switchLocked)
                sendTransferStatus(if (isChecked) "1" else "0")
            switchLocked = false
        }
        tv_apply_transfer.setOnClickListener {
            // A label equal to the collect-all text sends ("all", "cp", ""), which transferMoney's
            // result handler treats as collect-all.
            if (tv_apply_transfer.text == LocaleStrings.getLocalizedString(R.string.transfer_collect_all))
                transferMoney("all", "cp", "")
            else {
                // Rejects equal indices and indices left stale after mPlatformData was refilled
                // with fewer rows.
                if (outIndex == inIndex || outIndex >= mPlatformData.size || inIndex >= mPlatformData.size) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.specialoffer_choose_wallet))
                    return@setOnClickListener
                }
                val transferOut = getPlatformTitle(outIndex)
                val transferIn = getPlatformTitle(inIndex)
                val transferAmount = et_transfer_amount.getTrimmedText()
                if (TextUtils.isEmpty(transferAmount)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.transfer_amount_error))
                    return@setOnClickListener
                }
                // The field is cleared before sending, and the amount goes through
                // MoneyUtils.formatAmount.
                et_transfer_amount.setText("")
                val formattedAmount = MoneyUtils.formatAmount(transferAmount)
                transferMoney(transferOut, transferIn, formattedAmount)
            }
            // Runs only when a transfer was sent, because the early returns skip it. The
            // transferMoney callbacks set the label back.
            tv_apply_transfer.text = LocaleStrings.getLocalizedString(R.string.recharge_transferring)
        }
        // Picking the paying wallet resets the receiving one to row 1 if row 0 was picked,
        // otherwise to row 0. For example, picking 3 gives inIndex 0. The other picker's
        // highlighted row is updated to match.
        listDialogFragment.dialogFragmentListSelectInterface = (object : ListDialogFragment.DialogFragmentListSelectInterface {
            override fun onItemSelected(index: Int) {
                outIndex = index
                tv_out_account.apply {
                    text = mPlatformData[index].platname
                }
                inIndex = if (outIndex == 0) 1 else 0
                listDialogFragment2.adapter.setSelectedIndex(inIndex)
                tv_in_account.text = mPlatformData[inIndex].platname
            }
        })
        // Mirror of the paying-wallet picker: after picking the receiving wallet, the paying
        // wallet becomes row 1 or row 0.
        listDialogFragment2.dialogFragmentListSelectInterface = (object : ListDialogFragment.DialogFragmentListSelectInterface {
            override fun onItemSelected(index: Int) {
                inIndex = index
                tv_in_account.apply {
                    text = mPlatformData[index].platname
                }
                outIndex = if (inIndex == 0) 1 else 0
                listDialogFragment.adapter.setSelectedIndex(outIndex)
                tv_out_account.text = mPlatformData[outIndex].platname
            }
        })
        // Items are rebuilt from mPlatformData on each open, so names reflect the latest load,
        // including maintenance suffixes.
        rl_transfer_out.setOnClickListener {
            listDialogFragment.items = mPlatformData.map { it.platname }
            listDialogFragment.show(supportFragmentManager, "listDialogFragment")
        }
        rl_transfer_in.setOnClickListener {
            listDialogFragment2.items = mPlatformData.map { it.platname }
            listDialogFragment2.show(supportFragmentManager, "listDialogFragment2")
        }
    }

    /**
     * Queries the balance of the single vendor named by tag and writes the first entry of the
     * response list into the adapter row at position. item is the icon that was spun; it stops on
     * success, error or server error.
     */
    private fun refreshBalance(tag:String,position:Int,item:ImageView?){
        val req = GetVendorBalanceRequest()
        val callback = object : ApiCallback<GetVendorBalanceResponse>(this, req, "") {
            override fun onSuccess(response: GetVendorBalanceResponse?) {
                val adapter = rv_platform.adapter
                // On success, the spin stop and the row update run 1000 ms after the response
                // arrives, on a Handler created here.
                Handler().postDelayed({
                    item?.let { AnimationUtil.clearAnimation(it) }
                    if (response?.data != null) {
                        platformAdapter?.getItem(position)?.let {
                            // A list entry with is_maintain "1" turns the row into "--" with the
                            // maintenance suffix on its name. Otherwise the row shows totalBalance
                            // formatted through a BigDecimal of its string form. The row's title
                            // is also replaced with the one in the response.
                            it.totalMoney =  if (response!!.data!!.list [0].is_maintain=="1") "--" else MoneyUtils.formatAmount(BigDecimal(response.data!!.totalBalance.toString()))
                            it.is_maintain = if (response!!.data!!.list [0].is_maintain=="1") "1" else "0"
                            it.platname = if (response!!.data!!.list [0].is_maintain=="1") response.data!!.list[0].platname+"("+ LocaleStrings.getLocalizedString(R.string.recharge_maintain)+")"  else response.data!!.list[0].platname
                            it.title = response.data!!.list[0].title
                        }
                        // Rebinds only this row, so convert re-evaluates its balance text and
                        // recycle button.
                        adapter?.notifyItemChanged(position)
                    }
                },1000)
            }
            override fun onError(e: Throwable?) {
                item?.let { AnimationUtil.clearAnimation(it) }
            }
            override fun onServerError(response: Response<GetVendorBalanceResponse>?, errorCode: Int, errorMsg: String?) {
                item?.let { AnimationUtil.clearAnimation(it) }
            }
        }
        req.method = "vendors_getbalance"
        req.data.dMoney = 0
        // Tag "hc" is requested as "cp"; dMoney and to are sent as 0.
        req.data.from =  if(tag == "hc")  "cp" else tag
        req.data.to = 0
        ApiManager.setTimeout(40)
        ApiManager.getInstance().createService(LotteryService::class.java, false, req, null, callback).queryVendorBalance(req).enqueue(callback)
    }

    /**
     * Builds placeholder rows from the default_getgames list (show_cp "1", type 4), so the list
     * appears before any balance is known.
     */
    private fun loadVendorGames() {
        val req = GetVendorGameRequest()
        val callback = object : ApiCallback<GetVendorGameResponse>(this, req, null) {
            override fun onError(e: Throwable?) {
            }

            override fun onServerError(
                response: Response<GetVendorGameResponse>?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onSuccess(responseBody: GetVendorGameResponse) {
                responseBody.data.forEach {
                    mPlatformData.add(
                        GetVendorBalanceResponse.PlatformData().also { subItem ->
                            subItem.title = it.vendor_code
                            // A vendor with is_maintain "1" gets the maintenance text appended to
                            // its display name.
                            subItem.platname = if (it.is_maintain == "1") it.name + "(" + LocaleStrings.getLocalizedString(R.string.recharge_maintain) + ")" else it.name
                            // "--" marks an unknown balance; convert then shows "--" and hides the
                            // recycle button.
                            subItem.totalMoney = "--"
                            subItem.is_maintain = it.is_maintain
                        }
                    )
                    // The adapter is given mPlatformData again after each row is added.
                    platformAdapter?.setNewData(mPlatformData)
                }
            }
        }
        req.method = "default_getgames"
        with(req.data) {
            show_cp = "1"
            type = 4
        }
        ApiManager
            .getInstance()
            .createService(LotteryService::class.java, false, req, null, callback)
            .queryVendorGame(req)
            .enqueue(callback)
    }

    /**
     * Reloads every vendor balance at once, sets the total at the top, and replaces mPlatformData
     * with the returned rows.
     */
    private fun loadVendorBalance() {
        val req = GetVendorBalanceRequest()
        req.method = "vendors_getbalance"
        val callback = object : ApiCallback<GetVendorBalanceResponse>(
            this,
            req,
            null,
            true,
            false,
            LocaleStrings.getLocalizedString(R.string.common_loading),
            "",
            false
        ) {
            override fun onError(e: Throwable?) {
            AnimationUtil.clearAnimation(iv_refresh_amount)
            }

            override fun onServerError(
                response: Response<GetVendorBalanceResponse>?,
                errorCode: Int,
                errorMsg: String?
            ) {
                AnimationUtil.clearAnimation(iv_refresh_amount)
            }

            override fun onSuccess(response: GetVendorBalanceResponse?) {
                AnimationUtil.clearAnimation(iv_refresh_amount)
                // A null response or null data leaves the total and the rows unchanged; only the
                // spin is cleared.
                response?.data?.let {
                    tv_total_amount.text = MoneyUtils.formatAmount(BigDecimal(it.totalBalance.toString()))
                    mPlatformData.clear()
                    it.list.forEach { platform ->
                        platform.platname = if (platform.is_maintain == "1") platform.platname + "(" + LocaleStrings.getLocalizedString(R.string.recharge_maintain) + ")" else platform.platname
                        mPlatformData.add(platform)
                    }
                    platformAdapter?.setNewData(it.list)
                }
            }
        }
        // Uses the longest timeout, 60, for this full reload.
        ApiManager.setTimeout(60)
        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, req, null, callback)
            ?.queryVendorBalance(req)
            ?.enqueue(callback)
    }

    /**
     * Submits the switch value, "1" or "0", as isSwitch.
     */
    private fun sendTransferStatus(autoTransfer: String) {
        val req = UpdateTransferStatusRequest()
        req.method = "account_transferstatus"
        req.data.isSwitch = autoTransfer
        val callback = object : ApiCallback<UpdateTransferStatusResponse>(this, req, null, true, "") {
            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(
                response: Response<UpdateTransferStatusResponse>?,
                errorCode: Int,
                errorMsg: String?
            ) {
                ToastUtils2.show3(errorMsg)
            }

            override fun onSuccess(response: UpdateTransferStatusResponse?) {
                // The success toast shows the server's header message.
                ToastUtils2.show3(response?.header?.errorMsg)
                // Any data other than "0" leaves the switch checked, while only "1" selects auto
                // mode. For example, "1" gives checked with collect-all only, and "0" gives
                // unchecked with the manual fields.
                switch_button.setChecked(response?.data != "0")
                updateTransferUi(response?.data == "1")
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, req, null, callback)
            ?.updateTransferStatus(req)?.enqueue(callback)
    }

    /**
     * Creates both pickers and the adapter. initData depends on these lateinit and nullable fields
     * being set here first.
     */
    override fun initView() {
        listDialogFragment = ListDialogFragment().also {
            it.title = LocaleStrings.getLocalizedString(R.string.specialoffer_choose_wallet)
        }
        listDialogFragment2 = ListDialogFragment().also {
            it.title = LocaleStrings.getLocalizedString(R.string.transfer_transfer_wallet)
        }
        titleBar.apply {
            setLeftVisible(false)
            setTitleText(LocaleStrings.getLocalizedString(R.string.common_account_transfer))
            setRightVisible(false)
        }
        rv_platform.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        platformAdapter = object : BaseQuickAdapter<GetVendorBalanceResponse.PlatformData, BaseViewHolder>(R.layout.layout_vendor_balance_item) {
            override fun convert(helper: BaseViewHolder, item: GetVendorBalanceResponse.PlatformData) {
                // The first row ever bound sends one refreshBalance for tag "cp" at position 0 and
                // spins the icon of the row being bound; later binds skip this.
                if (needRefresh) {
                    AnimationUtil.startRotation(helper.getView<ImageView>(R.id.iv_refresh_item_amount))
                    refreshBalance("cp",0,helper.getView<ImageView>(R.id.iv_refresh_item_amount))
                    needRefresh = false
                }
                // Records this row's icon under its title so transfer results can spin it.
                refreshViews[item.title] = helper.getView<ImageView>(R.id.iv_refresh_item_amount)
                helper.setText(R.id.tv_platform, item.platname)
                // Rows under maintenance show "--". Other rows show a formatted balance unless the
                // balance is still "--".
                if(item.is_maintain=="1"){
                    helper.setText(R.id.tv_balance,"--")
                    helper.setText(R.id.tv_platform,item.platname)
                }else if(item.totalMoney !="--"){
                    helper.setText(R.id.tv_balance, MoneyUtils.formatAmount(item.totalMoney))
                }else{
                    helper.setText(R.id.tv_balance,"--")
                }
                // Recycle button: hidden for "--". For a numeric, non-zero balance it is shown
                // only when the balance is above 0 and the row is not "cp". Otherwise it is shown
                // only when the text is not a number. For example, "12.50" shows it, while "0.00"
                // and "-3" hide it.
                if(item.totalMoney == "--"){
                    helper.setVisible(R.id.tv_reclyer,false)
                }else if(item.totalMoney.toDoubleOrNull() != null && (item.totalMoney != "0.00" &&  item.totalMoney != "0")){
                    if(item.title == "cp"){
                        helper.setVisible(R.id.tv_reclyer,false)
                    }else{
                        helper.setVisible(R.id.tv_reclyer,item.totalMoney.toDouble()>0)
                    }
                }else{
                    helper.setVisible(R.id.tv_reclyer,item.totalMoney.toDoubleOrNull() == null)
                }
                // Picks the icon by vendor code; titles not listed here leave the image as it is.
                // "cp" and "hc" use the main-account icon and always hide the recycle button,
                // overriding the rule above.
                when (item.title) {
                    "ag"   -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_ag)
                    "bs"   -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_bs)
                    "cp"   -> {
                        helper.setImageResource(R.id.iv_platform, R.mipmap.icon_main_accout)
                        helper.setVisible(R.id.tv_reclyer,false)

                    }
                    "hc"   -> {
                        helper.setImageResource(R.id.iv_platform, R.mipmap.icon_main_accout)
                        helper.setVisible(R.id.tv_reclyer,false)
                    }
                    "ky"   -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_ky)
                    "ly"   -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_ly)
                    "csg"  -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_csg)
                    "jdb"  -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_jdb)
                    "obdz" -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_obdz)
                    "obqp" -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_obqp)
                    "obty" -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_obty)
                    "obzr" -> helper.setImageResource(R.id.iv_platform, R.mipmap.icon_obzr)
                }
                // Child clicks are delivered to the item-child listener set in initData.
                helper.addOnClickListener(R.id.tv_reclyer)
                helper.addOnClickListener(R.id.iv_refresh_item_amount)
            }
        }
        rv_platform.adapter = platformAdapter
        rv_platform.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_eeeeee, true, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared ApiManager timeout that this screen raised to 40 or 60.
        ApiManager.setTimeout(10)
    }
}
