/*
 * Holds an image's width, height and raw bytes; equality, hashing and text all use the byte
 * contents, not array identity.
 */
package render.params

class TextureImage(
    val width: Int,
    val height: Int,
    val bytes: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TextureImage
        if (width != other.width) return false
        if (height != other.height) return false
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode gives equal bytes in separate arrays the same hash, matching equals.
        return (width * 31 + height) * 31 + bytes.contentHashCode()
    }

    override fun toString(): String {
        return "TextureImage(width=$width, height=$height, bytes=${bytes.contentToString()})"
    }
}
