/*
 * Shows a fixed-width, non-cancelable dialog with a title, an optional styled message, two buttons
 * and an optional list, whose rows come from an adapter created once per fragment instance. Each
 * setter stores its value in a field and also writes it to the views once `viewCreated` is true,
 * so callers may configure the dialog before or after it is shown. `onCreateView` copies the
 * stored fields into the freshly inflated views. `onDestroyView` clears the title, content and
 * list flag, but the button texts and the hidden-left-button flag carry over to the next show.
 * `mContext` comes from `onAttach` and must exist before `onCreateView` builds the list's layout
 * manager.
 */
package com.zendenix.luckylottery.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.MiaomiaoListAdapter
import com.zendenix.luckylottery.ui.activity.BetRecordActivity
import com.zendenix.luckylottery.util.DensityUtil

class MiaoMiaoDialogFragment : DialogFragment() {
    private var title: String = ""
    private var leftText: String = ""
    private var rightText: String = ""
    private var leftButtonHidden: Boolean = false
    private var recyclerVisible = false
    private var content: SpannableString? = null
    /**
     * Setters touch `rootView` only while this is true, from the end of `onCreateView` until
     * `onDestroyView`.
     */
    var viewCreated = false
        private set
    lateinit var rootView: View
    private var cache: HashMap<Any, Any>? = null

    lateinit var mContext: Context

    val adapter = MiaomiaoListAdapter()


    fun setRecyclerVisible(visible:Boolean){
        recyclerVisible = visible
    }

    /**
     * `setTitle` and `setContent` run before `viewCreated` is reset, so they also blank the views
     * that are being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setTitle("")
        setContent(null)
        viewCreated = false
        recyclerVisible = false
        clearCache()
    }

    fun clearCache(){
        cache?.clear()
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
        // `dpToPx` converts the 290dp width to pixels for this device. The transparent window
        // background lets the layout's own background and shape show instead of the default dialog
        // frame.
        dialog.window?.apply {
            var layoutParams = attributes
            layoutParams.width = DensityUtil.dpToPx(290f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setTitle(title: String) {
        this.title = title
        if (viewCreated) {
            rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_title).text = title
        }
    }


    /**
     * Setting `null` after creation leaves the message view visible with empty text, because this
     * method never hides it.
     */
    fun setContent(content: SpannableString?) {

        this.content = content
        if (viewCreated) {
            if (rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_content).visibility == View.GONE)
                rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_content).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_content).text = content
        }
    }

    fun setLeftText(left: String) {
        leftText = left
        if (viewCreated)
            rootView.findViewById<TextView>(R.id.btn_miaomiao_left).text = left
    }

    fun setRightText(right: String) {
        rightText = right
        if (viewCreated)
            rootView.findViewById<TextView>(R.id.btn_miaomiao_right).text = right
    }

    /**
     * The divider is hidden together with the left button, so the right button stands alone.
     */
    fun setLeftButtonHidden(hidden :Boolean){
        leftButtonHidden = hidden
        if (viewCreated){
            rootView.findViewById<TextView>(R.id.btn_miaomiao_left).visibility = if(hidden) View.GONE else View.VISIBLE
            rootView.findViewById<View>(R.id.view_divier_miaomiao_dialog).visibility = if(hidden) View.GONE else View.VISIBLE

        }
    }


    /**
     * Listeners are attached here because `rootView` is assigned in `onCreateView`, which runs
     * first. The left button dismisses the dialog before opening `BetRecordActivity`.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<TextView>(R.id.btn_miaomiao_left).setOnClickListener {

            dismiss()
            val intent = Intent(mContext,BetRecordActivity::class.java)
            startActivity(intent)
        }
        rootView.findViewById<TextView>(R.id.btn_miaomiao_right).setOnClickListener {
            // While the right button shows this fixed label, a tap calls `stop()` and leaves the
            // dialog open; with any other label, it dismisses the dialog.
            if (rootView.findViewById<TextView>(R.id.btn_miaomiao_right).text=="停止"){
                miaoMiaoStopInterface.stop()
            }else{
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_miaomiao_dialog, container, false)
        isCancelable = false
        // Caps the list height at 300dp
        val layoutManager = object : LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
           // The parent's height spec is replaced with AT_MOST 300dp. A short list still wraps its
           // rows, and a longer one is clipped to 300dp and scrolls.
           override fun setMeasuredDimension(state: Rect?, widthSpec: Int, heightSpec: Int) {
               super.setMeasuredDimension(state, widthSpec, View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(300f),View.MeasureSpec.AT_MOST))
           }
        }
        rootView.findViewById<RecyclerView>(R.id.recycler_miaomiao_dialog_fragment).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.recycler_miaomiao_dialog_fragment).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.recycler_miaomiao_dialog_fragment).visibility = if (recyclerVisible) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.btn_miaomiao_left).text = leftText
        rootView.findViewById<TextView>(R.id.btn_miaomiao_right).text = rightText
        rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_title).text = title
        // With no content, the message view keeps whatever visibility the layout gives it.
        if (content != null) {
            rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_content).visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.tv_miaomiao_dialog_content).text = content
        // Left visible otherwise, so a dialog that was hidden earlier only shows its left button
        // again after `setLeftButtonHidden(false)`.
        if (leftButtonHidden){
            rootView.findViewById<TextView>(R.id.btn_miaomiao_left).visibility = View.GONE
            rootView.findViewById<View>(R.id.view_divier_miaomiao_dialog).visibility = View.GONE
        }
        viewCreated = true
        return rootView
    }


    /**
     * This must be assigned before the right button is tapped while it shows the stop label;
     * otherwise the `lateinit` access throws.
     */
    lateinit var miaoMiaoStopInterface:MiaoMiaoStopInterface

    interface MiaoMiaoStopInterface{
        fun stop()
    }
}
