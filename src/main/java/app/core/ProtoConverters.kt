/*
 * Extension helpers that convert between java.util.Date, protobuf Timestamp, Android Uri and the
 * State and CommonProtos value types. Time conversions work in epoch milliseconds. Map conversions
 * keep every key and wrap each value as a string value.
 */
package app.core

import android.net.Uri
import com.solraren.proto.state.v1.State
import com.google.protobuf.Timestamp
import io.heap.core.common.proto.CommonProtos
import java.util.Date

internal fun Date.addMillis(duration: Long): Date {
    return Date(this.time + duration)
}

internal fun Timestamp.Builder.nowTimestamp(): Timestamp {
    return buildTimestamp(
        millis = System.currentTimeMillis(),
    )
}

internal fun Timestamp.toMillis(): Long {
    // Integer division drops sub-millisecond nanos: 1 s and 500,999,999 ns gives 1,500 ms.
    return this.seconds * 1_000 + this.nanos / 1_000_000
}

private fun Timestamp.Builder.buildTimestamp(millis: Long): Timestamp {
    // Splits millis into whole seconds and a nanosecond remainder: 1,500 ms becomes 1 s and
    // 500,000,000 ns.
    return this
        .setSeconds(millis / 1_000)
        .setNanos(((millis % 1_000) * 1_000_000).toInt())
        .build()
}

internal fun State.Value.toCommonValue(): CommonProtos.Value {
    // Only the string field of the State value is copied.
    return CommonProtos.Value.newBuilder()
        .setString(this.string)
        .build()
}

internal fun Map<String, State.Value>.toCommonValueMap(): Map<String, CommonProtos.Value> {
    return this.mapValues { (_, nextValue) -> nextValue.toCommonValue() }
}

internal fun Timestamp.toDate(): Date {
    // Uses the same arithmetic as toMillis, so sub-millisecond precision is dropped here too.
    return Date(this.seconds * 1000 + this.nanos / 1_000_000)
}

internal fun Uri.toUrlProto(): CommonProtos.PageviewInfo.Url {
    return CommonProtos.PageviewInfo.Url.newBuilder()
        .apply {
            // Only the non-null parts of the Uri are copied; host, path, query and fragment are
            // the only parts carried over.
            this@toUrlProto.host?.let { setHost(it) }
            this@toUrlProto.path?.let { setPath(it) }
            this@toUrlProto.query?.let { setQuery(it) }
            this@toUrlProto.fragment?.let { setFragment(it) }
        }.build()
}

internal fun Map<String, String>.toStateValueMap(): Map<String, State.Value> {
    return this.mapValues { (_, nextValue) ->
        State.Value.newBuilder()
            .setString(nextValue)
            .build()
    }
}

internal fun Map<String, String>.toCommonValueMapFromStrings(): Map<String, CommonProtos.Value> {
    return this.mapValues { (_, value) ->
        CommonProtos.Value.newBuilder().setString(value).build()
    }
}
