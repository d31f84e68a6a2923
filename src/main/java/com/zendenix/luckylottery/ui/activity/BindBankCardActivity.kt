/*
 * Lets the user bind a withdrawal account: a bank card, the wallet whose name matches the
 * common_gopay string, or the literal "UG钱包" option. Before the layout is inflated, three requests
 * start: user info, the bank list and the province/city list. Their callbacks fill bankMap,
 * provinceList, the default ids and the real-name field. The bank list first shows as a
 * three-column grid. Picking a tile switches to the sc_info form, whose labels, visible rows and
 * checks depend on the account type. Submitting validates the fields, asks for the money password
 * in InputMoneyPasswordDialog and then sends the card with addBankCard; a server error stores a
 * lock value that the next dialog receives.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.custom.GridDividerDecoration
import com.zendenix.common.utils.SharedPrefsHelper
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.AddBankCardRequest
import com.zendenix.luckylottery.data.request.GetBankListRequest
import com.zendenix.luckylottery.data.request.GetCityListRequest
import com.zendenix.luckylottery.data.request.UpdateUserInfoRequest
import com.zendenix.luckylottery.data.request.UserInfoRequest
import com.zendenix.luckylottery.data.response.AddBankCardResponse
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.GetBankListResponse
import com.zendenix.luckylottery.data.response.GetCityListResponse
import com.zendenix.luckylottery.data.response.UserInfoResponse
import com.zendenix.luckylottery.dialog.BankSelectDialog
import com.zendenix.luckylottery.dialog.InputMoneyPasswordDialog
import com.zendenix.luckylottery.util.InputValidator
import com.zendenix.luckylottery.util.Md5Utils
import com.zendenix.luckylottery.util.getTrimmedText
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_bind_bank_card.*
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class BindBankCardActivity : BaseTitleActivity() {

    /**
     * Grid adapter for the account-type tiles. It is lateinit, so initView must create it before
     * loadBankList's success callback calls addData on it.
     */
    private lateinit var bankAdapter: BaseQuickAdapter<String, BaseViewHolder>

    /**
     * Bank id to display name, as returned by the bank-list request. It is rebuilt on each
     * successful load. Because mutableMapOf keeps insertion order, "first key" below means the
     * first entry the response gave.
     */
    val bankMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Provinces, each holding its own city list. The pickers below look entries up by title, so
     * they rely on titles being unique.
     */
    val provinceList: MutableList<GetCityListResponse.ProvinceModel> = mutableListOf()
    /**
     * Ids sent with a normal bank card. loadCityList and loadBankList seed defaults, and the
     * picker dialogs overwrite them.
     */
    private var provinceId: String? = null
    private var cityId: String? = null
    private var bankId: String? = null

    /**
     * True when opened with the extra_is_from_withdraw_actvity flag. A successful bind then only
     * sets RESULT_OK for the caller instead of navigating.
     */
    private var fromWithdraw = false
    /**
     * Filled from InputMoneyPasswordDialog just before addBankCard runs and sent as rng_code.
     */
    private var verifyCode: String? = null
    /**
     * Set by the user-info callback: true when the server has no real name, so confirming also
     * calls submitRealName.
     */
    private var needRealName: Boolean = false
    /**
     * Lock value passed to InputMoneyPasswordDialog. It is read from SharedPrefsHelper key
     * bindCardLock at startup and replaced whenever addBankCard gets a server error.
     */
    private var lockCode: String? = null
    private var password: String? = null
    private var from: String? = null
    private var realName: String? = null
    /**
     * Stops loadBankListView from adding a second divider decoration each time the list is
     * refreshed.
     */
    private var dividerAdded = false

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_bank_card
    }

    /**
     * The three loads run asynchronously and in no fixed order. Each callback writes to its own
     * fields and views.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        loadUserInfo()
        loadBankList()
        loadCityList()
        val intent = intent
        // An empty or missing From extra makes a successful bind open WithdrawActivity; any other
        // value just finishes.
        from = intent?.getStringExtra("From")
        lockCode = SharedPrefsHelper.getInstance().getString("bindCardLock")
    }

    override fun initData() {
        // Bank dropdown shown on the form: it lists every bank except the common_gopay entry and
        // keeps bankId in step with the chosen name.
        ll_create_account_bank.setOnClickListener {
            val selectDialog = BankSelectDialog(this)
            // Keys whose name contains the common_gopay text, joined into one string by stripping
            // the set's brackets. A single match with key 7 prints as [7] and becomes 7, which is
            // then removed from the copy below.
            val idData = bankMap
                .filter { it.value.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true) }
                .keys.toString().replace("[","").replace("]","")

            // Works on a copy so the shared bankMap keeps the removed entry for other pickers.
            val bankNames = bankMap.toMutableMap()
            bankNames.remove(idData)
            selectDialog.setBankNames(bankNames.values.toMutableList())
            selectDialog.setListener(object : BankSelectDialog.OnBankSelectedListener {
                override fun onBankSelected(bank: String?) {
                    // Choosing the literal UG钱包 turns the form into a wallet-ID form and hides
                    // province, city and branch rows; any other choice restores the bank-card
                    // labels and rows.
                    val isGoWallet = bank == "UG钱包"

                    if (isGoWallet) {
                        tv_bank_name.text = "收款方式："
                        tv_bank_number.text = "收款账号："
                        tv_confirm_bank_number.text = "确认收款账号："
                        et_bank_card_no.hint = "请输入您的UG钱包ID"
                        et_confirm_card_no.hint = "请再次输入确认UG钱包ID"
                        ll_create_account_province.visibility = View.GONE
                        ll_create_account_city.visibility = View.GONE
                        ll_branch_bank.visibility = View.GONE
                    } else {
                        tv_bank_name.text = LocaleStrings.getLocalizedString(R.string.withdrawal_bank)
                        tv_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_bank_num)
                        tv_confirm_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_confirm_number)
                        et_bank_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_num)
                        et_confirm_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_error1)
                        ll_create_account_province.visibility = View.VISIBLE
                        ll_create_account_city.visibility = View.VISIBLE
                        ll_branch_bank.visibility = View.VISIBLE
                    }

                    tv_create_account_bank.text = bank.toString()

                    // Reverse lookup from display name to id. The scan does not stop at the first
                    // hit, so if two ids share a name the last one in map order becomes bankId.
                    for ((k, v) in bankMap) {
                        if (v == bank) {
                            bankId = k
                        }
                    }
                }
            })
            selectDialog.show()
        }

        // Province picker. Besides the province it also preselects that province's first city, so
        // provinceId and cityId always come as a pair.
        ll_create_account_province.setOnClickListener {
            val selectDialog = BankSelectDialog(this)
            selectDialog.setBankNames(provinceList.map { it.title }.toMutableList())
            selectDialog.setListener(object : BankSelectDialog.OnBankSelectedListener {
                override fun onBankSelected(bank: String?) {
                    tv_create_account_province.text = bank.toString()
                    // Each lookup takes the first province whose title equals the choice. It
                    // requires that province to have at least one city, or the [0] on its list
                    // throws.
                    provinceId =
                        provinceList.filter { it.title == bank }.map { it }[0].provinceid
                    cityId =
                        provinceList.filter { it.title == bank }
                            .map { it }[0]
                            .list
                            .map { it.cityid }[0]
                    tv_create_account_city.text =
                        provinceList.filter { it.title == bank }
                            .map { it }[0]
                            .list
                            .map { it.title }[0]
                }
            })
            selectDialog.show()
        }

        // City picker, limited to the cities of the province currently shown. Before a province is
        // picked, the label still holds the withdrawal_select placeholder, so no province matches
        // and the [0] lookup throws.
        ll_create_account_city.setOnClickListener {
            val selectDialog = BankSelectDialog(this)
            val provinceText = tv_create_account_province.text
            val provinceName =
                provinceList.filter { it.title == provinceText }
                    .map { it }[0]
                    .list
                    .map { it.title }
                    .toMutableList()
            selectDialog.setBankNames(provinceName)
            selectDialog.setListener(object : BankSelectDialog.OnBankSelectedListener {
                override fun onBankSelected(bank: String?) {
                    tv_create_account_city.text = bank.toString()
                    // Resolves the chosen city title to its id within the same province, again
                    // taking the first match.
                    cityId =
                        provinceList.filter { it.title == provinceText }
                            .map { it }[0]
                            .list
                            .filter { it.title == bank }
                            .map { it }[0]
                            .cityid
                }
            })
            selectDialog.show()
        }

        // Validates the form in a fixed order and stops at the first failure with a toast. The
        // account type is decided by the text of tv_create_account_bank, not by bankId.
        tv_submit.setOnClickListener {
            val bank = et_branch_bank.text.toString().trim() // 支行
            val bankNum = et_bank_card_no.text.toString().trim() // 银行卡号
            val confirmBankNum = et_confirm_card_no.text.toString().trim() // 确认银行卡号

            // 开户姓名
            if (TextUtils.isEmpty(tv_real_name.getTrimmedText())) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_real_name_tip))
                return@setOnClickListener
            }

            // Wallet-ID mode: the ID must be non-empty, exactly 8 characters long and typed the
            // same twice. Only the length is checked here, not the digits.
            if(tv_create_account_bank.text == "UG钱包"){
                // "UG钱包"
                if (TextUtils.isEmpty(bankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_empty_tip))
                    return@setOnClickListener
                }

                if (bankNum.length != 8) {
                    ToastUtils2.show3("UG钱包ID只允许输入8位数字")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(confirmBankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_account_tip))
                    return@setOnClickListener
                }

                if (bankNum != confirmBankNum) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_account_error))
                    return@setOnClickListener
                }
            }else if (tv_create_account_bank.text.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
                // "Gopay"
                if (TextUtils.isEmpty(bankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_address_tip))
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(confirmBankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_confirm_tip))
                    return@setOnClickListener
                }

                if(! InputValidator.isValidCode(bankNum)){
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_address_error_2))
                    return@setOnClickListener
                }

                if (bankNum != confirmBankNum) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_address_error_1))
                    return@setOnClickListener
                }
            }else{
                // 其他银行模式
                if (tv_create_account_bank.text.toString().trim() ==
                    LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                    || tv_create_account_province.text.toString().trim() ==
                    LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                    || tv_create_account_city.text.toString().trim() ==
                    LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                ) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_incomplete_information))
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(bank)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_enter_sub_bank))
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(bankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_num))
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(confirmBankNum)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_error2))
                    return@setOnClickListener
                }

                if (bankNum != confirmBankNum) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_bank_card_same))
                    return@setOnClickListener
                }
            }

            // Starts a fresh user-info request. It completes asynchronously and may update
            // needRealName and realName before the user confirms the dialog.
            loadUserInfo()
            InputMoneyPasswordDialog(this@BindBankCardActivity, lockCode).apply {
                setOnConfirmListener(object : InputMoneyPasswordDialog.OnConfirmListener {
                    override fun onConfirm(view: View, password: String, verifyCode: String) {
                        // submitRealName and realName both read the name field as typed, so
                        // addBankCard below sends the same name the update request does. The two
                        // requests are not ordered with respect to each other.
                        if (needRealName) {
                            submitRealName()
                            realName = tv_real_name.getTrimmedText()
                        }

                        // The password and code are kept in fields because addBankCard takes no
                        // parameters.
                        this@BindBankCardActivity.password = password
                        this@BindBankCardActivity.verifyCode = verifyCode
                        addBankCard()
                    }
                })
            }.show()
        }

        // Pull to refresh swaps in an empty adapter before reloading, so tiles from the previous
        // load are not appended twice.
        refresh_banks.setOnRefreshListener {
            bankAdapter = BankNameAdapter(R.layout.layout_bank_type_list_item)
            loadBankList()
        }

        // back button
        titleBar.setOnClickFinishBtnListener {
            // Back from the form returns to the tile grid and restores its title. Only from the
            // grid does the button leave the screen.
            if (sc_info.visibility == View.VISIBLE) {
                // 个人设置 - 提现方式
                sc_info.visibility = View.GONE
                refresh_banks.visibility = View.VISIBLE
                titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.personal_withdrawal_method))
            } else {
                onBackPressed()
            }
        }
    }

    // 确定按钮
    fun addBankCard() {
        // Both branches send the same timestamp inside the request. The password is sent as md5 of
        // the concatenation md5(password) + md5(timestamp), so its hash changes with every request
        // and the server can recompute it from the timestamp.
        val timestamp = System.currentTimeMillis().toString()
        val request = AddBankCardRequest()
        request.setMethod("account_cardadd")

        // The two wallet types send no branch, province or city; a bank card sends all of them.
        if (tv_create_account_bank.text == "UG钱包" || tv_create_account_bank.text.toString().contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
            // "UG钱包"或"Gopay"支付
            request.data.securitypwd = Md5Utils.md5(Md5Utils.md5(password) + Md5Utils.md5(timestamp))
            request.data.timestamp = timestamp
            request.data.realname = realName
            request.data.bankid = bankId
            request.data.num = et_bank_card_no.getTrimmedText()
            request.data.num_c = et_confirm_card_no.getTrimmedText()
            request.data.rng_code = verifyCode
        } else {
            // 普通银行提交
            request.data.bankid = bankId
            request.data.branch = et_branch_bank.getTrimmedText()
            request.data.num = et_bank_card_no.getTrimmedText()
            request.data.num_c = et_confirm_card_no.getTrimmedText()
            request.data.cityid = cityId
            request.data.provinceid = provinceId
            request.data.securitypwd = Md5Utils.md5(Md5Utils.md5(password) + Md5Utils.md5(timestamp))
            request.data.timestamp = timestamp
            request.data.realname = realName
            request.data.rng_code = verifyCode
        }

        val callback = object :
            ApiCallback<AddBankCardResponse>(baseContext, request, null) {

            // With fromWithdraw the caller only gets RESULT_OK. Otherwise, unless the shared
            // ApiCallback reports maintenance, an empty From opens WithdrawActivity with
            // FLAG_ACTIVITY_CLEAR_TOP. In every case the activity finishes at the end.
            override fun onSuccess(responseBody: AddBankCardResponse?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_setting_success))
                if (fromWithdraw) {
                    setResult(Activity.RESULT_OK)
                } else if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    if (TextUtils.isEmpty(from)) {
                        startActivity(
                            Intent(
                                this@BindBankCardActivity,
                                WithdrawActivity::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                        )
                    } else {
                        finish()
                    }
                }
                finish()
            }

            override fun onError(t: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            // The error body is cast to BaseResponse to read data.lock, which is stored in
            // lockCode and persisted under bindCardLock. A null body, and so a null lock, is
            // stored as well.
            override fun onServerError(response: Response<AddBankCardResponse?>?, i: Int, errorMsg: String?) {
                ToastUtils2.show3(errorMsg)
                lockCode = (response?.body() as BaseResponse<AddBankCardResponse.Data?>?)?.data?.lock
                SharedPrefsHelper.getInstance().putString("bindCardLock", lockCode)
            }
        }

        // If createService returns null, nothing is sent and no callback fires.
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request, null, callback
        )
        if (service != null) {
            val call = service.addBankCard(request)
            call?.enqueue(callback)
        }
    }

    /**
     * Fetches the bank list for the current user's username and builds the tile grid from it.
     */
    private fun loadBankList() {
        val request = GetBankListRequest()
        request.setMethod("account_banks")
        request.data.flag = "banklist"
        val nickname = UserManager.getInstance(baseContext).user?.username
        request.data.nickname = nickname
        val callback = object :
            ApiCallback<GetBankListResponse>(this, request, request.data.flag) {

            override fun onSuccess(responseBody: GetBankListResponse?) {
                // Defaults on success: bankId is the first id and the bank label is the first
                // name. This requires a non-empty map.
                bankMap.clear()
                responseBody?.data?.let {
                    bankMap.putAll(it)
                    bankId = bankMap.keys.toMutableList()[0]
                    tv_create_account_bank.text = bankMap.values.toMutableList()[0]

                    // Adds only the first name containing the common_gopay text, then one generic
                    // common_bank tile.
                    for (item in it.values) {
                        if (item.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
                            bankAdapter.addData(item)
                            break
                        }
                    }

                    bankAdapter.addData(LocaleStrings.getLocalizedString(R.string.common_bank))
                    // 补空项，凑满一行三列
                    if (bankAdapter.itemCount < 3) {
                        val cnt = 3 - bankAdapter.itemCount
                        for (i in 1..cnt) {
                            bankAdapter.addData("")
                        }
                    }

                    loadBankListView()
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<GetBankListResponse?>?, i: Int, errorMsg: String?) {
                ToastUtils2.show3(errorMsg)
            }
        }

        val service = ApiManager.getInstance().createService(
            LotteryService::class.java,
            true, request, request.data.flag, callback
        )
        if (service != null) {
            val call = service.queryBankList(request)
            call?.enqueue(callback)
        }
    }

    /**
     * Loads provinces and cities. The labels get the placeholder so the submit check forces a
     * choice, while the ids default to the first province and its first city.
     */
    private fun loadCityList() {
        val request = GetCityListRequest()
        request.setMethod("account_banks")
        val callback = object :
            ApiCallback<GetCityListResponse>(this, request, request.data.flag) {

            override fun onSuccess(responseBody: GetCityListResponse?) {
                provinceList.clear()
                responseBody?.data?.let {
                    provinceList.addAll(it)
                    provinceId = provinceList.get(0).provinceid
                    tv_create_account_province.text = LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                    // Requires at least one province with at least one city; otherwise get(0) or
                    // [0] throws.
                    cityId = provinceList.get(0).list.map { it }[0].cityid
                    tv_create_account_city.text = LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<GetCityListResponse?>?, i: Int, errorMsg: String?) {
                ToastUtils2.show3(errorMsg)
            }
        }

        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, true, request, request.data.flag, callback
        )
        if (service != null) {
            val call = service.queryCityList(request)
            call?.enqueue(callback)
        }
    }

    /**
     * 获取用户信息，填写真实姓名
     */
    private fun loadUserInfo() {
        val request = UserInfoRequest()
        request.setMethod("users_userinfo")

        // Caches the returned user with UserManager and decides whether the real name must still
        // be submitted.
        val callback = object : ApiCallback<UserInfoResponse>(this, request, request.data.flag) {

            override fun onSuccess(responseBody: UserInfoResponse) {
                UserManager.getInstance(baseContext).saveUser(responseBody.data.userinfo)

                val realname = responseBody.data?.userinfo?.realname
                if (!TextUtils.isEmpty(realname)) {
                    realName = realname
                    // 用*遮住姓名的第一个字
                    tv_real_name.setText(realname?.replaceRange(0..0, "*").toString())
                    tv_real_name.isEnabled = false
                    needRealName = false
                } else {
                    needRealName = true
                }
            }

            override fun onError(t: Throwable) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<UserInfoResponse>, i: Int, errorMsg: String) {
                ToastUtils2.show3(errorMsg)
            }
        }

        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false, request, request.data.flag, callback
        )

        if (service != null) {
            val call = service.queryUserInfo(request)
            call?.enqueue(callback)
        }
    }

    /**
     * Sends the typed real name with the editBankName flag. Its result is handled by
     * UpdateBankNameCallback, which also receives this activity.
     */
    private fun submitRealName() {
        val request = UpdateUserInfoRequest()
        request.setMethod("account_update")
        request.data.flag = "editBankName"
        request.data.sRealName = tv_real_name.getTrimmedText()

        val callback = UpdateBankNameCallback(
            request,
            baseContext,
            request,
            request.data.flag,
            this
        )

        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false, request, request.data.flag, callback
        )
        if (service != null) {
            val call = service.updateUserInfo(request)
            call?.enqueue(callback)
        }
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.personal_withdrawal_method))
        titleBar.setRightVisible(true)

        // Read here rather than in onPreInflate, together with creating the adapter that
        // loadBankList fills.
        fromWithdraw = intent.getBooleanExtra("extra_is_from_withdraw_actvity", false)
        bankAdapter = BankNameAdapter(R.layout.layout_bank_type_list_item)
    }

    /**
     * Runs after each successful bank-list load. It ends the refresh animation, shows the grid and
     * reattaches click handling, layout and adapter.
     */
    fun loadBankListView(){
        refresh_banks.finishRefresh()
        refresh_banks.visibility = View.VISIBLE
        sc_info.visibility = View.GONE

        bankAdapter.setOnItemClickListener { _, _, position ->
            val bankType: String = bankAdapter.data[position]
            selectBank(bankType)
        }
        bankAdapter.setEnableLoadMore(true)

        refresh_banks.setRefreshHeader(ClassicsHeader(this))
        // Three columns, matching the padding in loadBankList.
        rv_banks.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        if (!dividerAdded) {
            rv_banks.addItemDecoration(
                GridDividerDecoration(
                    this,
                    resources.getColor(R.color.color_eeeeee),
                    1f, 1f
                )
            )
            dividerAdded = true
        }
        rv_banks.adapter = bankAdapter
    }

    /**
     * Switches from the grid to the form for the tapped tile and sets bankId, labels, hints and
     * visible rows for that account type.
     */
    fun selectBank(type: String) {
        // 清除个人设置 - 选择银行卡/UG钱包时，输入框内容
        clearInputs()

        if (TextUtils.isEmpty(type)) return

        refresh_banks.visibility = View.GONE
        sc_info.visibility = View.VISIBLE

        if (type == "UG钱包") {
            // "UG钱包"
            titleBar.setTitleText("UG钱包")

            tv_bind_tip.text = LocaleStrings.getLocalizedString(R.string.withdrawal_binding_tip)
            tv_bank_name.text = "收款方式："
            tv_bank_number.text = "收款账号："
            tv_confirm_bank_number.text = "确认收款账号："
            et_bank_card_no.hint = "请输入您的UG钱包ID"
            et_confirm_card_no.hint = "请再次输入确认UG钱包ID"
            ll_create_account_bank.visibility = View.VISIBLE
            ll_create_account_province.visibility = View.GONE
            ll_create_account_city.visibility = View.GONE
            ll_branch_bank.visibility = View.GONE
        } else {
            if (type.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
                // For the common_gopay tile, bankId comes from the id or ids whose name equals the
                // tile exactly, joined the same bracket-stripping way as in initData. The bank row
                // is hidden because the type is fixed.
                val idData = bankMap.filter { it.value == type }.toMutableMap().keys.toMutableList()
                bankId = idData.toString().replace("[","").replace("]","")
                // "Gopay"
                tv_bind_tip.text = LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_title)
                tv_create_account_bank.text = type
                titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.common_gopay))

                tv_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_address)
                tv_confirm_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_confirm)
                et_bank_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_address_tip)
                et_confirm_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_gopay_confirm_tip)
                ll_create_account_bank.visibility = View.GONE
                ll_create_account_province.visibility = View.GONE
                ll_create_account_city.visibility = View.GONE
                ll_branch_bank.visibility = View.GONE

                // Both address fields are capped at 16 characters in this mode. The filters
                // replace any earlier ones and are not reset when another type is chosen later.
                et_bank_card_no.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
                et_confirm_card_no.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
            } else {
                // The generic bank tile starts bankId at the first id and resets the bank label to
                // the placeholder, so the submit check requires a bank to be picked from the
                // dropdown.
                val idData = bankMap.keys.toMutableList()
                bankId = idData[0]

                tv_create_account_bank.text = LocaleStrings.getLocalizedString(R.string.withdrawal_select)
                tv_bind_tip.text = LocaleStrings.getLocalizedString(R.string.withdrawal_binding_tip)
                titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.personal_bank_card))

                tv_bank_name.text = LocaleStrings.getLocalizedString(R.string.withdrawal_bank)
                tv_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_bank_num)
                tv_confirm_bank_number.text = LocaleStrings.getLocalizedString(R.string.withdrawal_confirm_number)
                et_bank_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_num)
                et_confirm_card_no.hint = LocaleStrings.getLocalizedString(R.string.withdrawal_enter_bank_card_error1)
                ll_create_account_bank.visibility = View.VISIBLE
                ll_create_account_province.visibility = View.VISIBLE
                ll_create_account_city.visibility = View.VISIBLE
                ll_branch_bank.visibility = View.VISIBLE
            }
        }
    }

    // 清除个人设置 - 选择银行卡/UG钱包时，输入框内容
    private fun clearInputs() {
        // Setting null text empties the three fields so values from a previous type are not
        // submitted.
        et_branch_bank.setText(null)
        et_bank_card_no.setText(null)
        et_confirm_card_no.setText(null)
    }
}
