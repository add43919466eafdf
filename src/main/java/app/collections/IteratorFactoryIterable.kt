/*
 * Each iterator() call gets a fresh source iterator, indexed from 0.
 */
package app.collections

internal class IteratorFactoryIterable<out T> (
  private val factory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {
  override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(factory())
}
