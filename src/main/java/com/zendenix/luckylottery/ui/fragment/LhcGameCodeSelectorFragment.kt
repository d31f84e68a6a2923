/*
 * Turns a bound method model into a horizontal strip of label tabs above a code list, and reports
 * the bet count for the current codes. bindMethodModel resets the selection to the first tab,
 * sizes the tabs so at most three fill the strip, and passes the first label to setupLabel. A tab
 * tap writes its position into selectedIndex, redraws the strip and calls setupLabel with that
 * label. LabelAdapter reads selectedIndex on each bind to decide which tab shows its underline.
 * clearSelection unselects the code views that are on screen and rebinds the list.
 */
package com.zendenix.luckylottery.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil
import kotlinx.android.synthetic.main.layout_lhc_game_code_selector.*
import com.zendenix.luckylottery.betcalc.BetNumCalculator

/**
 * 六合彩
 */
class LhcGameCodeSelectorFragment : TrustGameCodeSelectorFragment() {

  /**
   * Written by the tab click listener and read by LabelAdapter.convert, which compares it with
   * each row's layout position to find the selected tab.
   */
  var selectedIndex: Int = 0

  override fun getLayoutId(): Int {
    return R.layout.layout_lhc_game_code_selector
  }

  override fun initViews(view: View) {
  }

  override fun setListeners(view: View) {
  }

  override fun bindMethodModel(model: TrustGameMethodModel?) {
    // A null model returns at once and leaves the strip, the selection and setupLabel's state as
    // they were.
    model ?: return
    // Reset on every bind so the underlined tab matches the first label handed to setupLabel
    // below.
    selectedIndex = 0
    // One label hides the strip and arrow, and two or more show the strip; with an empty list
    // neither branch runs and both views keep their earlier visibility.
    if (model.label.size == 1) {
      rv_label.visibility = View.GONE
      iv_right_arrow.visibility = View.GONE
    } else if (model.label.size >= 2) {
      rv_label.visibility = View.VISIBLE

      // The arrow appears from three labels up, the count at which the tabs fill the whole strip
      // width.
      if (model.label.size >= 3) {
        iv_right_arrow.visibility = View.VISIBLE
      } else {
        iv_right_arrow.visibility = View.GONE
      }
    }

    if (isHighlighted()) {
      rv_label.setBackgroundColor(ResourceUtil.getColor2(R.color.color_317455))
    }

    val rv = rv_label
    val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    rv.layoutManager = manager
    val adapter = LabelAdapter()

    rv.adapter = adapter
    adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
      override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        selectedIndex = position
        quickAdapter.notifyDataSetChanged()
        // Reads the model that setupLabel keeps, not the bound one, so it must be set before any tab is tapped.
        setupLabel(this@LhcGameCodeSelectorFragment.model!!.label[position], this@LhcGameCodeSelectorFragment.model!!)
      }
    })

    // Reads the strip's current measured width, so the strip must already be laid out. For
    // example, a 900 px strip gives 300 px tabs for five labels, three visible with the rest
    // scrolling, and 450 px tabs for two labels.
    adapter.itemWidth = rv.width / if (model.label.size >= 3) 3 else model.label.size
    // The tab names follow the order of model.label, so a tapped position indexes the same label.
    adapter.setNewData(model.label.map { it.name })

    val label = model.label[0]
    // The bottom prize-rate row follows only the first label; tapping another tab does not change
    // it here.
    if (label.selectarea.isShowPrizeRateInBottom) {
      ll_bottom_prize_rate.visibility = View.VISIBLE
    } else {
      ll_bottom_prize_rate.visibility = View.GONE
    }

    setupLabel(label, model)

    iv_right_arrow.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Scrolls to the last tab so tabs past the first three can be reached.
        rv_label.smoothScrollToPosition(adapter.itemCount - 1)
      }
    })
  }

  inner class LabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_lhc_label_item) {

    var itemWidth: Int = 0

    override fun convert(helper: BaseViewHolder, item: String) {
      val itemView = helper.itemView
      // Width is set on every bind, so recycled rows also take the current itemWidth.
      itemView.layoutParams.width = itemWidth
      val tv = helper.getView<TextView>(R.id.tv_label)
      tv.text = item

      // Both branches colour the tab the same way; only the visibility of the line view marks the
      // selected tab.
      if (selectedIndex == helper.layoutPosition) {
        if (isHighlighted()) {
          tv.setTextColor(Color.WHITE)
          itemView.setBackgroundColor(ResourceUtil.getColor2(R.color.color_317455))
          helper.setBackgroundColor(R.id.v_long_line, ResourceUtil.getColor2(R.color.color_15442f))
        } else {
          tv.setTextColor(Color.BLACK)
          itemView.setBackgroundColor(Color.WHITE)
        }
        helper.setVisible(R.id.line, true)
      } else {
        if (isHighlighted()) {
          tv.setTextColor(Color.WHITE)
          itemView.setBackgroundColor(ResourceUtil.getColor2(R.color.color_317455))
          helper.setBackgroundColor(R.id.v_long_line, ResourceUtil.getColor2(R.color.color_15442f))
        } else {
          tv.setTextColor(Color.BLACK)
          itemView.setBackgroundColor(Color.WHITE)
        }
        helper.setVisible(R.id.line, false)
      }
    }
  }

  // The views are looked up each time, so a destroyed view leaves nothing to refresh.
  override fun refreshView() {
  }

  override fun getCodeRecyclerView(): RecyclerView? {
    return rv_list
  }

  override fun getBetCount(): Long {
    val betContent = getBetCodes()
    // When groupId is "6", the count comes from the current label's method code, or from an empty
    // code if there is no label. Otherwise the bet items are counted directly.
    return if (groupId == "6") {
      BetNumCalculator.calculateByMethodCode(betContent, label?.method_code ?: "")
    } else {
      BetNumCalculator.countBetItems(betContent)
    }
  }

  override fun showPrizeRate(rate: String) {
    super.showPrizeRate(rate)
    // The synthetic lookup can find no view, so the text is set only when the view exists.
    if (tv_prize_rate != null) {
      tv_prize_rate.text = rate
    }
  }

  override fun clearSelection() {
    super.clearSelection()

    // Covers only the child views attached now; the notify below rebinds the rest from adapter
    // data.
    for (z in 0 until rv_list.childCount) {
      val oneView = rv_list.getChildAt(z)
      oneView.isSelected = false
    }

    val adapter = rv_list.adapter
    adapter?.notifyDataSetChanged()
  }

}
