/*
 * On activity resume, stops the session timer, cancels a pending hide event or else posts a show
 * event, then attaches the trackers to the activity and records its class name.
 */
package app.display

import android.app.Activity
import androidx.core.util.Consumer
import app.replay.core.NorlaVoGlobals

internal class ActivityResumeListener(private val owner: SessionController) : Consumer<Activity> {
  override fun accept(activity: Activity) {
    with(owner) {
      logger.info("executeOnResume")
      sessionTimer.stop()
      // Cancel a pending hide event, or else send the show event.
      hideEventRunnable?.let {
        logger.info("canceling hide event event")
        handler.removeCallbacks(it)
      } ?: run {
        NorlaVoGlobals.instance().post(ShowEventTask(this))
      }
      activityTracker.attachToActivity(activity)
      glassAttacher.execute(activity)
      scrollWatcherController.attachToActivity(activity)
      // Anonymous or local activity classes have no canonical name and are skipped.
      activity.javaClass.canonicalName?.let {
        legacyComponents.recordActivityAppeared(it)
      }
    }
  }
}
