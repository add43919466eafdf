/*
 * Holds metadata about one batch of reported data as a kotlinx.serialization record. Properties
 * marked with @SerialName are written under the short JSON keys given there, and the rest are
 * written under their own property names.
 */
package com.moengage.core.internal.model.data

import batching.TriggerPoint
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.model.network.data.DeviceTrackingPreference
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so decoding accepts JSON that leaves out any key. batchNumber
 * defaults to -1 rather than null, and the var properties can be reassigned after the object is
 * built.
 */
@Serializable
internal data class ReportSyncMeta(
    @SerialName("bid")
    var bid: String? = null,
    @SerialName("request_time")
    var requestTime: String? = null,
    @SerialName("b_num")
    val batchNumber: Long = -1L,
    val source: List<BatchSource> = emptyList(),
    val session: BatchSession? = null,
    @SerialName("dev_pref")
    val devicePreferences: DeviceTrackingPreference? = null,
    val integratedModules: Map<String, String>? = null,
    val integrations: List<IntegrationMeta>? = null,
    @SerialName("featuresUsage")
    val featureUsage: Map<String, String>? = null,
    @SerialName("appState")
    var applicationState: String? = null,
    @SerialName("t_p")
    var triggerPoint: TriggerPoint? = null,
    @SerialName("r_c")
    var retryCount: Int? = null,
    @SerialName("r_r")
    var retryReason: String? = null,
    @SerialName("l_b")
    var lastFailedBatch: JsonObject? = null,
)
