/*
 * Gives the drawable resource ids for the small and large notification icons.
 */
package b

import ae.elnetia.android.R

object NotificationIcons {
  val smallIcon: Int = R.drawable.ic_notification_small
  val largeIcon: Int = R.drawable.ic_notification_large
}
