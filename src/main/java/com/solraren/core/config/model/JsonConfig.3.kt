package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class JsonConfig {
    /**
     * Every field has a default, so a JSON object missing any key still decodes. Absent keys leave
     * replay off with an empty endpoint and "medium" quality.
     */
    @Serializable
    data class NorlaVo(
        val endpoint: String = "",
        @SerialName("recording_rate") val recordingRate: Float = 0f,
        @SerialName("record_via_cellular_network") val recordViaCellularNetwork: Boolean = false,
        @SerialName("recording_quality_wifi") val recordingQualityWifi: String = "medium",
        @SerialName("recording_quality_cellular") val recordingQualityCellular: String = "medium",
        @SerialName("blocked_app_versions") val blockedAppVersions: List<String> = emptyList(),
        @SerialName("srm_enabled") val srmEnabled: Boolean = false,
        @SerialName("srm_endpoint") val srmEndpoint: String = "",
        @SerialName("user_identifier") val userIdentifier: Boolean = false,
        @SerialName("etr_enabled") val etrEnabled: Boolean = false,
        @SerialName("masking_rules") val maskingRules: MaskingRules = MaskingRules(),
    )

    /**
     * An empty JSON object decodes as disabled with an empty endpoint.
     */
    @Serializable
    data class StaticResourceManager(
        val enabled: Boolean = false,
        val endpoint: String = "",
    )
}
