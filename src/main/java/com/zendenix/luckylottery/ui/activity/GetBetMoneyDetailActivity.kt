/*
 * Lists the reward tiers of one promotion and lets the user claim one. The promotion id and title
 * arrive as intent extras, which initView reads. The pre-inflate hook sends a
 * "promotionnew_getbenefit" request for the id and turns each returned benefit into a row of two
 * strings: the benefit text and its turnover requirement. Tapping a child view in a row sends a
 * "promotionnew_robbenefit" claim with the row position and the same id, and a successful claim
 * closes the screen. Both requests show a loading dialog and report failures as toasts.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.BetMoneyDetailAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.ActivityGetRequest
import com.zendenix.luckylottery.data.request.PromotionnewSaloonRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.GetMoneyDetailResponse
import kotlinx.android.synthetic.main.activity_get_bet_money_detail.*
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class GetBetMoneyDetailActivity : BaseTitleActivity() {

    private val adapter: BetMoneyDetailAdapter = BetMoneyDetailAdapter()
    /**
     * Filled from the "get_bet_detail_id" extra in initView and sent with both requests; it is
     * empty until then.
     */
    private var id: String = ""

    override fun onPreInflate() {
        val request = PromotionnewSaloonRequest()
        request.method = "promotionnew_getbenefit"
        request.data.id = id
        // One callback serves both the service lookup and the enqueued call
        val callback = object : ApiCallback<GetMoneyDetailResponse>(this, request, request.data.flag, true, "正在加载...") {
            override fun onError(e: Throwable?) {
                ToastUtils2.show3("加载失败")
            }

            override fun onServerError(response: Response<GetMoneyDetailResponse>?, errorCode: Int, errorMsg: String?) {
                ToastUtils2.show3(errorMsg ?: "加载失败")
            }

            override fun onSuccess(responseBody: GetMoneyDetailResponse?) {
                responseBody?.let {
                    val realData = responseBody.data
                    var listDetail = ArrayList<Array<String>>()

                    // The extra notice is shown only when there is more than one tier: two
                    // benefits show it, while one or zero hide it.
                    if (realData.benefit.size > 1) {
                        tv_bet_money_only_one.visibility = View.VISIBLE
                    } else {
                        tv_bet_money_only_one.visibility = View.GONE
                    }

                    // Benefits and bets_turnover are paired by index, so bets_turnover must be at
                    // least as long as benefit or the lookup throws. With benefit ["A","B"] and
                    // turnover ["100","200"], row 1 becomes ["B", label + ":200"].
                    realData.benefit.forEachIndexed { index, item ->

                        listDetail.add(arrayOf(item, LocaleStrings.getLocalizedString(R.string.specialOffer_liushui_mission) + ":" + realData.bets_turnover[index]))
                    }
                    // Replaces the whole list, so a fresh response never appends to earlier rows.
                    getAdapter().setNewData(listDetail)
                }

            }

        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryMoneyDetail(request)?.enqueue(callback)
    }

    override fun initData() {
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val request = ActivityGetRequest()
                request.method = "promotionnew_robbenefit"
                // The tier sent is the zero-based adapter position, so tapping the third row
                // claims level "2". This relies on the rows staying in the order the server
                // returned them.
                request.data.level_id = position.toString()
                // Read through getDetailId so the claim uses the id loaded in initView.
                request.data.id = getDetailId()
                // One callback serves both the service lookup and the enqueued call
                val callback = object : ApiCallback<BaseResponse<Any>>(this@GetBetMoneyDetailActivity, request, request.data.flag, true, "领取中") {
                    override fun onSuccess(responseBody: BaseResponse<Any>?) {
                        ToastUtils2.show3("领取成功")
                        // The screen closes only after a successful claim. A failure leaves it
                        // open and shows a message.
                        finish()
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils2.show3("领取失败")
                    }

                    override fun onServerError(response: Response<BaseResponse<Any>>?, errorCode: Int, errorMsg: String?) {
                        ToastUtils2.show3(errorMsg ?: "领取失败")
                    }

                }
                ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryActivityGet(request)?.enqueue(callback)

            }

        })
    }

    fun getAdapter(): BetMoneyDetailAdapter {
        return adapter
    }

    fun getDetailId():String{
        return id
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_get_bet_money_detail
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setRightVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.specialoffer_receive_rewards))
        // The extra is required: id is declared non-null, so a missing extra fails at this
        // assignment.
        id = intent.getStringExtra("get_bet_detail_id")
        val title = intent.getStringExtra("get_bet_detail_name")
        tv_get_get_money_detail_title.text = title
        recycler_bet_money_detail.layoutManager = LinearLayoutManager(this@GetBetMoneyDetailActivity)
        recycler_bet_money_detail.adapter = adapter

    }
}
