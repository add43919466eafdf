/*
 * Wraps an Int as an inline key phase, with three named values: 0, 1 and 2.
 */
package app.input.keyevent

@JvmInline
value class KeyPhase(val value: Int) {
  companion object {
    val first = KeyPhase(0)
    val second = KeyPhase(1)
    val third = KeyPhase(2)
  }
}
