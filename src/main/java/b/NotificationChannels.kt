/*
 * Holds one notification channel id as a compile-time string constant.
 */
package b

object NotificationChannels {
  const val defaultChannel: String = "default"
}
