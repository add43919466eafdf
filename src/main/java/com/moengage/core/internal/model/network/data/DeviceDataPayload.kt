/*
 * Models a device-data request body for kotlinx.serialization, mapping each Kotlin property to the
 * JSON key in its SerialName, such as OS_VERSION or MOE_GAID. The six identity fields must be
 * passed explicitly but may be null. Carrier, screen metrics, advertising id, limit-ad-tracking
 * flag and device id default to null. meta and queryParams are required and non-null, and they
 * nest under "meta" and "query_params".
 */
package com.moengage.core.internal.model.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The limit-ad-tracking value is typed as Int, not Boolean, so it serializes as a number.
 * queryParams stays a raw JsonObject, so its keys are not checked here.
 */
@Serializable
internal data class DeviceDataPayload(

    @SerialName(value = "OS_VERSION")
    val osVersion: String?,

    @SerialName(value = "OS_API_LEVEL")
    val osApiLevel: Int?,

    @SerialName(value = "DEVICE")
    val deviceName: String?,

    @SerialName(value = "MODEL")
    val modelName: String?,

    @SerialName(value = "PRODUCT")
    val productName: String?,

    @SerialName(value = "MANUFACTURER")
    val manufacturerName: String?,

    @SerialName(value = "CARRIER")
    val carrierName: String? = null,

    @SerialName(value = "DENSITYDPI")
    val deviceDensityDpi: Int? = null,

    @SerialName(value = "WIDTH")
    val deviceWidth: Int? = null,

    @SerialName(value = "HEIGHT")
    val deviceHeight: Int? = null,

    @SerialName(value = "MOE_GAID")
    val gaid: String? = null,

    @SerialName(value = "MOE_ISLAT")
    val isLimitedAdTracking: Int? = null,

    @SerialName(value = "DEVICE_ID")
    val androidId: String? = null,

    @SerialName(value = "meta")
    val meta: DeviceMeta,

    @SerialName(value = "query_params")
    val queryParams: JsonObject
)
