/*
 * Presents a set of map entries as read-only: membership checks go through containsEntry to the
 * inherited contains, and iteration wraps each entry in ReadOnlyMapEntry as it is returned, so
 * callers never receive the underlying entry objects.
 */
package collections.readonly

internal class ReadOnlySet(
        private val delegate: Set<Map.Entry<*, *>>)
        : ReadOnlyCollection<Map.Entry<*, *>>(delegate), Set<Map.Entry<*, *>> {
    override fun contains(element: Map.Entry<*, *>): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: Map.Entry<*, *>): Boolean {
        return super.contains(element)
    }

    override fun iterator(): Iterator<Map.Entry<*, *>> {
        val iterator = delegate.iterator()
        return ReadOnlyEntryIterator(iterator)
    }

    internal class ReadOnlyEntryIterator(private val delegate: Iterator<Map.Entry<*, *>>) : Iterator<Map.Entry<*, *>> {
        override fun hasNext(): Boolean = delegate.hasNext()
        override fun next(): Map.Entry<*, *> {
            return ReadOnlyMapEntry(delegate.next())
        }
    }
}
