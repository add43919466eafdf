/*
 * Records the show event with an empty payload under the Fallback policy at the controller's
 * timestamp, then logs the current session number.
 */
package app.display

import app.tracking.EventPolicy.Standard.Fallback

internal class ShowEventTask(private val controller: SessionController) : () -> Unit {
  override fun invoke() {
    controller.eventTracker.recordEvent(
      EmptyEventTracker,
      Fallback,
      timestamp = controller.timestamp
    )
    controller.logger.debug("Starting with Session number: " + controller.sessionCounter.sessionNumber())
    controller.logger.info("sending show event")
  }
}
