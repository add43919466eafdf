/*
 * Describes a detected file type by a name and an optional subtype, and declares the matcher
 * contract that reads a header prefix and returns a type or UNKNOWN.
 */
package filetype

class FileType(val name: String, private val subtype: String?) {

    /**
     * Equality compares both name and subtype, while toString shows only the name.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FileType -> false
            name != other.name -> false
            subtype != other.subtype -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (subtype?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return name
    }

    interface Matcher {
        val signatureLength: Int
        fun match(header: ByteArray, length: Int): FileType
    }

    companion object {
        @JvmField
        val UNKNOWN = FileType("UNKNOWN", null)
    }
}
