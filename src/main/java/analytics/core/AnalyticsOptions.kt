/*
 * Holds the SDK's capture, upload and session replay settings. They are built through the
 * constructor defaults or step by step through the nested Builder, whose field defaults mirror the
 * constructor's. toMap flattens every setting under string keys. toConfig turns the settings into
 * a PaConfig and adds fixed uploader, behavior, identifier and data-management values. Equality,
 * hashing and the string form are written by hand over all eight settings, so a new setting must
 * be added to each of them as well as to the Builder, toMap and toConfig.
 */
package analytics.core

import analytics.model.PaConfig
import java.net.URI
import java.net.URL

/**
 * Options to set the behavior of the SDK.
 */
class AnalyticsOptions(
    /**
     * If `true `View autocapture` is enabled.
     */
    val isEnableViewAutocapture: Boolean = false,

    /**
     * If `true`, pageviews will be disabled.
     */
    private val disablePageviewAutocapture: Boolean = false,

    /**
     * If `true`, push notifications event will be sent.
     */
    val isEnablePushNotificationAutocapture: Boolean = false,

    /**
     * If `true`, push notification title contained in pushes will be added as an event property.
     */
    val isEnablePushNotificationTitleAutocapture: Boolean = false,

    /**
     * If `true`, push notification body contained in pushes will be added as an event property.
     */
    val isEnablePushNotificationBodyAutocapture: Boolean = false,

    /**
     * Custom base uri to which data is sent, for example to route data through a proxy.
     */
    private val baseUri: URI = DEFAULT_BASE_URI,

    /**
     * The time interval in fractions of seconds whereas the data payload is sent to the server.
     */
    private val uploadInterval: Double = 15.0,

    /**
     * If `true`, session replay is started automatically
     */
    val isNorlaVoAutoStart: Boolean = true,
) {
    /**
     * Mutable collector whose setters each store one value and return the same Builder so calls
     * can be chained. build copies the current values into a new AnalyticsOptions, so later setter
     * calls do not change instances already built.
     */
    class Builder {
        private var enableViewAutocapture = false
        private var disablePageviewAutocapture = false
        private var enablePushNotificationAutocapture = false
        private var enablePushNotificationTitleAutocapture = false
        private var enablePushNotificationBodyAutocapture = false
        /**
         * Reads the same companion constant the constructor uses as its default, so an untouched
         * Builder and a default constructor call produce equal options.
         */
        private var baseUri = getDefaultBaseUri()
        /**
         * Seconds, matching the constructor default of 15.0.
         */
        private var uploadInterval = 15.0
        private var norlaVoAutoStart = true

        fun setEnableViewAutocapture(enableViewAutocapture: Boolean): Builder {
            this.enableViewAutocapture = enableViewAutocapture
            return this
        }

        fun setDisablePageviewAutocapture(disablePageviewAutocapture: Boolean): Builder {
            this.disablePageviewAutocapture = disablePageviewAutocapture
            return this
        }

        fun setEnablePushNotificationAutocapture(enablePushNotificationAutocapture: Boolean): Builder {
            this.enablePushNotificationAutocapture = enablePushNotificationAutocapture
            return this
        }

        fun setEnablePushNotificationTitleAutocapture(enablePushNotificationTitleAutocapture: Boolean): Builder {
            this.enablePushNotificationTitleAutocapture = enablePushNotificationTitleAutocapture
            return this
        }

        fun setEnablePushNotificationBodyAutocapture(enablePushNotificationBodyAutocapture: Boolean): Builder {
            this.enablePushNotificationBodyAutocapture = enablePushNotificationBodyAutocapture
            return this
        }

        fun setBaseUri(baseUri: URI): Builder {
            this.baseUri = baseUri
            return this
        }

        fun setNorlaVoAutoStart(norlaVoAutoStart: Boolean): Builder {
            this.norlaVoAutoStart = norlaVoAutoStart
            return this
        }

        /**
         * Passes every field by name, so reordering the constructor parameters cannot silently
         * swap values of the same type.
         */
        fun build(): AnalyticsOptions {
            return AnalyticsOptions(
                isEnableViewAutocapture = enableViewAutocapture,
                disablePageviewAutocapture = disablePageviewAutocapture,
                isEnablePushNotificationAutocapture = enablePushNotificationAutocapture,
                isEnablePushNotificationTitleAutocapture = enablePushNotificationTitleAutocapture,
                isEnablePushNotificationBodyAutocapture = enablePushNotificationBodyAutocapture,
                baseUri = baseUri,
                uploadInterval = uploadInterval,
                isNorlaVoAutoStart = norlaVoAutoStart
            )
        }
    }

    /**
     * Keys drop the is prefix of the public properties. baseUri is stored as its string form, and
     * uploadInterval stays a Double in seconds.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "enableViewAutocapture" to isEnableViewAutocapture,
            "disablePageviewAutocapture" to disablePageviewAutocapture,
            "enablePushNotificationAutocapture" to isEnablePushNotificationAutocapture,
            "enablePushNotificationTitleAutocapture" to isEnablePushNotificationTitleAutocapture,
            "enablePushNotificationBodyAutocapture" to isEnablePushNotificationBodyAutocapture,
            "baseUri" to baseUri.toString(),
            "uploadInterval" to uploadInterval,
            "norlaVoAutoStart" to isNorlaVoAutoStart,
        )
    }

    /**
     * envId is passed through unchanged as environmentId and is null by default. The interval goes
     * from seconds to milliseconds, e.g. 15.0 gives 15000 and 0.25 gives 250, and toLong truncates
     * any fraction of a millisecond.
     */
    fun toConfig(envId: Long? = null) =
        PaConfig(
            uploader = PaConfig.Uploader(
                baseURL = runCatching {
                    // Gives null when the base URI, ignoring trailing slashes, equals the default,
                    // so only a custom base URI reaches the uploader; the default with a trailing
                    // slash still gives null. If URL cannot parse the string, getOrThrow rethrows
                    // that exception to the caller of toConfig.
                    URL(baseUri.toString()).takeIf {
                        baseUri.toString().trimEnd('/') != DEFAULT_BASE_URI.toString() }
                }.getOrThrow(),
                uploadIntervalMillis = (1000 * uploadInterval).toLong(),
                maximumBatchCountPerUpload = 5,
                messageBatchMessageLimit = 100,
            ),
            behavior = PaConfig.Behavior(
                enableUploadsInBackground = false,
                clearEventPropertiesOnNewUser = false,
                resumePreviousSessionOnStart = true
            ),
            environmentId = envId,
            identifiers = PaConfig.Identifiers(enableVendorId = false, enableAdvertiserId = false),
            autocapture = PaConfig.Autocapture(
                pageview = PaConfig.Autocapture.Pageview(
                    enabled = !disablePageviewAutocapture
                ),
                interaction = PaConfig.Autocapture.Interaction(),
                pushNotification = PaConfig.Autocapture.PushNotification(),
            ),
            dataManagement = PaConfig.DataManagement(
                pruningLookBackWindowDays = 6,
                maximumDatabaseSizeBytes = -1L,
            )
        )

    companion object {
        // Shared default for the constructor, the Builder and the comparison in toConfig.
        private val DEFAULT_BASE_URI = URI("https://upload.analytics.example")

        fun getDefaultBaseUri(): URI {
            return DEFAULT_BASE_URI
        }
    }

    /**
     * Combines the eight settings with the usual multiply-by-31 scheme, booleans counting as 1 or
     * 0, over the same fields that equals compares, so equal options hash alike.
     */
    override fun hashCode(): Int {
        var result = if (isEnableViewAutocapture) 1 else 0
        result = 31 * result + (if (disablePageviewAutocapture) 1 else 0)
        result = 31 * result + (if (isEnablePushNotificationAutocapture) 1 else 0)
        result = 31 * result + (if (isEnablePushNotificationTitleAutocapture) 1 else 0)
        result = 31 * result + (if (isEnablePushNotificationBodyAutocapture) 1 else 0)
        result = 31 * result + baseUri.hashCode()
        result = 31 * result + uploadInterval.hashCode()
        result = 31 * result + (if (isNorlaVoAutoStart) 1 else 0)
        return result
    }

    /**
     * Compares every setting, including the private ones, and returns false at the first
     * difference; the interval is compared through compareTo rather than ==.
     */
    override fun equals(other:Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsOptions) return false

        if (isEnableViewAutocapture != other.isEnableViewAutocapture) return false
        if (disablePageviewAutocapture != other.disablePageviewAutocapture) return false
        if (isEnablePushNotificationAutocapture != other.isEnablePushNotificationAutocapture) return false
        if (isEnablePushNotificationTitleAutocapture != other.isEnablePushNotificationTitleAutocapture) return false
        if (isEnablePushNotificationBodyAutocapture != other.isEnablePushNotificationBodyAutocapture) return false
        if (baseUri != other.baseUri) return false
        if (uploadInterval.compareTo(other.uploadInterval) != 0) return false
        if (isNorlaVoAutoStart != other.isNorlaVoAutoStart) return false

        return true
    }

    /**
     * Lists all eight settings under the same names that toMap uses as keys.
     */
    override fun toString(): String {
        return ("AnalyticsOptions(enableViewAutocapture="
                + isEnableViewAutocapture
                + ", disablePageviewAutocapture="
                + disablePageviewAutocapture
                + ", enablePushNotificationAutocapture="
                + isEnablePushNotificationAutocapture
                + ", enablePushNotificationTitleAutocapture="
                + isEnablePushNotificationTitleAutocapture
                + ", enablePushNotificationBodyAutocapture="
                + isEnablePushNotificationBodyAutocapture
                + ", baseUri="
                + baseUri
                + ", uploadInterval="
                + uploadInterval
                + ", norlaVoAutoStart="
                + isNorlaVoAutoStart
                + ")")
    }
}
