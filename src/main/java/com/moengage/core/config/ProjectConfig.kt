/*
 * Serializable holder for a project identifier string.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
internal data class ProjectConfig internal constructor(val projectId: String) {

    internal companion object {
        fun createDefault(): ProjectConfig {
            return ProjectConfig("")
        }
    }
}
