/*
 * Shows a dialog listing bank names where the user ticks one row and taps OK to pass that name to
 * a listener. setBankNames turns each name into an entry with its full pinyin and pinyin initials.
 * The search box filters entries by Chinese name, initials or full pinyin. showBanks swaps the
 * adapter's data and moves selectedPosition so the ticked bank stays ticked. The adapter starts
 * out backed by the same banks list that setBankNames refills, so show() refreshes the rows to
 * pick up those changes.
 */
package com.zendenix.luckylottery.dialog

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.BankListResponse
import kotlinx.android.synthetic.main.layout_check_list_dialog.*
import java.util.Locale

class BankSelectDialog(myContext: Context) : Dialog(myContext, R.style.MyDialog) {

    /**
     * Index into whatever list the adapter currently shows, filtered or full, not into banks; it
     * starts at 0, so the first row is ticked by default.
     */
    var selectedPosition: Int = 0
    private var adapter: BaseQuickAdapter<BankListResponse, BaseViewHolder>? = null
    private val banks = mutableListOf<BankListResponse>()
    private var listener: OnBankSelectedListener? = null
    /**
     * Remembers the ticked entry while data is swapped, so its index can be found again in the new
     * list.
     */
    private var selectedBank: BankListResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_check_list_dialog)
        setCanceledOnTouchOutside(false)
        rv_check_list.layoutManager = LinearLayoutManager(context)
        rv_check_list.addItemDecoration(DividerItemDecoration(context, 1))
        // The adapter is built on the banks list itself, so clearing or refilling banks changes
        // what it shows.
        adapter = object : BaseQuickAdapter<BankListResponse, BaseViewHolder>(R.layout.layout_dialog_check_list_item, banks) {
            override fun convert(helper: BaseViewHolder, item: BankListResponse) {
                helper.setText(R.id.tv_name, item.bankName)
                // Only the row whose layout position equals selectedPosition shows the check icon.
                helper.setVisible(R.id.iv_check, selectedPosition == helper.layoutPosition)
            }
        }
        rv_check_list.adapter = adapter

        adapter?.setOnItemClickListener { _, _, position ->
            this.selectedPosition = position
            // A full refresh is needed so the previously ticked row also hides its icon.
            adapter?.notifyDataSetChanged()
        }

        tv_ok.setOnClickListener {
            hideKeyboard()
            dismiss()
            // The item is read from the current, possibly filtered, data; if none is found, the
            // listener receives null.
            val item = adapter?.getItem(selectedPosition)
            listener?.onBankSelected(item?.bankName)
        }

        tv_contract_cancel.setOnClickListener { 
            resetSearch()
        }
        et_contract_search.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tv_contact_top_search.visibility = View.GONE
                iv_contract_search_icon.visibility = View.VISIBLE
                tv_contract_cancel.visibility = View.VISIBLE
            }
        }

        iv_contract_cancel_search.setOnClickListener { et_contract_search.setText("") }

        tv_contact_top_search.setOnClickListener {
            it.visibility = View.GONE
            et_contract_search.requestFocus()
            et_contract_search.isFocusable = true
            et_contract_search.isFocusableInTouchMode = true
            val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et_contract_search, 0)
            iv_contract_search_icon.visibility = View.VISIBLE
        }

        et_contract_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    iv_contract_cancel_search.visibility = View.VISIBLE
                    //开始搜索数据
                    val filterData = mutableListOf<BankListResponse>()
                    banks.forEach {
                        // The query is trimmed, stripped of spaces and uppercased, so " gs yh"
                        // becomes "GSYH"; it is recomputed for every bank in this loop. The bank
                        // name is compared without case changes, while both pinyin fields are
                        // uppercased first.
                        val searchText = s.toString().trim().replace(" ", "").uppercase(Locale.CHINA)
                        val nameMatched = it.bankName.contains(searchText)
                        val initialsMatched = it.bankPingYingName.uppercase(Locale.CHINA).contains(searchText)
                        val pinyinMatched = it.bankTotalPingYing.uppercase(Locale.CHINA).contains(searchText)
                        if (nameMatched || initialsMatched || pinyinMatched) {
                            filterData.add(it)
                        }
                    }
                    showBanks(filterData)
                } else {
                    // INVISIBLE keeps the clear button's layout space, so the search row does not
                    // shift.
                    iv_contract_cancel_search.visibility = View.INVISIBLE
                    showBanks(banks)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun show() {
        super.show()
        adapter?.notifyDataSetChanged()
    }

    fun hideKeyboard() {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et_contract_search.windowToken, 0) //强制隐藏键盘
    }

    fun resetSearch() {
        et_contract_search.clearFocus()
        // Focus is dropped here so the top search label can take its place again, and typing
        // resumes only after that label or the field is touched.
        et_contract_search.isFocusable = false
        et_contract_search.isFocusableInTouchMode = true
        et_contract_search.setText("")
        hideKeyboard()
        iv_contract_search_icon.visibility = View.INVISIBLE
        tv_contract_cancel.visibility = View.GONE
        tv_contact_top_search.visibility = View.VISIBLE
        showBanks(banks)
    }

    private fun showBanks(list: List<BankListResponse>) {
        // Captures the ticked entry before the data is replaced; if no item is found at that
        // index, the earlier selectedBank is kept.
        adapter?.getItem(selectedPosition)?.let { selectedBank = it }
        adapter?.setNewData(list)
        // indexOf gives -1 when the ticked bank is missing from the new list, which is coerced to
        // 0. For example, with index 5 ticked and a filter leaving two other banks, the first of
        // those two becomes ticked.
        selectedPosition = list.indexOf(selectedBank).coerceAtLeast(0)
    }

    fun setListener(listener: OnBankSelectedListener) {
        this.listener = listener
    }

    /**
     * Replaces all entries. It does not refresh the list itself, which is why show() notifies the
     * adapter.
     */
    fun setBankNames(data: List<String>) {
        banks.clear()
        data.forEach { bankName ->
            BankListResponse().apply {
                this.bankName = bankName
                // full pinyin with "|" between syllables
                PinyinHelper.toHanYuPinyinString(bankName, HanyuPinyinOutputFormat().apply {
                    caseType = HanyuPinyinCaseType.UPPERCASE
                    toneType = HanyuPinyinToneType.WITHOUT_TONE
                }, "|", true).apply {
                    // Dropping the separators gives the searchable full pinyin, so "ZHONG|GUO"
                    // becomes "ZHONGGUO".
                    bankTotalPingYing = this@apply.replace("|", "")
                    // first letter of each syllable
                    val stringBuilder = StringBuilder()
                    // An empty conversion result leaves the initials empty. Empty pieces between
                    // separators are skipped, so "ZHONG|GUO" gives "ZG".
                    if (this@apply.isNotEmpty()) {
                        this@apply.split("|").forEach {
                            if (it.isNotEmpty()) {
                                stringBuilder.append(it[0])
                            }
                        }
                    }
                    bankPingYingName = stringBuilder.toString()
                }
            }.apply {
                banks.add(this)
            }
        }
    }

    /**
     * Receives the chosen bank's name when OK is tapped, or null if no item was found.
     */
    interface OnBankSelectedListener {
        fun onBankSelected(bankName:String?)
    }
}
