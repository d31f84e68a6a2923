/*
 * Holds a buffered-frame count, a position and an angle as one immutable value, with equality,
 * hashing and text all built from those three fields.
 */
package render.params

import com.faceunity.core.utils.NumberUtils

class AnimFilterParams(val bufferFrames: Int, val position: Float, val angle: Float) {

    // Fields are compared through NumberUtils rather than with ==
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnimFilterParams
        return NumberUtils.isEqual(other.bufferFrames, bufferFrames) &&
            NumberUtils.isEqual(other.position, position) &&
            NumberUtils.isEqual(other.angle, angle)
    }

    override fun hashCode(): Int {
        // Folds the three field hashes in the order bufferFrames, position, angle, multiplying the
        // running total by 31 before each next field.
        return (bufferFrames.hashCode() * 31 + position.hashCode()) * 31 + angle.hashCode()
    }

    override fun toString(): String {
        return "FUAvatarAnimFilterParams(nBufferFrames=$bufferFrames, pos=$position, angle=$angle)"
    }
}
