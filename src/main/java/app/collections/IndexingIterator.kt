/*
 * Wraps an iterator so that each element comes out paired with a running position that starts at
 * 0.
 */
package app.collections

internal class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> {
        // If the index is negative, the Int counter has wrapped past Int.MAX_VALUE, and
        // throwIndexOverflow is called before the wrapped iterator is advanced.
        val index = this.index++
        if (index < 0) throwIndexOverflow()

        return IndexedValue(index, iterator.next())
    }
}
