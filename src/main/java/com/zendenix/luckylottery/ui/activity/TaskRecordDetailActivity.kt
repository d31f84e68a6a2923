/*
 * Shows one chase-betting task record and lets the user cancel some of its pending issues.
 * loadTaskDetail fires the "history_taskinfo" request from onPreInflate, and its success callback
 * fills the header through bindTask and the issue list through taskListAdapter. Because that
 * callback uses taskListAdapter and views that initView sets up, it depends on initView having run
 * before the response arrives. Row checkboxes add and remove entries in selectedEntries. The
 * tv_cancel click reads that set into a "history_taskcancel" request and, on success, returns
 * RESULT_OK and closes the screen.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings.getLocalizedString
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.CancelTaskRecordRequest
import com.zendenix.luckylottery.data.request.TaskRecordDetailRequest
import com.zendenix.luckylottery.data.response.CancelTaskRecordResponse
import com.zendenix.luckylottery.data.response.TaskRecordDetailResponse
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

/**
 * 追号记录详情
 */
class TaskRecordDetailActivity : BaseTitleActivity() {

    /**
     * Holds the entry values of the rows that are currently checked. Because it is a set, checking
     * the same entry twice keeps one copy, and nothing here ever clears it.
     */
    val selectedEntries = hashSetOf<String>()

    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskListAdapter: BaseQuickAdapter<TaskRecordDetailResponse.ATaskdetail, BaseViewHolder>


    /**
     * Starts the detail request before the layout is inflated, so loading overlaps view setup.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        loadTaskDetail()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_record_detail
    }


    override fun initView() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("追号详情")
        titleBar.setBackBtnVisible(true)


        val rvTaskList = findViewById<RecyclerView>(R.id.rv_task_list)
        // The list reports that it cannot scroll vertically, so this RecyclerView does not consume
        // vertical drags.
        rvTaskList.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.rv_task_list).addItemDecoration(
            DividerItemDecoration(
                baseContext,
                LinearLayout.VERTICAL
            )
        )

        taskListAdapter = object :
            BaseQuickAdapter<TaskRecordDetailResponse.ATaskdetail, BaseViewHolder>(R.layout.layout_task_detail_list_item) {
            // Binds one issue row, appending the localized multiple suffix to item.multiple and
            // showing isgetprize as the row's status text.
            override fun convert(helper: BaseViewHolder, item: TaskRecordDetailResponse.ATaskdetail) {
                helper.setText(R.id.tv_issue, item.issue)
                helper.setText(R.id.tv_multiple, item.multiple + getLocalizedString(R.string.betting_bei))
                helper.setText(R.id.tv_status, item.isgetprize)

                val  checkTaskDetail = helper.getView<AppCompatCheckBox>(R.id.check_task_detail)
                // The listener is replaced on every bind, so a recycled checkbox always reports
                // the entry of the row it is currently bound to.
                checkTaskDetail.setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if(isChecked) {
                            selectedEntries.add(item.entry)
                        }else {
                            selectedEntries.remove(item.entry)
                        }
                    }
                })
                // Only rows whose status is exactly "0" show a checkbox, so only those entries can
                // reach selectedEntries. A row with "1", or any other value, hides it.
                if (item.status == "0") {
                    checkTaskDetail.visibility = View.VISIBLE
                }else {
                    checkTaskDetail.visibility = View.GONE
                }
            }
        }
        rvTaskList.adapter = taskListAdapter

        // The "cp500licai" skin gets investment wording for the five field labels, and every other
        // skin gets the lottery wording.
        if(DataCache.getInstance().getInitData().skins == "cp500licai") {
            //理财名称
            findViewById<TextView>(R.id.tv_bet_name_text).setText("理财名称")
            //理财玩法
            findViewById<TextView>(R.id.tv_bet_method_text).setText("理财玩法")
            //投资时间
            findViewById<TextView>(R.id.tv_play_time_text).setText("投资时间")
            //盈利后停止追号
            findViewById<TextView>(R.id.tv_win_after_text).setText("盈利后停止追号")
            //期号
            findViewById<TextView>(R.id.tv_task_no_text).setText("期号")
        }else {
            //彩种名称
            findViewById<TextView>(R.id.tv_bet_name_text).setText(getLocalizedString(R.string.common_lottery_name1))
            //彩票玩法
            findViewById<TextView>(R.id.tv_bet_method_text).setText("彩票玩法")
            //投注时间
            findViewById<TextView>(R.id.tv_play_time_text).setText(getLocalizedString(R.string.common_bet_time))
            //中奖后停止追号
            findViewById<TextView>(R.id.tv_win_after_text).setText("中奖后停止追号")
            //期号
            findViewById<TextView>(R.id.tv_task_no_text).setText(getLocalizedString(R.string.common_period1))
        }
    }

    override fun initData() {

        // Each tap builds a new cancel request for the task id that was passed in with the
        // "extra_task_id" extra.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            val cancelTaskRecordRequest = CancelTaskRecordRequest()
            cancelTaskRecordRequest.method = "history_taskcancel"
            cancelTaskRecordRequest.data.id = intent.getStringExtra("extra_task_id")

            // Copies the set into an array of the same size in set iteration order, which may
            // differ from the order the boxes were checked. For example, three checked entries
            // give an array of length three. With nothing checked, the array is empty and the
            // request is still sent.
            val entryList = arrayOfNulls<String>(selectedEntries.size)
            selectedEntries.forEachIndexed {index, entry ->
                entryList[index] = entry
            }
            cancelTaskRecordRequest.data.entry = entryList
            val callback =
                object : ApiCallback<CancelTaskRecordResponse>(baseContext, cancelTaskRecordRequest, null) {

                    // After a successful cancel, it shows a toast and returns RESULT_OK, so the
                    // calling screen can tell the record changed.
                    override fun onSuccess(response: CancelTaskRecordResponse?) {
                        ToastUtils2.show3(getLocalizedString(R.string.bettingrecord_successful))
                        setResult(RESULT_OK)
                        finish()
                    }

                    // Both failure callbacks do nothing here, so the screen stays open and the
                    // selection is kept.
                    override fun onError(throwable: Throwable?) {

                    }

                    override fun onServerError(
                        response: Response<CancelTaskRecordResponse>?, errcode: Int, errMsg: String?
                    ) {

                    }
                }

            // createService may return null. The safe calls below then skip the request without
            // any callback.
            val lotteryService = ApiManager.getInstance().createService(
                LotteryService::class.java,
                false, cancelTaskRecordRequest, null, callback
            )

            val call = lotteryService?.cancelTaskRecord(cancelTaskRecordRequest)

            call?.enqueue(callback)

        }
    }

    /**
     * Builds the detail query from the same "extra_task_id" extra that the cancel request uses,
     * then enqueues it asynchronously.
     */
    private fun loadTaskDetail() {
        val taskRecordDetailRequest = TaskRecordDetailRequest()
        taskRecordDetailRequest.method = "history_taskinfo"
        taskRecordDetailRequest.data.id = intent.getStringExtra("extra_task_id")
        val callback =
            object : ApiCallback<TaskRecordDetailResponse>(baseContext, taskRecordDetailRequest, null) {

                override fun onSuccess(response: TaskRecordDetailResponse?) {
                    // A null response or data object yields a null task and a null list, which
                    // bindTask and setNewData both receive as they are.
                    val task = response?.data?.task
                    bindTask(task)

                    val taskDetailList = response?.data?.aTaskdetail
                    taskListAdapter.setNewData(taskDetailList)

                    val  footerView = findViewById<View>(R.id.footerView)
                    // The footer, which holds the cancel control area, is shown only when at least
                    // one issue row came back.
                    if(taskDetailList.isNullOrEmpty()) {
                        footerView.visibility = View.GONE
                    }else {
                        footerView.visibility = View.VISIBLE
                    }
                }

                override fun onError(throwable: Throwable?) {

                }

                override fun onServerError(
                    response: Response<TaskRecordDetailResponse>?, errcode: Int, errMsg: String?
                ) {

                }
            }

        val lotteryService = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            taskRecordDetailRequest, null, callback
        )

        val call = lotteryService?.queryTaskRecordDetail(taskRecordDetailRequest)

        call?.enqueue(callback)
    }

    /**
     * Each field is written through a string template, so a null task or a null field appears as
     * the literal text "null".
     */
    private fun bindTask(task: TaskRecordDetailResponse.Task?) {
        //彩种名称
        findViewById<TextView>(R.id.tv_name).setText("${task?.cnname}")
        //彩票玩法
        findViewById<TextView>(R.id.tv_method).setText("${task?.methodname}")
        //投注时间
        findViewById<TextView>(R.id.tv_time).setText("${task?.begintime}")
        //起始期号
        findViewById<TextView>(R.id.tv_begin_issue).setText("${task?.beginissue}")
        //追号总额
        findViewById<TextView>(R.id.tv_task_total).setText("${task?.taskprice}")
        // 状态 0进行中 1已终止 2完成
        when (task?.status) {
            "0" -> findViewById<TextView>(R.id.tv_status).setText(getLocalizedString(R.string.lottery_additionalrecord_inprogess))
            "1" -> findViewById<TextView>(R.id.tv_status).setText(getLocalizedString(R.string.lottery_additionalrecord_terminated))
            "2" -> findViewById<TextView>(R.id.tv_status).setText(getLocalizedString(R.string.lottery_additionalrecord_completed))
        }
        //中奖后停止追号 1是 其他否
        findViewById<TextView>(R.id.tv_stop_task).setText(if (task?.stoponwin == "1") "是" else "否")
        //投注号码
        findViewById<TextView>(R.id.tv_codes).setText("${task?.codes}")
    }


}
