package com.moengage.core.internal.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents device information.
 *
 * @property customDeviceAttributes List of custom device attributes.
 */
@Serializable
internal data class Device(
    @SerialName("custom_attributes") val customDeviceAttributes: List<DeviceAttributeDataPoint>
)
