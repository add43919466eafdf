/*
 * Models the three ways the SDK can start as a sealed set of configurations, each carrying
 * analytics options, with factory functions to build them; the start code picks its setup path by
 * checking which subtype it gets.
 */
package csq.sdk

import analytics.core.AnalyticsOptions

internal sealed class SdkConfig {
    abstract val options: AnalyticsOptions

    data class DXAConfig internal constructor(override val options: AnalyticsOptions) : SdkConfig()
    /**
     * The id must parse as a Long, because start converts it with toLong before use.
     */
    data class PAConfig internal constructor(val id: String, override val options: AnalyticsOptions) : SdkConfig()

    data class CSQConfig internal constructor(val id: String, override val options: AnalyticsOptions) : SdkConfig()

    companion object Factory {
        fun createDxaConfig(options: AnalyticsOptions = AnalyticsOptions()): SdkConfig {
            return SdkConfig.DXAConfig(options)
        }

        fun createProductConfig(id: String, options: AnalyticsOptions): SdkConfig {
            return SdkConfig.PAConfig(id, options)
        }

        fun createMobileConfig(id: String, options: AnalyticsOptions): SdkConfig {
            return SdkConfig.CSQConfig(id, options)
        }
    }
}
