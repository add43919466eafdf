package mapper

import com.facebook.react.bridge.ReadableMap

/** React maps as plain Kotlin maps, nested maps and arrays included. */
object MapMapper {
    fun toMap(map: ReadableMap): Map<String?, Any?> = HashMap<String?, Any?>(map.toHashMap())
}
