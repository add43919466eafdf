package com.peldalio.shared.datasource.network.model.payment

import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField

/**
 * Returns an empty list, never null, when formFields or its billing list is absent. Each item
 * receives the provider name, API name and extra data.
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
 * Mirrors getBillingFields but reads shippingFields, keeping the source list's order.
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
