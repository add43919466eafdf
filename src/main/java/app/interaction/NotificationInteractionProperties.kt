/*
 * An immutable value holding the source and text details of one notification.
 */
package app.interaction

data class NotificationInteractionProperties(
    val source: NotificationSource,
    val titleText: String?,
    val bodyText: String?,
    val category: String?,
    val action: String?,
    val componentOrClassName: String?
)
