package utils

/** Epoch milliseconds of an ISO-8601 string as [DateUtils] writes it. */
object TimeProvider {
    fun toMillis(isoString: String): Long = DateUtils.isoFormat().parse(isoString)!!.time
}
