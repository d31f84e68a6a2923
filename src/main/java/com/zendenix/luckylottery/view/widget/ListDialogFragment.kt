/*
 * Shows a titled list of strings in a dialog window that spans 90% of the screen width over a
 * transparent background. Callers set items, title and dialogFragmentListSelectInterface before
 * the view is created. onAttach stores the context for the layout manager, onCreateView binds
 * items and title, and onActivityCreated installs the click handler. A tap marks that row
 * selected, refreshes the rows, dismisses, then passes the index on.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.DialogListAdapter
import com.zendenix.luckylottery.util.DensityUtil

class ListDialogFragment : android.support.v4.app.DialogFragment() {

    /**
     * Assigned in onAttach, which runs before onCreateView reads it for the layout manager.
     */
    lateinit var mContext: Context
    var items: List<String> = emptyList()
        set(value) {
            field = value
        }

    var title: String = ""
    /**
     * Must be assigned before the first tap, since the click handler calls it without a check.
     */
    lateinit var dialogFragmentListSelectInterface: DialogFragmentListSelectInterface
    lateinit var rootView: View

    val adapter = DialogListAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window?.let {
            val attributes = window.attributes
            // 90% of the screen width, truncated; for example, 1080 pixels gives 972, and the
            // height follows the content.
            attributes.width = (DensityUtil.getScreenSize(context)[0] * 0.9).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            val drawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(drawable)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter.setOnItemClickListener(
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    adapter.setSelectedIndex(position)
                    // Rebinds the rows starting at 0 across items.size rows, not just the tapped
                    // one.
                    adapter.notifyItemRangeChanged(0, items.size)
                    dismiss()
                    // Runs after dismiss, so the callback receives the index while the dialog is
                    // already closing.
                    dialogFragmentListSelectInterface.onItemSelected(position)
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_list_dialog, container, false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_list_dialog_fragment)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter.setNewData(items)
        recyclerView.adapter = adapter

        val titleTextView = rootView.findViewById<TextView>(R.id.tv_list_dialog_title)
        titleTextView.text = title
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    interface DialogFragmentListSelectInterface {
        fun onItemSelected(index: Int)
    }
}
