/*
 * Serializable integration type and version strings, both required when decoding.
 */
package com.moengage.core.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class IntegrationMeta internal constructor(val type: String, val version: String) {

    internal companion object
}
