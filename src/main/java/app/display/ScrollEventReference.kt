/*
 * Forwards each scroll position and time, plus the controller's timestamp, to its scroll tracker.
 */
package app.display

internal class ScrollEventReference(private val receiver: SessionController) : (Int, Int, Long) -> Unit {
  override fun invoke(x: Int, y: Int, time: Long) {
    receiver.scrollTracker.track(x, y, time, receiver.timestamp)
  }
}
