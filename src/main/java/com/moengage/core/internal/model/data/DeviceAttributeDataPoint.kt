package com.moengage.core.internal.model.data

import attributes.AttributeDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.AnySerializer

/**
 * Represents a device attribute data point.
 *
 * @property attributeName The name of the attribute.
 * @property attributeValue The value of the attribute.
 * @property attributeType The type of the attribute.
 * @property attributeDataType The data type of the attribute; not serialized.
 * @property trackedTime The timestamp when the attribute was tracked.
 */
@Serializable
internal data class DeviceAttributeDataPoint(
    @SerialName("name") val attributeName: String,
    @SerialName("value") @Serializable(with = AnySerializer::class) val attributeValue: Any,
    @SerialName("type") val attributeType: AttributeType? = null,
    @Transient val attributeDataType: AttributeDataType = AttributeDataType.STRING,
    @SerialName("gmt_ts") val trackedTime: Long
)
