/*
 * Lets a read-only collection wrapper serve as a Set, adding no members.
 */
package collections.readonly

internal class ReadOnlyCollectionSet(delegate: kotlin.collections.Collection<Any?>) : ReadOnlyCollection<Any?>(delegate), kotlin.collections.Set<Any?>
