/*
 * Builds a serializable quality-change record from three enums and flattens them into values that
 * serialize simply. The reason and quality level become strings, and the connection type is
 * reduced to a network status whose integer form is written as connection_type. The create factory
 * performs this mapping.
 */
package com.solraren.android.api.bridge.xpf.model

import com.newrelic.agent.android.instrumentation.Instrumented
import connectivity.ConnectionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.NetworkStatus
import qualitychange.QualityChangeReason
import replayquality.QualityLevel

@Serializable
@Instrumented
internal data class NorlaVoQualityChanged(
    val reason: String,
    @SerialName("quality_level") val qualityLevel: String,
    @SerialName("connection_type") val connectionType: Int
) {
    companion object {
        /**
         * CONNECTIVITY_ERROR maps to offline first, so it serializes to the same integer as
         * OFFLINE.
         */
        fun create(
            reason: QualityChangeReason,
            qualityLevel: QualityLevel,
            connectionType: ConnectionType
        ) =
            NorlaVoQualityChanged(
                reasonName(reason),
                qualityLevelName(qualityLevel),
                connectionStatus(connectionType).toInt()
            )

        private fun qualityLevelName(qualityLevel: QualityLevel): String =
            qualityLevel.name

        private fun reasonName(reason: QualityChangeReason): String =
            when (reason) {
                // Literal strings keep the serialized reason fixed even if the enum constants are
                // renamed.
                QualityChangeReason.configApplied -> "configApplied"
                QualityChangeReason.networkChanged -> "networkChanged"
                QualityChangeReason.cpuUsageChanged -> "cpuUsageChanged"
            }

        private fun connectionStatus(connectionType: ConnectionType): NetworkStatus =
            when (connectionType) {
                // Both no-connection states report offline.
                ConnectionType.OFFLINE,
                ConnectionType.CONNECTIVITY_ERROR
                -> NetworkStatus.NETWORK_STATUS_OFFLINE

                // Every other connection type falls into the cellular status, not only cellular
                // ones.
                ConnectionType.WIFI -> NetworkStatus.NETWORK_STATUS_WIFI
                else -> NetworkStatus.NETWORK_STATUS_CELLULAR
            }
    }
}
