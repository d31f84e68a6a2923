/*
 * A text view whose background is one GradientDrawable built from the GradientDrawableTextView
 * attributes: fill colour, stroke width and colour, corner radius and shape. Each setter stores
 * its value, updates the drawable and reassigns it as the background, so changes show with no
 * further call.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.zendenix.luckylottery.R

class GradientDrawableTextView : AppCompatTextView {
    /**
     * The setters reassign this field as the background, so another drawable put here shows only
     * after the next setter call.
     */
    var gradientDrawable: GradientDrawable = GradientDrawable()
    /**
     * Pixels, as getDimension returns; truncated when applied, so 2.7 becomes 2.
     */
    private var storkWidth = 0f
    private var myCorners = 0f
    private var storkColor = Color.WHITE
    private var myBackColor = Color.WHITE
    private var myShape = GradientDrawable.RECTANGLE

    constructor(context: Context?) : this(context, null, 0)


    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * The one- and two-argument constructors land here with defStyleAttr 0. With a null context no
     * attributes are read and no background is set. Each attribute falls back to its field's
     * value. The width is set before the colour, so the first stroke briefly uses the default
     * white.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.GradientDrawableTextView)
        typedArray?.let {
            setStorkWidth(
                typedArray.getDimension(
                    R.styleable.GradientDrawableTextView_storkWidth,
                    this.storkWidth
                )
            )
            setMyCorners(typedArray.getDimension(R.styleable.GradientDrawableTextView_corners, this.myCorners))
            setStorkColor(typedArray.getColor(R.styleable.GradientDrawableTextView_storkColor, this.storkColor))
            setMyBackColor(typedArray.getColor(R.styleable.GradientDrawableTextView_solid, this.myBackColor))
            setMyShape(typedArray.getInt(R.styleable.GradientDrawableTextView_shape, this.myShape))
            gradientDrawable.setColor(myBackColor)
            gradientDrawable.shape = myShape
            gradientDrawable.cornerRadius = myCorners
            gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
            background = gradientDrawable
            // The TypedArray goes back to the framework and must not be read after this.
            typedArray.recycle()
        }
    }

    fun getMyBackColor():Int{
        return myBackColor
    }

    fun getMyCorners():Float{
        return myCorners
    }

    fun getMyShape():Int{
        return myShape
    }

    fun getStorkWidth():Float{
        return storkWidth
    }

    fun getStorkColor():Int{
        return storkColor
    }


    fun setMyBackColor(myBackColor: Int) {
        this.myBackColor = myBackColor
        gradientDrawable.setColor(myBackColor)
        background = gradientDrawable
    }

    fun setMyCorners(corners: Float) {
        this.myCorners = corners
        gradientDrawable.cornerRadius = myCorners
        background = gradientDrawable
    }

    fun setMyShape(shape: Int) {
        this.myShape = shape
        gradientDrawable.shape = myShape
        background = gradientDrawable
    }

    fun setStorkWidth(width: Float) {
        this.storkWidth = width
        // setStroke takes width and colour together, so each stroke setter passes the other's
        // stored value to keep it.
        gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
        background = gradientDrawable
    }

    fun setStorkColor(stork: Int) {
        this.storkColor = stork
        gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
        background = gradientDrawable
    }

}
