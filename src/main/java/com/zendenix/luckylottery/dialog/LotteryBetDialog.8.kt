package com.zendenix.luckylottery.dialog

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.data.request.GroupLotteryMethodRequest
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import retrofit2.Call
import retrofit2.Response
import ui.toast.util.ToastUtils

class LotteryBetDialog : DialogFragment() {

    lateinit var mContext: Context
    private var currentMethodPosition = 0
    var currentAdapterPosition  = 0
    private var codeC = 0
    private var lotteryId: String = "" // 彩种id
    private val codeD: Int
    private val codeE: Int

    var chatGroupId: String = ""

    // 请求群组玩法列表,成功后更新当前玩法
    private fun requestMethods(refreshView: Boolean) {

        val request = GroupLotteryMethodRequest()
        request.method = "play_cqssc-xy"
        request.data.flag = "chat_methods"
        request.data.lotteryid = lotteryId
        request.data.type = 2
        request.data.iscellphone = "1"
        val callback = object : ApiCallback<GroupLotteryMethodResponse>(mContext, request, request.data.flag) {
            /*
             *  判断是否取得数据,有数据时,刷新界面UI交互响应
             *
             */
            override fun onSuccess(response: GroupLotteryMethodResponse?) {
                // A null response does nothing and shows no toast.
                response?.let {
                    // The response can arrive after the dialog is gone, and the view!! calls below
                    // would throw then, so a late result is dropped.
                    if (isDestroyed) return
                    val data: List<GroupLotteryMethodResponse>? = it.data
                    // With no methods, the method tabs and the lottery list are hidden rather than
                    // left empty.
                    if (data == null || data.isEmpty()) {
                        ToastUtils.show(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        val rgMethod = view!!.findViewById<RadioGroup>(R.id.rg_method)
                        rgMethod.visibility = View.GONE
                        val rcvLottery = view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                        rcvLottery.visibility = View.GONE
                    } else {
                        try {
                            groupMethodMap[lotteryName] = data
                            // Faith methods are resolved once per chat group and reused from the
                            // map afterwards.
                            if (trustMethodMap[chatGroupId] == null) {
                                val faithMethods = BettingConfig.getInstance().resolveFaithMethods(chatGroupId)
                                trustMethodMap[chatGroupId] = faithMethods
                            }
                            var label: GroupLotteryMethodResponse.LabelBean? = null
                            var containsLabel = false
                            for (dtas in data) {
                                // This break leaves only the inner loop, so if several groups hold
                                // a label with the same name, each is marked and the last one
                                // wins.
                                for (labelBean in dtas.label) {
                                    if (periodId == labelBean.name) {
                                        containsLabel = true
                                        labelBean.have = "1"
                                        label = labelBean
                                        break
                                    }
                                }
                            }
                            if (containsLabel) {
                                label!!
                                lotteryType = label.methodid
                            } else {
                                // If the current period has no matching label, the first label of
                                // the first group is used. An empty label list throws here and
                                // ends in the catch toast.
                                lotteryType = data[0].label[0].methodid
                                periodId = data[0].label[0].name
                                lotteryAdapter.setCurrentPlayName(periodId)
                            }
                            // Without refreshView, only the cached data and the current method
                            // change.
                            if (refreshView) { //有数据 刷新界面
                                bindLotteryMethods(data, false)
                            }
                            setLoadingVisible(true)
                        } catch (e: Exception) {
                            DebugLog.log(Log.getStackTraceString(e))
                            ToastUtils.show(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        }

                    }
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils.show(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<*>?, code: Int, errorMsg: String) {
                ToastUtils.show(errorMsg)
            }
        }
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)

        // A null service means no request is sent and no callback runs.
        if (service != null) {
            val call: Call<GroupLotteryMethodResponse>? = service.queryGroupLotteryMethod(request)
            call?.enqueue(callback)
        }
    }
    private lateinit var cachedTitle: String
    private val clickListener: View.OnClickListener
}
