/*
 * Pairs a value with its zero-based position.
 */
package app.collections

data class IndexedValue<out T>(val index: Int, val value: T)
