/*
 * Holds one keyed resource's bytes and MIME type, with identity based on the key alone.
 */
package app.srm.upload

class SrmResource(
    val resourceKey: String,
    val data: ByteArray,
    val mimeType: String,
) {
    /**
     * Two resources with the same key but different data or MIME type are equal, so a set or map
     * keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SrmResource
        return resourceKey == other.resourceKey
    }

    override fun hashCode(): Int = resourceKey.hashCode()

    override fun toString(): String {
        return "SrmResource(key=$resourceKey, data=${data.contentToString()}, mimeType=$mimeType)"
    }
}
