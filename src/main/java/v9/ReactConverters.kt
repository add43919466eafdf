package v9

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import io.evdezo.react.toWritableArray

/**
 * The React Native values of the runtime bridge as plain Kotlin maps, lists and numbers, and back:
 * reading goes through the maps' own conversion, writing through the React value converters of
 * io.evdezo.react.
 */
fun ReadableMap.toKotlinMap(): Map<String, Any?> = toHashMap()

fun Dynamic.toKotlinValue(): Any? = when (type) {
    ReadableType.Null -> null
    ReadableType.Boolean -> asBoolean()
    ReadableType.Number -> asDouble()
    ReadableType.String -> asString()
    ReadableType.Map -> asMap()?.toKotlinMap()
    ReadableType.Array -> asArray()?.toArrayList()
}

/** Maps and lists become React maps and arrays; other values go to JS as they are. */
fun Any.toReactValue(): Any? = when (this) {
    is Map<*, *> -> io.evdezo.react.toWritableMap(this)
    is List<*> -> toWritableArray(this)
    else -> this
}

fun Map<String, Any?>.toWritableMap(): WritableMap = io.evdezo.react.toWritableMap(this)
