// Stand-in for MoEngage's notification configuration (an AAR class, not served).
package com.moengage.core.config

/**
 * How the SDK shows notifications: icons, the channel they are posted on, and display switches.
 */
data class NotificationConfig(
  val smallIcon: Int,
  val largeIcon: Int,
  val defaultChannel: String,
  val isMultipleNotificationInDrawerEnabled: Boolean,
  val isBuildingBackStackEnabled: Boolean,
  val isLargeIconDisplayEnabled: Boolean
)
