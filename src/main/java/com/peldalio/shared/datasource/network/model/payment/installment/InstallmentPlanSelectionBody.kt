/*
 * Request body for a chosen installment plan and its issuer code. It is encoded to JSON by
 * kotlinx.serialization and passed between Android components as a Parcelable through a
 * hand-written creator. The parcel holds the two strings in a fixed order. writeToParcel writes
 * the id and then the issuer, and createFromParcel reads them back in that same order, so
 * reordering one side alone would swap the fields.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault on issuerCode is an experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Instrumented
@Serializable
data class InstallmentPlanSelectionBody(
    @SerialName("installment_id")
    val installmentId: String? = null,
    // Left out of the encoded output whenever it is null
    @SerialName("issuer_code")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val issuerCode: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallmentPlanSelectionBody> {
            override fun createFromParcel(parcel: Parcel): InstallmentPlanSelectionBody {
                return InstallmentPlanSelectionBody(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InstallmentPlanSelectionBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because neither field is a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(installmentId)
        dest.writeString(issuerCode)
    }
}
