/*
 * Reads key and value live from the wrapped entry; setValue is unavailable.
 */
package collections.readonly

internal class ReadOnlyMapEntry(private val entry: Map.Entry<*, *>) : Map.Entry<Any?, Any?> {
    override val key: Any? get() = entry.key
    override val value: Any? get() = entry.value
}
