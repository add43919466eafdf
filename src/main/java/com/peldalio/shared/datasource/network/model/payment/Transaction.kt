/*
 * Holds one payment transaction decoded from JSON with kotlinx serialization and made Parcelable
 * so it can be passed between Android components. Free-form JSON parts stay as raw
 * `JsonObject`/`JsonElement` values, and the getters below convert them on demand: `amountValue`
 * into a number, the others into strings through `PeldaLioUtils`.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import com.peldalio.shared.datasource.network.model.payment.installment.AmountData
import com.peldalio.shared.util.PeldaLioUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.doubleOrNull

@Serializable
@Parcelize
@Instrumented
data class Transaction(
    @SerialName("billing_data")
    val billingData: @RawValue JsonObject? = null,
    @SerialName("amount")
    val amount: @RawValue JsonElement? = null,
    @SerialName("external_action_message")
    val externalActionMessage: List<@RawValue JsonElement>? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("payment_method_name")
    val paymentMethodName: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("created")
    val createdDate: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("operations")
    val operations: List<TransactionOperation>? = null,
    @SerialName("custom_fields")
    val customFields: @RawValue JsonObject? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: @RawValue JsonObject? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: @RawValue JsonObject? = null,
) : Parcelable {

    // The amount is either an object carrying a formatted value or a plain number.
    val amountValue: Double?
        get() = amount?.let { value ->
            when (value) {
                is JsonObject -> runCatching {
                    // The default `Json` instance rejects unknown keys, so an object with extra or
                    // mismatched fields throws and `runCatching` yields null. A primitive is
                    // parsed from its content, so a number or the quoted string "12.5" gives 12.5,
                    // while "abc" or JSON null gives null; arrays fall to null.
                    Json.decodeFromJsonElement<AmountData>(value).formatted
                }.getOrNull()
                is JsonPrimitive -> value.doubleOrNull
                else -> null
            }
        }

    /**
     * The string getters recompute on every access with no caching, so repeated reads redo the
     * conversion.
     */
    val billingDataString: String?
        get() = PeldaLioUtils.convertToString(billingData)

    val customFieldsString: String?
        get() = PeldaLioUtils.convertToString(customFields)

    val customFormAnswersString: String?
        get() = PeldaLioUtils.convertToString(customFormAnswers)

    /**
     * Unlike the others, this one maps a list element by element into a list of strings.
     */
    val externalActionMessageString: List<String>?
        get() = PeldaLioUtils.convertToStringList(externalActionMessage)

    val providerTransactionFieldsString: String?
        get() = PeldaLioUtils.convertToString(providerTransactionFields)

}
