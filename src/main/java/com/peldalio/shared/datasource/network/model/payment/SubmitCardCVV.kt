/*
 * Payload holding a required CVV and optional installment and issuer codes, also parcelable for
 * passing between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in covers EncodeDefault, which leaves installment_id and issuer_code out of the encoded
 * output while they are null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Parcelize
data class SubmitCardCVV(
    val cvv: String,
    @SerialName("installment_id")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val installmentPlanID: String? = null,
    @SerialName("issuer_code")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val issuerCode: String? = null,
) : Parcelable
