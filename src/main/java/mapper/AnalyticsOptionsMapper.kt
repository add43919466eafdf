/*
 * Turns the options map from JavaScript into AnalyticsOptions by passing each present key to its
 * builder setter. Keys that are missing or null leave the builder's default in place.
 */
package mapper

import analytics.core.AnalyticsOptions
import com.facebook.react.bridge.ReadableMap
import java.net.URI

/** The options JS passes, by the names AnalyticsOptions.toMap gives them; an absent key keeps its default. */
object AnalyticsOptionsMapper {
    fun toAnalyticsOptions(options: ReadableMap?): AnalyticsOptions {
        val builder = AnalyticsOptions.Builder()
        // A null map gives the builder's defaults.
        if (options == null) return builder.build()
        fun flag(key: String, set: (Boolean) -> Unit) {
            // Reads the flag only when the key is present and not null, so neither case throws.
            if (options.hasKey(key) && !options.isNull(key)) set(options.getBoolean(key))
        }
        flag("enableViewAutocapture") { builder.setEnableViewAutocapture(it) }
        flag("disablePageviewAutocapture") { builder.setDisablePageviewAutocapture(it) }
        flag("enablePushNotificationAutocapture") { builder.setEnablePushNotificationAutocapture(it) }
        flag("enablePushNotificationTitleAutocapture") { builder.setEnablePushNotificationTitleAutocapture(it) }
        flag("enablePushNotificationBodyAutocapture") { builder.setEnablePushNotificationBodyAutocapture(it) }
        flag("norlaVoAutoStart") { builder.setNorlaVoAutoStart(it) }
        // A malformed string makes the URI constructor throw URISyntaxException, which propagates
        // to the caller.
        if (options.hasKey("baseUri") && !options.isNull("baseUri")) builder.setBaseUri(URI(options.getString("baseUri")!!))
        return builder.build()
    }
}
