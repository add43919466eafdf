/*
 * Outer record for one log entry sent over the network: a log type and a send time as strings,
 * wrapping a LogRequestLakeField body.
 */
package com.moengage.core.internal.model.network.logger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LogRequestField(
    @SerialName("log_type")
    val logType: String,
    @SerialName("sent_time")
    val sentTime: String,
    @SerialName("lake_fields")
    val lakeFields: LogRequestLakeField
)
