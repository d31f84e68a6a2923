/*
 * Shows the user's bound bank cards as a list of collapsible rows, or a bind-card prompt when
 * there are none. initView sets up the title bar and the RecyclerView adapter. onResume then shows
 * a no-authority panel for tester accounts, or else requests "account_banks" with flag "all". The
 * success callback switches between the list container and the bind-card container and passes the
 * rows to the adapter. The server-error callback sets the two bind flags from the stored user's
 * security password and real name, then shows the bind-card container.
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
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetAccountBanksRequest
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse.AccountBankModel
import retrofit2.Response

class BankListActivity : BaseTitleActivity() {

    /**
     * Set together with securityPwdBindRequired by the request callbacks: both are cleared when
     * the server reports zero cards, and on a server error they are set from the stored user's
     * data.
     */
    private var realnameBindRequired: Boolean = false
    private var securityPwdBindRequired: Boolean = false

    /**
     * Created in initView and filled in loadAccountBanks; the safe call there skips filling while
     * it is still null.
     */
    private var bankAdapter: BaseQuickAdapter<AccountBankModel, BaseViewHolder>? = null

    override fun getLayoutId(): Int = R.layout.bank_list_activity

    /**
     * Both buttons open the bind-card screen. The empty-state prompt also finishes this activity,
     * while the add button keeps it on the back stack, so onResume refetches the list on return.
     */
    override fun initData() {
        val tvGoToBindCard = findViewById<TextView>(R.id.tv_go_to_bind_card)
        tvGoToBindCard.setOnClickListener {
            startActivity(Intent(this, BindBankCardActivity::class.java))
            finish()
        }

        val tvAddBank = findViewById<TextView>(R.id.tv_add_bank)
        tvAddBank.setOnClickListener {
            startActivity(Intent(this, BindBankCardActivity::class.java))
        }
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.personal_withdrawal_method))
        titleBar.setRightVisible(true)

        val rvBankList = findViewById<RecyclerView>(R.id.rv_bank_list)
        rvBankList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each row binds the bank name, card number and add time, with an expandable details
        // section behind a tap.
        bankAdapter = object : BaseQuickAdapter<AccountBankModel, BaseViewHolder>(
            R.layout.layout_bank_list_item) {
            override fun convert(helper: BaseViewHolder, item: AccountBankModel) {
                val expandLayout = helper.getView<ExpandableLinearLayout>(R.id.expandLayout)
                // Rows are recycled, so every bind resets the section to collapsed; otherwise a
                // reused row could show the previous item's expanded state.
                expandLayout.setInRecyclerView(true)
                expandLayout.setExpanded(false)

                helper.setText(R.id.tv_bank_name, item.bankname)
                helper.setText(R.id.tv_card_no, item.cardno)
                helper.setText(R.id.tv_time, item.addtime)
                val iv = helper.getView<ImageView>(R.id.iv_expand)
                // Tapping the row flips the arrow and expands or collapses the details
                helper.itemView.setOnClickListener {
                    // Adding 180 degrees per tap keeps the arrow in step with toggle(): the
                    // rotation goes 0, then 180 (expanded), then 360 (collapsed again).
                    iv.rotation = iv.rotation + 180F
                    expandLayout.toggle()
                }
            }

        }
        rvBankList.adapter = bankAdapter
    }

    /**
     * Runs on every return to the screen, so a card added in BindBankCardActivity appears after
     * coming back; tester accounts never send the request.
     */
    override fun onResume() {
        super.onResume()
        val userManager = UserManager.getInstance(this@BankListActivity)
        if (userManager.isTester()) {
            findViewById<LinearLayout>(R.id.ly_bank_list_no_authority).visibility = View.VISIBLE
        } else {
            loadAccountBanks()
        }
    }

    private fun loadAccountBanks() {
        val queryAccountBanksRequest = GetAccountBanksRequest()
        queryAccountBanksRequest.method = "account_banks"
        queryAccountBanksRequest.data.flag = "all"
        val queryAccountBanksCallback =
            object : ApiCallback<GetAccountBanksResponse>(baseContext, queryAccountBanksRequest,
                queryAccountBanksRequest.data.flag, false) {
                override fun onSuccess(response: GetAccountBanksResponse?) {
                    // Only a non-null response with total exactly 0 counts as no cards. A null
                    // response or a null data field falls to the list branch, where setNewData
                    // receives the list or null.
                    if (response != null && response.data?.total == 0) {
                        securityPwdBindRequired = false
                        realnameBindRequired = false
                        findViewById<LinearLayout>(R.id.ll_bank_list).visibility = View.GONE
                        findViewById<View>(R.id.ll_bind_card).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bank_list).visibility = View.VISIBLE
                        findViewById<View>(R.id.ll_bind_card).visibility = View.GONE
                        bankAdapter?.setNewData(response?.data?.list)
                    }

                }

                override fun onError(e: Throwable?) {

                }

                override fun onServerError(response: Response<GetAccountBanksResponse>?,
                    errcode: Int, errmsg: String?) {
                    // Work out which of real name and security password still has to be set
                    val realNameIsExisted = UserManager
                        .getInstance(baseContext).user.securitypwd || !UserManager
                        .getInstance(baseContext).user.realname.isNullOrEmpty()
                    val securityPwdExisted = UserManager
                        .getInstance(baseContext).user.securitypwd
                    // realNameIsExisted is true if either a security password or a non-empty real
                    // name is stored. No password and an empty name sets both flags; a name
                    // without a password sets only securityPwdBindRequired; a stored password sets
                    // only realnameBindRequired.
                    if (!realNameIsExisted) {
                        securityPwdBindRequired = true
                        realnameBindRequired = true
                        findViewById<LinearLayout>(R.id.ll_bank_list).visibility = View.GONE
                        findViewById<View>(R.id.ll_bind_card).visibility = View.VISIBLE
                    } else if (!securityPwdExisted) {
                        securityPwdBindRequired = true
                        realnameBindRequired = false
                        findViewById<LinearLayout>(R.id.ll_bank_list).visibility = View.GONE
                        findViewById<View>(R.id.ll_bind_card).visibility = View.VISIBLE
                    } else {
                        securityPwdBindRequired = false
                        realnameBindRequired = true
                        findViewById<LinearLayout>(R.id.ll_bank_list).visibility = View.GONE
                        findViewById<View>(R.id.ll_bind_card).visibility = View.VISIBLE
                    }
                }

            }
        // createService can return null, and the safe calls then skip the request and leave the
        // visibility unchanged; the same callback goes to both createService and enqueue.
        ApiManager.getInstance()
            .createService(LotteryService::class.java, true, queryAccountBanksRequest,
                queryAccountBanksRequest.data.flag, queryAccountBanksCallback)
            ?.queryAccountBanks(queryAccountBanksRequest)?.enqueue(queryAccountBanksCallback)
    }
}
