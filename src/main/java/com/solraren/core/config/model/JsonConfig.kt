package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class JsonConfig {

    /**
     * An absent "collection_rules" key decodes to an empty list.
     */
    @Serializable
    data class ApiErrors(
        @SerialName("collection_rules")
        val collectionRules: List<CollectionRule> = emptyList()
    ) {

        /**
         * Every field has a default, so an empty JSON object decodes to a rule with null filters
         * and all collection switched off.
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
         * No field has a default, so decoding fails when any key is missing.
         */
        @Serializable
        data class CustomHeader(
            @SerialName("header_name")
            val headerName: String,
            val encrypted: Boolean,
            val type: String,
        )

        /**
         * All four keys are required; a missing one fails decoding.
         */
        @Serializable
        data class BodyAttributePath(
            val path: String,
            val encrypted: Boolean,
            val primary: Boolean,
            val type: String,
        )
    }
}
