/*
 * Default callback that ignores the visible range and scroll depth it is given.
 */
package scroll.tracking

internal object NoOpCallback3 : (Int, Int, Long) -> Unit {
    override fun invoke(visibleFirst: Int, visibleLast: Int, scrollDepth: Long) {
        // Do nothing.
    }
}
