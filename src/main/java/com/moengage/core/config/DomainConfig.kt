/*
 * Serializable holder for a custom base domain string.
 */
package com.moengage.core.config

import kotlinx.serialization.Serializable

@Serializable
internal data class DomainConfig internal constructor(val customBaseDomain: String) {

    internal companion object {
        fun createDefault(): DomainConfig {
            return DomainConfig("")
        }
    }
}
