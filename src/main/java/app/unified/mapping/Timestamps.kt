/*
 * Converts between protobuf Timestamps, java.util.Date and epoch millis, and checks user expiry
 * against them. Conversions keep millisecond precision, routing millis through one private helper
 * that splits them into seconds and nanos.
 */
package app.unified.mapping

import com.solraren.proto.state.v1.State
import com.google.protobuf.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal fun Timestamp.Builder.now(): Timestamp {
    val elapsedMillis = System.currentTimeMillis()
    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
    // Splits the current epoch millis into whole seconds plus the leftover millis as nanos, so
    // 5250 ms gives 5 s and 250000000 ns.
    val nanos: Int = TimeUnit.MILLISECONDS.toNanos(elapsedMillis % 1000).toInt()
    return Timestamp.newBuilder().setSeconds(seconds).setNanos(nanos).build()
}

internal fun State.SdkUser.isExpiredFor(timeMillis: Long): Boolean {
    // Expiry needs the given time to be strictly after the stored expiration, so an equal time is
    // not yet expired.
    return fromMillis(timeMillis).isAfter(userExpirationDate)
}

// A missing timestamp counts as earlier than any other.
internal fun Timestamp.isAfter(other: Timestamp?): Boolean {
    if (other == null) return true
    return this.toDate().after(other.toDate())
}

internal fun Timestamp.toDate(): Date {
    // Nanos below a millisecond are dropped: 2 s and 1999999 ns give 2001 ms.
    return Date(this.seconds * 1_000 + this.nanos / 1_000_000)
}

internal fun Date.toTimestamp(): Timestamp =
    withMillis(Timestamp.newBuilder(), this.time)

internal fun fromMillis(timeMillis: Long): Timestamp =
    withMillis(Timestamp.newBuilder(), timeMillis)

private fun withMillis(builder: Timestamp.Builder, timeMillis: Long): Timestamp =
    builder
        .setSeconds(timeMillis / 1000)
        .setNanos(((timeMillis % 1000) * 1_000_000).toInt())
        .build()

// Builds a timestamp 13 months after the given time.
internal fun Timestamp.Builder.addMonths(timeMillis: Long): Timestamp {
    val calendar = Calendar.getInstance().apply {
        setTimeInMillis(timeMillis)
        // Calendar adds the months in the default time zone and clamps the day to the target
        // month's length.
        add(Calendar.MONTH, 13)
    }
    return withMillis(this, calendar.getTime().time)
}
