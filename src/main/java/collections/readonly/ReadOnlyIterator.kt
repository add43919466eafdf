/*
 * Wraps an iterator for reading only; removal from Java throws UnsupportedOperationException.
 */
package collections.readonly

internal class ReadOnlyIterator<T>(private val delegate: Iterator<T>) : Iterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun next(): T = delegate.next()
}
