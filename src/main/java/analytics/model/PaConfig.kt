/*
 * Holds an immutable, nested settings tree for an analytics client, with a default for every field
 * so that PaConfig() alone gives a complete configuration. Settings are changed only by building
 * new instances through data-class copy. withEnvironmentId sets the environment id, and normalized
 * rebuilds each nested group. Because copy carries over every field that is not passed, both
 * methods keep the same optionsIdentifier.
 */
package analytics.model

import java.net.URL
import java.util.UUID

/**
 * environmentId stays null until it is passed in or set through withEnvironmentId. A random
 * optionsIdentifier is drawn only when the constructor runs without one.
 */
data class PaConfig(
    val environmentId: Long? = null,
    val uploader: Uploader = Uploader(),
    val behavior: Behavior = Behavior(),
    val identifiers: Identifiers = Identifiers(),
    val autocapture: Autocapture = Autocapture(),
    val dataManagement: DataManagement = DataManagement(),
    val optionsIdentifier: UUID = UUID.randomUUID(),
) {
    // A new URL instance is built on every access; the setting solraren.analytics points it elsewhere.
    val defaultUrl: URL
        get() = URL(System.getProperty("solraren.analytics") ?: "https://mh.bf.vendor.example/")

    /**
     * Times are in milliseconds, so the default interval of 15000 is 15 seconds. Batch limits are
     * in bytes, messages and batches.
     */
    data class Uploader(
        val baseURL: URL? = null,
        val uploadIntervalMillis: Long = 15000,
        val messageBatchByteLimit: Int = 1_000_000,
        val messageBatchMessageLimit: Int = 200,
        val maximumBatchCountPerUpload: Int = 5,
    )

    /**
     * 5 * 60 * 1000L is 300000 ms, or five minutes. The L suffix makes the product a Long.
     */
    data class Behavior(
        val resumePreviousSessionOnStart: Boolean = true,
        val clearEventPropertiesOnNewUser: Boolean = false,
        val sessionExpirationTimeIntervalMillis: Long = 5 * 60 * 1000L,
        val enableUploadsInBackground: Boolean = false,
    )

    data class DataManagement(
        val pruningLookBackWindowDays: Int = 0,
        val maximumDatabaseSizeBytes: Long = 0,
    )

    data class Identifiers(
        val enableVendorId: Boolean = false,
        val enableAdvertiserId: Boolean = false,
    )

    data class Autocapture(
        val modules: Modules = Modules(),
        val pageview: Pageview = Pageview(),
        val interaction: Interaction = Interaction(),
        val pushNotification: PushNotification = PushNotification(),
    ) {
        data class Pageview(
            val enabled: Boolean = true,
            val enableTitleCapture: Boolean = true,
        )

        data class Interaction(
            val enabled: Boolean = true,
            val enableTextCapture: Boolean = true,
            val enableAccessibilityLabelCapture: Boolean = true,
            val hierarchyCaptureLimit: Int = 30,
        )

        data class Modules(
            val enableNative: Boolean = false,
            val enableReactNative: Boolean = false,
            val enableFlutter: Boolean = false,
            val enableNotifications: Boolean = false,
        )

        data class PushNotification(
            val enabled: Boolean = true,
            val enableTitleCapture: Boolean = false,
            val enableBodyCapture: Boolean = false,
        )
    }

    // Returns an equal configuration in which every nested part is a fresh instance.
    fun normalized(): PaConfig {
        // The URL is rebuilt from its external form, so the result holds a distinct URL object,
        // while a null baseURL stays null.
        val uploaderNormalized = uploader.copy(baseURL = uploader.baseURL?.let { URL(it.toExternalForm()) })
        val behaviorNormalized = behavior.copy()
        val identifiersNormalized = identifiers.copy()
        // A data-class copy is shallow, so autocapture.copy() alone would keep the same nested
        // instances. Each nested group is therefore copied explicitly.
        val autocaptureNormalized = autocapture.copy(
            modules = autocapture.modules.copy(),
            pageview = autocapture.pageview.copy(),
            interaction = autocapture.interaction.copy(),
            pushNotification = autocapture.pushNotification.copy(),
        )
        val dataManagementNormalized = dataManagement.copy()
        return copy(
            uploader = uploaderNormalized,
            behavior = behaviorNormalized,
            identifiers = identifiersNormalized,
            autocapture = autocaptureNormalized,
            dataManagement = dataManagementNormalized,
        )
    }

    /**
     * The receiver is left unchanged, and every other field, including optionsIdentifier, carries
     * over.
     */
    fun withEnvironmentId(environmentId: Long): PaConfig = copy(environmentId = environmentId)
}
