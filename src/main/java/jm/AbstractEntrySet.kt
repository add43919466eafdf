/*
 * Routes the set's membership checks and removals to the subclass hooks hasEntry and removeEntry,
 * and answers false without calling them for null or non-entry elements.
 */
package jm

import app.collections.AbstractSetBase

// Base for sets whose elements are map entries.
public abstract class AbstractEntrySet<K : Any, V : Any> :
  AbstractSetBase<MutableMap.MutableEntry<K, V>>() {
  // Subclasses must implement these two methods.
  public abstract fun removeEntry(element: Map.Entry<Any?, Any?>): Boolean

  public abstract fun hasEntry(element: Map.Entry<Any?, Any?>): Boolean

  override operator fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = when (element) {
    null, !is Map.Entry<*, *> -> false
    else -> containsEntry(element)
  }

  /**
   * Accepts entries of any key and value types and passes them straight to hasEntry, so contains
   * and outside callers share one check.
   */
  public fun containsEntry(element: Map.Entry<*, *>): Boolean = hasEntry(element)

  override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = when (element) {
    null, !is Map.Entry<*, *> -> false
    else -> removeEntry(element)
  }
}
