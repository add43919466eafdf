/*
 * Holds a byte payload with its URL and compares containers by the bytes' content, not by array
 * identity, which default data-class equality would use for a ByteArray.
 */
package app.norlavo.dispatch

data class BatchContainer(
    val payload: ByteArray,
    val url: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchContainer

        if (!payload.contentEquals(other.payload)) return false
        if (url != other.url) return false

        return true
    }
    override fun hashCode(): Int {
        // Content-based hashing keeps hashCode consistent with the equals above.
        var result = payload.contentHashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
