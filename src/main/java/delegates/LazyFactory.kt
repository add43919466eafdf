package delegates

/**
 * Makes the delegates behind the localized texts: each value is built on first read and kept.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
