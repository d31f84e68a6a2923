/*
 * Holds one colour as red, green and blue plus an optional alpha, where a negative alpha (default
 * -1.0) means no alpha channel, so each array method returns three or four values.
 */
package render.params

import com.faceunity.core.utils.NumberUtils

class ColorRgbData(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double = -1.0
) {
    fun duplicate(): ColorRgbData {
        return ColorRgbData(red, green, blue, alpha)
    }

    // Components are compared through NumberUtils rather than with ==
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ColorRgbData
        return NumberUtils.isEqual(other.alpha, alpha) &&
            NumberUtils.isEqual(other.blue, blue) &&
            NumberUtils.isEqual(other.green, green) &&
            NumberUtils.isEqual(other.red, red)
    }

    override fun hashCode(): Int {
        return ((red.hashCode() * 31 + green.hashCode()) * 31 + blue.hashCode()) * 31 + alpha.hashCode()
    }

    override fun toString(): String {
        return "FUColorRGBData(red=$red, green=$green, blue=$blue, alpha=$alpha)"
    }

    /**
     * Returns the raw components; alpha is dropped only when it is below zero, so an alpha of 0.0
     * is still included.
     */
    fun toDoubleArray(): DoubleArray {
        if (alpha < 0)
            return doubleArrayOf(red, green, blue)
        else
            return doubleArrayOf(red, green, blue, alpha)
    }

    fun toNormalizedArray(): DoubleArray {
        if (alpha < 0)
            return doubleArrayOf(
                red / 255.0,
                green / 255.0,
                blue / 255.0
            )
        else
            return doubleArrayOf(
                red / 255.0,
                green / 255.0,
                blue / 255.0,
                alpha / 255.0
            )
    }
}
