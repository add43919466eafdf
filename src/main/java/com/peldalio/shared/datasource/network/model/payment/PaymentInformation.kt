/*
 * Holds one payment-information payload that is decoded from JSON with kotlinx.serialization and
 * can be passed between Android components as a Parcelable. Every property is nullable and
 * defaults to null, so a response that leaves out any key still decodes. SerialName maps the
 * snake_case JSON keys onto the camelCase properties.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.methods.SavedBankAccount
import com.peldalio.shared.datasource.network.model.payment.methods.SavedCard
import com.peldalio.shared.datasource.network.model.subscription.Subscription
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlan
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelize and Serializable both build on the constructor properties, so each nested type used
 * here must itself be parcelable and serializable.
 */
@Parcelize
@Serializable
data class PaymentInformation(
    @SerialName("intent_sdk_state") val intentSdkState: IntentState? = null,
    @SerialName("selected_method") val selectedMethod: String? = null,
    @SerialName("next_action") val nextAction: String? = null,
    val intent: PaymentIntent? = null,
    @SerialName("saved_cards") val savedCards: List<SavedCard>? = null,
    val wallet: Double? = null,
    @SerialName("brand_settings") val brandSettings: BrandSettingsData? = null,
    @SerialName("action_data") val actionData: IntentActionData? = null,
    @SerialName("last_used_method") val lastUsedMethod: LastUsedMethod? = null,
    @SerialName("plan_details") val subscriptionPlanDetails: SubscriptionPlan? = null,
    val subscription: Subscription? = null,
    @SerialName("saved_bankaccounts") val savedBankAccounts: List<SavedBankAccount>? = null
) : Parcelable
