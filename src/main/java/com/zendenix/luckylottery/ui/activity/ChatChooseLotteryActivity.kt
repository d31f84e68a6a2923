/*
 * Lets the user choose which lotteries a chat group offers, then saves that choice to the server.
 * onPreInflate fetches the group's lotteries with the flag "lottery_group" and appends them to the
 * adapter. Per-item toggles and the "all" toggle both go through updateItemStatus, which keeps
 * each item's itemStatus, its entries' have field and the adapter's selectedIds sets in step. The
 * title bar's right button flattens those sets into one id list and sends it with the flag
 * "lottery_edit".
 */
package com.zendenix.luckylottery.ui.activity

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.CreateGroupRequest
import com.zendenix.luckylottery.data.request.GroupLotteryEditRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.adapter.ChatChooseLotteryAdapter
import com.zendenix.luckylottery.util.DensityUtil
import kotlinx.android.synthetic.main.activity_chat_choose_lottery.*
import com.zendenix.common.utils.ToastUtils2

/**
 * 群聊配置彩种列表
 */
class ChatChooseLotteryActivity : BaseTitleActivity() {

    /**
     * Assigned in initView; initData and the callbacks use it, so they must run after initView.
     */
    lateinit var adapter: ChatChooseLotteryAdapter
    /**
     * Sent as chatgroupid in both the load request and the save request.
     */
    var chatGroupId = ""

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setRightVisible(true)
        chatGroupId = intent.getStringExtra("our_server_id") // 群ID
        titleBar.setTitleText(
            intent.getStringExtra(
                "extra_title"
            ) ?: ""
        )
        titleBar.tvRight.setTextColor(Color.WHITE)
        titleBar.tvRight.background =
            ContextCompat.getDrawable(this, R.drawable.shape_round_rect_e51c23)
        // One 5dp value, converted to pixels, pads all four sides of the right button.
        val dp5 = DensityUtil.dp2px(5f, this)
        titleBar.tvRight.setPadding(dp5, dp5, dp5, dp5)
        titleBar.tvRight.visibility = View.VISIBLE
        titleBar.setRightText(LocaleStrings.getLocalizedString(R.string.common_success))
        recycler_choose_lottery.layoutManager = LinearLayoutManager(this)
        adapter = ChatChooseLotteryAdapter()
        recycler_choose_lottery.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_choose_lottery
    }

    override fun initData() {
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only taps on the item's own toggle view are handled; other child views are
                // ignored.
                if (view.id == R.id.tv_item_all_lottery) {
                    val itemAll = this@ChatChooseLotteryActivity.adapter.data[position] as ChatChooseLotteryResponse
                    // This flips the current state: an item at 0 becomes 1 and an item at 1
                    // becomes 0.
                    if (itemAll.itemStatus == 0) {
                        updateItemStatus(position, 1, itemAll)
                    } else {
                        updateItemStatus(position, 0, itemAll)
                    }
                    // Only this row is redrawn, since only its data changed.
                    this@ChatChooseLotteryActivity.adapter.notifyItemChanged(position)
                }
            }
        })
        tv_all_lottery.setOnClickListener {
            // The view's own selected flag holds the "all" state, so it needs no separate field;
            // the text colour shows which state is on.
            if (it.isSelected) {
                tv_all_lottery.setTextColor(Color.parseColor("#222222"))
                it.isSelected = false
                setAllSelected(0)
            } else {
                tv_all_lottery.setTextColor(Color.WHITE)
                it.isSelected = true
                setAllSelected(1)
            }
        }
        titleBar.tvRight.setOnClickListener {
            // Keys are adapter positions and values are sets of lotteryid. A key stays in the map
            // with an empty set after its item is deselected, so ids is built from the sets, not
            // from the keys.
            val selectMap = adapter.selectedIds
            val ids = mutableListOf<String>()
            selectMap.values.forEach {
                it.forEach {
                    ids.add(it)
                }
            }
            // When nothing is selected, no request is sent and the screen stays open.
            if (ids.isEmpty()) {
                ToastUtils2.show3("没有选中彩种")
                return@setOnClickListener
            }
            // data is dereferenced with !!, so this relies on GroupLotteryEditRequest creating its
            // data object itself.
            val createGroupRequest = GroupLotteryEditRequest()
            createGroupRequest.method = "chat_group"
            createGroupRequest.data!!.betting_lotterys = ids
            createGroupRequest.data!!.flag = "lottery_edit"
            createGroupRequest.data!!.chatgroupid = chatGroupId
            val callback = object :
                ApiCallback<BaseResponse<Any>>(
                    this,
                    createGroupRequest,
                    createGroupRequest.data!!.flag,
                    true,
                    "正在配置..."
                ) {
                // The screen closes only when the save succeeds; errors leave the current
                // selection in place so it can be sent again.
                override fun onSuccess(response: BaseResponse<Any>) {
                    ToastUtils2.show3("配置成功")
                    finish()
                }

                override fun onServerError(
                    call: retrofit2.Response<BaseResponse<Any>>,
                    status: Int,
                    message: String
                ) {
                }

                override fun onError(e: Throwable?) {}
            }
            // createService may return null, and then the safe calls skip the request without any
            // message.
            ApiManager.getInstance()
                .createService(
                    LotteryService::class.java, false,
                    createGroupRequest, createGroupRequest.data!!.flag, callback
                )
                ?.editGroupLottery(createGroupRequest)
                ?.enqueue(callback)
        }
    }

    override fun onPreInflate() {
        val createGroupRequest = CreateGroupRequest()
        createGroupRequest.method = "chat_group"
        createGroupRequest.data.flag = "lottery_group"
        createGroupRequest.data.chatgroupid = chatGroupId // 群ID
        val callback = object :
            ApiCallback<ChatChooseLotteryResponse>(
                this,
                createGroupRequest,
                createGroupRequest.data.flag,
                true,
                getString(R.string.common_loading)
            ) {
            override fun onSuccess(response: ChatChooseLotteryResponse?) {
                // The items are appended, not replacing what is there, so the list is expected to
                // start empty; a null response adds nothing.
                response?.let { adapter.addData(response.data) }
            }

            override fun onServerError(
                call: retrofit2.Response<ChatChooseLotteryResponse>,
                status: Int,
                message: String
            ) {
            }

            override fun onError(e: Throwable?) {}
        }
        ApiManager.getInstance()
            .createService(
                LotteryService::class.java, false,
                createGroupRequest, createGroupRequest.data.flag, callback
            )
            ?.createGroup(createGroupRequest)
            ?.enqueue(callback)
    }

    /**
     * Every item is forced to the same state whatever it held before, and the selectedIds sets for
     * every position are filled or emptied to match.
     */
    fun setAllSelected(select: Int) {
        adapter.data.forEachIndexed { index, it ->
            updateItemStatus(index, select, it)
        }
        // One range notify covers the whole list instead of one notify per row.
        adapter.notifyItemRangeChanged(0, adapter.data.size)
    }

    /**
     * 更新本地数据
     * status 为 1 时选中，为 0 时取消选中
     */
    fun updateItemStatus(
        position: Int,
        status: Int,
        itemAll: ChatChooseLotteryResponse
    ) {
        itemAll.itemStatus = status
        // The set for this position is created the first time and then reused. For example,
        // selecting an item with three entries puts three ids in the set; deselecting it removes
        // them and leaves the set empty.
        var mSelectedMap: HashSet<String>? =
            adapter.selectedIds[position] as HashSet<String>?
        if (mSelectedMap == null) {
            mSelectedMap = HashSet()
            adapter.selectedIds
                .put(position, mSelectedMap)
        }
        // Each entry's have field mirrors the item state as "1" or "0", so the adapter can show it
        // per entry.
        itemAll.lottery_info.forEach {
            val boolean = status == 1
            it.have = status.toString()
            if (boolean) {
                mSelectedMap.add(it.lotteryid)
            } else {
                mSelectedMap.remove(it.lotteryid)
            }
        }
    }
}
