package collections.readonly

/**
 * Reads through to the wrapped collection; its iterator gives no way to remove.
 */
internal open class ReadOnlyCollection<T>(private val delegate: Collection<T>) : Collection<T> {
    override val size: Int get() = delegate.size
    override fun isEmpty(): Boolean = delegate.isEmpty()
    override fun contains(element: T): Boolean = delegate.contains(element)
    override fun containsAll(elements: Collection<T>): Boolean = delegate.containsAll(elements)
    override fun iterator(): Iterator<T> = ReadOnlyIterator(delegate.iterator())
}
