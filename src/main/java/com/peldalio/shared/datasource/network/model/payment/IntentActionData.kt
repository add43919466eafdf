/*
 * Models a payment intent's action data as decoded from JSON, and turns its billing and shipping
 * form items into input fields. Every property is nullable with a null default, so keys missing
 * from the payload decode to null instead of failing. The two extension functions walk formFields
 * and convert each FieldItem with the provider name, API name and extra data from the same object.
 * They return the results in source order.
 */
package com.peldalio.shared.datasource.network.model.payment

import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.payment.installment.Plan
import com.peldalio.shared.datasource.network.model.payment.installment.PlanMetadata
import com.peldalio.shared.datasource.network.model.payment.installment.ProviderRelatedFields
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys use SerialName where the JSON name differs from the property name; the rest map by property
 * name.
 */
@Parcelize
@Serializable
data class IntentActionData(
    val transaction: Transaction? = null,
    val redirect: Redirect? = null,
    @SerialName("native_pay_data")
    val nativePaymentData: NativePaymentData? = null,
    @SerialName("form_fields")
    val formFields: FormFields? = null,
    @SerialName("form_title")
    val formTitle: String? = null,
    val retry: Boolean? = null,
    @SerialName("iframe_url")
    val iframeUrl: String? = null,
    val uuid: String? = null,
    @SerialName("provider_id")
    val providerId: String? = null,
    @SerialName("provider_extra_data")
    val providerExtraData: ProviderExtraData? = null,
    @SerialName("provider_api_name")
    val providerApiName: String? = null,
    @SerialName("provider_name")
    val providerName: String? = null,
    @SerialName("card_token_id")
    val cardTokenID: String? = null,
    @SerialName("card_token_data")
    val cardTokenData: CardTokenData? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,
    val plans: List<Plan>? = null,
    @SerialName("provider_related_fields")
    val providerRelatedFields: ProviderRelatedFields? = null,
    @SerialName("plan_metadata")
    val planMetadata: PlanMetadata? = null,
) : Parcelable

/**
 * Returns an empty list when formFields or its billingFields is null; otherwise one InputField per
 * item, so three billing items give three fields in the same order.
 */
fun IntentActionData.getBillingFields(): List<InputField> {
    val billingFields = mutableListOf<InputField>()
    formFields?.billingFields?.forEach { fieldItem ->
        billingFields.add(
            fieldItem.toInputField(
                providerName,
                providerApiName,
                providerExtraData
            )
        )
    }
    return billingFields
}

/**
 * Same conversion as getBillingFields applied to shippingFields, and also empty when either level
 * is null.
 */
fun IntentActionData.getShippingFields(): List<InputField> {
    val billingFields = mutableListOf<InputField>()
    formFields?.shippingFields?.forEach { fieldItem ->
        billingFields.add(
            fieldItem.toInputField(
                providerName,
                providerApiName,
                providerExtraData
            )
        )
    }
    return billingFields
}
