/*
 * Names swipe direction codes and trims text before a separator.
 */
package swipe

internal object SwipeDirections {
    fun directionName(direction: Int): String =
        when (direction) {
            2 -> "Down"
            1 -> "Up"
            3 -> "Left"
            4 -> "Right"
            else -> "Complex"
        }

    fun afterSeparator(path: String): String {
        val separator = ">"
        // With no ">" in the path, indexOf returns -1, so the start is 0 and the whole path comes
        // back.
        return path.substring(path.indexOf(separator) + separator.length)
    }
}
