// Stand-in for FaceUnity's number helper (com.faceunity.core, not served here): equality, with a small tolerance
// for floating-point values.
package com.faceunity.core.utils

import kotlin.math.abs

object NumberUtils {
    fun isEqual(a: Int, b: Int): Boolean = a == b

    fun isEqual(a: Float, b: Float): Boolean = abs(a - b) < 1e-6f

    fun isEqual(a: Double, b: Double): Boolean = abs(a - b) < 1e-9
}
