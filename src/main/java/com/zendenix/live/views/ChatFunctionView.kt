/*
 * Inflates view_chat_function and lets one caller-supplied listener handle taps on its close,
 * system and card controls. Once the eight lateinit fields are filled, setOnClickListeners gives
 * that same listener to every icon, label, row and the bottom container, so the listener must tell
 * taps apart by view id. setCardVisible toggles only the card row.
 */
package com.zendenix.live.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.common.views.BaseView
import com.zendenix.live.R

class ChatFunctionView(context: Context, group: ViewGroup) : BaseView(context, group) {
    lateinit var imgClose: ImageView
    lateinit var imgSys: ImageView
    lateinit var imgCard: ImageView
    lateinit var tvSys: TextView
    lateinit var tvCard: TextView
    lateinit var llSys: LinearLayout
    lateinit var llCard: LinearLayout
    lateinit var clBottom: ConstraintLayout

    /**
     * Runs from inflate(). Reading any lateinit field earlier throws, so call setOnClickListeners
     * only after inflate.
     */
    override fun initViews() {
        imgClose = findViewById(R.id.img_close)
        imgSys = findViewById(R.id.img_sys)
        imgCard = findViewById(R.id.img_card)
        tvSys = findViewById(R.id.tv_sys)
        tvCard = findViewById(R.id.tv_card)
        llSys = findViewById(R.id.ll_sys)
        llCard = findViewById(R.id.ll_card)
        clBottom = findViewById(R.id.cl_bottom)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_chat_function
    }

    /**
     * The icon, the label and the enclosing row each get the listener, so a tap on any part of an
     * entry reaches it.
     */
    fun setOnClickListeners(listener: View.OnClickListener) {
        imgClose.setOnClickListener(listener)
        imgSys.setOnClickListener(listener)
        imgCard.setOnClickListener(listener)
        tvSys.setOnClickListener(listener)
        tvCard.setOnClickListener(listener)
        llSys.setOnClickListener(listener)
        llCard.setOnClickListener(listener)
        clBottom.setOnClickListener(listener)
    }

    /**
     * Passing true sets GONE, so the card row takes no space in the layout; passing false restores
     * VISIBLE.
     */
    fun setCardVisible(isGone: Boolean) {
        llCard.setVisibility(if (isGone) View.GONE else View.VISIBLE)
    }
}
