/*
 * When invoked, logs through the tracker's logger that the captured JSON string failed to parse as
 * a property map.
 */
package app.webview

internal class PropertyParseFailureLogger(private val host: EventTracker, private val jsonString: String) : () -> Unit {
    override operator fun invoke() {
        host.logger.log("[WebView] Failed to parse property map from json string: $jsonString")
    }
}
