/*
 * A plain View whose background is a GradientDrawable configured from the g_view_ attributes of
 * GradientDrawableView: fill colour, stroke width and colour, corner radius and shape. Setters
 * keep the fields and the drawable in step and reassign the background after every change.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zendenix.luckylottery.R

class GradientDrawableView : View {
    /**
     * Replacing this drawable changes the background only when a setter next assigns it.
     */
    var gradientDrawable: GradientDrawable = GradientDrawable()
    private var storkWidth = 0f
    private var myCorners = 0f
    private var storkColor = Color.WHITE
    private var myBackColor = Color.WHITE
    private var myShape = GradientDrawable.RECTANGLE

    constructor(context: Context?) : this(context, null, 0)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each attribute is read with its current field as default; a null context skips the block,
     * leaving no background set.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.GradientDrawableView)
        typedArray?.let {
            setStorkWidth(
                typedArray.getDimension(
                    R.styleable.GradientDrawableView_g_view_storkWidth,
                    this.storkWidth
                )
            )
            setMyCorners(typedArray.getDimension(R.styleable.GradientDrawableView_g_view_corners, this.myCorners))
            setStorkColor(typedArray.getColor(R.styleable.GradientDrawableView_g_view_storkColor, this.storkColor))
            setMyBackColor(typedArray.getColor(R.styleable.GradientDrawableView_g_view_solid, this.myBackColor))
            // The int goes straight to GradientDrawable.shape, so XML values must match its
            // constants, such as RECTANGLE 0 or OVAL 1.
            setMyShape(typedArray.getInt(R.styleable.GradientDrawableView_g_view_shape, this.myShape))
            // These apply again the values the setters above already pushed, then assign the
            // background once more.
            gradientDrawable.setColor(myBackColor)
            gradientDrawable.shape = myShape
            gradientDrawable.cornerRadius = myCorners
            gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
            background = gradientDrawable
            // Recycling hands the TypedArray back; reads after this are not allowed.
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
        // Width becomes whole pixels through toInt, and the stored colour is passed so only the
        // width changes.
        gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
        background = gradientDrawable
    }

    fun setStorkColor(stork: Int) {
        this.storkColor = stork
        // Passing the stored width keeps the stroke width when only the colour changes.
        gradientDrawable.setStroke(this.storkWidth.toInt(), this.storkColor)
        background = gradientDrawable
    }

}
