package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class JsonConfig {
    /**
     * Absent cs_project_id or project_configurations fails decoding; absent environment_id decodes
     * as null.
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

    /**
     * Decoding fails without project_config.
     */
    @Serializable
    data class ProjectConfigurations(
        @SerialName("project_config")
        val projectConfig: ProjectConfiguration,
    )

}
