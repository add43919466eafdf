/*
 * Looks up a map value and fails on keys that are absent.
 */
package app.collections

import java.util.NoSuchElementException

fun <K, V> Map<K, V>.getOrFail(key: K): V {
  if (this is MapWithDefault) return getOrImplicitDefault(key)

  val value = get(key)

  // A null value is returned only when the key is present. For example, mapOf("a" to
  // null).getOrFail("a") returns null.
  if (value == null && !containsKey(key)) {
    throw NoSuchElementException("Key $key is missing in the map.")
  } else {
    @Suppress("UNCHECKED_CAST") return value as V
  }
}
