/*
 * Gives a plain View a background drawn by a single GradientDrawable holding shape, corner radius,
 * stroke and fill. Every property setter pushes its new value into that drawable and sets it as
 * the background again, so runtime changes update only the drawable field they touch. The
 * constructor reads the g_view_ attributes into the properties, then writes all five into the
 * drawable in one pass. Nothing is read from XML when context is null.
 */
package com.zendenix.common.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zendenix.common.R

class GradientDrawableView : View {
    var myShape: Int = GradientDrawable.RECTANGLE
        get() = field
        set(value) {
            field = value
            gradientDrawable.shape = value
            background = gradientDrawable
        }
    var gradientDrawable: GradientDrawable = GradientDrawable()
    var myCorners = 0f
        get() = field
        set(value) {
            field = value
            gradientDrawable.cornerRadius = value
            background = gradientDrawable
        }

    var storkColor = Color.WHITE
        get() = field
        set(value) {
            field = value
            gradientDrawable.setStroke(storkWidth.toInt(), value)
            background = gradientDrawable
        }

    var storkWidth = 0f
        get() = field
        set(value) {
            field = value
            gradientDrawable.setStroke(value.toInt(), storkColor)
            background = gradientDrawable
        }

    var myBackColor = Color.WHITE
        get() = field
        set(value) {
            field = value
            gradientDrawable.setColor(value)
            background = gradientDrawable
        }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val attributes: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.GradientDrawableView)
        attributes?.let {
            // getDimension returns pixels after applying the display metrics, so 4dp on a screen
            // with density 2.0 gives 8f here.
            storkWidth = it.getDimension(R.styleable.GradientDrawableView_g_view_storkWidth, storkWidth)//描边宽度
            myCorners = it.getDimension(R.styleable.GradientDrawableView_g_view_corners, myCorners)//圆角
            storkColor = it.getColor(R.styleable.GradientDrawableView_g_view_storkColor, storkColor)//描边颜色
            myBackColor = it.getColor(R.styleable.GradientDrawableView_g_view_solid, myBackColor)//背景颜色
            myShape = it.getInt(R.styleable.GradientDrawableView_g_view_shape, myShape)//形状

            // The drawable is configured and set as the background even when the attribute set
            // supplies none of these values. In that case the view gets a white rectangle with no
            // stroke.
            gradientDrawable.setColor(myBackColor)//背景颜色
            gradientDrawable.shape = myShape//形状
            gradientDrawable.cornerRadius = myCorners
            gradientDrawable.setStroke(storkWidth.toInt(), storkColor)
            background = gradientDrawable
            //回收TypedArray
            it.recycle()
        }
    }
}
