/*
 * Renders a text view whose background is one shared GradientDrawable built from a shape, a corner
 * radius, a stroke and a fill colour. Each of the five style properties writes its value into that
 * drawable and then reassigns it as the background. Changing one property at runtime therefore
 * keeps the others as they were. The three-argument constructor reads the same values from XML
 * attributes and applies them all. When context is null, no attributes are read and no background
 * is set until a property is assigned.
 */
package com.zendenix.common.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.zendenix.common.R

class GradientDrawableTextView : AppCompatTextView {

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
            // The stroke is rebuilt from both width and colour, so this setter reuses the current
            // width, truncated to whole pixels.
            gradientDrawable.setStroke(storkWidth.toInt(), value)
            background = gradientDrawable
        }

    var storkWidth = 0f
        get() = field
        set(value) {
            field = value
            // toInt truncates, so a width of 2.7f px gives a 2 px stroke.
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
        val attributes: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.GradientDrawableTextView)
        attributes?.let {
            // Width is read before colour, so this setter briefly applies the default white
            // stroke; the colour line below then reapplies the stroke with the attribute's colour.
            storkWidth = it.getDimension(R.styleable.GradientDrawableTextView_storkWidth, storkWidth)//描边宽度
            myCorners = it.getDimension(R.styleable.GradientDrawableTextView_corners, myCorners)//圆角
            storkColor = it.getColor(R.styleable.GradientDrawableTextView_storkColor, storkColor)//描边颜色
            myBackColor = it.getColor(R.styleable.GradientDrawableTextView_solid, myBackColor)//背景颜色
            myShape = it.getInt(R.styleable.GradientDrawableTextView_shape, myShape)//形状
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
