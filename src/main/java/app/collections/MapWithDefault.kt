package app.collections

/**
 * A map that answers a missing key with a default of its own instead of failing.
 */
interface MapWithDefault<K, out V> : Map<K, V> {
    fun getOrImplicitDefault(key: K): V
}
