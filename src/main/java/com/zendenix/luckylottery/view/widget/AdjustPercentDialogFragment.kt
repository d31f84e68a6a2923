/*
 * Shows a bottom-anchored dialog that lists the point options held in pointBeans and reports the
 * tapped one to the hosting context. The host context becomes the listener in onAttach and is
 * cleared in onDetach, so callbacks only reach an attached host. onCreateView builds the list with
 * a header row. onStart sizes the window to the full screen width and half the screen height, and
 * a tap forwards the item and then dismisses.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.AdjustPointAdapter
import com.zendenix.luckylottery.data.response.AdjustPercentResponse
import com.zendenix.luckylottery.util.DensityUtil
import kotlin.math.roundToInt

class AdjustPercentDialogFragment : android.support.v4.app.DialogFragment() {

    /**
     * Set only from onAttach; the safe call in the click handler skips reporting once onDetach has
     * nulled it.
     */
    var listener: PercentDialogInterface? = null
        private set
    /**
     * Fill this before the view is created, because onCreateView reads it once when populating the
     * adapter.
     */
    val pointBeans = ArrayList<AdjustPercentResponse.PointBean>()


    interface PercentDialogInterface {
        fun onPointSelected(pointBean: AdjustPercentResponse.PointBean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        val lp = window?.attributes
        val screenSize = DensityUtil.getScreenSize(context)//获取屏幕大小的帮助类
        lp?.gravity = Gravity.BOTTOM

        lp?.width = (screenSize[0]).toInt()
        // Half the screen height, rounded; for example, a 1920-pixel-tall screen gives 960.
        lp?.height = (screenSize[1] * 0.5).roundToInt()
        window?.attributes = lp

        val drawable = ColorDrawable(Color.WHITE)
        window?.setBackgroundDrawable(drawable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_adjust_percent_dialog, container, false)
        val adapter = AdjustPointAdapter(R.layout.item_adjust_percent)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_percent_rate)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.addData(pointBeans)
        adapter.addHeaderView(inflater.inflate(R.layout.item_adjust_percent_header, null))
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onPointSelected(adapter.data[position])
            dismiss()
        }
        recyclerView.adapter = adapter
        return view
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The hosting context must implement PercentDialogInterface, otherwise this cast throws.
        listener = context as PercentDialogInterface
    }

}
