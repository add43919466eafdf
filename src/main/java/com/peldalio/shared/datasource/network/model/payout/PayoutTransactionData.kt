/*
 * Holds one payout transaction as decoded by kotlinx.serialization from snake_case JSON keys, and
 * as Parcelable so it can be passed between Android components. Free-form JSON parts are kept as
 * JsonObject or JsonElement values, and text forms of them are derived through PeldaLioUtils.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import com.peldalio.shared.util.PeldaLioUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every property defaults to null, so a key missing from the payload decodes to null instead of
 * failing. RawValue makes Parcelize write those JSON values generically rather than through
 * type-specific code.
 */
@Instrumented
@Parcelize
@Serializable
data class PayoutTransactionData(
    @SerialName("billing_data")
    val billingData: @RawValue JsonObject? = null,
    val amount: Double? = null,
    @SerialName("custom_message")
    val customMessage: String? = null,
    @SerialName("external_action_message")
    val externalActionMessage: List<@RawValue JsonElement>? = null,
    @SerialName("created")
    val createdDate: String? = null,
    @SerialName("custom_fields")
    val customFields: @RawValue JsonObject? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    @SerialName("max_payout_amount")
    val maxPayoutAmount: Double? = null,
    @SerialName("payout_method_name")
    val payoutMethodName: String? = null,
    @SerialName("pay_out_method")
    val payoutMethod: String? = null,
    val id: String? = null,
    @SerialName("trx_status")
    val status: String? = null,
    val operations: List<TransactionOperation>? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: @RawValue JsonObject? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: @RawValue JsonObject? = null
) : Parcelable {
    /**
     * These are getters without backing fields, so each read converts the current JSON again and
     * nothing is cached.
     */
    val billingDataString get() = PeldaLioUtils.convertToString(billingData)
    val customFieldsString get() = PeldaLioUtils.convertToString(customFields)
    val customFormAnswersString get() = PeldaLioUtils.convertToString(customFormAnswers)
    /**
     * This is a list, so it goes through the list converter rather than convertToString.
     */
    val externalActionMessageString get() = PeldaLioUtils.convertToStringList(externalActionMessage)
    val providerTransactionFieldsString get() = PeldaLioUtils.convertToString(providerTransactionFields)
}
