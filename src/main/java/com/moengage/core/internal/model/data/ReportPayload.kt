/*
 * Serializable report body with a view count, the view details, and optional sync metadata and
 * identifiers.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.Serializable

/**
 * No property has a SerialName, so each property name is used as its serialized key.
 */
@Serializable
internal data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta? = null,
    val identifiers: BatchIdentifiers? = null
)
