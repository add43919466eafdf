package util

import com.facebook.react.bridge.ReadableArray

object ReactNativeArrayUtils {
    /** The array's string items, in order; other items are left out. */
    fun readableArrayToList(array: ReadableArray): List<String> =
        (0 until array.size()).mapNotNull { array.toArrayList()[it] as? String }
}
