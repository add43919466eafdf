/*
 * Models a payout action response that kotlinx.serialization reads from JSON keys such as
 * form_fields and that Android can pass between components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.payment.CardTokenData
import com.peldalio.shared.datasource.network.model.payment.FormFields
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any key is missing or explicitly
 * null, and callers must null-check each field before use.
 */
@Serializable
@Parcelize
data class PayoutActionData(
    @SerialName("transaction") val transaction: PayoutTransactionData? = null,
    @SerialName("redirect") val redirect: Redirect? = null,
    @SerialName("form_fields") val formFields: FormFields? = null,
    @SerialName("provider_extra_data") val providerExtraData: ProviderExtraData? = null,
    @SerialName("provider_api_name") val providerApiName: String? = null,
    @SerialName("provider_name") val providerName: String? = null,
    @SerialName("card_token_data") val cardTokenData: CardTokenData? = null,
) : Parcelable
