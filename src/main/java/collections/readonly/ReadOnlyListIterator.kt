/*
 * Forwards each step and index query to the wrapped list iterator, sharing its position; Java add,
 * set and remove throw UnsupportedOperationException.
 */
package collections.readonly

internal class ReadOnlyListIterator<T>(private val delegate: ListIterator<T>) : ListIterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun hasPrevious(): Boolean = delegate.hasPrevious()
    override fun next(): T = delegate.next()
    override fun nextIndex(): Int = delegate.nextIndex()
    override fun previous(): T = delegate.previous()
    override fun previousIndex(): Int = delegate.previousIndex()
}
