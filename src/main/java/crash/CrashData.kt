package crash

/**
 * Data class, so equals, hashCode and copy cover all four constructor fields.
 */
data class CrashData
/**
 * Creates a CrashData object using an id, trace, time, and crashId.
 * Used to store crash traces in the debugger.
 */
(val id: Int, val trace: String, val time: Long, val crashId: String)
