/*
 * Copies a React array into a plain Kotlin list.
 */
package mapper

import com.facebook.react.bridge.ReadableArray

object ReadableArrayMapper {
    fun toList(array: ReadableArray): List<Any?> = array.toArrayList()
}
