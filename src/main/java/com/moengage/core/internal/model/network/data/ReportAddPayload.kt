/*
 * Groups the data for one report sync request: a view count and view details, sync metadata,
 * optional batch identifiers and query parameters, serialized by kotlinx under the keys shown.
 */
package com.moengage.core.internal.model.network.data

import com.moengage.core.internal.model.data.BatchIdentifiers
import com.moengage.core.internal.model.data.ReportSyncMeta
import com.moengage.core.internal.model.data.ViewInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only identifiers has a default (null), so it alone may be left out when building one; viewsCount
 * is stored as given and never checked against the size of viewsInfo.
 */
@Serializable
internal data class ReportAddPayload(
    @SerialName("viewsCount")
    val viewsCount: Int,
    @SerialName("viewsInfo")
    val viewsInfo: List<ViewInfo>,
    @SerialName("meta")
    val meta: ReportSyncMeta,
    @SerialName("identifiers")
    val identifiers: BatchIdentifiers? = null,
    @SerialName("query_params")
    val queryParams: JsonObject,
)
