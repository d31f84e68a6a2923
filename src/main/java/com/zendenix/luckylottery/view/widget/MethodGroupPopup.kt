/*
 * Shows a dropdown popup that lists method groups, each as a titled row with a three-column grid
 * of label chips; tapping a chip records it as the selection and reports it. The outer adapter is
 * built once in init, and each bind of an outer row creates a fresh inner label adapter. A chip's
 * click handler writes selectedLabel and method, refreshes the outer list, calls the listener and
 * then dismisses. setMethodGroups feeds the outer list, but the PopupWindow exists only after
 * show, so dismiss does nothing and isShowing returns false before the first show.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ScreenUtils
import com.zendenix.luckylottery.util.ViewHelper

class MethodGroupPopup(context: Context) {
    private lateinit var mContext: Context

    private lateinit var mPopupView: View
    private var popupWindow: PopupWindow? = null

    private var listener: MethodSelectListener? = null

    /**
     * selectedLabel and method together identify the highlighted chip; both are public, so a
     * caller can set them before the rows are bound.
     */
    public var selectedLabel: String? = null
    public var method: OfficalGameMethodGroupModel.OfficalGameMethodModel? = null

    private var adapter: BaseQuickAdapter<OfficalGameMethodGroupModel.OfficalGameMethodModel, BaseViewHolder>? = null

    init {
        this.mContext = context
        mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_offical_game_method_group_popup, null)

        val rvMethodGroup = mPopupView.findViewById<RecyclerView>(R.id.rv_method_group)
        rvMethodGroup.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        adapter = object : BaseQuickAdapter<OfficalGameMethodGroupModel.OfficalGameMethodModel, BaseViewHolder>(R.layout.layout_offical_game_method_group_item) {
            override fun convert(helper: BaseViewHolder, methodGroup: OfficalGameMethodGroupModel.OfficalGameMethodModel) {
                helper.setText(R.id.tv_title, methodGroup.method_name)

                val rvLabelGroup = helper.getView<RecyclerView>(R.id.rv_label_group)
                rvLabelGroup.layoutManager = GridLayoutManager(context, 3)

                // Row views are recycled and rebound, so old decorations are cleared first;
                // otherwise each bind would add another spacing divider.
                ViewHelper.clearItemDecorations(rvLabelGroup)
                rvLabelGroup.addItemDecoration(ViewHelper.createDivider(10, 8, android.R.color.transparent, context))

                val labelAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_offical_game_label_popup_item) {
                    override fun convert(helper: BaseViewHolder, label: String) {
                        helper.setText(R.id.tv_label, label)
                        // Highlight only the label chosen within the selected method
                        if (selectedLabel == label && method == methodGroup) {
                            // Both checks are needed because the same label text can appear in
                            // several groups; label "x" in groups A and B is highlighted only in
                            // the group stored in method.
                            helper.setTextColor(R.id.tv_label, Color.WHITE)
                            helper.setVisible(R.id.iv_check, false)
                            helper.itemView.background = ResourceUtil.getDrawable2(R.drawable.shape_round_rect_ee9900)
                        } else {
                            helper.setTextColor(R.id.tv_label, ResourceUtil.getColor2(R.color.color_222222))
                            helper.setVisible(R.id.iv_check, false)
                            helper.itemView.background = ResourceUtil.getDrawable2(R.drawable.shape_round_rect_line_dddddd)
                        }
                    }
                }

                rvLabelGroup.adapter = labelAdapter

                labelAdapter.setOnItemClickListener { baseAdapter, view, position ->
                    selectedLabel = baseAdapter.getItem(position) as String
                    method = methodGroup

                    // Rebinding every outer row recreates the label adapters, which clears the old
                    // highlight in any other group and draws the new one.
                    adapter?.notifyDataSetChanged()

                    // The values were just assigned, so both arguments are non-null here despite
                    // the nullable signature.
                    listener?.onMethodSelected(method, selectedLabel)

                    popupWindow?.dismiss()
                }

                labelAdapter.setNewData(methodGroup.label_group)
            }
        }

        rvMethodGroup.adapter = adapter
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun show(view: View) {
        val location = IntArray(2, {0})

        view.getLocationOnScreen(location)
        // Fill the screen space below the anchor view
        val height = ScreenUtils.getScreenHeight(mContext) - (location[1] + view.height)

        // With a 1920-pixel screen and an anchor at y 300 with height 120, the popup is 1920 - 420
        // = 1500 pixels tall. Each show creates a new window, so dismiss and isShowing act only on
        // the latest one.
        popupWindow = PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, height)

        popupWindow?.showAsDropDown(view)

        val footer = LayoutInflater.from(mContext).inflate(R.layout.layout_offical_game_method_group_footer, null)
        // Removing footers first keeps repeated show calls from stacking one more footer each
        // time.
        adapter?.removeAllFooterView()
        adapter?.addFooterView(footer)
    }

    fun setListener(listener: MethodSelectListener) {
        this.listener = listener
    }

    /**
     * Replaces the whole outer list without resetting selectedLabel or method, so an old selection
     * may no longer match any row.
     */
    fun setMethodGroups(data: MutableList<OfficalGameMethodGroupModel.OfficalGameMethodModel>) {
        adapter?.setNewData(data)
    }

    fun isShowing(): Boolean = popupWindow?.isShowing?: false

    interface MethodSelectListener {
        fun onMethodSelected(method: OfficalGameMethodGroupModel.OfficalGameMethodModel?, label: String?)
    }

}
