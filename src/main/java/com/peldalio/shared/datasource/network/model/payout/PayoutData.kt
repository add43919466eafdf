package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields but intent default to null, so their JSON keys may be absent; snake_case keys map
 * onto the properties. Parcelable lets it travel between Android components.
 */
@Serializable
@Parcelize
@Instrumented
data class PayoutData(
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    @SerialName("intent_sdk_state")
    val intentSdkState: IntentState? = null,
    @SerialName("brand_settings")
    val brandSettings: BrandSettingsData? = null,
    @SerialName("next_action")
    val nextAction: String? = null,
    // Required in JSON, but may be an explicit null
    val intent: PayoutIntentData?,
    @SerialName("action_data")
    val actionData: PayoutActionData? = null
) : Parcelable
