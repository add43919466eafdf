/*
 * Reverses a mutable list's element order without allocating another list.
 */
package app.collections

import java.util.Collections

fun <T> MutableList<T>.reverseInPlace(): Unit = Collections.reverse(this)
