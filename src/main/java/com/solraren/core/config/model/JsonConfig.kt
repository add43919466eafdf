/*
 * Serializable data classes that kotlinx.serialization maps to and from a JSON configuration
 * document, with snake_case JSON keys bound to Kotlin properties through SerialName. Decoding
 * starts at RootConfig, which carries the numeric project id and wraps ProjectConfiguration inside
 * ProjectConfigurations. Properties with defaults may be absent from the JSON, while those without
 * defaults must be present. ProjectConfiguration holds no project id after decoding until
 * updateCsProjectId copies it in from the root.
 */
package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class JsonConfig {

    /**
     * A missing collection_rules key decodes to an empty list rather than failing.
     */
    @Serializable
    data class ApiErrors(
        @SerialName("collection_rules")
        val collectionRules: List<CollectionRule> = emptyList()
    ) {

        /**
         * Every property has a default, so an empty JSON object decodes to a rule whose url,
         * status code and body content are null and whose collect flags are all false.
         */
        @Serializable
        data class CollectionRule(
            val url: String? = null,
            @SerialName("status_code")
            val statusCode: Int? = null,
            @SerialName("body_content")
            val bodyContent: String? = null,
            @SerialName("collect_query_params")
            val collectQueryParams: Boolean = false,
            @SerialName("collect_request_body")
            val collectRequestBody: Boolean = false,
            @SerialName("collect_response_body")
            val collectResponseBody: Boolean = false,
            @SerialName("body_attribute_paths")
            val bodyAttributePaths: List<BodyAttributePath> = emptyList(),
            @SerialName("custom_headers")
            val customHeaders: List<CustomHeader> = emptyList()
        )

        /**
         * No property here has a default, so a header entry missing any of its four keys makes
         * decoding throw a SerializationException.
         */
        @Serializable
        data class CustomHeader(
            @SerialName("header_name")
            val headerName: String,
            val encrypted: Boolean,
            val type: String,
        )

        /**
         * Like CustomHeader, all four keys are required for decoding to succeed.
         */
        @Serializable
        data class BodyAttributePath(
            val path: String,
            val encrypted: Boolean,
            val primary: Boolean,
            val type: String,
        )
    }

    /**
     * Only environment_id may be omitted and then reads as null; cs_project_id and
     * project_configurations must be present.
     */
    @Serializable
    data class RootConfig(
        @SerialName("cs_project_id")
        val csProjectId: Int,
        @SerialName("environment_id")
        val environmentId: String? = null,
        @SerialName("project_configurations")
        val projectConfigurations: ProjectConfigurations,
    )

    @Serializable
    data class ProjectConfigurations(
        @SerialName("project_config")
        val projectConfiguration: ProjectConfiguration,
    )

    /**
     * With no keys given this yields an empty endpoint, a zero recording rate, every flag false
     * and "medium" for both quality strings.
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

    @Serializable
    data class StaticResourceManager(
        val enabled: Boolean = false,
        val endpoint: String = "",
    )

    /**
     * The project's settings: whether collection is on, the endpoint events go to, the session
     * timeout in seconds, the sampling, and the replay and static resource settings. The project
     * id comes from the root (updateCsProjectId).
     */
    @Serializable
    data class ProjectConfiguration(
        val enabled: Boolean = false,
        val endpoint: String = "",
        @SerialName("session_timeout") val sessionTimeout: Int = 0,
        val sample: Double = 1.0,
        @SerialName("norla_vo") val norlaVo: NorlaVo = NorlaVo(),
        @SerialName("static_resource_manager") val staticResourceManager: StaticResourceManager = StaticResourceManager(),
    ) {
        // Declared in the body, so the data class equals, hashCode, toString and copy ignore it:
        // copy() returns an instance holding 0 again.
        var csProjectId: Int = 0
            private set

        fun updateCsProjectId(id: Int) {
            csProjectId = id
        }
    }

    /**
     * An absent text_maskings key gives null rather than an empty list.
     */
    @Serializable
    data class MaskingRules(
        @SerialName("text_maskings") val textMaskings: List<MaskingRulesTextMasking>? = null,
    )

    /**
     * An absent replacement reads as an empty string, while pattern and label read as null.
     */
    @Serializable
    data class MaskingRulesTextMaskedPatterns(
        val pattern: String? = null,
        val replacement: String = "",
        val label: String? = null,
    )
}
